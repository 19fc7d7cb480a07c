/*
 * Shows a dialog anchored to the bottom at full screen width with four share icons and a cancel
 * text. Each icon gets the listener given to its setter, but onCreate attaches them, so the
 * setters must be called before the first show. The cancel text logs a "detail_shareCancel_click"
 * event through MobclickAgent and dismisses. windowDeploy can set window offsets beforehand.
 */
package com.welnotra.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.welnotra.travelfinance.R;

/**
 * 分享窗口类
 * 
 */
public class FXDialog extends Dialog {

	private TextView mShareCancel;

	private ImageView mImgvShareQqhy;

	private ImageView mImgvShareQqkj;

	private ImageView mImgvShareWxhy;

	private ImageView mImgvSharePyq;

	private QqhyOnclickLisetner mQqhyOnclickLisetner;

	private QqkjOnclickLisetner mQqkjOnclickLisetner;

	private WxhyOnclickLisetner mWxhyOnclickLisetner;

	private PyqOnclickLisetner mPyqOnclickLisetner;

	/**
	 * The context used for the cancel-click analytics event.
	 */
	private Context mContext;
	
	/**
	 * Set only by windowDeploy; show and onCreate call getWindow directly instead.
	 */
	private Window window = null;

	public FXDialog(Context context) {
		super(context);
		mContext = context;
	}

	public FXDialog(Context context, int theme) {
		super(context, theme);
		mContext = context;
	}

	public void setQqhyOnclickLisetner(QqhyOnclickLisetner qqhyOnclickLisetner) {
		this.mQqhyOnclickLisetner = qqhyOnclickLisetner;
	}

	public void setQqkjOnclickLisetner(QqkjOnclickLisetner qqkjOnclickLisetner) {
		this.mQqkjOnclickLisetner = qqkjOnclickLisetner;
	}

	public void setWxhyOnclickLisetner(WxhyOnclickLisetner wxhyOnclickLisetner) {
		this.mWxhyOnclickLisetner = wxhyOnclickLisetner;
	}

	public void setPyqOnclickLisetner(PyqOnclickLisetner pyqOnclickLisetner) {
		this.mPyqOnclickLisetner = pyqOnclickLisetner;
	}
	
	/**
	 * x and y go into the window's LayoutParams as offsets measured from the gravity edge. Because
	 * show sets gravity BOTTOM, y moves the dialog up from the bottom edge.
	 */
	public void windowDeploy(int x, int y) {
		window = getWindow();
		
		window.setWindowAnimations(R.style.dialogWindowAnim);
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = x;
		wl.y = y;
		window.setAttributes(wl);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.share);

		mImgvShareQqhy = (ImageView) findViewById(R.id.imgv_share_qqhy);
		// Each icon gets whatever listener its setter stored before onCreate; if that is still
		// null, tapping the icon does nothing.
		mImgvShareQqhy.setOnClickListener(mQqhyOnclickLisetner);

		mImgvShareQqkj = (ImageView) findViewById(R.id.imgv_share_qqkj);
		mImgvShareQqkj.setOnClickListener(mQqkjOnclickLisetner);

		mImgvShareWxhy = (ImageView) findViewById(R.id.imgv_share_wxhy);
		mImgvShareWxhy.setOnClickListener(mWxhyOnclickLisetner);

		mImgvSharePyq = (ImageView) findViewById(R.id.imgv_share_pyq);
		mImgvSharePyq.setOnClickListener(mPyqOnclickLisetner);

		mShareCancel = (TextView) findViewById(R.id.share_cancel);
		mShareCancel.setOnClickListener(new android.view.View.OnClickListener() {

			public void onClick(View v) {
				// Logs the analytics event with the context kept from the constructor, then
				// dismisses.
				MobclickAgent.onEvent(mContext, "detail_shareCancel_click");
				FXDialog.this.dismiss();
			}
		});
	}

	/**
	 * Same sizing as the other bottom dialogs: gravity BOTTOM, the dialogWindowAnim animation, and
	 * the width set to the display's pixel width once super.show() has created the content.
	 */
	public void show() {
		super.show();

		Window dialogWindow = this.getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM);
		dialogWindow.setWindowAnimations(R.style.dialogWindowAnim);

		WindowManager m = getWindow().getWindowManager();
		Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用
		WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值

		p.width = d.getWidth(); // 宽度设置为屏幕
		getWindow().setAttributes(p);
	}

	/**
	 * The four listener interfaces add nothing to View.OnClickListener; separate types make each
	 * setter's parameter name the icon it serves.
	 */
	public interface QqhyOnclickLisetner extends View.OnClickListener {
		public void onClick(View v);
	}

	public interface QqkjOnclickLisetner extends View.OnClickListener {
		public void onClick(View v);
	}

	public interface WxhyOnclickLisetner extends View.OnClickListener {
		public void onClick(View v);
	}

	public interface PyqOnclickLisetner extends View.OnClickListener {
		public void onClick(View v);
	}
}
