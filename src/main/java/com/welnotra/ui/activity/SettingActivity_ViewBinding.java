/*
 * For each of seven views, finds the view by id, casts it into the matching SettingActivity field,
 * keeps the view in a private field and attaches a debouncing listener that forwards the click to
 * the activity's single click method. unbind reverses this: it nulls the activity's fields,
 * detaches each listener through the kept references and clears the target, so a second call
 * throws.
 */
package com.welnotra.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnotra.travelfinance.R;
import com.welnotra.ui.view.SwitchView;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  protected T target;

  /**
   * The views are kept apart from the activity's fields so unbind can still reach each one and
   * remove its listener after those fields are nulled.
   */
  private View rlPswModifyView;

  private View rlGestureModifyView;

  private View rlHelpView;

  private View rlAboutUsView;

  private View rlLogoutView;

  private View rlUserSuggestView;

  private View svSettingGestureView;

  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, and it appears in the error thrown when
    // the id is not in the layout.
    view = Utils.findRequiredView(source, R.id.rl_psw_modify, "field 'rl_psw_modify' and method 'click'");
    // castView checks the found view against the field's type, here RelativeLayout, before it is
    // assigned.
    target.rl_psw_modify = Utils.castView(view, R.id.rl_psw_modify, "field 'rl_psw_modify'", RelativeLayout.class);
    rlPswModifyView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one's reset has
    // run, so a quick double tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every row passes its own view to the same click method, which tells the rows apart by
        // id.
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_gesture_modify, "field 'rl_gesture_modify' and method 'click'");
    target.rl_gesture_modify = Utils.castView(view, R.id.rl_gesture_modify, "field 'rl_gesture_modify'", RelativeLayout.class);
    rlGestureModifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_help, "field 'rl_help' and method 'click'");
    target.rl_help = Utils.castView(view, R.id.rl_help, "field 'rl_help'", RelativeLayout.class);
    rlHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_us, "field 'rl_about_us' and method 'click'");
    target.rl_about_us = Utils.castView(view, R.id.rl_about_us, "field 'rl_about_us'", RelativeLayout.class);
    rlAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_logout, "field 'rl_logout' and method 'click'");
    target.rl_logout = Utils.castView(view, R.id.rl_logout, "field 'rl_logout'", RelativeLayout.class);
    rlLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_suggest, "field 'rl_user_suggest' and method 'click'");
    target.rl_user_suggest = Utils.castView(view, R.id.rl_user_suggest, "field 'rl_user_suggest'", RelativeLayout.class);
    rlUserSuggestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The switch is bound the same way; its click goes to the shared method, which reads the
    // switch state and saves it.
    view = Utils.findRequiredView(source, R.id.sv_setting_gesture, "field 'sv_setting_gesture' and method 'click'");
    target.sv_setting_gesture = Utils.castView(view, R.id.sv_setting_gesture, "field 'sv_setting_gesture'", SwitchView.class);
    svSettingGestureView = view;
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

    // The order here does not matter, because removing the listeners uses the private view
    // references, not these fields.
    target.rl_psw_modify = null;
    target.rl_gesture_modify = null;
    target.rl_help = null;
    target.rl_about_us = null;
    target.rl_logout = null;
    target.rl_user_suggest = null;
    target.sv_setting_gesture = null;

    // Removing each listener also drops the reference to the activity held by its anonymous class.
    rlPswModifyView.setOnClickListener(null);
    rlPswModifyView = null;
    rlGestureModifyView.setOnClickListener(null);
    rlGestureModifyView = null;
    rlHelpView.setOnClickListener(null);
    rlHelpView = null;
    rlAboutUsView.setOnClickListener(null);
    rlAboutUsView = null;
    rlLogoutView.setOnClickListener(null);
    rlLogoutView = null;
    rlUserSuggestView.setOnClickListener(null);
    rlUserSuggestView = null;
    svSettingGestureView.setOnClickListener(null);
    svSettingGestureView = null;

    // With target null, any later call to unbind throws.
    this.target = null;
  }
}
