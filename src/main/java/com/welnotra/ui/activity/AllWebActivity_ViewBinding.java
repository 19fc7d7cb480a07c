/*
 * Looks up the WebView and the progress overlay of an AllWebActivity by id in the inflated view
 * and assigns them to its fields in the constructor; Utils.findRequiredViewAsType throws if either
 * is missing. unbind nulls both fields and can run only once.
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

public class AllWebActivity_ViewBinding<T extends AllWebActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AllWebActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.web_goods_detial = Utils.findRequiredViewAsType(source, R.id.web_goods_detial, "field 'web_goods_detial'", WebView.class);
    target.rl_process = Utils.findRequiredViewAsType(source, R.id.rl_process, "field 'rl_process'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind nulls target after clearing the fields, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.web_goods_detial = null;
    target.rl_process = null;

    this.target = null;
  }
}
