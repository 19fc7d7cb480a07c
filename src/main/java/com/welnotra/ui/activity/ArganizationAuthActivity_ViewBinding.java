/*
 * Connects ArganizationAuthActivity's seven view fields to the views in a given layout and routes
 * taps on three of them to the activity's click method. The constructor looks up each view by id
 * and fails when a view is missing or of the wrong type. It keeps the three tappable views so
 * unbind() can detach their listeners later. unbind() may run once: it clears the fields and
 * listeners, then drops the target, and a second call throws IllegalStateException.
 */
package com.welnotra.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnotra.travelfinance.R;

public class ArganizationAuthActivity_ViewBinding<T extends ArganizationAuthActivity> implements Unbinder {
  protected T target;

  /**
   * These three fields are kept only so unbind() can remove each view's click listener.
   */
  private View view2131558597;

  private View view2131558603;

  private View view2131558609;

  @UiThread
  public ArganizationAuthActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_to_fenqi, "field 'rl_to_fenqi' and method 'click'");
    target.rl_to_fenqi = Utils.castView(view, R.id.rl_to_fenqi, "field 'rl_to_fenqi'", RelativeLayout.class);
    view2131558597 = view;
    // The debouncing listener ignores a tap that arrives before the previous one has been reset,
    // so a quick double tap calls click once rather than opening two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_to_zhima, "field 'rl_to_zhima' and method 'click'");
    target.rl_to_zhima = Utils.castView(view, R.id.rl_to_zhima, "field 'rl_to_zhima'", RelativeLayout.class);
    view2131558603 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // These four views take no taps, so only their fields are set and no view reference is kept
    // for unbind().
    target.tv_card_state = Utils.findRequiredViewAsType(source, R.id.tv_card_state, "field 'tv_card_state'", TextView.class);
    target.tv_zhima_state = Utils.findRequiredViewAsType(source, R.id.tv_zhima_state, "field 'tv_zhima_state'", TextView.class);
    target.img_to_fenqi = Utils.findRequiredViewAsType(source, R.id.img_to_fenqi, "field 'img_to_fenqi'", ImageView.class);
    target.img_to_zhima = Utils.findRequiredViewAsType(source, R.id.img_to_zhima, "field 'img_to_zhima'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bt_organization_next, "field 'bt_organization_next' and method 'click'");
    target.bt_organization_next = Utils.castView(view, R.id.bt_organization_next, "field 'bt_organization_next'", Button.class);
    view2131558609 = view;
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
    // target doubles as the bound flag: null means unbind() has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_to_fenqi = null;
    target.rl_to_zhima = null;
    target.tv_card_state = null;
    target.tv_zhima_state = null;
    target.img_to_fenqi = null;
    target.img_to_zhima = null;
    target.bt_organization_next = null;

    // Removing the listeners stops the views from reaching the activity through the click
    // callbacks after the bindings are cleared.
    view2131558597.setOnClickListener(null);
    view2131558597 = null;
    view2131558603.setOnClickListener(null);
    view2131558603 = null;
    view2131558609.setOnClickListener(null);
    view2131558609 = null;

    this.target = null;
  }
}
