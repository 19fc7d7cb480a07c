/*
 * Binds the six views of a SubjectAdapter row to the holder's fields and later clears them. The
 * constructor looks up each view by id under the source view and assigns it to the holder. unbind
 * nulls the same fields and then drops the target. It can run only once per binding, because a
 * second call finds target null and throws.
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

public class SubjectAdapter$ViewHolder_ViewBinding<T extends SubjectAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SubjectAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the quoted field in its message,
    // when the id is absent from the row or the view has another type. The layout and these ids
    // must therefore change together.
    target.main_bodyl_img_travel = Utils.findRequiredViewAsType(source, R.id.main_bodyl_img_travel, "field 'main_bodyl_img_travel'", ImageView.class);
    target.main_body_img_mianxi = Utils.findRequiredViewAsType(source, R.id.main_body_img_mianxi, "field 'main_body_img_mianxi'", ImageView.class);
    target.main_body_tv_pushname = Utils.findRequiredViewAsType(source, R.id.main_body_tv_pushname, "field 'main_body_tv_pushname'", TextView.class);
    target.main_body_tv_leavelname = Utils.findRequiredViewAsType(source, R.id.main_body_tv_leavelname, "field 'main_body_tv_leavelname'", TextView.class);
    target.main_body_tv_defaultFQAmount = Utils.findRequiredViewAsType(source, R.id.main_body_tv_defaultFQAmount, "field 'main_body_tv_defaultFQAmount'", TextView.class);
    target.main_body_tv_defaultFQStage = Utils.findRequiredViewAsType(source, R.id.main_body_tv_defaultFQStage, "field 'main_body_tv_defaultFQStage'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.main_bodyl_img_travel = null;
    target.main_body_img_mianxi = null;
    target.main_body_tv_pushname = null;
    target.main_body_tv_leavelname = null;
    target.main_body_tv_defaultFQAmount = null;
    target.main_body_tv_defaultFQStage = null;

    this.target = null;
  }
}
