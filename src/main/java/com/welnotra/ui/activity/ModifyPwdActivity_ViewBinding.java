/*
 * Binds the ModifyPwdActivity views and click handlers. The constructor looks up each required
 * view in the source hierarchy, assigns it to the activity's field and routes both buttons' clicks
 * to click(View). unbind reverses all of it.
 */
package com.welnotra.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnotra.travelfinance.R;

public class ModifyPwdActivity_ViewBinding<T extends ModifyPwdActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the send button so unbind can detach its listener after the activity field is cleared.
   */
  private View view2131558676;

  private View view2131558677;

  @UiThread
  public ModifyPwdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.modify_phone = Utils.findRequiredViewAsType(source, R.id.modify_phone, "field 'modify_phone'", EditText.class);
    target.modify_new_pwd = Utils.findRequiredViewAsType(source, R.id.modify_new_pwd, "field 'modify_new_pwd'", EditText.class);
    target.modify_checkno = Utils.findRequiredViewAsType(source, R.id.modify_checkno, "field 'modify_checkno'", EditText.class);
    // A required lookup fails with the quoted description if the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.bt_send_verification_modify, "field 'bt_send_verification_modify' and method 'click'");
    target.bt_send_verification_modify = Utils.castView(view, R.id.bt_send_verification_modify, "field 'bt_send_verification_modify'", Button.class);
    view2131558676 = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_modify, "field 'bt_modify' and method 'click'");
    target.bt_modify = Utils.castView(view, R.id.bt_modify, "field 'bt_modify'", Button.class);
    view2131558677 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call is rejected with an exception rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.modify_phone = null;
    target.modify_new_pwd = null;
    target.modify_checkno = null;
    target.bt_send_verification_modify = null;
    target.bt_modify = null;

    // Removing the listeners means the views no longer hold the activity through these anonymous
    // listeners.
    view2131558676.setOnClickListener(null);
    view2131558676 = null;
    view2131558677.setOnClickListener(null);
    view2131558677 = null;

    this.target = null;
  }
}
