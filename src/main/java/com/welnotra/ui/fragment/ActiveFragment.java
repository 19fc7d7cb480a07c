/*
 * Lists the user's activities, fetching them from the server when a network is available and
 * otherwise rebuilding the list from the last cached response. Each onResume picks the source.
 * initData posts the stored userId, and when the reply has code "1000" and a non-empty banner
 * list, it shows the list and stores the raw JSON under the ACache key "activedata". The offline
 * branch reads that same key back. The list view and the empty-state layout are toggled as a pair
 * so that only one is visible.
 */
package com.welnotra.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.welnotra.adapter.ActiveAdapter;
import com.welnotra.base.BaseFragment;
import com.welnotra.bean.ActiveData;
import com.welnotra.net.TravelApi;
import com.welnotra.travelfinance.R;
import com.welnotra.ui.view.SuperRecyclerView;
import com.welnotra.uitls.ACache;
import com.welnotra.uitls.HttpUtil;
import com.welnotra.uitls.LogUtil;
import com.welnotra.uitls.NetUtil;
import com.welnotra.uitls.ShareUtil;
import com.welnotra.uitls.ToastUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 *  我的活动
 */
public class ActiveFragment extends BaseFragment {

    @BindView(R.id.active_recyclerView)
    SuperRecyclerView active_recyclerView;
    @BindView(R.id.active_process)
    FrameLayout active_process;
    @BindView(R.id.ll_empty_active)
    LinearLayout ll_empty_active;

    //活动适配器
    private ActiveAdapter mActiveAdapter;
    /**
     * The last parsed server response, replaced on every successful fetch.
     */
    private ActiveData mActiveData;
    /**
     * Obtained in onViewCreated, which runs before onResume, so both the cache read and the cache
     * write find it set.
     */
    private ACache mACache;

    @Override
    protected int onGetViewId() {
        return R.layout.fragment_active;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mACache = ACache.get(getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        active_recyclerView.setLayoutManager(linearLayoutManager);
        // Load-more events are ignored, and every list shown is marked setHasMore(false), so the
        // screen holds exactly one response's items.
        active_recyclerView.setOnLoadMoreListener(new SuperRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore(SuperRecyclerView recyclerView) {


            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the fragment, so the list is reloaded each time the fragment
        // resumes.
        if(NetUtil.isNetworkAvailable(getActivity())) {//有网络时
            initData();
        }else{//没有网络
            try {
                String activedata = mACache.getAsString("activedata");
                // No cache exists until a non-empty list has been fetched online, so this shows
                // the empty state.
                if (activedata == null) {
                    active_recyclerView.setVisibility(View.GONE);
                    ll_empty_active.setVisibility(View.VISIBLE);
                    return;
                } else {
                    Gson gson = new Gson();
                    // Unlike the online path, there is no size check here, because the cache is
                    // written only when the list was non-empty.
                    ActiveData activeData = gson.fromJson(activedata, ActiveData.class);
                    mActiveAdapter = new ActiveAdapter(mContext, activeData.getData().getListBanner());
                    if (mActiveAdapter != null) {
                        active_recyclerView.setVisibility(View.VISIBLE);
                        ll_empty_active.setVisibility(View.GONE);
                        active_recyclerView.setAdapter(mActiveAdapter);
                        active_recyclerView.setHasMore(false);
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }


    private void initData() {
        // The progress overlay is hidden again in both callbacks, on error and on any response.
        active_process.setVisibility(View.VISIBLE);
        Map<String, String> active_params = new HashMap<>();
        // An unset userId is sent as an empty string.
        active_params.put("userId", (String) ShareUtil.readData(mContext, "userId", ""));
        LogUtil.d(active_params.toString());
        HttpUtil.post(TravelApi.MAIN_ACTIVE).params(active_params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                active_process.setVisibility(View.GONE);
                e.printStackTrace();
                ToastUtil.showCenter(mContext, "您的网络信号不给力，请稍后重试。");
            }

            @Override
            public void onResponse(String response, int id) {
                active_process.setVisibility(View.GONE);
                Gson gson = new Gson();
                mActiveData = gson.fromJson(response, ActiveData.class);
                // Any code other than "1000" only hides the overlay; the list and empty view keep
                // their previous state.
                if("1000".equals(mActiveData.getCode())){
                    mActiveAdapter = new ActiveAdapter(mContext, mActiveData.getData().getListBanner());
                    if(mActiveData.getData().getListBanner()!=null&&mActiveData.getData().getListBanner().size()>0) {
                        if (mActiveAdapter != null) {
                            active_recyclerView.setVisibility(View.VISIBLE);
                            ll_empty_active.setVisibility(View.GONE);
                            active_recyclerView.setAdapter(mActiveAdapter);
                            active_recyclerView.setHasMore(false);
                            // Because the cache is written only here, the offline branch never
                            // replays an empty or failed response.
                            mACache.put("activedata",response);
                        }
                    }else{
                        // A successful but empty reply shows the empty state and leaves the cache
                        // alone, so an older non-empty copy stays available offline.
                        active_recyclerView.setVisibility(View.GONE);
                        ll_empty_active.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

}
