/*
 * Connects BindCardActivity's view fields to views found under a source view and routes clicks on
 * two of them to the activity's click method. unbind reverses all of it. The constructor must run
 * before the activity uses those fields. unbind may run only once, because it clears target and a
 * second call throws.
 */
package com.welnotra.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnotra.travelfinance.R;

public class BindCardActivity_ViewBinding<T extends BindCardActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can still remove the click listener from the support-card row, because the
   * activity's own field is nulled first.
   */
  private View view2131558553;

  private View view2131558557;

  @UiThread
  public BindCardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the source view, and the quoted text names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.ll_check_support_card, "field 'll_check_support_card' and method 'click'");
    target.ll_check_support_card = Utils.castView(view, R.id.ll_check_support_card, "field 'll_check_support_card'", LinearLayout.class);
    view2131558553 = view;
    // Both clickable views call the same target.click, which tells them apart by the view passed
    // in. The debouncing listener drops rapid repeated clicks.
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
    target.edit_bankcode = Utils.findRequiredViewAsType(source, R.id.edit_bankcode, "field 'edit_bankcode'", EditText.class);
    target.edit_bindcardphone = Utils.findRequiredViewAsType(source, R.id.edit_bindcardphone, "field 'edit_bindcardphone'", EditText.class);
    target.bw_process = Utils.findRequiredViewAsType(source, R.id.bw_process, "field 'bw_process'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    // Fields are nulled before listeners are detached, so the activity holds no views once unbind
    // returns.
    target.ll_check_support_card = null;
    target.login_next = null;
    target.edit_bankcode = null;
    target.edit_bindcardphone = null;
    target.bw_process = null;

    view2131558553.setOnClickListener(null);
    view2131558553 = null;
    view2131558557.setOnClickListener(null);
    view2131558557 = null;

    this.target = null;
  }
}
