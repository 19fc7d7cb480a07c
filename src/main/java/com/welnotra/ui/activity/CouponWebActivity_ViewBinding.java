/*
 * Connects CouponWebActivity's WebView and spinner fields to views found under a source view, and
 * unbind clears them. A second unbind throws because target is already null.
 */
package com.welnotra.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnotra.travelfinance.R;

public class CouponWebActivity_ViewBinding<T extends CouponWebActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CouponWebActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id throws with the field named in the message, so the layout must contain both
    // views.
    target.web_goods_detial = Utils.findRequiredViewAsType(source, R.id.web_goods_detial, "field 'web_goods_detial'", WebView.class);
    target.rl_process = Utils.findRequiredViewAsType(source, R.id.rl_process, "field 'rl_process'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.web_goods_detial = null;
    target.rl_process = null;

    this.target = null;
  }
}
