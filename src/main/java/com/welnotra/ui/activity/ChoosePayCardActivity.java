/*
 * Shows a vertical list of bank cards, fetched once from the support-card endpoint when the
 * screen's views are ready. onViewCreated sets the title, back button and layout manager, then
 * calls initData to post the request. The success callback builds the adapter from the response
 * list and attaches it. Until that callback runs, or if it never succeeds, the list shows nothing.
 */
package com.welnotra.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.welnotra.adapter.ChoosePayCardAdapter;
import com.welnotra.base.TopBarActivity;
import com.welnotra.bean.HomeList;
import com.welnotra.callbcak.GenericsCallback;
import com.welnotra.callbcak.JsonGenericsSerializator;
import com.welnotra.net.TravelApi;
import com.welnotra.travelfinance.R;
import com.welnotra.uitls.HttpUtil;
import com.welnotra.uitls.LogUtil;
import com.welnotra.uitls.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ChoosePayCardActivity extends TopBarActivity {

    @BindView(R.id.recycle_bankcard)
    RecyclerView recycle_bankcard;

    private ChoosePayCardAdapter mChoosePayCardAdapter;
    private List<HomeList.DataBean.ListBean> mListGoods;

    @Override
    protected int onGetViewId() {
        return R.layout.activity_choose_paymentcard;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        setTitle("选择支付银行卡");
        showLeftBackButton();
        // The layout manager is set before the request is sent, so the adapter attached later in
        // the callback can lay out at once.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle_bankcard.setLayoutManager(linearLayoutManager);
        initData();
    }

    /**
     * 获取数据
     */
    private void initData() {
        Map<String, String> findGoodsData_params = new HashMap<>();

        // userId and total are sent as empty strings and only page 1 is requested.
        findGoodsData_params.put("userId", "");
        findGoodsData_params.put("pageNumber", "1");
        findGoodsData_params.put("total", "");

        LogUtil.d(findGoodsData_params.toString());

        HttpUtil.post(TravelApi.SUPPORT_BANKCARD)
                .params(findGoodsData_params)
                .build().execute(new GenericsCallback<HomeList>(new JsonGenericsSerializator()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showCenter(mContext, "您的网络信号不给力，请稍后重试。");
            }

            @Override
            public void onResponse(HomeList response, int id) {
                // Only code 1000 fills the list. Any other code leaves the screen empty with no
                // message, while a failed request shows a network toast instead.
                if (response.getCode() == 1000) {
                    mListGoods = response.getData().getList();
                    mChoosePayCardAdapter = new ChoosePayCardAdapter(getApplicationContext(), mListGoods);
                    recycle_bankcard.setAdapter(mChoosePayCardAdapter);
                }
            }
        });
    }
}
