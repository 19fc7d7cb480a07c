/*
 * Binds MeFragment's view fields to the views of its inflated layout and routes taps on fourteen
 * of them to the fragment's onClick. The constructor looks up each id in the source view and fails
 * with a descriptive message if a view is missing or has the wrong type. It stores each view on
 * the target, and for clickable views it also keeps a private reference and installs a debouncing
 * listener that forwards to onClick. unbind reverses all of this: it clears the target's view
 * fields, detaches every listener and drops the target, so the binding can be cleared only once.
 */
package com.welnotra.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnotra.travelfinance.R;

public class MeFragment_ViewBinding<T extends MeFragment> implements Unbinder {
  /**
   * Held until unbind; null marks the binding as cleared.
   */
  protected T target;

  /**
   * Each private view reference exists only so that unbind can remove its click listener.
   */
  private View imgUserHeadView;

  private View imgLogRegView;

  private View imgWrzView;

  private View imgMecenterUnloginView;

  private View imgMecenterLoginView;

  private View moreView;

  private View llTravelOrderView;

  private View llCouponView;

  private View llInvatationView;

  private View llDyyhView;

  private View llWdzdView;

  private View rlMeInveestView;

  private View rlSettingView;

  private View llCallView;

  /**
   * Must run on the UI thread, with source being the root view inflated from the fragment's
   * layout.
   */
  @UiThread
  public MeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from source; the message names both the field and the method
    // bound to it, for the error report.
    view = Utils.findRequiredView(source, R.id.img_user_head, "field 'img_user_head' and method 'onClick'");
    // Casts to the field's type and throws with the field name if the view is of another type.
    target.img_user_head = Utils.castView(view, R.id.img_user_head, "field 'img_user_head'", ImageView.class);
    imgUserHeadView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // re-enabled on the main thread, so a quick double tap starts one screen rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and cast in one call, and no private reference is
    // kept because unbind has no listener to remove.
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_log_reg, "field 'img_log_reg' and method 'onClick'");
    target.img_log_reg = Utils.castView(view, R.id.img_log_reg, "field 'img_log_reg'", ImageView.class);
    imgLogRegView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only the field is bound here; the fragment toggles its visibility against img_wrz and
    // img_log_reg.
    target.img_yrz = Utils.findRequiredViewAsType(source, R.id.img_yrz, "field 'img_yrz'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_wrz, "field 'img_wrz' and method 'onClick'");
    target.img_wrz = Utils.castView(view, R.id.img_wrz, "field 'img_wrz'", ImageView.class);
    imgWrzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_mecenter_unlogin, "field 'img_mecenter_unlogin' and method 'onClick'");
    target.img_mecenter_unlogin = Utils.castView(view, R.id.img_mecenter_unlogin, "field 'img_mecenter_unlogin'", ImageView.class);
    imgMecenterUnloginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_mecenter_login, "field 'img_mecenter_login' and method 'onClick'");
    target.img_mecenter_login = Utils.castView(view, R.id.img_mecenter_login, "field 'img_mecenter_login'", ImageView.class);
    imgMecenterLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_center_login = Utils.findRequiredViewAsType(source, R.id.ll_center_login, "field 'll_center_login'", LinearLayout.class);
    // The progress overlay that initData shows and its callbacks hide.
    target.center_process = Utils.findRequiredViewAsType(source, R.id.center_process, "field 'center_process'", FrameLayout.class);
    // The popup anchor; the fragment's onClick opens the help menu from it.
    view = Utils.findRequiredView(source, R.id.more, "field 'more' and method 'onClick'");
    target.more = Utils.castView(view, R.id.more, "field 'more'", RelativeLayout.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_travel_order, "field 'll_travel_order' and method 'onClick'");
    target.ll_travel_order = Utils.castView(view, R.id.ll_travel_order, "field 'll_travel_order'", LinearLayout.class);
    llTravelOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_coupon, "field 'll_coupon' and method 'onClick'");
    target.ll_coupon = Utils.castView(view, R.id.ll_coupon, "field 'll_coupon'", RelativeLayout.class);
    llCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_invatation, "field 'll_invatation' and method 'onClick'");
    target.ll_invatation = Utils.castView(view, R.id.ll_invatation, "field 'll_invatation'", LinearLayout.class);
    llInvatationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The coupon badge whose visibility setCenterData sets from the coupon count.
    target.center_coupon_num = Utils.findRequiredViewAsType(source, R.id.center_coupon_num, "field 'center_coupon_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_dyyh, "field 'll_dyyh' and method 'onClick'");
    target.ll_dyyh = Utils.castView(view, R.id.ll_dyyh, "field 'll_dyyh'", LinearLayout.class);
    llDyyhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wdzd, "field 'll_wdzd' and method 'onClick'");
    target.ll_wdzd = Utils.castView(view, R.id.ll_wdzd, "field 'll_wdzd'", LinearLayout.class);
    llWdzdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three text views fill the credit panel that is shown only when stageStep is "10".
    target.tv_available_money = Utils.findRequiredViewAsType(source, R.id.tv_available_money, "field 'tv_available_money'", TextView.class);
    target.tv_available_total = Utils.findRequiredViewAsType(source, R.id.tv_available_total, "field 'tv_available_total'", TextView.class);
    target.tv_cur_month_pay = Utils.findRequiredViewAsType(source, R.id.tv_cur_month_pay, "field 'tv_cur_month_pay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_me_inveest, "field 'rl_me_inveest' and method 'onClick'");
    target.rl_me_inveest = Utils.castView(view, R.id.rl_me_inveest, "field 'rl_me_inveest'", RelativeLayout.class);
    rlMeInveestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting, "field 'rl_setting' and method 'onClick'");
    target.rl_setting = Utils.castView(view, R.id.rl_setting, "field 'rl_setting'", RelativeLayout.class);
    rlSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last clickable view; its tap ends in the dialer through centerCall.
    view = Utils.findRequiredView(source, R.id.ll_call, "field 'll_call' and method 'onClick'");
    target.ll_call = Utils.castView(view, R.id.ll_call, "field 'll_call'", LinearLayout.class);
    llCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Must be called once, when the fragment's view is destroyed, so neither side keeps the other's
   * views after that.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's fields stops it from holding views that belong to a destroyed layout.
    target.img_user_head = null;
    target.tv_user_name = null;
    target.img_log_reg = null;
    target.img_yrz = null;
    target.img_wrz = null;
    target.img_mecenter_unlogin = null;
    target.img_mecenter_login = null;
    target.ll_center_login = null;
    target.center_process = null;
    target.more = null;
    target.ll_travel_order = null;
    target.ll_coupon = null;
    target.ll_invatation = null;
    target.center_coupon_num = null;
    target.ll_dyyh = null;
    target.ll_wdzd = null;
    target.tv_available_money = null;
    target.tv_available_total = null;
    target.tv_cur_month_pay = null;
    target.rl_me_inveest = null;
    target.rl_setting = null;
    target.ll_call = null;

    // Listeners are removed before the references are dropped, so no view keeps a path back to the
    // fragment through its click listener.
    imgUserHeadView.setOnClickListener(null);
    imgUserHeadView = null;
    imgLogRegView.setOnClickListener(null);
    imgLogRegView = null;
    imgWrzView.setOnClickListener(null);
    imgWrzView = null;
    imgMecenterUnloginView.setOnClickListener(null);
    imgMecenterUnloginView = null;
    imgMecenterLoginView.setOnClickListener(null);
    imgMecenterLoginView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    llTravelOrderView.setOnClickListener(null);
    llTravelOrderView = null;
    llCouponView.setOnClickListener(null);
    llCouponView = null;
    llInvatationView.setOnClickListener(null);
    llInvatationView = null;
    llDyyhView.setOnClickListener(null);
    llDyyhView = null;
    llWdzdView.setOnClickListener(null);
    llWdzdView = null;
    rlMeInveestView.setOnClickListener(null);
    rlMeInveestView = null;
    rlSettingView.setOnClickListener(null);
    rlSettingView = null;
    llCallView.setOnClickListener(null);
    llCallView = null;

    // Cleared last, so that any later unbind call fails at the check above.
    this.target = null;
  }
}
