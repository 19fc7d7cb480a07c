/*
 * Looks up the required bank card RecyclerView in source and stores it on the target. unbind()
 * clears that field and the target, and throws if called a second time.
 */
package com.welnotra.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnotra.travelfinance.R;

/**
 * Binds the bank card list.
 */
public class ChoosePayCardActivity_ViewBinding<T extends ChoosePayCardActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChoosePayCardActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Fails with an exception naming the field if the id is absent or the view is not a
    // RecyclerView.
    target.recycle_bankcard = Utils.findRequiredViewAsType(source, R.id.recycle_bankcard, "field 'recycle_bankcard'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycle_bankcard = null;

    this.target = null;
  }
}
