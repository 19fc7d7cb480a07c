/*
 * Shows one tab of a user's travel orders. The tab index passed to newInstance becomes the
 * order-state filter, and each load posts the user id and that filter to the trip-order endpoint.
 * The response either fills the recycler through a new TravelAdapter or swaps the recycler for the
 * empty-order layout. Loading starts from onViewCreated when the page is already visible, or from
 * setUserVisibleHint once the view exists, so it repeats each time the page is shown again.
 */
package com.welnotra.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welnotra.adapter.TravelAdapter;
import com.welnotra.base.BaseFragment;
import com.welnotra.bean.TravelOrderRecord;
import com.welnotra.callbcak.GenericsCallback;
import com.welnotra.callbcak.JsonGenericsSerializator;
import com.welnotra.net.TravelApi;
import com.welnotra.travelfinance.R;
import com.welnotra.ui.view.SuperRecyclerView;
import com.welnotra.uitls.HttpUtil;
import com.welnotra.uitls.LogUtil;
import com.welnotra.uitls.ShareUtil;
import com.welnotra.uitls.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 订单界面
 */

public class TravelOrderFragment extends BaseFragment {

    /**
     * Bundle key shared by newInstance and onCreate; if the two used different keys, type would
     * stay 0.
     */
    private static final String ARG_INDEX = "arg_index";
    @BindView(R.id.recycle_invest)
    SuperRecyclerView recycle_invest;
    @BindView(R.id.ll_recycle_invest)
    LinearLayout ll_recycle_invest;
    @BindView(R.id.ll_empty_order)
    LinearLayout ll_empty_order;
    @BindView(R.id.empty_order)
    ImageView empty_order;
    @BindView(R.id.tv_enpty_date)
    TextView tv_enpty_date;
    /**
     * Order-state filter, read from the arguments in onCreate, sent as orderStateType and also
     * handed to TravelAdapter.
     */
    private int type;//状态
    private boolean hasNextPage = false;//是否有下一页
    private List<TravelOrderRecord.DataBean.OrderListBean> mOrderList;
    private TravelAdapter mTravelAdapter;
    //fragment切换
    protected boolean isVisible;//是否可见

    /**
     * Keeps page in the arguments rather than a constructor parameter, so the value survives when
     * the system re-creates the fragment through its no-argument constructor.
     */
    public static TravelOrderFragment newInstance(int page) {
        Bundle args = new Bundle();
        args.putInt(ARG_INDEX, page);
        TravelOrderFragment fragment = new TravelOrderFragment();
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
        if (getArguments() != null) {
            type = getArguments().getInt(ARG_INDEX);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A vertical list; the recycler needs this layout manager before the adapter set in
        // onResponse can lay out any rows.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle_invest.setLayoutManager(linearLayoutManager);
        //加载更多的监听
        recycle_invest.setOnLoadMoreListener(new SuperRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore(SuperRecyclerView recyclerView) {

            }
        });
        // The pager makes the first page visible before the fragment is attached: it loads here.
        if (getUserVisibleHint()) {
            initData();
        }
    }

    /**
     * 网络请求
     */
    private void initData() {
        //查询订单列表
        Map<String, String> findGoodsData_params = new HashMap<String, String>();
        // userId comes from shared storage and orderStateType from type, so the tab made with
        // newInstance(2) sends "2".
        findGoodsData_params.put("userId", (String) ShareUtil.readData(getContext(), "userId", ""));
        findGoodsData_params.put("orderStateType", String.valueOf(type));
        LogUtil.d("开始" + findGoodsData_params.toString() + "结束");
        //请求数据
        HttpUtil.post(TravelApi.TRIP_ORDER).params(findGoodsData_params).build().execute(new GenericsCallback<TravelOrderRecord>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showCenter(mContext, "您的网络信号不给力，请稍后重试。");
            }

            @Override
            public void onResponse(TravelOrderRecord response, int id) {
                // Only code 1000 touches the views; any other code leaves the screen unchanged.
                if (response.getCode() == 1000) {
                    mOrderList = response.getData().getOrderList();
                    // A null or empty order list shows the empty-order layout instead of the
                    // recycler.
                    if (mOrderList != null && mOrderList.size() > 0) {
                        ll_recycle_invest.setVisibility(View.VISIBLE);
                        ll_empty_order.setVisibility(View.GONE);

                        // A new adapter is built on every successful load, replacing the old one
                        // instead of updating it, so a reload drops the earlier rows.
                        mTravelAdapter = new TravelAdapter(getActivity(), mOrderList, type);

                        if (mTravelAdapter != null) {
                            recycle_invest.setAdapter(mTravelAdapter);
                            // No further pages are requested: the whole list arrives in one
                            // response.
                            recycle_invest.setHasMore(false);
                        }

                    } else {
                        ll_recycle_invest.setVisibility(View.GONE);
                        ll_empty_order.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //fragment是否可见
        if (getUserVisibleHint()) {
            isVisible = true;
            if (getView() != null) {
                initData();
            }
        } else {
            isVisible = false;
        }
    }
}
