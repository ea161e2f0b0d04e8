/*
 * A serializable holder for one year's values, with two year numbers, rabjung and dhagcha as ints
 * and lokham as text, each behind a plain getter and setter that checks nothing.
 */
package com.gartador.calendarcalculator.model;

import java.io.Serializable;

public class Calendar implements Serializable {

    private int tibetanYear;
    /**
     * Defaults to 0, and no method keeps it consistent with tibetanYear.
     */
    private int internationalYear;
    private int rabjung;
    /**
     * Stored as a String rather than a LoKham object, and null until setLokham runs.
     */
    private String lokham;
    private int dhagcha;

    public int getTibetanYear() {
        return tibetanYear;
    }

    public void setTibetanYear(int tibetanYear) {
        this.tibetanYear = tibetanYear;
    }

    public int getInternationalYear() {
        return internationalYear;
    }

    public void setInternationalYear(int internationalYear) {
        this.internationalYear = internationalYear;
    }

    public int getRabjung() {
        return rabjung;
    }

    public void setRabjung(int rabjung) {
        this.rabjung = rabjung;
    }

    public String getLokham() {
        return lokham;
    }

    public void setLokham(String lokham) {
        this.lokham = lokham;
    }

    public int getDhagcha() {
        return dhagcha;
    }

    public void setDhagcha(int dhagcha) {
        this.dhagcha = dhagcha;
    }

}
