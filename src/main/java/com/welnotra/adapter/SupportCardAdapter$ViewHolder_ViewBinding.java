/*
 * Binds the bank icon and the three text views of a SupportCardAdapter row to its holder. The
 * constructor fills the fields from the source view, throwing if an id is missing. unbind nulls
 * the fields and the target, and it throws if called a second time.
 */
package com.welnotra.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnotra.travelfinance.R;

public class SupportCardAdapter$ViewHolder_ViewBinding<T extends SupportCardAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SupportCardAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.img_bankIcon = Utils.findRequiredViewAsType(source, R.id.img_bankIcon, "field 'img_bankIcon'", ImageView.class);
    target.tv_bankName = Utils.findRequiredViewAsType(source, R.id.tv_bankName, "field 'tv_bankName'", TextView.class);
    target.tv_singlequota = Utils.findRequiredViewAsType(source, R.id.tv_singlequota, "field 'tv_singlequota'", TextView.class);
    target.tv_singledaylimit = Utils.findRequiredViewAsType(source, R.id.tv_singledaylimit, "field 'tv_singledaylimit'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field assigned in the constructor is nulled here, so a field added to one list must be
    // added to the other.
    target.img_bankIcon = null;
    target.tv_bankName = null;
    target.tv_singlequota = null;
    target.tv_singledaylimit = null;

    this.target = null;
  }
}
