/*
 * Looks up the tab bar, the pager and the title bar for InvestOrderActivity and stores them on the
 * target. No listeners are attached, so unbind() only nulls the three fields and the target,
 * throwing on a second call.
 */
package com.welnotra.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnotra.travelfinance.R;

/**
 * Binds the tabs, the pager and the layout's own title bar.
 */
public class InvestOrderActivity_ViewBinding<T extends InvestOrderActivity> implements Unbinder {
  protected T target;

  @UiThread
  public InvestOrderActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws if its id is missing or has another view type.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.rl_title_top = Utils.findRequiredViewAsType(source, R.id.rl_title_top, "field 'rl_title_top'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind(), so this check makes a repeat call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabLayout = null;
    target.mViewPager = null;
    target.rl_title_top = null;

    this.target = null;
  }
}
