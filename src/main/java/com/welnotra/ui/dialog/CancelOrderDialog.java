/*
 * Shows a dialog anchored to the bottom at full screen width where the user picks one of five
 * cancellation reasons. Each reason icon's handler writes a fixed key, "reason1" to "reason4" or
 * "reasonother", into the static CANCELORDER_REASON. It then marks that row selected and resets
 * the other four. The submit icon runs the listener given to setCancelorderSubmitOnclickLisetner,
 * which can read CANCELORDER_REASON, and dismiss sets it back to null. onCreate attaches the
 * submit listener, so the setter has to be called before the dialog is first shown.
 */
package com.welnotra.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.welnotra.travelfinance.R;

public class CancelOrderDialog extends Dialog {

	private ImageView mImgCancelorderCancel;// 取消
	private ImageView mImgCancelorderReason1;
	private ImageView mImgCancelorderReason2;
	private ImageView mImgCancelorderReason3;
	private ImageView mImgCancelorderReason4;
	private ImageView mImgCancelorderReasonother;
	private ImageView mImgCancelorderSubmit;// 提交
	private CancelorderSubmitOnclickLisetner mCancelorderSubmitOnclickLisetner;
	private TextView mTvCancelorderReason1;
	private TextView mTvCancelorderReason2;
	private TextView mTvCancelorderReason3;
	private TextView mTvCancelorderReason4;
	private TextView mTvCancelorderReasonother;
	/**
	 * Shared by all instances, so the submit listener can read the choice without holding the
	 * dialog. It is null when nothing is picked, both at class load and after every dismiss.
	 */
	public static String CANCELORDER_REASON = null;

	/**
	 * Only takes effect if called before the first show. onCreate runs once per dialog and copies
	 * the value held at that moment onto the submit icon, so later calls never reach the button.
	 */
	public void setCancelorderSubmitOnclickLisetner(CancelorderSubmitOnclickLisetner cancelorderSubmitOnclickLisetner) {
		this.mCancelorderSubmitOnclickLisetner = cancelorderSubmitOnclickLisetner;
	}

	public CancelOrderDialog(Context context) {
		super(context);
	}

	/**
	 * theme is a style resource passed straight to Dialog.
	 */
	public CancelOrderDialog(Context context, int theme) {
		super(context, theme);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must come before setContentView, because Android rejects window feature requests once
		// content has been added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.cancel_order_reason);

		this.mImgCancelorderCancel = (ImageView) this.findViewById(R.id.img_cancelorder_cancel);
		this.mImgCancelorderReason1 = (ImageView) this.findViewById(R.id.img_cancelorder_reason1);
		this.mTvCancelorderReason1 = (TextView) findViewById(R.id.tv_cancelorder_reason1);
		this.mImgCancelorderReason2 = (ImageView) this.findViewById(R.id.img_cancelorder_reason2);
		this.mTvCancelorderReason2 = (TextView) findViewById(R.id.tv_cancelorder_reason2);
		this.mImgCancelorderReason3 = (ImageView) this.findViewById(R.id.img_cancelorder_reason3);
		this.mTvCancelorderReason3 = (TextView) findViewById(R.id.tv_cancelorder_reason3);
		this.mImgCancelorderReason4 = (ImageView) this.findViewById(R.id.img_cancelorder_reason4);
		this.mTvCancelorderReason4 = (TextView) findViewById(R.id.tv_cancelorder_reason4);
		this.mImgCancelorderReasonother = (ImageView) this.findViewById(R.id.img_cancelorder_reasonother);
		this.mTvCancelorderReasonother = (TextView) findViewById(R.id.tv_cancelorder_reasonother);

		this.mImgCancelorderSubmit = (ImageView) this.findViewById(R.id.img_cancelorder_submit);
		// The cancel icon only dismisses; the dismiss override below also clears the chosen
		// reason.
		this.mImgCancelorderCancel.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View v) {
				dismiss();
			}
		});
		// If no listener was set before this point, null is attached and tapping submit does
		// nothing.
		this.mImgCancelorderSubmit.setOnClickListener(mCancelorderSubmitOnclickLisetner);
		// All five reason handlers follow one pattern: write the key, turn the tapped row's icon
		// to submit_order_selected with cancel_order_blue text, and turn the other four to
		// submit_order_unselected with cancel_order_dark text. This keeps exactly one row
		// highlighted. For example, tapping reason 3 after reason 1 sets CANCELORDER_REASON to
		// "reason3" and reverts row 1. Adding a row means adding a reset for it in every existing
		// handler.
		this.mImgCancelorderReason1.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View v) {
				CANCELORDER_REASON = "reason1";
				mImgCancelorderReason1.setImageResource(R.mipmap.submit_order_selected);
				mTvCancelorderReason1.setTextColor(ContextCompat.getColor(getContext(),R.color.cancel_order_blue));
				mImgCancelorderReason2.setImageResource(R.mipmap.submit_order_unselected);
				mTvCancelorderReason2.setTextColor(ContextCompat.getColor(getContext(),R.color.cancel_order_dark));
				mImgCancelorderReason3.setImageResource(R.mipmap.submit_order_unselected);
				mTvCancelorderReason3.setTextColor(ContextCompat.getColor(getContext(),R.color.cancel_order_dark));
				mImgCancelorderReason4.setImageResource(R.mipmap.submit_order_unselected);
				mTvCancelorderReason4.setTextColor(ContextCompat.getColor(getContext(),R.color.cancel_order_dark));
				mImgCancelorderReasonother.setImageResource(R.mipmap.submit_order_unselected);
				mTvCancelorderReasonother.setTextColor(ContextCompat.getColor(getContext(),R.color.cancel_order_dark));
			}
		});
		// Same pattern as the first handler, for the key "reason2".
		this.mImgCancelorderReason2.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View v) {
				CANCELORDER_REASON = "reason2";
				mImgCancelorderReason2.setImageResource(R.mipmap.submit_order_selected);
				mTvCancelorderReason2.setTextColor(ContextCompat.getColor(getContext(),R.color.cancel_order_blue));
				mImgCancelorderReason1.setImageResource(R.mipmap.submit_order_unselected);
				mTvCancelorderReason1.setTextColor(ContextCompat.getColor(getContext(),R.color.cancel_order_dark));
				mImgCancelorderReason3.setImageResource(R.mipmap.submit_order_unselected);
				mTvCancelorderReason3.setTextColor(ContextCompat.getColor(getContext(),R.color.cancel_order_dark));
				mImgCancelorderReason4.setImageResource(R.mipmap.submit_order_unselected);
				mTvCancelorderReason4.setTextColor(ContextCompat.getColor(getContext(),R.color.cancel_order_dark));
				mImgCancelorderReasonother.setImageResource(R.mipmap.submit_order_unselected);
				mTvCancelorderReasonother.setTextColor(ContextCompat.getColor(getContext(),R.color.cancel_order_dark));
			}
		});
		// Same pattern, for the key "reason3".
		this.mImgCancelorderReason3.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View v) {
				CANCELORDER_REASON = "reason3";
				mImgCancelorderReason3.setImageResource(R.mipmap.submit_order_selected);
				mTvCancelorderReason3.setTextColor(ContextCompat.getColor(getContext(),R.color.cancel_order_blue));
				mImgCancelorderReason1.setImageResource(R.mipmap.submit_order_unselected);
				mTvCancelorderReason1.setTextColor(ContextCompat.getColor(getContext(),R.color.cancel_order_dark));
				mImgCancelorderReason2.setImageResource(R.mipmap.submit_order_unselected);
				mTvCancelorderReason2.setTextColor(ContextCompat.getColor(getContext(),R.color.cancel_order_dark));
				mImgCancelorderReason4.setImageResource(R.mipmap.submit_order_unselected);
				mTvCancelorderReason4.setTextColor(ContextCompat.getColor(getContext(),R.color.cancel_order_dark));
				mImgCancelorderReasonother.setImageResource(R.mipmap.submit_order_unselected);
				mTvCancelorderReasonother.setTextColor(ContextCompat.getColor(getContext(),R.color.cancel_order_dark));
			}
		});
		// Same pattern, for the key "reason4".
		this.mImgCancelorderReason4.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View v) {
				CANCELORDER_REASON = "reason4";
				mImgCancelorderReason4.setImageResource(R.mipmap.submit_order_selected);
				mTvCancelorderReason4.setTextColor(ContextCompat.getColor(getContext(),R.color.cancel_order_blue));
				mImgCancelorderReason1.setImageResource(R.mipmap.submit_order_unselected);
				mTvCancelorderReason1.setTextColor(ContextCompat.getColor(getContext(),R.color.cancel_order_dark));
				mImgCancelorderReason2.setImageResource(R.mipmap.submit_order_unselected);
				mTvCancelorderReason2.setTextColor(ContextCompat.getColor(getContext(),R.color.cancel_order_dark));
				mImgCancelorderReason3.setImageResource(R.mipmap.submit_order_unselected);
				mTvCancelorderReason3.setTextColor(ContextCompat.getColor(getContext(),R.color.cancel_order_dark));
				mImgCancelorderReasonother.setImageResource(R.mipmap.submit_order_unselected);
				mTvCancelorderReasonother.setTextColor(ContextCompat.getColor(getContext(),R.color.cancel_order_dark));
			}
		});
		// Same pattern, for the key "reasonother", which resets all four numbered rows.
		this.mImgCancelorderReasonother.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View v) {
				CANCELORDER_REASON = "reasonother";
				mImgCancelorderReasonother.setImageResource(R.mipmap.submit_order_selected);
				mTvCancelorderReasonother.setTextColor(ContextCompat.getColor(getContext(),R.color.cancel_order_blue));
				mImgCancelorderReason1.setImageResource(R.mipmap.submit_order_unselected);
				mTvCancelorderReason1.setTextColor(ContextCompat.getColor(getContext(),R.color.cancel_order_dark));
				mImgCancelorderReason2.setImageResource(R.mipmap.submit_order_unselected);
				mTvCancelorderReason2.setTextColor(ContextCompat.getColor(getContext(),R.color.cancel_order_dark));
				mImgCancelorderReason3.setImageResource(R.mipmap.submit_order_unselected);
				mTvCancelorderReason3.setTextColor(ContextCompat.getColor(getContext(),R.color.cancel_order_dark));
				mImgCancelorderReason4.setImageResource(R.mipmap.submit_order_unselected);
				mTvCancelorderReason4.setTextColor(ContextCompat.getColor(getContext(),R.color.cancel_order_dark));
			}
		});
	}

	/**
	 * These window settings are applied after super.show(), by which point onCreate has run and
	 * the window holds its content. Gravity BOTTOM anchors the dialog to the screen's bottom edge,
	 * and the animation comes from the dialogWindowAnim style.
	 */
	public void show() {
		super.show();
		Window dialogWindow = this.getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM);
		dialogWindow.setWindowAnimations(R.style.dialogWindowAnim);

		WindowManager m = getWindow().getWindowManager();
		Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用
		WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值

		// The width is copied from the display in pixels; on a display 1080 pixels wide, p.width
		// becomes 1080, so the dialog spans the screen.
		p.width = d.getWidth(); // 宽度设置为屏幕
		getWindow().setAttributes(p);
	}

	/**
	 * Clears the shared reason after dismissing, so a choice never carries over into the next time
	 * the dialog opens.
	 */
	public void dismiss() {
		super.dismiss();
		CANCELORDER_REASON = null;
	}

	/**
	 * Extends View.OnClickListener so an implementation can be passed straight to
	 * setOnClickListener on the submit icon.
	 */
	public interface CancelorderSubmitOnclickLisetner extends View.OnClickListener {
		public void onClick(View v);
	}
}
