/*
 * Supplies two pages titled "持有中" and "已退出". Each page is an InvestOrderFragment built from its
 * index, 0 or 1.
 */
package com.welnotra.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.welnotra.ui.fragment.InvestOrderFragment;

public class InvestOrderAdapter extends FragmentPagerAdapter {
    /**
     * Must match the length of tabTitles, because getPageTitle indexes that array by the same
     * positions.
     */
    final int PAGE_COUNT = 2;
    private Context context;

    private String tabTitles[] = new String[]{"持有中", "已退出"};

    public InvestOrderAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        // newInstance receives the page index unchanged.
        return InvestOrderFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }
}
