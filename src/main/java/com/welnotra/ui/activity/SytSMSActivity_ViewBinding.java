/*
 * Connects SytSMSActivity to its layout through ButterKnife. The constructor looks up the five
 * views by id, assigns them to the activity's fields, and routes clicks on the send and pay
 * buttons to the activity's click method through debouncing listeners. unbind reverses this.
 */
package com.welnotra.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnotra.travelfinance.R;

public class SytSMSActivity_ViewBinding<T extends SytSMSActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listeners it set.
   */
  private View view2131558698;

  private View view2131558749;

  @UiThread
  public SytSMSActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception if the view is missing or of another type, and
    // the quoted text names the field in that error.
    target.tv_syt_smsnotice_phone = Utils.findRequiredViewAsType(source, R.id.tv_syt_smsnotice_phone, "field 'tv_syt_smsnotice_phone'", TextView.class);
    target.edt_syt_smsyzm = Utils.findRequiredViewAsType(source, R.id.edt_syt_smsyzm, "field 'edt_syt_smsyzm'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_send_verification, "field 'bt_send_verification' and method 'click'");
    target.bt_send_verification = Utils.castView(view, R.id.bt_send_verification, "field 'bt_send_verification'", Button.class);
    view2131558698 = view;
    // Repeated taps in quick succession reach click only once through this listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_syt_surepay, "field 'img_syt_surepay' and method 'click'");
    target.img_syt_surepay = Utils.castView(view, R.id.img_syt_surepay, "field 'img_syt_surepay'", ImageButton.class);
    view2131558749 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.syt_sms_process = Utils.findRequiredViewAsType(source, R.id.syt_sms_process, "field 'syt_sms_process'", FrameLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Bindings can be cleared only once, because a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_syt_smsnotice_phone = null;
    target.edt_syt_smsyzm = null;
    target.bt_send_verification = null;
    target.img_syt_surepay = null;
    target.syt_sms_process = null;

    view2131558698.setOnClickListener(null);
    view2131558698 = null;
    view2131558749.setOnClickListener(null);
    view2131558749 = null;

    this.target = null;
  }
}
