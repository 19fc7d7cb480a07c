/*
 * Shows the home screen's three tabs and puts a new fragment into the content frame for the chosen
 * tab. Tabs are added unselected when the view is created. Each onResume first reopens a pending
 * share page if the share-login flag is set and the user is logged in, then selects the tab named
 * by App.MainPosition. Tab clicks and onResume both go through showTab, which records the shown
 * position in mPosition so the same tab is not rebuilt.
 */
package com.welnotra.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;

import com.welnotra.base.App;
import com.welnotra.base.BaseActivity;
import com.welnotra.travelfinance.R;
import com.welnotra.ui.activity.AllWebActivity;
import com.welnotra.ui.fragment.ActiveFragment;
import com.welnotra.ui.fragment.MainFragment;
import com.welnotra.ui.fragment.MeFragment;
import com.welnotra.uitls.UserUtil;

import java.util.Arrays;

/**
 * 首页：首页、活动、我的三个tab，显示 App.MainPosition 指定的tab
 */
public class MainActivity extends BaseActivity {

    /**
     * Values App.MainPosition may hold; each value's index here is its tab index.
     */
    private static final String[] POSITIONS = {"0", "1", "2"};
    private static final String[] TITLES = {"首页", "活动", "我的"};

    private TabLayout tl_main_tab;
    /**
     * -1 means no fragment shown yet, so the first showTab always replaces the content.
     */
    private int mPosition = -1;

    @Override
    protected int onGetViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        tl_main_tab = (TabLayout) findViewById(R.id.tl_main_tab);
        for (String title : TITLES) {
            // Added with setSelected false, so the listener does not fire and no fragment is built
            // before onResume picks the tab.
            tl_main_tab.addTab(tl_main_tab.newTab().setText(title), false);
        }
        tl_main_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 分享页登录后回到该页面
        if ("true".equals(App.isShareWebLogin) && UserUtil.isLogin(mContext)) {
            // Cleared before starting the page, so a later resume does not open the share page
            // again.
            App.isShareWebLogin = "false";
            AllWebActivity.startShare(mContext, App.shareUrl, App.shareTitle, App.shareImg, true, true);
        }
        // indexOf gives -1 for an unknown or null value, which max turns into 0; for example "2"
        // gives tab 2 and "5" gives tab 0.
        int position = Math.max(0, Arrays.asList(POSITIONS).indexOf(App.MainPosition));
        // select() reaches showTab through the listener only when the tab changes; the direct call
        // covers a tab that was already selected, and mPosition stops a second replace.
        tl_main_tab.getTabAt(position).select();
        showTab(position);
    }

    private void showTab(int position) {
        // Re-choosing the shown tab keeps its current fragment and state.
        if (position == mPosition) {
            return;
        }
        mPosition = position;
        Fragment fragment;
        // Position 1 gives ActiveFragment and 2 gives MeFragment; any other value, including 0,
        // falls back to MainFragment.
        if (position == 1) {
            fragment = new ActiveFragment();
        } else if (position == 2) {
            fragment = new MeFragment();
        } else {
            fragment = new MainFragment();
        }
        // commitNow applies the swap at once instead of queuing it.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_main_content, fragment).commitNow();
    }
}
