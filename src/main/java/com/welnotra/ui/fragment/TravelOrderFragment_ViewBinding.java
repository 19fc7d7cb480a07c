/*
 * Connects the fragment's annotated view fields to views in the inflated layout and clears them
 * again on unbind. The constructor must run before the fields are used, and unbind may run only
 * once.
 */
package com.welnotra.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnotra.travelfinance.R;
import com.welnotra.ui.view.SuperRecyclerView;

public class TravelOrderFragment_ViewBinding<T extends TravelOrderFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TravelOrderFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type, so the layout and the field types must agree.
    target.recycle_invest = Utils.findRequiredViewAsType(source, R.id.recycle_invest, "field 'recycle_invest'", SuperRecyclerView.class);
    target.ll_recycle_invest = Utils.findRequiredViewAsType(source, R.id.ll_recycle_invest, "field 'll_recycle_invest'", LinearLayout.class);
    target.ll_empty_order = Utils.findRequiredViewAsType(source, R.id.ll_empty_order, "field 'll_empty_order'", LinearLayout.class);
    target.empty_order = Utils.findRequiredViewAsType(source, R.id.empty_order, "field 'empty_order'", ImageView.class);
    target.tv_enpty_date = Utils.findRequiredViewAsType(source, R.id.tv_enpty_date, "field 'tv_enpty_date'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the fragment's references to views of a layout that is being torn
    // down.
    target.recycle_invest = null;
    target.ll_recycle_invest = null;
    target.ll_empty_order = null;
    target.empty_order = null;
    target.tv_enpty_date = null;

    this.target = null;
  }
}
