/*
 * Assigns six ViewHolder fields, two ImageViews and four TextViews, from a row view by id. unbind
 * nulls them all, so the holder keeps no view references.
 */
package com.welnotra.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnotra.travelfinance.R;

public class FindGoodsAdapter$ViewHolder_ViewBinding<T extends FindGoodsAdapter.ViewHolder>
    implements Unbinder {
  protected T target;

  @UiThread
  public FindGoodsAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the row or the view is not of the given class;
    // the quoted string identifies the field when a lookup fails.
    target.main_bodyl_img_travel = Utils.findRequiredViewAsType(source, R.id.main_bodyl_img_travel, "field 'main_bodyl_img_travel'", ImageView.class);
    target.main_body_img_mianxi = Utils.findRequiredViewAsType(source, R.id.main_body_img_mianxi, "field 'main_body_img_mianxi'", ImageView.class);
    target.main_body_tv_pushname = Utils.findRequiredViewAsType(source, R.id.main_body_tv_pushname, "field 'main_body_tv_pushname'", TextView.class);
    target.main_body_tv_leavelname = Utils.findRequiredViewAsType(source, R.id.main_body_tv_leavelname, "field 'main_body_tv_leavelname'", TextView.class);
    target.main_body_tv_defaultFQAmount = Utils.findRequiredViewAsType(source, R.id.main_body_tv_defaultFQAmount, "field 'main_body_tv_defaultFQAmount'", TextView.class);
    target.main_body_tv_defaultFQStage = Utils.findRequiredViewAsType(source, R.id.main_body_tv_defaultFQStage, "field 'main_body_tv_defaultFQStage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind: target is set to null at the end, so the next call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.main_bodyl_img_travel = null;
    target.main_body_img_mianxi = null;
    target.main_body_tv_pushname = null;
    target.main_body_tv_leavelname = null;
    target.main_body_tv_defaultFQAmount = null;
    target.main_body_tv_defaultFQStage = null;

    // target is dropped last so that the null check above can detect a repeated unbind.
    this.target = null;
  }
}
