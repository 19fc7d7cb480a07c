/*
 * Looks up the footer holder's loading indicator in a row view, stores it in the holder's field,
 * and clears that field on unbind; unbind may succeed only once per binding.
 */
package com.welnotra.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;
import com.welnotra.travelfinance.R;

public class MainAdapter$FooterViewHolder_ViewBinding<T extends MainAdapter.FooterViewHolder> implements Unbinder {
	protected T target;

	@UiThread
	public MainAdapter$FooterViewHolder_ViewBinding(T target, View source) {
		this.target = target;

		target.recycle_footer = Utils.findRequiredViewAsType(source, R.id.recycle_footer, "field 'recycle_footer'", AVLoadingIndicatorView.class);
	}

	@Override
	@CallSuper public void unbind() {
		T target = this.target;
		// A second unbind finds target already null and throws instead of silently doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.recycle_footer = null;

		this.target = null;
	}
}
