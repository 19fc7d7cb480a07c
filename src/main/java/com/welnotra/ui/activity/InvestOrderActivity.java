/*
 * Shows investment orders as tabs: after the base view is set up it hides rl_title_top, sets the
 * title and back button, then backs a ViewPager with InvestOrderAdapter and links it to the
 * TabLayout.
 */
package com.welnotra.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.welnotra.adapter.InvestOrderAdapter;
import com.welnotra.base.TopBarActivity;
import com.welnotra.travelfinance.R;

public class InvestOrderActivity extends TopBarActivity {
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.rl_title_top)
    RelativeLayout rl_title_top;

    @Override
    protected int onGetViewId() {
        return R.layout.activity_investorder;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        rl_title_top.setVisibility(View.GONE);
        setTitle("投资订单");
        showLeftBackButton();
        mViewPager.setAdapter(new InvestOrderAdapter(getSupportFragmentManager(), getApplicationContext()));
        // Must follow setAdapter, since tabs are built from the adapter's pages and titles;
        // MODE_FIXED spreads the tabs across the full width.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
    }
}
