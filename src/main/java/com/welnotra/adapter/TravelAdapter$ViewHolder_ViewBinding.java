/*
 * Binds the nine views of a TravelAdapter order row (two LinearLayouts, four TextViews and three
 * status ImageViews) to the holder's fields. The constructor looks up each view by id under the
 * source view and fails with IllegalStateException if one is missing or has another type. unbind
 * reverses this field by field and then drops the target.
 */
package com.welnotra.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnotra.travelfinance.R;

public class TravelAdapter$ViewHolder_ViewBinding<T extends TravelAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TravelAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The class given here must match the widget in item_travelorder. ll_order and
    // ll_travel_order_item are cast as LinearLayout, so changing either to another container in
    // the layout breaks this lookup.
    target.ll_order = Utils.findRequiredViewAsType(source, R.id.ll_order, "field 'll_order'", LinearLayout.class);
    target.order_record_goodname = Utils.findRequiredViewAsType(source, R.id.order_record_goodname, "field 'order_record_goodname'", TextView.class);
    target.tv_goodsamount = Utils.findRequiredViewAsType(source, R.id.tv_goodsamount, "field 'tv_goodsamount'", TextView.class);
    target.tv_ctdate = Utils.findRequiredViewAsType(source, R.id.tv_ctdate, "field 'tv_ctdate'", TextView.class);
    target.tv_goodsdistributor = Utils.findRequiredViewAsType(source, R.id.tv_goodsdistributor, "field 'tv_goodsdistributor'", TextView.class);
    target.ll_travel_order_item = Utils.findRequiredViewAsType(source, R.id.ll_travel_order_item, "field 'll_travel_order_item'", LinearLayout.class);
    target.traver_order_qzf = Utils.findRequiredViewAsType(source, R.id.traver_order_qzf, "field 'traver_order_qzf'", ImageView.class);
    target.traver_order_clz = Utils.findRequiredViewAsType(source, R.id.traver_order_clz, "field 'traver_order_clz'", ImageView.class);
    target.traver_order_yqx = Utils.findRequiredViewAsType(source, R.id.traver_order_yqx, "field 'traver_order_yqx'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeat call throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_order = null;
    target.order_record_goodname = null;
    target.tv_goodsamount = null;
    target.tv_ctdate = null;
    target.tv_goodsdistributor = null;
    target.ll_travel_order_item = null;
    target.traver_order_qzf = null;
    target.traver_order_clz = null;
    target.traver_order_yqx = null;

    this.target = null;
  }
}
