/*
 * Wires AuthActivity's views. The constructor looks up each required view in source and stores it
 * on the target. The next button is also kept here, so unbind() can remove its click listener.
 * unbind() clears every field and may run only once.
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
 * Binds the name and ID-card inputs and the next button, whose click goes to click().
 */
public class AuthActivity_ViewBinding<T extends AuthActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind() can detach the listener it set.
   */
  private View aauthNextView;

  @UiThread
  public AuthActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.edit_name = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'edit_name'", EditText.class);
    target.edit_idcard = Utils.findRequiredViewAsType(source, R.id.edit_idcard, "field 'edit_idcard'", EditText.class);
    // The description text names both the field and the method, so a missing view's error message
    // points at both uses.
    view = Utils.findRequiredView(source, R.id.aauth_next, "field 'aauth_next' and method 'click'");
    target.aauth_next = Utils.castView(view, R.id.aauth_next, "field 'aauth_next'", Button.class);
    aauthNextView = view;
    // The debounced listener stops rapid repeat taps from each reaching click().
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
    // target is null only after an earlier unbind(), so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edit_name = null;
    target.edit_idcard = null;
    target.aauth_next = null;

    // Removing the listener drops the anonymous class's hold on target, which could otherwise keep
    // the activity alive.
    aauthNextView.setOnClickListener(null);
    aauthNextView = null;

    this.target = null;
  }
}
