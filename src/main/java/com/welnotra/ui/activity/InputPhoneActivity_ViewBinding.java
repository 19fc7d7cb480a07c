/*
 * Wires InputPhoneActivity's views. The back row, the next button and the agreement text are each
 * found, stored on the target and given a debounced listener calling onClick(). The phone input
 * and the check box are stored without listeners. unbind() clears all five fields, detaches the
 * three listeners and drops the target; a second call throws.
 */
package com.welnotra.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnotra.travelfinance.R;
import com.welnotra.ui.view.HtmlTextView;

/**
 * Binds the phone input, the agreement check box and link, and the back and next buttons. Back,
 * agreement and next forward their clicks to onClick().
 */
public class InputPhoneActivity_ViewBinding<T extends InputPhoneActivity> implements Unbinder {
  protected T target;

  /**
   * These three view fields match the three views that get listeners; they exist only for
   * unbind().
   */
  private View backView;

  private View loginNextView;

  private View userAgreementView;

  @UiThread
  public InputPhoneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    // Cast to LinearLayout; the lookup fails if the layout's back view is another type.
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain field: no listener, so typing is read by the target, not routed through onClick().
    target.edit_input_phone = Utils.findRequiredViewAsType(source, R.id.edit_input_phone, "field 'edit_input_phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_next, "field 'login_next' and method 'onClick'");
    target.login_next = Utils.castView(view, R.id.login_next, "field 'login_next'", Button.class);
    loginNextView = view;
    // All three listeners call the same onClick(), which gets the tapped view as p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The check box is read by the target; no click handler is attached to it.
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.user_agreement, "field 'user_agreement' and method 'onClick'");
    // Cast to the app's HtmlTextView, so the layout must use that class for this id.
    target.user_agreement = Utils.castView(view, R.id.user_agreement, "field 'user_agreement'", HtmlTextView.class);
    userAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind() already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.edit_input_phone = null;
    target.login_next = null;
    target.checkbox = null;
    target.user_agreement = null;

    backView.setOnClickListener(null);
    backView = null;
    loginNextView.setOnClickListener(null);
    loginNextView = null;
    userAgreementView.setOnClickListener(null);
    userAgreementView = null;

    this.target = null;
  }
}
