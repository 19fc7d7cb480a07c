/*
 * Shows the banks whose cards are accepted. On view creation it sets up a vertical list and posts
 * a request with no parameters; a "1000" reply hands the parsed bank card list to an adapter. A
 * network failure or any other code ends in a centered toast, and the list is left without an
 * adapter.
 */
package com.welnotra.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.welnotra.adapter.SupportCardAdapter;
import com.welnotra.base.TopBarActivity;
import com.welnotra.bean.SupportBank;
import com.welnotra.net.TravelApi;
import com.welnotra.travelfinance.R;
import com.welnotra.uitls.HttpUtil;
import com.welnotra.uitls.ToastUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 支持的银行卡
 */
public class SupportCardActivity extends TopBarActivity {

    private RecyclerView rv_support_card;

    @Override
    protected int onGetViewId() {
        return R.layout.activity_support_card;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        setTitle("支持银行");
        showLeftBackButton();
        rv_support_card = (RecyclerView) findViewById(R.id.rv_support_card);
        // The layout manager is set before the request starts, because the list cannot show rows
        // without one and the adapter only arrives later from the callback.
        rv_support_card.setLayoutManager(new LinearLayoutManager(mContext));
        Map<String, String> params = new HashMap<>();
        HttpUtil.post(TravelApi.SUPPORT_BANKCARD)
                .params(params)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showCenter(mContext, "您的网络信号不给力，请稍后重试。");
            }

            @Override
            public void onResponse(String response, int id) {
                // Gson maps the whole reply onto SupportBank, from which code, message and
                // data.bankCardList are read.
                SupportBank supportBank = new Gson().fromJson(response, SupportBank.class);
                if ("1000".equals(supportBank.getCode())) {
                    rv_support_card.setAdapter(new SupportCardAdapter(mContext, supportBank.getData().getBankCardList()));
                } else {
                    ToastUtil.showCenter(mContext, supportBank.getMessage());
                }
            }
        });
    }
}
