/*
 * Shows the quota-processing screen with the apply date passed in the intent extra "applyDate".
 * The button's label and destination depend on App.wheretofq. For "syt" it reads 去支付 and opens
 * TravelOrderActivity; otherwise it reads 去分期 and opens MainActivity.
 */
package com.welnotra.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welnotra.base.App;
import com.welnotra.base.TopBarActivity;
import com.welnotra.travelfinance.R;
import com.welnotra.ui.MainActivity;

/**
 * 开通额度中
 */
public class QuotaSuccessActivity extends TopBarActivity {

    @Override
    protected int onGetViewId() {
        return R.layout.activity_quota_success;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        setTitle("开通处理中");
        showLeftBackButton();
        initshow();
    }

    private void initshow() {
        //开通日期
        kt_applydata.setText(getapplyDate());


        // The label is chosen once, when the view is created.
        if ("syt".equals(App.wheretofq)) {
            qufenqi.setText("去支付");
        } else {
            qufenqi.setText("去分期");
        }
    }


    /**
     * Returns null when the launching intent has no "applyDate" extra, which leaves the date text
     * empty.
     */
    private String getapplyDate() {
        return getIntent().getStringExtra("applyDate");
    }

    @BindView(R.id.kt_applydata)
    TextView kt_applydata;
    @BindView(R.id.qufenqi)
    TextView qufenqi;

    @OnClick(R.id.qufenqi)
    void click(View view) {
        switch (view.getId()) {
            case R.id.qufenqi:

                // Repeats the check from initshow at click time, so the label and the action match
                // as long as App.wheretofq has not changed in between.
                if ("syt".equals(App.wheretofq)) {
                    startActivity(TravelOrderActivity.class);//下单
                } else {
                    startActivity(MainActivity.class);
                }
                break;
        }
    }




}
