/*
 * Binds QuotaSuccessActivity's date text and the clickable link text. The link gets a debounced
 * listener that calls click(). unbind() clears both fields, detaches that listener and drops the
 * target, failing on a second call.
 */
package com.welnotra.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnotra.travelfinance.R;

/**
 * Binds the apply date text and the instalment link, whose click goes to click().
 */
public class QuotaSuccessActivity_ViewBinding<T extends QuotaSuccessActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind() can detach the link's listener.
   */
  private View qufenqiView;

  @UiThread
  public QuotaSuccessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Plain text field with no listener; the target fills it in.
    target.kt_applydata = Utils.findRequiredViewAsType(source, R.id.kt_applydata, "field 'kt_applydata'", TextView.class);
    view = Utils.findRequiredView(source, R.id.qufenqi, "field 'qufenqi' and method 'click'");
    target.qufenqi = Utils.castView(view, R.id.qufenqi, "field 'qufenqi'", TextView.class);
    qufenqiView = view;
    // Debounced, so repeated taps do not each call click().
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
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.kt_applydata = null;
    target.qufenqi = null;

    qufenqiView.setOnClickListener(null);
    qufenqiView = null;

    this.target = null;
  }
}
