/*
 * Shows one tab of the user's investment orders, chosen by the integer given to newInstance. That
 * integer travels through the fragment arguments into type in onCreate, is sent as orderStateType
 * in the request, and is passed on to InvestAdapter. onViewCreated starts the request and then
 * sets up the list. The response either fills the list and shows a notice, or hides the list
 * container and shows the empty-state views.
 */
package com.welnotra.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.welnotra.adapter.InvestAdapter;
import com.welnotra.base.BaseFragment;
import com.welnotra.bean.InvestOrderRecord;
import com.welnotra.net.TravelApi;
import com.welnotra.travelfinance.R;
import com.welnotra.ui.view.SuperRecyclerView;
import com.welnotra.uitls.HttpUtil;
import com.welnotra.uitls.LogUtil;
import com.welnotra.uitls.ShareUtil;
import com.welnotra.uitls.ToastUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 投资订单
 */
public class InvestOrderFragment extends BaseFragment {

    /**
     * The argument key that newInstance writes and onCreate reads.
     */
    private static final String ARG_INDEX = "arg_index";

    @BindView(R.id.recycle_invest)
    SuperRecyclerView recycle_invest;
    @BindView(R.id.ll_recycle_invest)
    LinearLayout ll_recycle_invest;  //recycleview 所属布局
    @BindView(R.id.ll_empty_order)
    LinearLayout ll_empty_order;  //暂无数据
    @BindView(R.id.tv_invest_notice)
    TextView tv_invest_notice; //提示
    @BindView(R.id.tv_invest_notice_enpty)
    TextView tv_invest_notice_enpty; //无数据提示
    //参数
    private int type;
    private InvestAdapter mInvestAdapter;
    private InvestOrderRecord mInvestOrderRecord;
    private List<InvestOrderRecord.DataBean.OrderListBean> mOrderList;

    /**
     * Keeping the page in the arguments lets onCreate read it back, even after the fragment is
     * recreated. For example, newInstance(2) sends orderStateType "2".
     */
    public static InvestOrderFragment newInstance(int page) {
        Bundle args = new Bundle();
        args.putInt(ARG_INDEX, page);
        InvestOrderFragment fragment = new InvestOrderFragment();
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    protected int onGetViewId() {
        return R.layout.fragment_investorder;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, type stays 0.
        if (getArguments() != null) {
            type = getArguments().getInt(ARG_INDEX);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData only sends the request; the adapter is attached later, in the response
        // callback.
        initData();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle_invest.setLayoutManager(linearLayoutManager);
        recycle_invest.setOnLoadMoreListener(new SuperRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore(SuperRecyclerView recyclerView) {
            }
        });

    }

    private void initData() {
        Map<String,String> findGoodsData_params = new HashMap<>();
        // String.valueOf turns the stored value into text, so an unset userId becomes an empty
        // string.
        findGoodsData_params.put("userId", String.valueOf(ShareUtil.readData(getContext(), "userId", "")));
        findGoodsData_params.put("orderStateType", String.valueOf(type));
        LogUtil.d(findGoodsData_params.toString());
        HttpUtil
                .post(TravelApi.PRODUC_TORDER)
                .params(findGoodsData_params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Errors only show a toast; the list and empty views keep their current
                        // visibility.
                        ToastUtil.showCenter(mContext, "您的网络信号不给力，请稍后重试。");
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        mInvestOrderRecord = gson.fromJson(response, InvestOrderRecord.class);
                        // The code is compared as an int here, and any value other than 1000
                        // leaves the views untouched.
                        if (mInvestOrderRecord.getCode() == 1000) {
                            mOrderList = mInvestOrderRecord.getData().getOrderList();
                            if (mOrderList != null && mOrderList.size() > 0) {
                                // The notice appears only when there are orders.
                                tv_invest_notice.setVisibility(View.VISIBLE);
                                mInvestAdapter = new InvestAdapter(getActivity(), mOrderList,type);
                                if (mInvestAdapter != null) {
                                    recycle_invest.setAdapter(mInvestAdapter);
                                    recycle_invest.setHasMore(false);
                                }
                            } else {
                                // When the order list is empty or missing, the list container is
                                // hidden and both empty-state views are shown.
                                ll_recycle_invest.setVisibility(View.GONE);
                                ll_empty_order.setVisibility(View.VISIBLE);
                                tv_invest_notice_enpty.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
    }

}
