/*
 * Connects InvestOrderFragment's five view fields to the inflated layout and releases them again.
 * The constructor finds each view by id and checks its type, failing with the field name in the
 * message if a view is absent or mismatched. unbind sets every field to null and drops the target.
 * Calling unbind twice throws IllegalStateException, because the first call left target null.
 */
package com.welnotra.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnotra.travelfinance.R;
import com.welnotra.ui.view.SuperRecyclerView;

public class InvestOrderFragment_ViewBinding<T extends InvestOrderFragment> implements Unbinder {
  protected T target;

  @UiThread
  public InvestOrderFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup depends only on its own id; the quoted field name appears only in the error for
    // a missing or mistyped view.
    target.ll_recycle_invest = Utils.findRequiredViewAsType(source, R.id.ll_recycle_invest, "field 'll_recycle_invest'", LinearLayout.class);
    target.ll_empty_order = Utils.findRequiredViewAsType(source, R.id.ll_empty_order, "field 'll_empty_order'", LinearLayout.class);
    target.recycle_invest = Utils.findRequiredViewAsType(source, R.id.recycle_invest, "field 'recycle_invest'", SuperRecyclerView.class);
    target.tv_invest_notice = Utils.findRequiredViewAsType(source, R.id.tv_invest_notice, "field 'tv_invest_notice'", TextView.class);
    target.tv_invest_notice_enpty = Utils.findRequiredViewAsType(source, R.id.tv_invest_notice_enpty, "field 'tv_invest_notice_enpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_recycle_invest = null;
    target.ll_empty_order = null;
    target.recycle_invest = null;
    target.tv_invest_notice = null;
    target.tv_invest_notice_enpty = null;

    // With target null, any further unbind call fails the check above.
    this.target = null;
  }
}
