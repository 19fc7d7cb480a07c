/*
 * Shows travel order lists as swipeable pages under fixed tabs, with the pages coming from
 * TravelOrderAdapter on the support fragment manager. Both the back control in the layout and the
 * system back key set App.MainPosition to "2" and start MainActivity.
 */
package com.welnotra.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.welnotra.adapter.TravelOrderAdapter;
import com.welnotra.base.App;
import com.welnotra.base.BaseActivity;
import com.welnotra.travelfinance.R;
import com.welnotra.ui.MainActivity;

public class TravelOrderActivity extends BaseActivity {

    @BindView(R.id.viewPager) ViewPager mViewPager;
    @BindView(R.id.tabLayout) TabLayout mTabLayout;
    @BindView(R.id.travel_back) LinearLayout travel_back;
    private TravelOrderAdapter mTravelOrderAdapter;

    @Override
    protected int onGetViewId() {
        return R.layout.activity_investorder;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();

        mTravelOrderAdapter = new TravelOrderAdapter(getSupportFragmentManager(), getApplicationContext());
        // The adapter is set first so setupWithViewPager can build one tab per page from it.
        mViewPager.setAdapter(mTravelOrderAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);

    }
    @OnClick(R.id.travel_back)
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.travel_back:
                App.MainPosition = "2";
                startActivity(MainActivity.class);// 返回
                 break;
        }
    }

    @Override
    public void onBackPressed() {
        App.MainPosition = "2";
        startActivity(MainActivity.class);
    }

}
