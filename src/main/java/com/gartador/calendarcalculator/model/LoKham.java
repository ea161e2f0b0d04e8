/*
 * A serializable holder for six text values and three numbered int values, each kept in its own
 * private field and reached through a matching getter and setter. No method derives, validates or
 * links one field to another, so whatever a caller sets is stored and returned unchanged.
 */
package com.gartador.calendarcalculator.model;

import java.io.Serializable;

public class LoKham implements Serializable {

    /**
     * The six String fields stay null until set, so readers must handle null.
     */
    private String wangMik;
    private String sokKham;
    private String lueKham;
    private String wangKham;
    private String lungThaKham;
    private String lhaKham;
    /**
     * mayThang1 to mayThang3 are separate ints, not an array; an unset one reads as 0, the same as
     * a stored 0.
     */
    private int mayThang1;
    private int mayThang2;
    private int mayThang3;

    public String getWangMik() {
        return wangMik;
    }

    public void setWangMik(String wangMik) {
        this.wangMik = wangMik;
    }

    public String getSokKham() {
        return sokKham;
    }

    public void setSokKham(String sokKham) {
        this.sokKham = sokKham;
    }

    public String getLueKham() {
        return lueKham;
    }

    public void setLueKham(String lueKham) {
        this.lueKham = lueKham;
    }

    public String getWangKham() {
        return wangKham;
    }

    public void setWangKham(String wangKham) {
        this.wangKham = wangKham;
    }

    public String getLungThaKham() {
        return lungThaKham;
    }

    public void setLungThaKham(String lungThaKham) {
        this.lungThaKham = lungThaKham;
    }

    public String getLhaKham() {
        return lhaKham;
    }

    public void setLhaKham(String lhaKham) {
        this.lhaKham = lhaKham;
    }

    public int getMayThang1() {
        return mayThang1;
    }

    public void setMayThang1(int mayThang1) {
        this.mayThang1 = mayThang1;
    }

    public int getMayThang2() {
        return mayThang2;
    }

    public void setMayThang2(int mayThang2) {
        this.mayThang2 = mayThang2;
    }

    public int getMayThang3() {
        return mayThang3;
    }

    public void setMayThang3(int mayThang3) {
        this.mayThang3 = mayThang3;
    }
}
