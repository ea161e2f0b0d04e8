/*
 * Supplies the home screen's five-page tab pager. getItem maps each position to a new conversion
 * fragment, and getPageTitle reads the title at the same index in tabsName. getCount is taken from
 * tabsName's length, so the title array and the switch in getItem must keep the same length and
 * the same order.
 */
package com.gartador.calendarcalculator.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;

import com.gartador.calendarcalculator.fragment.FromDangchaConversionFragment;
import com.gartador.calendarcalculator.fragment.FromLokhamConversionFragment;
import com.gartador.calendarcalculator.fragment.FromNormalYearConversionFragment;
import com.gartador.calendarcalculator.fragment.FromNormalYearToLoKhamFragment;
import com.gartador.calendarcalculator.fragment.FromTibYearConversionFragment;

public class HomeTabPagerAdapter extends FragmentPagerAdapter {

    private final String TAG = "HomeTabPagerAdapter";
    /**
     * Titles are indexed by pager position. The length of this array sets getCount, so a title
     * added here without a matching case in getItem produces a null page.
     */
    private String tabsName[] = {"\u0f66\u0fa4\u0fb1\u0f72\u0f0b\u0f63\u0f7c\u0f0d",
            "\u0f56\u0f7c\u0f51\u0f0b\u0f62\u0f92\u0fb1\u0f63\u0f0b\u0f63\u0f7c\u0f0d",
            "\u0f62\u0f56\u0f0b\u0f56\u0fb1\u0f74\u0f44\u0f0b\u0f0d",
            "\u0f56\u0f42\u0fb2\u0f44\u0f0b\u0f56\u0fb1\u0f0d", "\u0f63\u0f7c\u0f0b\u0f41\u0f58\u0f66\u0f0d"};

    public HomeTabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {

        Log.i(TAG, "Position=" + position);

        // Each call builds a fresh fragment for the requested position. Positions 0 to 4 match the
        // five titles.
        switch (position) {

            case 0:
                return new FromNormalYearConversionFragment();

            case 1:
                return  new FromTibYearConversionFragment();

            case 2:
                return new FromLokhamConversionFragment();

            case 3:
                return new FromDangchaConversionFragment();

            case 4:
                return new FromNormalYearToLoKhamFragment();
        }

        return null;
    }

    @Override
    public int getCount() { return tabsName.length; }

    @Override
    public CharSequence getPageTitle(int position) { return tabsName[position]; }
}
