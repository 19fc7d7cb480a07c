/*
 * Builds a 44dp title bar entirely in code: every constructor runs init, which sizes the bar,
 * paints the titlebar color and adds a left icon, a centered title and a right icon. The setters
 * fill these children afterwards, each image setter pairing an icon with its click listener, and
 * the getters expose the children for anything else.
 */
package com.welnotra.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.welnotra.travelfinance.R;
import com.welnotra.uitls.FormateUtil;

public class TopBar extends FrameLayout{
    private ImageView mLeft;
    private ImageView mRight;
    private TextView mTitle;
    private int mHeight;

    public TopBar(Context context) {
        super(context);
        init();
    }

    public TopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TopBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init(){
        mHeight = FormateUtil.dp2px(getContext(), 44);
        int w = FormateUtil.dp2px(getContext(), 46);
        int padding = FormateUtil.dp2px(getContext(), 12);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                mHeight);
        // When the bar is inflated from a layout file, the inflater sets its own layout params on
        // adding it, replacing these.
        setLayoutParams(lp);
        setBackgroundColor(getResources().getColor(R.color.titlebar));

        mLeft = new ImageView(getContext());
        // The outer edge gets double padding (24dp here, and on the right side of mRight), so both
        // icons sit equally inset from the screen edges.
        mLeft.setPadding(padding * 2, padding, padding, padding);
        FrameLayout.LayoutParams lf = new FrameLayout.LayoutParams(
                w, mHeight);
        lf.gravity = Gravity.LEFT;
        mLeft.setLayoutParams(lf);

        mRight = new ImageView(getContext());
        mRight.setPadding(padding, padding, padding * 2, padding);
        FrameLayout.LayoutParams rf = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, mHeight);
        rf.gravity = Gravity.RIGHT;
        mRight.setLayoutParams(rf);

        mTitle = new TextView(getContext());
        // A size in dip ignores the system font scale, so the title stays 17dp whatever the user's
        // text setting.
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setTextColor(Color.WHITE);
        FrameLayout.LayoutParams tf = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, mHeight);
        tf.gravity = Gravity.CENTER_HORIZONTAL;
        mTitle.setLayoutParams(tf);
        // FrameLayout draws later children on top, so a title wide enough to overlap covers the
        // left icon and is covered by the right one.
        addView(mLeft);
        addView(mTitle);
        addView(mRight);
    }

    public void setTitle(int resId){
        setTitle(getResources().getString(resId));
    }

    public void setTitle(String title){
        mTitle.setText(title);
    }

    public void setLeftImage(int resId, View.OnClickListener listener){
        mLeft.setImageResource(resId);
        mLeft.setOnClickListener(listener);
    }

    public void setRightImage(int resId, View.OnClickListener listener){
        mRight.setImageResource(resId);
        mRight.setOnClickListener(listener);
    }

    public void hideLeftImage(){
        mLeft.setVisibility(GONE);
    }

    public void hideRightImage(){
        mRight.setVisibility(GONE);
    }

    public void hide(){
        setVisibility(GONE);
    }

    public void show(){
        setVisibility(VISIBLE);
    }

    public ImageView getLeftImageView(){
        return mLeft;
    }

    public ImageView getRightImageView(){
        return mRight;
    }

    public TextView getTitleTextView(){
        return mTitle;
    }
}
