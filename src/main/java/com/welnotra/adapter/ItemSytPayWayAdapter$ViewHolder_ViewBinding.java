/*
 * Finds the five TextView fields of an ItemSytPayWayAdapter.ViewHolder by id inside a row view,
 * and clears them again on unbind. The constructor stores the target that unbind later reads.
 * After the first unbind the target is null, so a second unbind call throws.
 */
package com.welnotra.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnotra.travelfinance.R;

public class ItemSytPayWayAdapter$ViewHolder_ViewBinding<T extends ItemSytPayWayAdapter.ViewHolder> implements Unbinder {
  /**
   * Set by the constructor and nulled at the end of unbind; the null check in unbind relies on
   * this.
   */
  protected T target;

  @UiThread
  public ItemSytPayWayAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the row lacks the id or the view there is not a
    // TextView, so the layout must hold all five ids.
    target.tv_syt_fq_periods = Utils.findRequiredViewAsType(source, R.id.tv_syt_fq_periods, "field 'tv_syt_fq_periods'", TextView.class);
    target.tv_syt_fq_downPayment = Utils.findRequiredViewAsType(source, R.id.tv_syt_fq_downPayment, "field 'tv_syt_fq_downPayment'", TextView.class);
    target.tv_syt_fq_stagesPay = Utils.findRequiredViewAsType(source, R.id.tv_syt_fq_stagesPay, "field 'tv_syt_fq_stagesPay'", TextView.class);
    target.tv_syt_fq_periods_shengyu = Utils.findRequiredViewAsType(source, R.id.tv_syt_fq_periods_shengyu, "field 'tv_syt_fq_periods_shengyu'", TextView.class);
    target.tv_syt_fq_fwf = Utils.findRequiredViewAsType(source, R.id.tv_syt_fq_fwf, "field 'tv_syt_fq_fwf'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_syt_fq_periods = null;
    target.tv_syt_fq_downPayment = null;
    target.tv_syt_fq_stagesPay = null;
    target.tv_syt_fq_periods_shengyu = null;
    target.tv_syt_fq_fwf = null;

    this.target = null;
  }
}
