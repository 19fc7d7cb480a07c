/*
 * Connects ActiveFragment's three view fields to views in the inflated layout and disconnects them
 * again. The constructor looks each view up by id and casts it, failing if a view is missing or of
 * the wrong type. unbind nulls the fields so the fragment keeps no views, and a second unbind
 * throws IllegalStateException.
 */
package com.welnotra.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnotra.travelfinance.R;
import com.welnotra.ui.view.SuperRecyclerView;

public class ActiveFragment_ViewBinding<T extends ActiveFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ActiveFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.active_recyclerView = Utils.findRequiredViewAsType(source, R.id.active_recyclerView, "field 'active_recyclerView'", SuperRecyclerView.class);
    target.active_process = Utils.findRequiredViewAsType(source, R.id.active_process, "field 'active_process'", FrameLayout.class);
    target.ll_empty_active = Utils.findRequiredViewAsType(source, R.id.ll_empty_active, "field 'll_empty_active'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.active_recyclerView = null;
    target.active_process = null;
    target.ll_empty_active = null;

    // Clearing target is what makes a repeated unbind fail the check above.
    this.target = null;
  }
}
