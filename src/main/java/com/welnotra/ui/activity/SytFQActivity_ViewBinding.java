/*
 * Attaches SytFQActivity's annotated fields to views found in the inflated layout, and sends taps
 * on the submit text and setup image to its click method. The constructor fills every field and
 * listener. unbind later nulls them, removes both listeners and releases the target, so it can be
 * called only once.
 */
package com.welnotra.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnotra.travelfinance.R;

public class SytFQActivity_ViewBinding<T extends SytFQActivity> implements Unbinder {
    protected T target;

    /**
     * The two views with listeners are kept so unbind can remove them.
     */
    private View tofqView;
    private View ktfqView;

    @UiThread
    public SytFQActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.syt_fq_order_amount = Utils.findRequiredViewAsType(source, R.id.syt_fq_order_amount, "field 'syt_fq_order_amount'", TextView.class);
        target.tv_syt_scmx = Utils.findRequiredViewAsType(source, R.id.tv_syt_scmx, "field 'tv_syt_scmx'", TextView.class);
        target.tv_syt_yjfq_avalid_money = Utils.findRequiredViewAsType(source, R.id.tv_syt_yjfq_avalid_money, "field 'tv_syt_yjfq_avalid_money'", TextView.class);
        target.tv_syt_yjfq_paydays = Utils.findRequiredViewAsType(source, R.id.tv_syt_yjfq_paydays, "field 'tv_syt_yjfq_paydays'", TextView.class);
        target.tv_syt_yjfq_kyed = Utils.findRequiredViewAsType(source, R.id.tv_syt_yjfq_kyed, "field 'tv_syt_yjfq_kyed'", TextView.class);
        View view;
        // One lookup serves both the field and the listener, so the description names both.
        view = Utils.findRequiredView(source, R.id.tv_syt_yjfq_tofq, "field 'tv_syt_yjfq_tofq' and method 'click'");
        target.tv_syt_yjfq_tofq = Utils.castView(view, R.id.tv_syt_yjfq_tofq, "field 'tv_syt_yjfq_tofq'", TextView.class);
        tofqView = view;
        // The debouncing listener drops taps that arrive too close together, so click is not run
        // twice for one double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.syt_img_ktfq, "field 'syt_img_ktfq' and method 'click'");
        target.syt_img_ktfq = Utils.castView(view, R.id.syt_img_ktfq, "field 'syt_img_ktfq'", ImageView.class);
        ktfqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
        target.syt_fq_lv = Utils.findRequiredViewAsType(source, R.id.syt_fq_lv, "field 'syt_fq_lv'", ListView.class);
        target.rl_agreement = Utils.findRequiredViewAsType(source, R.id.rl_agreement, "field 'rl_agreement'", RelativeLayout.class);
        target.checkbox = Utils.findRequiredViewAsType(source, com.wang.avi.R.id.checkbox, "field 'checkbox'", CheckBox.class);
        target.tv_jf_jkfwxy = Utils.findRequiredViewAsType(source, R.id.tv_jf_jkfwxy, "field 'tv_jf_jkfwxy'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is cleared at the end of unbind, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.syt_fq_order_amount = null;
        target.tv_syt_scmx = null;
        target.tv_syt_yjfq_avalid_money = null;
        target.tv_syt_yjfq_paydays = null;
        target.tv_syt_yjfq_kyed = null;
        target.tv_syt_yjfq_tofq = null;
        target.syt_img_ktfq = null;
        target.syt_fq_lv = null;
        target.rl_agreement = null;
        target.checkbox = null;
        target.tv_jf_jkfwxy = null;

        // Removing the listeners drops their references to the activity held through target.
        tofqView.setOnClickListener(null);
        tofqView = null;
        ktfqView.setOnClickListener(null);
        ktfqView = null;

        this.target = null;
    }
}
