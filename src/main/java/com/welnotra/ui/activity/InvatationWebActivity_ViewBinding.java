/*
 * Fills the activity's WebView and progress FrameLayout fields by looking each up by id in the
 * given root view, and clears them again on unbind. unbind also drops the stored target, so a
 * second call throws IllegalStateException.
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

public class InvatationWebActivity_ViewBinding<T extends InvatationWebActivity> implements Unbinder {
  protected T target;

  @UiThread
  public InvatationWebActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup throws if the view is missing or has the wrong type, with the field name in the
    // message.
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
