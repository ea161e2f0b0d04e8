/*
 * Builds the launcher screen. It gives the layout's ViewPager a HomeTabPagerAdapter on the support
 * fragment manager, then joins the TabLayout to that pager, so the tabs take their titles from the
 * adapter and a tab tap changes the page.
 */
package com.gartador.calendarcalculator.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.gartador.calendarcalculator.R;
import com.gartador.calendarcalculator.adapter.HomeTabPagerAdapter;

/**
 * The launcher: the five conversion tabs of HomeTabPagerAdapter, under a TabLayout joined to
 * their pager.
 */
public class HomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated first, because the views found below exist only after this
        // call.
        setContentView(R.layout.activity_home);

        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new HomeTabPagerAdapter(getSupportFragmentManager()));
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        tabLayout.setupWithViewPager(viewPager);
    }
}
