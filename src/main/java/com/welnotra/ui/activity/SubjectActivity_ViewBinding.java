/*
 * Fills SubjectActivity's recycler view, empty-state image and empty-state text from views found
 * by id in the given source view. Each lookup requires the view to exist and to have the expected
 * type. unbind nulls the three fields and clears target, so a second call throws
 * IllegalStateException.
 */
package com.welnotra.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnotra.travelfinance.R;
import com.welnotra.ui.view.SuperRecyclerView;

public class SubjectActivity_ViewBinding<T extends SubjectActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SubjectActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The recycler field must be set before the activity's onViewCreated uses it for the layout
    // manager and the load-more listener.
    target.fg_recyclerView = Utils.findRequiredViewAsType(source, R.id.fg_recyclerView, "field 'fg_recyclerView'", SuperRecyclerView.class);
    target.empty_order = Utils.findRequiredViewAsType(source, R.id.empty_order, "field 'empty_order'", ImageView.class);
    target.tv_enpty_date = Utils.findRequiredViewAsType(source, R.id.tv_enpty_date, "field 'tv_enpty_date'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target shows the bindings were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fg_recyclerView = null;
    target.empty_order = null;
    target.tv_enpty_date = null;

    this.target = null;
  }
}
