/*
 * Looks up textView13 and img_card_checked in a row view, assigns them to the ViewHolder, and
 * clears both in unbind.
 */
package com.welnotra.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnotra.travelfinance.R;

public class ChoosePayCardAdapter$ViewHolder_ViewBinding<T extends ChoosePayCardAdapter.ViewHolder>
    implements Unbinder {
  protected T target;

  @UiThread
  public ChoosePayCardAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.textView13 = Utils.findRequiredViewAsType(source, R.id.textView13, "field 'textView13'", TextView.class);
    // Throws if img_card_checked is missing from the row or is not a CheckBox.
    target.img_card_checked = Utils.findRequiredViewAsType(source, R.id.img_card_checked, "field 'img_card_checked'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind can run only once per binding; a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textView13 = null;
    target.img_card_checked = null;

    this.target = null;
  }
}
