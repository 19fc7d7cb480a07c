/*
 * Shows the quota-opening failure screen; tapping the baiwanfu image starts MainActivity.
 */
package com.welnotra.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welnotra.base.TopBarActivity;
import com.welnotra.travelfinance.R;
import com.welnotra.ui.MainActivity;

public class QuotaFailActivity extends TopBarActivity {

    @Override
    protected int onGetViewId() {
        return R.layout.activity_quota_fail;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        setTitle("开通失败");
        showLeftBackButton();
    }

    /**
     * Only the baiwanfu image is bound to this handler, so the switch has a single case.
     */
    @OnClick(R.id.baiwanfu)
    void click(View view) {
        switch (view.getId()) {
            case R.id.baiwanfu:

                startActivity(MainActivity.class);
                break;
        }
    }

    /**
     * Filled from the layout by the generated binding when the view is created.
     */
    @BindView(R.id.baiwanfu)
    ImageView baiwanfu;
}
