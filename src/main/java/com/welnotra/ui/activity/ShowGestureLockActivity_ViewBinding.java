/*
 * Wires ShowGestureLockActivity's four view fields to views found by id in the given source view,
 * and routes taps on the forget-gesture text to the activity's click method. unbind undoes this:
 * it nulls the fields and detaches the listener. A second call to unbind throws
 * IllegalStateException because target has already been cleared.
 */
package com.welnotra.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnotra.travelfinance.R;
import com.welnotra.ui.view.GestureLockViewGroup;

public class ShowGestureLockActivity_ViewBinding<T extends ShowGestureLockActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the clicked view so unbind can remove its listener later.
   */
  private View view2131558722;

  @UiThread
  public ShowGestureLockActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.showgesture_user_icon = Utils.findRequiredViewAsType(source, R.id.showgesture_user_icon, "field 'showgesture_user_icon'", ImageView.class);
    target.tv_warn = Utils.findRequiredViewAsType(source, R.id.tv_warn, "field 'tv_warn'", TextView.class);
    // One lookup serves both the field and the click handler, which is why the description names
    // both.
    view = Utils.findRequiredView(source, R.id.tv_forget_gesture, "field 'tv_forget_gesture' and method 'click'");
    target.tv_forget_gesture = Utils.castView(view, R.id.tv_forget_gesture, "field 'tv_forget_gesture'", TextView.class);
    view2131558722 = view;
    // The debouncing listener filters rapid repeated taps, so the reset dialog is not stacked by
    // double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mGestureLockViewGroup = Utils.findRequiredViewAsType(source, R.id.id_gestureLockViewGroup, "field 'mGestureLockViewGroup'", GestureLockViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.showgesture_user_icon = null;
    target.tv_warn = null;
    target.tv_forget_gesture = null;
    target.mGestureLockViewGroup = null;

    view2131558722.setOnClickListener(null);
    view2131558722 = null;

    this.target = null;
  }
}
