/*
 * Shows an update prompt built from the version code, release notes and force flag passed to the
 * five-argument constructor. onCreate fills the text views, hides the cancel image when the flag
 * is "2", and attaches the two caller listeners. show() then centres the window and sizes it to
 * the display. Listeners must be set before the first show(), because onCreate reads them only
 * once.
 */
package com.welnotra.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.welnotra.travelfinance.R;

/**
 * 版本更新
 */

public class VersionUpdateDialog extends Dialog  {

    public ImageView mVersionupdateCancel;  //取消
    private TextView mVersionupdateVersioncode;  //版本
    private TextView mVersionupdateUpdatemessage;  //说明
    private TextView mVersionupdateLjsj; //立即升级

    private String code;
    private String message;
    /**
     * Compared as a string: only "2" hides the cancel image, and any other value, null included,
     * leaves it visible.
     */
    private String isupdate;  // 2 需要强制更新
    private LisjOnclickLisetner mLisjOnclickLisetner;
    private CancelOnclickLisetner mCancelOnclickLisetner;

    public void setLisjOnclickLisetner(LisjOnclickLisetner lisjOnclickLisetner) {
        mLisjOnclickLisetner = lisjOnclickLisetner;
    }

    public void setCancelOnclickLisetner(CancelOnclickLisetner cancelOnclickLisetner) {
        mCancelOnclickLisetner = cancelOnclickLisetner;
    }

    /**
     * This constructor leaves code, message and isupdate null, so the cancel image stays visible.
     */
    public VersionUpdateDialog(Context context) {
        super(context);
    }

    public VersionUpdateDialog(Context context, String code, String message, String isupdate, int theme) {
        super(context, theme);
        this.code = code;
        this.message = message;
        this.isupdate = isupdate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.versionupdate);
        mVersionupdateVersioncode = (TextView) findViewById(R.id.versionupdate_versioncode);
        mVersionupdateUpdatemessage = (TextView) findViewById(R.id.versionupdate_updatemessage);
        mVersionupdateLjsj= (TextView) findViewById(R.id.versionupdate_ljsj);
        mVersionupdateCancel = (ImageView) findViewById(R.id.versionupdate_cancel);
        // With the cancel image gone, the upgrade button is the only control left; the cancel
        // listener is still attached below but its view cannot be clicked.
        if("2".equals(isupdate)){  // 需要强更
            mVersionupdateCancel.setVisibility(View.GONE);
        }

            // Prefixes the code with "v"; for example, code "2.3.0" is shown as "v2.3.0".
            mVersionupdateVersioncode.setText("v"+code);
            mVersionupdateUpdatemessage.setText(message);
            // Listeners are read only once, here; a null one leaves that view with no click
            // handler.
            mVersionupdateLjsj.setOnClickListener(mLisjOnclickLisetner);
            mVersionupdateCancel.setOnClickListener(mCancelOnclickLisetner);

    }


    @Override
    public void show() {
        // Calling super.show() first ensures onCreate has run and the window exists before its
        // attributes change.
        super.show();
        getWindow().setGravity(Gravity.CENTER);
        WindowManager windowManager = getWindow().getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // 设置高度和宽度
        lp.width = display.getWidth();
        lp.height = display.getHeight();
        getWindow().setAttributes(lp);

    }

    /**
     * Both interfaces only re-declare onClick from View.OnClickListener.
     */
    public interface LisjOnclickLisetner extends View.OnClickListener {
        @Override
        void onClick(View v);
    }

    public interface CancelOnclickLisetner extends View.OnClickListener {
        @Override
        void onClick(View v);
    }
}
