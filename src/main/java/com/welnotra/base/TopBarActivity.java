/*
 * Wraps each inflated layout in a vertical LinearLayout with a TopBar above it, and offers title
 * and back-button helpers that act on that bar. The bar exists only after setContentView(int) has
 * run, so every helper must be called after it.
 */
package com.welnotra.base;

import android.view.View;
import android.widget.LinearLayout;

import com.welnotra.travelfinance.R;
import com.welnotra.ui.view.TopBar;

public class TopBarActivity extends BaseActivity {

    /**
     * Null until setContentView(int) builds it, and each later call replaces it with a new bar.
     */
    private TopBar mTopBar;

    @Override
    public void setContentView(int layoutResID) {
        View contentView = View.inflate(mContext, layoutResID, null);
        mTopBar = new TopBar(mContext);
        LinearLayout topbarmainview = new LinearLayout(mContext);
        // MATCH_PARENT height lets the content take the rest of the column below the bar.
        contentView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        topbarmainview.setOrientation(LinearLayout.VERTICAL);
        topbarmainview.addView(mTopBar);
        topbarmainview.addView(contentView);
        super.setContentView(topbarmainview);
    }



    public void showLeftBackButton() {
        mTopBar.setLeftImage(R.mipmap.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the back icon only closes this activity.
                finish();
            }
        });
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
