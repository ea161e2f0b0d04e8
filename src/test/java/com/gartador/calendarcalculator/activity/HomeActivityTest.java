/*
 * Drives the real launcher activity under Robolectric and checks every tab end to end. Each test
 * gets a fresh HomeActivity from startApp. openTab selects a tab, idles the main looper so the
 * pager can attach the fragment, and returns that fragment's view. The type, submit and text
 * helpers then act on that view. Errors are read back with ShadowToast, and good input is checked
 * against the year-2000 result set.
 */
package com.gartador.calendarcalculator.activity;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.gartador.calendarcalculator.R;
import com.gartador.calendarcalculator.fragment.FromDangchaConversionFragment;
import com.gartador.calendarcalculator.fragment.FromLokhamConversionFragment;
import com.gartador.calendarcalculator.fragment.FromNormalYearConversionFragment;
import com.gartador.calendarcalculator.fragment.FromNormalYearToLoKhamFragment;
import com.gartador.calendarcalculator.fragment.FromTibYearConversionFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app on its launcher activity and runs each tab's job as a person would: open the
 * tab, type, press the button, read the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    // Iron male dragon, the year name of 2000 (dangcha 14).
    private static final String IRON_MALE_DRAGON = "\u0f63\u0f95\u0f42\u0f66\u0f0b\u0f55\u0f7c\u0f0b\u0f60\u0f56\u0fb2\u0f74\u0f42";

    /**
     * Replaced before every test, so no typed text or selection carries over between tests.
     */
    private HomeActivity activity;

    @Before
    public void startApp() {
        // setup() takes the activity through create, start and resume, so the pager and tabs are
        // already laid out when a test runs.
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @Test
    public void startsWithTheAdaptersFiveTabsEachOpeningItsScreen() {
        ViewPager pager = activity.findViewById(R.id.viewPager);
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        Class<?>[] screens = {FromNormalYearConversionFragment.class, FromTibYearConversionFragment.class,
                FromLokhamConversionFragment.class, FromDangchaConversionFragment.class,
                FromNormalYearToLoKhamFragment.class};

        assertEquals(5, tabs.getTabCount());
        for (int i = 0; i < 5; i++) {
            // The tab's label must be the adapter's own page title, which proves
            // setupWithViewPager built the tabs from this adapter.
            assertEquals(pager.getAdapter().getPageTitle(i), tabs.getTabAt(i).getText());
            // Fails if the pager does not attach a fragment of the expected class for this
            // position.
            openTab(i, screens[i]);
            assertEquals(i, pager.getCurrentItem());
        }
    }

    @Test
    public void internationalYearTabConvertsAndRejectsBadInput() {
        View tab = openTab(0, FromNormalYearConversionFragment.class);

        submit(tab);
        // No toast is cleared between steps, so each assertion reads the toast raised by the
        // submit just before it.
        assertEquals(string(R.string.emptyErrorMessage), ShadowToast.getTextOfLatestToast());
        type(tab, R.id.internationalYearEditText, "20a0");
        submit(tab);
        assertEquals(string(R.string.notNumberMessage), ShadowToast.getTextOfLatestToast());

        type(tab, R.id.internationalYearEditText, "2000");
        submit(tab);
        // The same screen must accept valid input after two rejections and show its result layout.
        assertShowsYear2000(tab);
        assertEquals(string(R.string.description1), text(tab, R.id.descriptionTextView));

        // The last year of the first rabjung stays in it.
        type(tab, R.id.internationalYearEditText, "1086");
        submit(tab);
        assertEquals("\u0f21", text(tab, R.id.ranchungTextView));
        assertEquals("\u0f26\u0f20", text(tab, R.id.dangchaTextView));
    }

    @Test
    public void tibetanYearTabConverts() {
        View tab = openTab(1, FromTibYearConversionFragment.class);

        // This tab reads its Tibetan year from the field that shares the international tab's id.
        // Tibetan 2127 is 127 ahead of 2000, so it must give the same result as the first tab.
        type(tab, R.id.internationalYearEditText, "2127");
        submit(tab);
        assertShowsYear2000(tab);
    }

    @Test
    public void rabjungAndYearNameTabConverts() {
        View tab = openTab(2, FromLokhamConversionFragment.class);
        Spinner names = tab.findViewById(R.id.lokhamSpinner);
        // One entry for each year name in the sixty-year cycle.
        assertEquals(60, names.getCount());
        // The test selects by matching text rather than a fixed index, so it does not depend on
        // list order. If nothing matches, the default selection stays and the year-2000 check
        // fails.
        for (int i = 0; i < names.getCount(); i++) {
            if (IRON_MALE_DRAGON.equals(names.getItemAtPosition(i))) {
                names.setSelection(i);
            }
        }
        // Runs any selection callback queued on the main looper before the button is pressed.
        ShadowLooper.idleMainLooper();

        // Rabjung 17 together with the iron male dragon name must resolve to 2000.
        type(tab, R.id.rabchungEditText, "17");
        submit(tab);
        assertShowsYear2000(tab);
    }

    @Test
    public void rabjungAndDangchaTabConvertsAndRejectsDangchaAbove60() {
        View tab = openTab(3, FromDangchaConversionFragment.class);

        type(tab, R.id.rabchungEditText, "17");
        type(tab, R.id.dangchaEditText, "61");
        submit(tab);
        // The rabchungError message is what a dangcha beyond 60 gives.
        assertEquals(string(R.string.rabchungError), ShadowToast.getTextOfLatestToast());

        // Only the dangcha is retyped; the rabjung field still holds 17.
        type(tab, R.id.dangchaEditText, "14");
        submit(tab);
        assertShowsYear2000(tab);
    }

    @Test
    public void yearElementsTabShowsTheYearsRowOnItsColours() {
        View tab = openTab(4, FromNormalYearToLoKhamFragment.class);

        // The empty-input check runs on this tab too, before anything is typed.
        submit(tab);
        assertEquals(string(R.string.emptyErrorMessage), ShadowToast.getTextOfLatestToast());

        type(tab, R.id.internationalYearEditText, "2000");
        submit(tab);
        assertShowsYear2000(tab);
        // Earth, iron, iron, wood, fire; mewa 3, 6, 9.
        assertEquals("\u0f66", text(tab, R.id.sokKhamTextView));
        assertEquals("\u0f63\u0f95\u0f42\u0f66", text(tab, R.id.lueKhamrTextView));
        assertEquals("\u0f63\u0f95\u0f42\u0f66", text(tab, R.id.wangKhamTextView));
        assertEquals("\u0f64\u0f72\u0f44", text(tab, R.id.lungthaKhamTextView));
        assertEquals("\u0f58\u0f7a", text(tab, R.id.lhaKhamTextView));
        assertEquals("\u0f23", text(tab, R.id.mayTang1TextView));
        assertEquals("\u0f26", text(tab, R.id.mayTang2TextView));
        assertEquals("\u0f29", text(tab, R.id.mayTang3TextView));
        // The cast to ColorDrawable fails the test if the background is anything other than a
        // plain colour.
        assertColours(tab, R.id.sokKhamTextView, "#3C3B38", "#FFFFFF");
        assertColours(tab, R.id.mayTang1TextView, "#00B0F0", "#000000");
        assertEquals(string(R.string.description2), text(tab, R.id.descriptionTextView));
    }

    /** Taps tab {@code position} and returns the view of the screen it shows. */
    private View openTab(int position, Class<?> screen) {
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(position).select();
        // Lets the pager finish attaching the selected page's fragment before the manager is
        // searched.
        ShadowLooper.idleMainLooper();
        // The pager can keep neighbouring pages' fragments, so the match is by class, not by
        // position.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (screen.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        // Fails with a clear message instead of a later NullPointerException on a missing view.
        throw new AssertionError("tab " + position + " shows no " + screen.getSimpleName());
    }

    /** 2000: Tibetan year 2127, rabjung 17, iron male dragon, dangcha 14. */
    private static void assertShowsYear2000(View tab) {
        // The result views are only expected after a successful conversion, so visibility is
        // checked first.
        assertEquals(View.VISIBLE, tab.findViewById(R.id.resultLayout).getVisibility());
        assertEquals("\u0f22\u0f20\u0f20\u0f20", text(tab, R.id.internationalYearTextView));
        assertEquals("\u0f22\u0f21\u0f22\u0f27", text(tab, R.id.tibetanYearTextView));
        assertEquals("\u0f21\u0f27", text(tab, R.id.ranchungTextView));
        assertEquals(IRON_MALE_DRAGON, text(tab, R.id.lokhamTextView));
        assertEquals("\u0f21\u0f24", text(tab, R.id.dangchaTextView));
    }

    private static void assertColours(View tab, int id, String background, String textColour) {
        TextView view = tab.findViewById(id);
        assertEquals(Color.parseColor(background), ((ColorDrawable) view.getBackground()).getColor());
        assertEquals(Color.parseColor(textColour), view.getCurrentTextColor());
    }

    /**
     * Sets the text directly, with no key events, which is enough for fragments that read the
     * field when the button is clicked.
     */
    private static void type(View tab, int id, String text) {
        ((TextView) tab.findViewById(id)).setText(text);
    }

    private static void submit(View tab) {
        // performClick runs the click listener synchronously, so its toast or result is there when
        // this returns.
        tab.findViewById(R.id.submitButton).performClick();
    }

    private static String text(View tab, int id) {
        return ((TextView) tab.findViewById(id)).getText().toString();
    }

    /**
     * Resolves the message through the activity, so it matches the resources the fragments use.
     */
    private String string(int id) {
        return activity.getString(id);
    }
}
