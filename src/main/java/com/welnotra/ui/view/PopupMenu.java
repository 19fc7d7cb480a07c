/*
 * Menu in a PopupWindow built from an array of titles. The constructor makes one padded text row
 * per title and ties row i to MENUITEM i; showLocation places the menu below an anchor view. A row
 * click dismisses the window first and then calls the listener with that row's item and title.
 */
package com.welnotra.ui.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 弹出菜单：每个标题一行，点击后关闭菜单并回调对应的菜单项和标题
 */
public class PopupMenu {
    private Activity mActivity;
    private PopupWindow mPopupWindow;
    private LinearLayout mContentView;
    private OnItemClickListener mOnItemClickListener;

    public enum MENUITEM {
        ITEM1, ITEM2, ITEM3
    }

    public PopupMenu(Activity activity, String[] titles) {
        mActivity = activity;
        float density = activity.getResources().getDisplayMetrics().density;
        // Paddings of 20dp across and 12dp down are converted to pixels, for example 40 and 24 at
        // density 2.0.
        int paddingH = (int) (20 * density);
        int paddingV = (int) (12 * density);

        mContentView = new LinearLayout(activity);
        mContentView.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < titles.length; i++) {
            // titles may hold at most three entries, because row i takes the i-th MENUITEM value.
            final MENUITEM item = MENUITEM.values()[i];
            final String title = titles[i];
            TextView textView = new TextView(activity);
            textView.setText(title);
            textView.setTextColor(Color.parseColor("#333333"));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setPadding(paddingH, paddingV, paddingH, paddingV);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopupWindow.dismiss();
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onClick(item, title);
                    }
                }
            });
            mContentView.addView(textView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        mPopupWindow = new PopupWindow(mContentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is set so that the popup can detect touches outside it and close
        // itself.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
    }

    /**
     * 在id为viewId的控件下方显示，右边与该控件对齐
     */
    public void showLocation(int viewId) {
        View anchor = mActivity.findViewById(viewId);
        // Measuring the content first gives its width before it is shown, which the offset below
        // needs.
        mContentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // A negative offset moves the menu left until its right edge meets the anchor's: a
        // 100-pixel anchor and a 160-pixel menu give xOff = -60. The anchor must already be laid
        // out, otherwise its width is 0.
        int xOff = anchor.getWidth() - mContentView.getMeasuredWidth();
        mPopupWindow.showAsDropDown(anchor, xOff, 0);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onClick(MENUITEM item, String title);
    }
}
