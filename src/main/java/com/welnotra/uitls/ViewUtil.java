package com.welnotra.uitls;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class ViewUtil {

    /**
     * actView为当前界面的布局界面，非键盘view
     */
    public static void hiddenKeyboard(Context context, View actView) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Does nothing unless a view of the app (e.g. the focused edit field) is the input method's target.
        if (imm.isActive())
            imm.hideSoftInputFromWindow(actView.getWindowToken(), 0);
    }

    /**
     *为获取焦点的编辑框输入文字后需要载获取焦点得情况下
     */
    public static void showKeyboard(Context context, View editView) {
        // The view is made focusable first so requestFocus can succeed. SHOW_FORCED keeps the
        // keyboard up until it is explicitly hidden.
        editView.setFocusable(true);
        editView.setFocusableInTouchMode(true);
        editView.requestFocus();
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editView, InputMethodManager.SHOW_FORCED);
    }
}
