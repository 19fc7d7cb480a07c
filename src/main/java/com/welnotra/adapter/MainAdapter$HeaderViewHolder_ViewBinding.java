/*
 * Fills the header holder's seventeen view fields from a header row view: the carousel, four
 * subject tiles, their four images, four titles and four subtitles. The constructor does every
 * lookup at once, so the holder is usable as soon as it returns. Unbind nulls the same fields and
 * then its own target reference, which makes a second unbind throw.
 */
package com.welnotra.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnotra.travelfinance.R;
import com.welnotra.ui.view.CycleViewPager;
import com.welnotra.ui.view.subjectimageview.RoundedImageView;

public class MainAdapter$HeaderViewHolder_ViewBinding<T extends MainAdapter.HeaderViewHolder> implements Unbinder {
	protected T target;

	@UiThread
	public MainAdapter$HeaderViewHolder_ViewBinding(T target, View source) {
		this.target = target;

		// Each lookup throws an exception naming the field if the id is missing from the row view
		// or the view is not of the requested class. A layout change that drops or retypes one of
		// these views therefore stops header creation rather than leaving a null field.
		target.mCycleViewPager = Utils.findRequiredViewAsType(source, R.id.cycle_view, "field 'mCycleViewPager'", CycleViewPager.class);
		target.rl_subject1 = Utils.findRequiredViewAsType(source, R.id.rl_subject1, "field 'rl_subject1'", RelativeLayout.class);
		target.rl_subject2 = Utils.findRequiredViewAsType(source, R.id.rl_subject2, "field 'rl_subject2'", RelativeLayout.class);
		target.rl_subject3 = Utils.findRequiredViewAsType(source, R.id.rl_subject3, "field 'rl_subject3'", RelativeLayout.class);
		target.rl_subject4 = Utils.findRequiredViewAsType(source, R.id.rl_subject4, "field 'rl_subject4'", RelativeLayout.class);
		target.img_subject1 = Utils.findRequiredViewAsType(source, R.id.img_subject1, "field 'img_subject1'", RoundedImageView.class);
		target.img_subject2 = Utils.findRequiredViewAsType(source, R.id.img_subject2, "field 'img_subject2'", RoundedImageView.class);
		target.img_subject3 = Utils.findRequiredViewAsType(source, R.id.img_subject3, "field 'img_subject3'", RoundedImageView.class);
		target.img_subject4 = Utils.findRequiredViewAsType(source, R.id.img_subject4, "field 'img_subject4'", RoundedImageView.class);
		target.tv_subject1_title = Utils.findRequiredViewAsType(source, R.id.tv_subject1_title, "field 'tv_subject1_title'", TextView.class);
		target.tv_subject2_title = Utils.findRequiredViewAsType(source, R.id.tv_subject2_title, "field 'tv_subject2_title'", TextView.class);
		target.tv_subject3_title = Utils.findRequiredViewAsType(source, R.id.tv_subject3_title, "field 'tv_subject3_title'", TextView.class);
		target.tv_subject4_title = Utils.findRequiredViewAsType(source, R.id.tv_subject4_title, "field 'tv_subject4_title'", TextView.class);
		target.tv_subject1_scribe = Utils.findRequiredViewAsType(source, R.id.tv_subject1_scribe, "field 'tv_subject1_scribe'", TextView.class);
		target.tv_subject2_scribe = Utils.findRequiredViewAsType(source, R.id.tv_subject2_scribe, "field 'tv_subject2_scribe'", TextView.class);
		target.tv_subject3_scribe = Utils.findRequiredViewAsType(source, R.id.tv_subject3_scribe, "field 'tv_subject3_scribe'", TextView.class);
		target.tv_subject4_scribe = Utils.findRequiredViewAsType(source, R.id.tv_subject4_scribe, "field 'tv_subject4_scribe'", TextView.class);
	}

	@Override
	@CallSuper public void unbind() {
		T target = this.target;
		// target doubles as the bound flag: it is non-null only between construction and the first
		// unbind.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		// Clearing every field drops the holder's references to the header views, so they are no
		// longer reachable through the holder after unbind.
		target.mCycleViewPager = null;
		target.rl_subject1 = null;
		target.rl_subject2 = null;
		target.rl_subject3 = null;
		target.rl_subject4 = null;
		target.img_subject1 = null;
		target.img_subject2 = null;
		target.img_subject3 = null;
		target.img_subject4 = null;
		target.tv_subject1_title = null;
		target.tv_subject2_title = null;
		target.tv_subject3_title = null;
		target.tv_subject4_title = null;
		target.tv_subject1_scribe = null;
		target.tv_subject2_scribe = null;
		target.tv_subject3_scribe = null;
		target.tv_subject4_scribe = null;

		this.target = null;
	}
}
