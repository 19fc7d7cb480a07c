/*
 * Fills the ViewHolder's ll_order layout and its four text fields from a row view by id, and nulls
 * them all in unbind. unbind throws if it is called again after target has been cleared.
 */
package com.welnotra.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnotra.travelfinance.R;

public class InvestAdapter$ViewHolder_ViewBinding<T extends InvestAdapter.ViewHolder>
    implements Unbinder {
  protected T target;

  @UiThread
  public InvestAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // ll_order must be a LinearLayout and each text id must be a TextView, or the lookup throws.
    target.ll_order = Utils.findRequiredViewAsType(source, R.id.ll_order, "field 'll_order'", LinearLayout.class);
    target.order_record_goodname = Utils.findRequiredViewAsType(source, R.id.order_record_goodname, "field 'order_record_goodname'", TextView.class);
    target.tv_redemptiontime = Utils.findRequiredViewAsType(source, R.id.tv_redemptiontime, "field 'tv_redemptiontime'", TextView.class);
    target.tv_expctedearning = Utils.findRequiredViewAsType(source, R.id.tv_expctedearning, "field 'tv_expctedearning'", TextView.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the holder drop its view references once it is unbound.
    target.ll_order = null;
    target.order_record_goodname = null;
    target.tv_redemptiontime = null;
    target.tv_expctedearning = null;
    target.tv_amount = null;

    // target is cleared last so the null check above catches a second unbind.
    this.target = null;
  }
}
