/*
 * Wires IDCardCheckActivity's views. The front and back ID images and the submit button are each
 * found once, stored on the target and given a debounced listener that calls the same click()
 * method, which must tell them apart by the view it receives. The progress frame is stored without
 * a listener. unbind() clears all four fields, detaches the three listeners and then drops the
 * target, failing on a second call.
 */
package com.welnotra.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnotra.travelfinance.R;

/**
 * Binds the two ID-card images, the submit button and the progress overlay. The images and the
 * button forward their clicks to click().
 */
public class IDCardCheckActivity_ViewBinding<T extends IDCardCheckActivity> implements Unbinder {
  protected T target;

  /**
   * Each of the three view fields keeps a clicked view so unbind() can detach its listener.
   */
  private View imgIdcardZhengView;

  private View imgIdcardFanView;

  private View btIdcardSubmitView;

  @UiThread
  public IDCardCheckActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The lookup throws, naming the field and method, if the image is missing from the layout.
    view = Utils.findRequiredView(source, R.id.img_idcard_zheng, "field 'img_idcard_zheng' and method 'click'");
    target.img_idcard_zheng = Utils.castView(view, R.id.img_idcard_zheng, "field 'img_idcard_zheng'", ImageView.class);
    imgIdcardZhengView = view;
    // The clicked view is passed through as p0, which is how click() learns which view was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_idcard_fan, "field 'img_idcard_fan' and method 'click'");
    target.img_idcard_fan = Utils.castView(view, R.id.img_idcard_fan, "field 'img_idcard_fan'", ImageView.class);
    imgIdcardFanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_idcard_submit, "field 'bt_idcard_submit' and method 'click'");
    target.bt_idcard_submit = Utils.castView(view, R.id.bt_idcard_submit, "field 'bt_idcard_submit'", Button.class);
    btIdcardSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Bound last and without a listener; the target only shows or hides it.
    target.idcard_process = Utils.findRequiredViewAsType(source, R.id.idcard_process, "field 'idcard_process'", FrameLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img_idcard_zheng = null;
    target.img_idcard_fan = null;
    target.bt_idcard_submit = null;
    target.idcard_process = null;

    // Listeners are removed from the kept views, since the target's fields are already null at
    // this point.
    imgIdcardZhengView.setOnClickListener(null);
    imgIdcardZhengView = null;
    imgIdcardFanView.setOnClickListener(null);
    imgIdcardFanView = null;
    btIdcardSubmitView.setOnClickListener(null);
    btIdcardSubmitView = null;

    this.target = null;
  }
}
