/*
 * Red packet dialog shown after registration: a centered window without a title whose close image
 * passes clicks to the listener supplied by the caller, so the caller decides what closing does.
 */
package com.welnotra.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.welnotra.travelfinance.R;

/**
 * 注册红包弹窗
 */
public class RegRedPacketDialog extends Dialog {

    private ImageView mRegRedPacketClose;  //关闭红包
    private CancelOnclickListener mCancelOnclickListener;

    /**
     * Call this before the first show(): onCreate attaches the listener once.
     */
    public void setCancelOnclickListener(CancelOnclickListener CancelOnclickListener) {
        mCancelOnclickListener = CancelOnclickListener;
    }

    public RegRedPacketDialog(Context context, int theme) {
        super(context, theme);
    }

    public interface CancelOnclickListener extends View.OnClickListener {
        @Override
        void onClick(View v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before any content is set, so this call has to stay
        // ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.reg_redpacket_dialog);
        mRegRedPacketClose = (ImageView) findViewById(R.id.iv_reg_redpacket_close);
        mRegRedPacketClose.setOnClickListener(mCancelOnclickListener);
    }

    @Override
    public void show() {
        super.show();
        // Gravity is applied after super.show(), once the window exists, so the dialog sits in the
        // middle of the screen.
        getWindow().setGravity(Gravity.CENTER);
    }
}
