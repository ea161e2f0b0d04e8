package com.gartador.calendarcalculator.application;

public class CalenderCalculatorUtils {

    public static final String APP_NAME = "Calendar Calculator";

    public static final String HIMALAYAN_FONT = "fonts/DDC_Uchen.ttf";

    public static final int YEAR_DIFFERENCE = 127;

    public static final int DHU_MIK_CHOK = 1026;

    /**
     * Years in a rabjung cycle, so the highest dangcha, which FromDangchaConversionFragment
     * accepts inclusive.
     */
    public static final int KHOLO = 60;
}
