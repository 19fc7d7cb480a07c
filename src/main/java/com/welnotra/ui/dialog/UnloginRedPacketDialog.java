/*
 * Shows a red-packet offer dialog with a claim image and a cancel image, each wired to a click
 * listener the caller supplies. The caller sets both listeners and then calls show(). The first
 * show runs onCreate, which inflates the layout and hands the listeners to the two images. show()
 * then starts the claim image's frame animation and stretches the window to the display size.
 */
package com.welnotra.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.welnotra.travelfinance.R;

/**
 * 未登录红包弹窗
 */

public class UnloginRedPacketDialog extends Dialog {

    private   ImageView mFirstinDialogQuickReg;  //立即领取
    private   ImageView mFirstinDialogCancel;  //取消红包
    private RedPacketOnclickListener mRedPacketOnclickListener;
    private CancelOnclickListener  mCancelOnclickListener;

    /**
     * Call this before the first show(). onCreate copies the value held at that moment onto the
     * claim image, so a listener set afterwards is never attached.
     */
    public void setRedPacketOnclickListener(RedPacketOnclickListener redPacketOnclickListener) {
        mRedPacketOnclickListener = redPacketOnclickListener;
    }

    /**
     * The same timing rule applies here: the cancel image gets only the value held when onCreate
     * runs.
     */
    public void setCancelOnclickListener(CancelOnclickListener cancelOnclickListener) {
        mCancelOnclickListener = cancelOnclickListener;
    }

    public UnloginRedPacketDialog(Context context) {
        super(context);
    }

    public UnloginRedPacketDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Both interfaces only re-declare View.OnClickListener.onClick, so any click handler or lambda
     * fits them.
     */
    public interface RedPacketOnclickListener extends View.OnClickListener {
        @Override
        void onClick(View v);
    }

    public interface CancelOnclickListener extends View.OnClickListener {
        @Override
        void onClick(View v);
    }

    /**
     * Holds the running frame animation taken from the claim image; only startDonghua sets it.
     */
    private AnimationDrawable mAnimationDrawable;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // requestWindowFeature must run before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.firstin_notice_dialog);
        mFirstinDialogQuickReg = (ImageView) findViewById(R.id.firstin_dialog_quick_reg);
        mFirstinDialogCancel = (ImageView) findViewById(R.id.firstin_dialog_cancel);
        // A null listener here leaves the image with no click handler.
        mFirstinDialogQuickReg.setOnClickListener(mRedPacketOnclickListener);
        mFirstinDialogCancel.setOnClickListener(mCancelOnclickListener);

    }
    // 开始帧动画
    private void startDonghua() {
        // Swaps in the animation-list drawable, so getDrawable returns an AnimationDrawable, which
        // the cast depends on.
        mFirstinDialogQuickReg.setImageResource(R.drawable.redpacket_animation_list);
        mAnimationDrawable = (AnimationDrawable) mFirstinDialogQuickReg.getDrawable();
        mAnimationDrawable.start();
    }


    @Override
    public void show() {
        // super.show() must come first because on the first call it runs onCreate, which binds
        // mFirstinDialogQuickReg; starting the animation earlier would find that field null.
        super.show();
        startDonghua();
        getWindow().setGravity(Gravity.CENTER);
        WindowManager windowManager = getWindow().getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // 设置高度和宽度
        lp.width = display.getWidth();
        lp.height = display.getHeight();
        getWindow().setAttributes(lp);

    }

}
