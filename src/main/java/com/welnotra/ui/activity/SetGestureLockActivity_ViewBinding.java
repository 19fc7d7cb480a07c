/*
 * Binds SetGestureLockActivity's four view fields from the inflated layout and clears them again
 * on unbind; it attaches no listeners.
 */
package com.welnotra.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnotra.travelfinance.R;
import com.welnotra.ui.view.GestureLockViewGroup;
import com.welnotra.ui.view.LockPreviewView;

public class SetGestureLockActivity_ViewBinding<T extends SetGestureLockActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SetGestureLockActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the field named in its message if the id is missing or
    // the view has another type, so layout ids and field types must stay in step.
    target.img_user_head = Utils.findRequiredViewAsType(source, R.id.img_user_head, "field 'img_user_head'", GridView.class);
    target.tv_warn = Utils.findRequiredViewAsType(source, R.id.tv_warn, "field 'tv_warn'", TextView.class);
    target.mGestureLockViewGroup = Utils.findRequiredViewAsType(source, R.id.id_gestureLockViewGroup, "field 'mGestureLockViewGroup'", GestureLockViewGroup.class);
    target.mLockPreview = Utils.findRequiredViewAsType(source, R.id.lockPreview, "field 'mLockPreview'", LockPreviewView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one ends by setting target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img_user_head = null;
    target.tv_warn = null;
    target.mGestureLockViewGroup = null;
    target.mLockPreview = null;

    this.target = null;
  }
}
