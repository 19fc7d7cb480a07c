/*
 * Supplies a three-tab pager of order lists. Each page is a new TravelOrderFragment created with
 * its page index, 0 to 2, and titled from tabTitles.
 */
package com.welnotra.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.welnotra.ui.fragment.TravelOrderFragment;

public class TravelOrderAdapter extends FragmentStatePagerAdapter {
  /**
   * Must equal the length of tabTitles, because getPageTitle indexes that array directly and a
   * larger count would throw ArrayIndexOutOfBoundsException.
   */
  final int PAGE_COUNT = 3;
  private String tabTitles[] = new String[] { "待处理" ,"待出行", "已出行"} ;
  private Context context;

  public TravelOrderAdapter(FragmentManager fm, Context context) {
    super(fm);
    this.context = context;

  }

  @Override
  public Fragment getItem(int position) {
    return TravelOrderFragment.newInstance(position);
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
