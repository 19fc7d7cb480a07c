/*
 * Connects LoginActivity's annotated fields and click method to the views in its layout. The
 * constructor looks up each view in source, assigns it to the target field and, for the six
 * clickable views, installs a listener that forwards to target.click. It also keeps each clickable
 * view in its own field so unbind can remove those listeners later. unbind clears the target
 * fields and listeners and may run only once per binding.
 */
package com.welnotra.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnotra.travelfinance.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks an already unbound instance.
   */
  protected T target;

  /**
   * Each of these six fields keeps one view that received a click listener, so unbind can detach
   * that listener without looking the view up again.
   */
  private View view2131558643;

  private View view2131558645;

  private View view2131558642;

  private View view2131558644;

  private View view2131558592;

  private View view2131558557;

  /**
   * Must run on the UI thread; the required lookups throw if a view is missing from source or has
   * the wrong type, so the layout must contain every bound id.
   */
  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.segmentedGroup = Utils.findRequiredViewAsType(source, R.id.segmentedGroup, "field 'segmentedGroup'", SegmentedGroup.class);
    target.password_landing = Utils.findRequiredViewAsType(source, R.id.password_landing, "field 'password_landing'", RadioButton.class);
    target.phone_landing = Utils.findRequiredViewAsType(source, R.id.phone_landing, "field 'phone_landing'", RadioButton.class);
    target.login_container = Utils.findRequiredViewAsType(source, R.id.login_container, "field 'login_container'", LinearLayout.class);
    target.phone_login_container = Utils.findRequiredViewAsType(source, R.id.phone_login_container, "field 'phone_login_container'", LinearLayout.class);
    // This view is both a field and a click source, so it is found once, cast for the field, and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.edit_secret, "field 'edit_secret' and method 'click'");
    target.edit_secret = Utils.castView(view, R.id.edit_secret, "field 'edit_secret'", EditText.class);
    view2131558642 = view;
    // The debouncing listener filters rapid repeated taps, and p0 passes the tapped view so click
    // can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_eye, "field 'll_eye' and method 'click'");
    target.ll_eye = Utils.castView(view, R.id.ll_eye, "field 'll_eye'", LinearLayout.class);
    view2131558643 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_eye, "field 'img_eye' and method 'click'");
    target.img_eye = Utils.castView(view, R.id.img_eye, "field 'img_eye'", ImageView.class);
    view2131558644 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_verifyCode, "field 'edit_verifyCode' and method 'click'");
    target.edit_verifyCode = Utils.castView(view, R.id.edit_verifyCode, "field 'edit_verifyCode'", EditText.class);
    view2131558592 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_sendMes, "field 'bt_sendMes' and method 'click'");
    target.bt_sendMes = Utils.castView(view, R.id.bt_sendMes, "field 'bt_sendMes'", Button.class);
    view2131558645 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_next, "field 'login_next' and method 'click'");
    target.login_next = Utils.castView(view, R.id.login_next, "field 'login_next'", Button.class);
    view2131558557 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Subclasses that override this must call it, because it owns the listener and field cleanup.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of dereferencing the already cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.segmentedGroup = null;
    target.password_landing = null;
    target.phone_landing = null;
    target.login_container = null;
    target.phone_login_container = null;
    target.edit_secret = null;
    target.ll_eye = null;
    target.img_eye = null;
    target.edit_verifyCode = null;
    target.bt_sendMes = null;
    target.login_next = null;

    // Detaching the listeners stops the views from keeping references to the target, and nulling
    // the fields lets the views be released.
    view2131558642.setOnClickListener(null);
    view2131558642 = null;
    view2131558643.setOnClickListener(null);
    view2131558643 = null;
    view2131558644.setOnClickListener(null);
    view2131558644 = null;
    view2131558592.setOnClickListener(null);
    view2131558592 = null;
    view2131558645.setOnClickListener(null);
    view2131558645 = null;
    view2131558557.setOnClickListener(null);
    view2131558557 = null;
  }
}
