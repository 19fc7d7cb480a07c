/*
 * Connects PersonalInfoActivity to its layout. The constructor fetches each required view by id
 * into the activity's fields. For the name row, ID row and bank card row it also installs a
 * debouncing listener that calls click(View). unbind clears the fields, detaches the three
 * listeners and forgets the target, so the binding can be used only once.
 */
package com.welnotra.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnotra.travelfinance.R;

public class PersonalInfoActivity_ViewBinding<T extends PersonalInfoActivity> implements Unbinder {
  protected T target;

  /**
   * These three fields keep the clickable views so unbind can detach their listeners after the
   * activity's own fields are nulled.
   */
  private View view2131558680;

  private View view2131558682;

  private View view2131558685;

  @UiThread
  public PersonalInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // For views with a click handler, the plain view is fetched first and then cast to the field
    // type. The same view object therefore serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.tv_personal_name, "field 'tv_personal_name' and method 'click'");
    target.tv_personal_name = Utils.castView(view, R.id.tv_personal_name, "field 'tv_personal_name'", TextView.class);
    view2131558680 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_personal_id, "field 'tv_personal_id' and method 'click'");
    target.tv_personal_id = Utils.castView(view, R.id.tv_personal_id, "field 'tv_personal_id'", TextView.class);
    view2131558682 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Views without a handler are fetched and type-checked in one step.
    target.tv_personal_phone = Utils.findRequiredViewAsType(source, R.id.tv_personal_phone, "field 'tv_personal_phone'", TextView.class);
    target.tv_card_num = Utils.findRequiredViewAsType(source, R.id.tv_card_num, "field 'tv_card_num'", TextView.class);
    target.id_go = Utils.findRequiredViewAsType(source, R.id.id_go, "field 'id_go'", ImageView.class);
    target.name_go = Utils.findRequiredViewAsType(source, R.id.name_go, "field 'name_go'", ImageView.class);
    target.img_user_head = Utils.findRequiredViewAsType(source, R.id.img_user_head, "field 'img_user_head'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_check_card, "field 'rl_check_card' and method 'click'");
    target.rl_check_card = Utils.castView(view, R.id.rl_check_card, "field 'rl_check_card'", RelativeLayout.class);
    view2131558685 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.tv_personal_name = null;
    target.tv_personal_id = null;
    target.tv_personal_phone = null;
    target.tv_card_num = null;
    target.id_go = null;
    target.name_go = null;
    target.img_user_head = null;
    target.rl_check_card = null;

    // Removing the listeners drops the references from the views back to the activity.
    view2131558680.setOnClickListener(null);
    view2131558680 = null;
    view2131558682.setOnClickListener(null);
    view2131558682 = null;
    view2131558685.setOnClickListener(null);
    view2131558685 = null;

    this.target = null;
  }
}
