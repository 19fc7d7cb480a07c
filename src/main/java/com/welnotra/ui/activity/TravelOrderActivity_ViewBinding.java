/*
 * Connects a TravelOrderActivity to its layout. The constructor finds the view pager, tab layout
 * and back row under the given root and stores them in the target's fields, and unbind clears them
 * again. Clicks on the back row go to the target's onClick through a listener that drops rapid
 * repeated clicks.
 */
package com.welnotra.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnotra.travelfinance.R;

/**
 * Binds the pager, the tabs and the back button, whose click goes to onClick().
 */
public class TravelOrderActivity_ViewBinding<T extends TravelOrderActivity> implements Unbinder {
  protected T target;

  private View travelBackView;

  @UiThread
  public TravelOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.travel_back, "field 'travel_back' and method 'onClick'");
    target.travel_back = Utils.castView(view, R.id.travel_back, "field 'travel_back'", LinearLayout.class);
    // Kept so that unbind can detach the listener, which holds a reference to the target.
    travelBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run only once; a second call finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;
    target.mTabLayout = null;
    target.travel_back = null;

    travelBackView.setOnClickListener(null);
    travelBackView = null;

    this.target = null;
  }
}
