/*
 * Shows a short toast centered on the screen, made through the application context; a null message
 * returns before any toast is built.
 */
package com.welnotra.uitls;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtil {

    /**
     * 屏幕中间显示的短Toast，msg为null（如服务器没有返回提示）时不显示
     */
    public static void showCenter(Context context, String msg) {
        if (msg == null) {
            return;
        }
        Toast toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
