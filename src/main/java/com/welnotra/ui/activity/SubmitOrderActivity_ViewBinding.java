/*
 * Wires SubmitOrderActivity's order form. The constructor stores 25 views on the target. Most are
 * plain text fields for order, traveller, urgent contact and peer details, plus the check box,
 * phone input, progress frame and peer-info row. The coupon row, the submit button and the
 * contract text are each found once, stored, and given a debounced listener calling click(); their
 * views are also kept here for unbind(). unbind() nulls all 25 fields, detaches the three
 * listeners and drops the target, and throws if called again.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnotra.travelfinance.R;

/**
 * Binds the order, traveller and peer views of the order form. The contract link, the submit
 * button and the coupon row forward their clicks to click().
 */
public class SubmitOrderActivity_ViewBinding<T extends SubmitOrderActivity> implements Unbinder {
  protected T target;

  /**
   * The three view fields hold the only views with listeners; unbind() uses them to detach those
   * listeners.
   */
  private View rlCheckDiscountCouponView;

  private View btSubmitorderView;

  private View textViewcjhtView;

  @UiThread
  public SubmitOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Every lookup is required and throws, naming the field, if the id is absent or the view is
    // not the expected type.
    target.orderActionPay_lineAmount = Utils.findRequiredViewAsType(source, R.id.orderActionPay_lineAmount, "field 'orderActionPay_lineAmount'", TextView.class);
    target.orderActionPay_travelNumber = Utils.findRequiredViewAsType(source, R.id.orderActionPay_travelNumber, "field 'orderActionPay_travelNumber'", TextView.class);
    target.orderActionPay_travelTime = Utils.findRequiredViewAsType(source, R.id.orderActionPay_travelTime, "field 'orderActionPay_travelTime'", TextView.class);
    target.orderActionPay_orderTitle = Utils.findRequiredViewAsType(source, R.id.orderActionPay_orderTitle, "field 'orderActionPay_orderTitle'", TextView.class);
    target.orderActionPay_singleDifference = Utils.findRequiredViewAsType(source, R.id.orderActionPay_singleDifference, "field 'orderActionPay_singleDifference'", TextView.class);
    // Amount and coupon fields are plain text views; the target writes the figures into them.
    target.order_jiner = Utils.findRequiredViewAsType(source, R.id.order_jiner, "field 'order_jiner'", TextView.class);
    target.coupon_num = Utils.findRequiredViewAsType(source, R.id.coupon_num, "field 'coupon_num'", TextView.class);
    target.coupon_jiner = Utils.findRequiredViewAsType(source, R.id.coupon_jiner, "field 'coupon_jiner'", TextView.class);
    target.tv_order_amount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'tv_order_amount'", TextView.class);
    // Traveller and urgent contact details are shown in text views, not inputs.
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
    target.tv_userIdcard = Utils.findRequiredViewAsType(source, R.id.tv_userIdcard, "field 'tv_userIdcard'", TextView.class);
    target.tv_userphone = Utils.findRequiredViewAsType(source, R.id.tv_userphone, "field 'tv_userphone'", TextView.class);
    target.tv_urgency_name = Utils.findRequiredViewAsType(source, R.id.tv_urgency_name, "field 'tv_urgency_name'", TextView.class);
    target.tv_urgency_phone = Utils.findRequiredViewAsType(source, R.id.tv_urgency_phone, "field 'tv_urgency_phone'", TextView.class);
    // The check box gets no listener; the target reads its state itself.
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    // Progress frame stored without a listener; the target shows or hides it.
    target.submit_process = Utils.findRequiredViewAsType(source, R.id.submit_process, "field 'submit_process'", FrameLayout.class);
    // Peer-info row stored plainly; it is separate from the clickable coupon row below.
    target.ll_fill_peer_info = Utils.findRequiredViewAsType(source, R.id.ll_fill_peer_info, "field 'll_fill_peer_info'", LinearLayout.class);
    // The first clickable view: found once, then cast and given a listener.
    view = Utils.findRequiredView(source, R.id.rl_check_discount_coupon, "field 'rl_check_discount_coupon' and method 'click'");
    target.rl_check_discount_coupon = Utils.castView(view, R.id.rl_check_discount_coupon, "field 'rl_check_discount_coupon'", RelativeLayout.class);
    rlCheckDiscountCouponView = view;
    // Each of the three listeners passes the tapped view to click(), which must tell the coupon
    // row, submit button and contract text apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Peer details, like the traveller's, are text views without listeners.
    target.tv_peername = Utils.findRequiredViewAsType(source, R.id.tv_peername, "field 'tv_peername'", TextView.class);
    target.tv_peerIdcard = Utils.findRequiredViewAsType(source, R.id.tv_peerIdcard, "field 'tv_peerIdcard'", TextView.class);
    target.tv_peerphone = Utils.findRequiredViewAsType(source, R.id.tv_peerphone, "field 'tv_peerphone'", TextView.class);
    // The only text input in the form; no listener is attached.
    target.edit_input_phone = Utils.findRequiredViewAsType(source, R.id.edit_input_phone, "field 'edit_input_phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_submitorder, "field 'bt_submitorder' and method 'click'");
    target.bt_submitorder = Utils.castView(view, R.id.bt_submitorder, "field 'bt_submitorder'", Button.class);
    btSubmitorderView = view;
    // Debounced, so quick repeat taps do not each reach click().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The contract text is clickable through the same click() method.
    view = Utils.findRequiredView(source, R.id.textViewcjht, "field 'textViewcjht' and method 'click'");
    target.textViewcjht = Utils.castView(view, R.id.textViewcjht, "field 'textViewcjht'", TextView.class);
    textViewcjhtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The last field, stored without a listener.
    target.submit_auth_notice = Utils.findRequiredViewAsType(source, R.id.submit_auth_notice, "field 'submit_auth_notice'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // unbind() nulls the target at its end, so a repeat call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears all 25 fields so the target holds no views after unbinding.
    target.orderActionPay_lineAmount = null;
    target.orderActionPay_travelNumber = null;
    target.orderActionPay_travelTime = null;
    target.orderActionPay_orderTitle = null;
    target.orderActionPay_singleDifference = null;
    target.order_jiner = null;
    target.coupon_num = null;
    target.coupon_jiner = null;
    target.tv_order_amount = null;
    target.tv_username = null;
    target.tv_userIdcard = null;
    target.tv_userphone = null;
    target.tv_urgency_name = null;
    target.tv_urgency_phone = null;
    target.checkbox = null;
    target.submit_process = null;
    target.ll_fill_peer_info = null;
    target.rl_check_discount_coupon = null;
    target.tv_peername = null;
    target.tv_peerIdcard = null;
    target.tv_peerphone = null;
    target.edit_input_phone = null;
    target.bt_submitorder = null;
    target.textViewcjht = null;
    target.submit_auth_notice = null;

    // Listeners are removed through the kept views, since the target's fields are already null by
    // now.
    rlCheckDiscountCouponView.setOnClickListener(null);
    rlCheckDiscountCouponView = null;
    btSubmitorderView.setOnClickListener(null);
    btSubmitorderView = null;
    textViewcjhtView.setOnClickListener(null);
    textViewcjhtView = null;

    // Dropped last, after every field and listener is cleared.
    this.target = null;
  }
}
