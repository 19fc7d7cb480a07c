/*
 * Binds the ViewHolder's img_main_active field to its view in the inflated row and clears it again
 * in unbind.
 */
package com.welnotra.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnotra.travelfinance.R;
import com.welnotra.ui.view.subjectimageview.RoundedImageView;

public class ActiveAdapter$ViewHolder_ViewBinding<T extends ActiveAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ActiveAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the row layout lacks this id or the view found is not a RoundedImageView.
    target.img_main_active = Utils.findRequiredViewAsType(source, R.id.img_main_active, "field 'img_main_active'", RoundedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img_main_active = null;

    this.target = null;
  }
}
