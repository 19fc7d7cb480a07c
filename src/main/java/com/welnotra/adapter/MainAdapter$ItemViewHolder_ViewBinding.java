/*
 * Attaches the six views of a list row, two images and four texts, to the item holder's fields,
 * and detaches them on unbind.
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

public class MainAdapter$ItemViewHolder_ViewBinding<T extends MainAdapter.ItemViewHolder> implements Unbinder {
	protected T target;

	@UiThread
	public MainAdapter$ItemViewHolder_ViewBinding(T target, View source) {
		this.target = target;

		// Lookups run in field order; the first missing or mistyped id stops construction with an
		// exception, so every later field stays unset.
		target.main_bodyl_img_travel = Utils.findRequiredViewAsType(source, R.id.main_bodyl_img_travel, "field 'main_bodyl_img_travel'", ImageView.class);
		target.main_body_img_mianxi = Utils.findRequiredViewAsType(source, R.id.main_body_img_mianxi, "field 'main_body_img_mianxi'", ImageView.class);
		target.main_body_tv_pushname = Utils.findRequiredViewAsType(source, R.id.main_body_tv_pushname, "field 'main_body_tv_pushname'", TextView.class);
		target.main_body_tv_leavelname = Utils.findRequiredViewAsType(source, R.id.main_body_tv_leavelname, "field 'main_body_tv_leavelname'", TextView.class);
		target.main_body_tv_defaultFQAmount = Utils.findRequiredViewAsType(source, R.id.main_body_tv_defaultFQAmount, "field 'main_body_tv_defaultFQAmount'", TextView.class);
		target.main_body_tv_defaultFQStage = Utils.findRequiredViewAsType(source, R.id.main_body_tv_defaultFQStage, "field 'main_body_tv_defaultFQStage'", TextView.class);
	}

	@Override
	@CallSuper public void unbind() {
		T target = this.target;
		// Guards against a double unbind: the target reference is cleared at the end, so only the
		// first call passes this check.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		// Nulling the fields drops the holder's references to the row's views, so they are no
		// longer reachable through it.
		target.main_bodyl_img_travel = null;
		target.main_body_img_mianxi = null;
		target.main_body_tv_pushname = null;
		target.main_body_tv_leavelname = null;
		target.main_body_tv_defaultFQAmount = null;
		target.main_body_tv_defaultFQStage = null;

		this.target = null;
	}
}
