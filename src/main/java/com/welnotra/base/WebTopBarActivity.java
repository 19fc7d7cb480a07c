/*
 * Builds the same bar-over-content column as TopBarActivity, but the caller decides what the left
 * and right icons do when tapped, and both icons can be hidden again. Every helper reads mTopBar,
 * which is set only inside setContentView(int).
 */
package com.welnotra.base;

import android.view.View;
import android.widget.LinearLayout;

import com.welnotra.travelfinance.R;
import com.welnotra.ui.view.TopBar;

public class WebTopBarActivity extends BaseActivity {

    /**
     * Null before setContentView(int), and replaced on each call to it.
     */
    private TopBar mTopBar;

    @Override
    public void setContentView(int layoutResID) {
        View contentView = View.inflate(mContext, layoutResID, null);
        mTopBar = new TopBar(mContext);
        LinearLayout topbarmainview = new LinearLayout(mContext);
        contentView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        topbarmainview.setOrientation(LinearLayout.VERTICAL);
        topbarmainview.addView(mTopBar);
        topbarmainview.addView(contentView);
        super.setContentView(topbarmainview);
    }



    /**
     * No finish() is attached here, unlike TopBarActivity; the given listener alone decides what a
     * tap on the back icon does.
     */
    public void showLeftBackButton(View.OnClickListener onClickListener) {
        mTopBar.setLeftImage(R.mipmap.back, onClickListener);
    }

    /**
     * The icon and its listener are set together, so a new call brings a new listener.
     */
    public void showRightShareImg(View.OnClickListener onClickListener) {
        mTopBar.setRightImage(R.mipmap.more, onClickListener);
    }

    public void hideLeftBackButton() {
        mTopBar.hideLeftImage();
    }

    public void hideRightShareImg() {
        mTopBar.hideRightImage();
    }

    public void setTitle(String title) {
        mTopBar.setTitle(title);
    }

    @Override
    public void setTitle(int resId) {
        mTopBar.setTitle(resId);
    }

    public TopBar getTopBar(){
        return mTopBar;
    }
}
