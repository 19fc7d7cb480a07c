/*
 * Binds QuotaFailActivity's image and gives it a debounced listener that calls click(). unbind()
 * nulls the field, detaches the listener and drops the target. It may run only once.
 */
package com.welnotra.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnotra.travelfinance.R;

/**
 * Binds the banner image, whose click goes to click().
 */
public class QuotaFailActivity_ViewBinding<T extends QuotaFailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind() can remove the listener.
   */
  private View baiwanfuView;

  @UiThread
  public QuotaFailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws, naming the field and the method, if the image is missing.
    view = Utils.findRequiredView(source, R.id.baiwanfu, "field 'baiwanfu' and method 'click'");
    target.baiwanfu = Utils.castView(view, R.id.baiwanfu, "field 'baiwanfu'", ImageView.class);
    baiwanfuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.baiwanfu = null;

    // Removing the listener drops its reference to the target.
    baiwanfuView.setOnClickListener(null);
    baiwanfuView = null;

    this.target = null;
  }
}
