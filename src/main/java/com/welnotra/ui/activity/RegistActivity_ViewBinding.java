/*
 * Wires RegistActivity's registration views in two passes. It first stores six views on the
 * target. It then looks up five of them again by the same R.id values and gives each a debounced
 * listener that calls click(). The verification input gets no listener. unbind() nulls the six
 * fields, detaches the five listeners and drops the target, throwing if run twice.
 */
package com.welnotra.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnotra.travelfinance.R;

/**
 * Binds the registration views. The click method is annotated with raw resource ids, so those
 * ids are looked up as written and each must exist in the layout; they are bound apart from the
 * fields, which use R.id.
 */
public class RegistActivity_ViewBinding<T extends RegistActivity> implements Unbinder {
  protected T target;

  /**
   * The five view fields keep the clicked views, in the order they are bound, so unbind() can
   * detach each listener.
   */
  private View view2131558698;

  private View view2131558699;

  private View view2131558700;

  private View view2131558701;

  private View view2131558702;

  @UiThread
  public RegistActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // First pass: fields only, each a required lookup that throws if the id is missing or of the
    // wrong type.
    target.bt_send_verification = Utils.findRequiredViewAsType(source, R.id.bt_send_verification, "field 'bt_send_verification'", Button.class);
    target.bt_regist = Utils.findRequiredViewAsType(source, R.id.bt_regist, "field 'bt_regist'", Button.class);
    // This input is stored but never given a listener.
    target.edit_verification = Utils.findRequiredViewAsType(source, R.id.edit_verification, "field 'edit_verification'", EditText.class);
    target.ll_phone_eye = Utils.findRequiredViewAsType(source, R.id.ll_phone_eye, "field 'll_phone_eye'", LinearLayout.class);
    target.set_secret = Utils.findRequiredViewAsType(source, R.id.set_secret, "field 'set_secret'", EditText.class);
    target.phone_img_eye = Utils.findRequiredViewAsType(source, R.id.phone_img_eye, "field 'phone_img_eye'", ImageView.class);
    // Second pass: this lookup returns the same view as the field above, so both share one view
    // object.
    view = Utils.findRequiredView(source, R.id.bt_send_verification, "method 'click'");
    view2131558698 = view;
    // All five listeners pass the tapped view to the same click(), which must tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The password input also gets a click listener, so tapping it calls click() too.
    view = Utils.findRequiredView(source, R.id.set_secret, "method 'click'");
    view2131558699 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The row and the eye image inside it each get their own listener, so click() may see either
    // view.
    view = Utils.findRequiredView(source, R.id.ll_phone_eye, "method 'click'");
    view2131558700 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_img_eye, "method 'click'");
    view2131558701 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_regist, "method 'click'");
    view2131558702 = view;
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

    target.bt_send_verification = null;
    target.bt_regist = null;
    target.edit_verification = null;
    target.ll_phone_eye = null;
    target.set_secret = null;
    target.phone_img_eye = null;

    // Listeners are detached in the same order they were set.
    view2131558698.setOnClickListener(null);
    view2131558698 = null;
    view2131558699.setOnClickListener(null);
    view2131558699 = null;
    view2131558700.setOnClickListener(null);
    view2131558700 = null;
    view2131558701.setOnClickListener(null);
    view2131558701 = null;
    view2131558702.setOnClickListener(null);
    view2131558702 = null;

    this.target = null;
  }
}
