/*
 * Static helpers that convert between international years, Tibetan years, rabjung cycle numbers,
 * dangcha positions and lokham names, plus display helpers for numbers, colours and the font. Year
 * arithmetic uses three constants: YEAR_DIFFERENCE is added to get the Tibetan year, DHU_MIK_CHOK
 * is the base year subtracted from it, and KHOLO is the modulus. getDangcha and getRabchung split
 * an international year into position and cycle, and the getCalenderBy builders combine these into
 * a Calendar. Lokham text and LoKham rows come from parallel resource arrays indexed by dangcha
 * minus one.
 */
package com.gartador.calendarcalculator.helper;

import android.content.Context;
import android.graphics.Typeface;

import com.gartador.calendarcalculator.R;
import com.gartador.calendarcalculator.model.Calendar;
import com.gartador.calendarcalculator.model.LoKham;

import java.util.ArrayList;

import static com.gartador.calendarcalculator.application.CalenderCalculatorUtils.DHU_MIK_CHOK;
import static com.gartador.calendarcalculator.application.CalenderCalculatorUtils.HIMALAYAN_FONT;
import static com.gartador.calendarcalculator.application.CalenderCalculatorUtils.KHOLO;
import static com.gartador.calendarcalculator.application.CalenderCalculatorUtils.YEAR_DIFFERENCE;

public class GeneralHelper {

    /**
     * The sign is dropped, then dangcha n reads index n-1 and 0 reads index 59; e.g. 1 reads index
     * 0. Values beyond the array length throw ArrayIndexOutOfBoundsException.
     */
    public static String getLhoKhamText(Context context, int dhagcha){
        String[] lhoKhamArray = context.getResources().getStringArray(R.array.loKham);
        dhagcha = Math.abs(dhagcha);
        int lhoKhamIndex = dhagcha == 0? 59 : dhagcha-1;

        return lhoKhamArray[lhoKhamIndex];
    }

    /**
     * Adds the offset for the Tibetan year, then takes rabjung and dangcha from getRabchung and
     * getDangcha and looks up the lokham by that dangcha.
     */
    public static Calendar getCalenderByInternationalYear(int internationalYear, Context context){
        Calendar calendar = new Calendar();
        calendar.setInternationalYear(internationalYear);
        calendar.setTibetanYear(getTibetanYear(internationalYear));
        calendar.setRabjung(getRabchung(internationalYear));
        calendar.setDhagcha(getDangcha(internationalYear));
        calendar.setLokham(getLhoKhamText(context, Math.abs(calendar.getDhagcha())));

        return calendar;
    }

    /**
     * The Tibetan year is converted back first because rabjung and dangcha are only computed from
     * international years.
     */
    public static Calendar getCalenderByTibetanYear(int tibetanYear, Context context){
        Calendar calendar = new Calendar();

        int internationalYear = getInternationalYear(tibetanYear);
        calendar.setInternationalYear(internationalYear);
        calendar.setTibetanYear(tibetanYear);
        calendar.setRabjung(getRabchung(internationalYear));
        calendar.setDhagcha(getDangcha(internationalYear));
        calendar.setLokham(GeneralHelper.getLhoKhamText(context , calendar.getDhagcha()));

        return calendar;
    }

    public static Calendar getCalenderByRabChungNdangcha(int rabChung, int dhagcha, Context context){
        Calendar calendar = new Calendar();

        // Reverses getRabchung and getDangcha. For example, r = 1 and d = 1 give base + 1, which
        // maps back to dangcha 1 and rabjung 1; r = 2 and d = KHOLO give base + 2*KHOLO, which
        // maps back to dangcha KHOLO and rabjung 2.
        int internationalYear = DHU_MIK_CHOK + (KHOLO*(rabChung-1)) + dhagcha;
        calendar.setInternationalYear(internationalYear);
        calendar.setTibetanYear(getTibetanYear(internationalYear));
        calendar.setRabjung(rabChung);
        calendar.setDhagcha(dhagcha);
        calendar.setLokham(GeneralHelper.getLhoKhamText(context , dhagcha));

        return calendar;
    }

    public static Calendar getCalenderByRabChungNloKham(int rabChung, String loKham, Context context){
        Calendar calendar = new Calendar();

        // Dangcha is the 1-based position of the name in the loKham array; an unmatched name gives
        // 0, so the year becomes base + KHOLO*(rabChung-1) and dhagcha is stored as 0.
        int dhangcha = getDhangChaFromLoKham(context, loKham);
        int internationalYear = DHU_MIK_CHOK + (KHOLO*(rabChung-1)) + dhangcha;
        calendar.setInternationalYear(internationalYear);
        calendar.setTibetanYear(getTibetanYear(internationalYear));
        calendar.setRabjung(rabChung);
        calendar.setDhagcha(dhangcha);
        calendar.setLokham(loKham);

        return calendar;
    }

    /**
     * getInternationalYear undoes this exactly by subtracting the same YEAR_DIFFERENCE.
     */
    public static int getTibetanYear(int internationalYear){
        return internationalYear + YEAR_DIFFERENCE;
    }

    public static int getInternationalYear(int tibetanYear){
        return tibetanYear - YEAR_DIFFERENCE;
    }

    // Rabjung cycles are 60 years long, counted from the year 1026
    public static int getRabchung(int internationalYear){
        // Offset of the year from the base year DHU_MIK_CHOK; zero or negative means the base year
        // or earlier.
        int reminder = (internationalYear - DHU_MIK_CHOK);

        // KHOLO is integral, since the builders add it into an int without a cast, so
        // reminder/KHOLO truncates toward zero before Math.ceil sees it. An exact multiple has
        // dangcha KHOLO and the quotient is the cycle; otherwise one is added. For example, offset
        // KHOLO gives 1 and offset KHOLO+1 gives 1+1 = 2.
        if(reminder > 0){
            if(getDangcha(internationalYear) == KHOLO){
                return (int) Math.ceil(reminder/KHOLO);
            }else{
                return (int) Math.ceil(reminder/KHOLO) + 1;
            }
        }
        else
            return (int) Math.floor(reminder/KHOLO);
    }

    // Position (1-60) of the year within its rabjung cycle
    public static int getDangcha(int internationalYear){
        int reminder = (internationalYear - DHU_MIK_CHOK);
        int dangchaCount;

        // Same test as reminder > 0. A zero remainder becomes KHOLO, giving 1..KHOLO; for example,
        // offset KHOLO+3 gives 3 and offset 2*KHOLO gives KHOLO.
        if(internationalYear> DHU_MIK_CHOK){
            dangchaCount = reminder % KHOLO == 0? KHOLO : reminder % KHOLO ;
        }else{
            // Java's % keeps the dividend's sign, so the remainder lies in -(KHOLO-1)..0 and
            // adding KHOLO yields 1..KHOLO. For example, offset 0 gives KHOLO and offset -1 gives
            // KHOLO-1, so counting continues backwards without a gap.
            dangchaCount = (reminder % KHOLO) + KHOLO;
        }

        return dangchaCount;
    }

    /**
     * Linear search that ignores case; the first match wins and its index plus one is returned.
     * Otherwise the result is 0, which also covers a null loKham, since equalsIgnoreCase(null) is
     * false.
     */
    public static int getDhangChaFromLoKham(Context context, String loKham){
        int index = 0;
        String[] lhoKhamArray = context.getResources().getStringArray(R.array.loKham);

        for(int i=0; i<lhoKhamArray.length; i++){
            if(lhoKhamArray[i].equalsIgnoreCase(loKham)){
                index = i+1;
                break;
            }
        }

        return index;
    }

    /**
     * Values 0 to 60 use one table entry directly; anything else goes one decimal digit at a time,
     * with a leading minus sign copied through. For example, 61 becomes entry 6 then entry 1, and
     * -7 becomes the minus sign followed by entry 7.
     */
    public static String convertEnglishToTibetanNumber(int number) {
        String tibetanTextString = null;

        if(number < 61 && number >= 0){
            tibetanTextString = getTibetanNumber(number);
        }
        else{
            String numberInString = String.valueOf(number);

            for(int i=0; i<numberInString.length(); i++){
                if(tibetanTextString == null){
                    if(String.valueOf(numberInString.charAt(i)).equalsIgnoreCase("-")){
                        tibetanTextString = String.valueOf(numberInString.charAt(i));
                    }else {
                        tibetanTextString = getTibetanNumber(Integer.valueOf(String.valueOf(numberInString.charAt(i))));
                    }
                }else{
                    tibetanTextString = tibetanTextString.concat(getTibetanNumber(Integer.valueOf(String.valueOf(numberInString.charAt(i)))));
                }

            }
        }
        return tibetanTextString;
    }

    /**
     * Returns the table entry at index number for 0 to 60. Negatives give an empty string and
     * values above 60 throw ArrayIndexOutOfBoundsException. The table is rebuilt on each call.
     */
    public static String getTibetanNumber(int number) {
        String result = "";
        if (number >= 0) {
            String[] tibNum = new String[]{
                    "\u0f20", "\u0f21", "\u0f22", "\u0f23", "\u0f24", "\u0f25", "\u0f26", "\u0f27", "\u0f28", "\u0f29", "\u0f21\u0f20",
                    "\u0f21\u0f21", "\u0f21\u0f22", "\u0f21\u0f23", "\u0f21\u0f24", "\u0f21\u0f25", "\u0f21\u0f26", "\u0f21\u0f27", "\u0f21\u0f28", "\u0f21\u0f29", "\u0f22\u0f20",
                    "\u0f22\u0f21", "\u0f22\u0f22", "\u0f22\u0f23", "\u0f22\u0f24", "\u0f22\u0f25", "\u0f22\u0f26", "\u0f22\u0f27", "\u0f22\u0f28", "\u0f22\u0f29", "\u0f23\u0f20",
                    "\u0f23\u0f21", "\u0f23\u0f22", "\u0f23\u0f23", "\u0f23\u0f24", "\u0f23\u0f25", "\u0f23\u0f26", "\u0f23\u0f27", "\u0f23\u0f28", "\u0f23\u0f29", "\u0f24\u0f20",
                    "\u0f24\u0f21", "\u0f24\u0f22", "\u0f24\u0f23", "\u0f24\u0f24", "\u0f24\u0f25", "\u0f24\u0f26", "\u0f24\u0f27", "\u0f24\u0f28", "\u0f24\u0f29", "\u0f25\u0f20",
                    "\u0f25\u0f21", "\u0f25\u0f22", "\u0f25\u0f23", "\u0f25\u0f24", "\u0f25\u0f25", "\u0f25\u0f26", "\u0f25\u0f27", "\u0f25\u0f28", "\u0f25\u0f29", "\u0f26\u0f20"
            };

            result = tibNum[number];
        }
        return result;
    }

    /**
     * Builds one LoKham per loKham entry, taking the same index from eight parallel resource
     * arrays. Each of those arrays must be at least as long as the loKham array or the loop
     * throws, and all resources are reread on every call.
     */
    public static ArrayList<LoKham>  getLokhamList(Context context){
        String[] lhoKhamArray = context.getResources().getStringArray(R.array.loKham);
        String[] sokKhamArray = context.getResources().getStringArray(R.array.sokKhamArray);
        String[] lueKhamArray = context.getResources().getStringArray(R.array.lueKhamArray);
        String[] wangKhamArray = context.getResources().getStringArray(R.array.wangKhamArray);
        String[] lungthaKhamArray = context.getResources().getStringArray(R.array.lungthaKhamArray);
        String[] lhaKhamArray = context.getResources().getStringArray(R.array.lhaKhamArray);
        int[] mayThang1Array = context.getResources().getIntArray(R.array.mayThang1Array);
        int[] mayThang2Array = context.getResources().getIntArray(R.array.mayThang2Array);
        int[] mayThang3Array = context.getResources().getIntArray(R.array.mayThang3Array);

        ArrayList<LoKham> loKhamArrayList = new ArrayList<>();

        for (int i=0; i<lhoKhamArray.length; i++) {
            LoKham loKham = new LoKham();
            loKham.setWangMik(lhoKhamArray[i]);
            loKham.setSokKham(sokKhamArray[i]);
            loKham.setLueKham(lueKhamArray[i]);
            loKham.setWangKham(wangKhamArray[i]);
            loKham.setLungThaKham(lungthaKhamArray[i]);
            loKham.setLhaKham(lhaKhamArray[i]);
            loKham.setMayThang1(mayThang1Array[i]);
            loKham.setMayThang2(mayThang2Array[i]);
            loKham.setMayThang3(mayThang3Array[i]);
            loKhamArrayList.add(loKham);
        }
        return loKhamArrayList;
    }

    /**
     * Accepts a dangcha from 0 to 60 and reads the same row as getLhoKhamText: 1 reads index 0,
     * 60 reads index 59, and 0 is treated like 60.
     */
    public static LoKham getLokhamFromYear(int dangcha, Context context){
        LoKham loKham;
        // The whole list is rebuilt from resources even though only one row is used; a dangcha
        // below 0 or above the list size throws IndexOutOfBoundsException.
        ArrayList<LoKham> loKhamArrayList = GeneralHelper.getLokhamList(context);

        if(dangcha == 0){
            loKham = loKhamArrayList.get(59);
        } else{
            loKham = loKhamArrayList.get(dangcha-1);
        }

        return loKham;
    }

    /**
     * Returns a background hex colour for five fixed strings, compared ignoring case; any other
     * string gives white, and a null color throws NullPointerException.
     */
    public static String getKhamColor(String color){
        String textColor = "#FFFFFF";

        if(color.equalsIgnoreCase("\u0f64\u0f72\u0f44")) {
            textColor = "#748C43";
        }
        else if(color.equalsIgnoreCase("\u0f58\u0f7a")) {
            textColor = "#FF0000";
        }else if(color.equalsIgnoreCase("\u0f66")) {
            textColor = "#3C3B38";
        }else if(color.equalsIgnoreCase("\u0f63\u0f95\u0f42\u0f66")) {
            textColor = "#A6A6A6";
        }else if(color.equalsIgnoreCase("\u0f46\u0f74")) {
            textColor = "#A5B6CB";
        }

        return textColor;

    }

    /**
     * Uses the same five strings as getKhamColor: white for the first three, and black for the
     * last two and for anything unmatched.
     */
    public static String getTextColorForKham(String color){
        String textColor = "#000000";

        if(color.equalsIgnoreCase("\u0f64\u0f72\u0f44")) {
            textColor = "#FFFFFF";
        }
        else if(color.equalsIgnoreCase("\u0f58\u0f7a")) {
            textColor = "#FFFFFF";
        }else if(color.equalsIgnoreCase("\u0f66")) {
            textColor = "#FFFFFF";
        }else if(color.equalsIgnoreCase("\u0f63\u0f95\u0f42\u0f66")) {
            textColor = "#000000";
        }else if(color.equalsIgnoreCase("\u0f46\u0f74")) {
            textColor = "#000000";
        }

        return textColor;
    }

    /**
     * Maps mewa 1 to 9 to a hex colour; any other number returns null, so the result must be
     * checked before it is parsed as a colour.
     */
    public static String getMewaColor(int mewa){
        String textColor = null;

        if(mewa == 1)
            textColor = "#FFFFFF";
        else if(mewa == 2)
            textColor = "#000000";
        else if(mewa == 3)
            textColor = "#00B0F0";
        else if(mewa == 4)
            textColor = "#00B050";
        else if(mewa == 5)
            textColor = "#FFFF00";
        else if(mewa == 6)
            textColor = "#FFFFFF";
        else if(mewa == 7)
            textColor = "#FF0000";
        else if(mewa == 8)
            textColor = "#FFFFFF";
        else if(mewa == 9)
            textColor = "#FF0000";

        return textColor;

    }

    /**
     * Returns black or white for each mewa value 1 to 9; any other number gives null.
     */
    public static String getTextColorForMewa(int mewa){
        String textColor = null;

        if(mewa == 1)
            textColor = "#000000";
        else if(mewa == 2)
            textColor = "#FFFFFF";
        else if(mewa == 3)
            textColor = "#000000";
        else if(mewa == 4)
            textColor = "#FFFFFF";
        else if(mewa == 5)
            textColor = "#000000";
        else if(mewa == 6)
            textColor = "#000000";
        else if(mewa == 7)
            textColor = "#FFFFFF";
        else if(mewa == 8)
            textColor = "#000000";
        else if(mewa == 9)
            textColor = "#FFFFFF";

        return textColor;
    }

    /**
     * Creates a new Typeface from the HIMALAYAN_FONT asset path on every call, with no caching.
     */
    public static Typeface getFontTypeface(Context context){
        return Typeface.createFromAsset(context.getAssets(), HIMALAYAN_FONT);
    }


}
