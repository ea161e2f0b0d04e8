/*
 * Unit-tests the GeneralHelper calendar rules directly, without any screen. It covers rabjung and
 * dangcha at cycle boundaries, Tibetan numeral output including negatives, the fallback for an
 * unknown year name, and the first and last rows of the year-element table read by dangcha.
 */
package com.gartador.calendarcalculator.helper;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.gartador.calendarcalculator.model.LoKham;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The calendar rules that the five tabs rest on. */
@RunWith(RobolectricTestRunner.class)
public class GeneralHelperTest {

    /**
     * The application context is needed for the helpers that take a Context to look up year names
     * and rows.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void rabjungAndDangchaAtACyclesEdges() {
        // 1026 closes the cycle before the first rabjung; 1086 closes the first, 1087 opens the second.
        int[][] yearRabjungDangcha = {{1026, 0, 60}, {1027, 1, 1}, {1086, 1, 60}, {1087, 2, 1}};
        for (int[] row : yearRabjungDangcha) {
            // The message names the failing year. For example, 1026 must give rabjung 0 and
            // dangcha 60, so years before the first rabjung fall in cycle 0.
            assertEquals("rabjung of " + row[0], row[1], GeneralHelper.getRabchung(row[0]));
            assertEquals("dangcha of " + row[0], row[2], GeneralHelper.getDangcha(row[0]));
        }
    }

    @Test
    public void tibetanNumeralsFromTheTableSpelledAndNegative() {
        assertEquals("\u0f21\u0f24", GeneralHelper.convertEnglishToTibetanNumber(14));
        assertEquals("\u0f22\u0f21\u0f22\u0f27", GeneralHelper.convertEnglishToTibetanNumber(2127));
        // A negative number keeps a leading ASCII minus, followed by the digits of its absolute
        // value.
        assertEquals("-\u0f21\u0f25", GeneralHelper.convertEnglishToTibetanNumber(-15));
    }

    @Test
    public void unknownYearNameHasNoDangcha() {
        // An unmatched name gives 0, which lies outside the dangcha range of 1 to 60, rather than
        // throwing.
        assertEquals(0, GeneralHelper.getDhangChaFromLoKham(context, "no such year"));
    }

    @Test
    public void elementsAndMewaAtTheTablesFirstAndLastDangcha() {
        // Dangcha 1: fire female rabbit (1027, 1987). Wood, fire, fire, fire, water; mewa 7, 1, 4.
        assertRow(GeneralHelper.getLokhamFromYear(1, context), "\u0f58\u0f7a\u0f0b\u0f58\u0f7c\u0f0b\u0f61\u0f7c\u0f66\u0f0d",
                "\u0f64\u0f72\u0f44", "\u0f58\u0f7a", "\u0f58\u0f7a", "\u0f58\u0f7a", "\u0f46\u0f74", 7, 1, 4);
        // Dangcha 60: fire male tiger (1086). Wood, fire, fire, iron, water; mewa 8, 2, 5.
        assertRow(GeneralHelper.getLokhamFromYear(60, context), "\u0f58\u0f7a\u0f0b\u0f55\u0f7c\u0f0b\u0f66\u0f9f\u0f42",
                "\u0f64\u0f72\u0f44", "\u0f58\u0f7a", "\u0f58\u0f7a", "\u0f63\u0f95\u0f42\u0f66", "\u0f46\u0f74", 8, 2, 5);
    }

    /**
     * Checks all nine fields of a row: the name, the five elements in order, and the three mewa
     * numbers.
     */
    private static void assertRow(LoKham row, String name, String sok, String lue, String wang,
                                  String lungtha, String lha, int mewa1, int mewa2, int mewa3) {
        assertEquals(name, row.getWangMik());
        assertEquals(sok, row.getSokKham());
        assertEquals(lue, row.getLueKham());
        assertEquals(wang, row.getWangKham());
        assertEquals(lungtha, row.getLungThaKham());
        assertEquals(lha, row.getLhaKham());
        assertEquals(mewa1, row.getMayThang1());
        assertEquals(mewa2, row.getMayThang2());
        assertEquals(mewa3, row.getMayThang3());
    }
}
