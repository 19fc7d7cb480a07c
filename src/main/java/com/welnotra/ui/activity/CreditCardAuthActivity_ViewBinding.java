/*
 * Wires CreditCardAuthActivity's card input and submit button. The constructor stores both on the
 * target and attaches a debounced listener to the button; unbind() nulls the fields, detaches the
 * listener and then drops the target. unbind() may run only once.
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

/**
 * Binds the card number input and the submit button, whose click goes to click().
 */
public class CreditCardAuthActivity_ViewBinding<T extends CreditCardAuthActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind() can detach the button's listener after the target field is cleared.
   */
  private View btTvCreditCardAuthView;

  @UiThread
  public CreditCardAuthActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_credit_card = Utils.findRequiredViewAsType(source, R.id.tv_credit_card, "field 'tv_credit_card'", EditText.class);
    // The view is found once and reused for both the field and the listener.
    view = Utils.findRequiredView(source, R.id.bt_tv_credit_card_auth, "field 'bt_tv_credit_card_auth' and method 'click'");
    target.bt_tv_credit_card_auth = Utils.castView(view, R.id.bt_tv_credit_card_auth, "field 'bt_tv_credit_card_auth'", Button.class);
    btTvCreditCardAuthView = view;
    // Debounced, so quick repeat taps on the submit button do not each call click().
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

    target.tv_credit_card = null;
    target.bt_tv_credit_card_auth = null;

    // Detaching the listener releases its reference to target.
    btTvCreditCardAuthView.setOnClickListener(null);
    btTvCreditCardAuthView = null;

    this.target = null;
  }
}
