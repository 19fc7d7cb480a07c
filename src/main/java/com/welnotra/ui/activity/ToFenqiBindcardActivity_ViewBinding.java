/*
 * Connects ToFenqiBindcardActivity's annotated fields and click method to the views under a given
 * root. The constructor looks up each id in source, casts the view to the field's type and stores
 * it on target. The four clickable views also get a debouncing listener that forwards the view to
 * target.click, which switches on its id. unbind reverses all of this and may run only once.
 */
package com.welnotra.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnotra.travelfinance.R;
import com.welnotra.ui.view.HtmlTextView;

/**
 * T lets the same binder serve subclasses of the activity; target becomes null once unbound.
 */
public class ToFenqiBindcardActivity_ViewBinding<T extends ToFenqiBindcardActivity> implements Unbinder {
  protected T target;

  /**
   * These four keep the clickable views (send button, open button, supported-card row, agreement
   * text) so unbind can detach their listeners after the activity's fields are cleared.
   */
  private View view2131558698;

  private View view2131558755;

  private View view2131558553;

  private View view2131558588;

  @UiThread
  public ToFenqiBindcardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent and puts the description string in its
    // message, so a layout missing any of these views fails at bind time rather than later through
    // a null field.
    view = Utils.findRequiredView(source, R.id.user_agreement, "field 'user_agreement' and method 'click'");
    target.user_agreement = Utils.castView(view, R.id.user_agreement, "field 'user_agreement'", HtmlTextView.class);
    view2131558588 = view;
    // The debouncing listener filters out rapid repeat clicks before calling target.click, so one
    // quick double tap does not start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_send_verification, "field 'bt_send_verification' and method 'click'");
    target.bt_send_verification = Utils.castView(view, R.id.bt_send_verification, "field 'bt_send_verification'", Button.class);
    view2131558698 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_tofenqi, "field 'bt_tofenqi' and method 'click'");
    target.bt_tofenqi = Utils.castView(view, R.id.bt_tofenqi, "field 'bt_tofenqi'", Button.class);
    view2131558755 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Views without a click handler are found and cast in one step and keep no stored reference
    // here.
    target.tv_tofenqi_bankcard = Utils.findRequiredViewAsType(source, R.id.tv_tofenqi_bankcard, "field 'tv_tofenqi_bankcard'", EditText.class);
    target.tv_tofenqi_mobile = Utils.findRequiredViewAsType(source, R.id.tv_tofenqi_mobile, "field 'tv_tofenqi_mobile'", EditText.class);
    target.tv_tofenqi_checkno = Utils.findRequiredViewAsType(source, R.id.tv_tofenqi_checkno, "field 'tv_tofenqi_checkno'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_check_support_card, "field 'll_check_support_card' and method 'click'");
    target.ll_check_support_card = Utils.castView(view, R.id.ll_check_support_card, "field 'll_check_support_card'", LinearLayout.class);
    view2131558553 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.checkbox = Utils.findRequiredViewAsType(source, com.wang.avi.R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.fq_process = Utils.findRequiredViewAsType(source, R.id.fq_process, "field 'fq_process'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.user_agreement = null;
    target.bt_send_verification = null;
    target.bt_tofenqi = null;
    target.tv_tofenqi_bankcard = null;
    target.tv_tofenqi_mobile = null;
    target.tv_tofenqi_checkno = null;
    target.ll_check_support_card = null;
    target.checkbox = null;
    target.fq_process = null;

    // Listeners are removed through the kept views, since the target's own fields were just set to
    // null.
    view2131558588.setOnClickListener(null);
    view2131558588 = null;
    view2131558698.setOnClickListener(null);
    view2131558698 = null;
    view2131558755.setOnClickListener(null);
    view2131558755 = null;
    view2131558553.setOnClickListener(null);
    view2131558553 = null;

    this.target = null;
  }
}
