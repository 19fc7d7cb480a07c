/*
 * Shows a paged list of goods for the subject whose id arrives in the "subjectId" intent extra.
 * onViewCreated starts the first-page request (initData) and sets up a vertical list. That first
 * response either builds the adapter or swaps the list for the empty-state views. Each load-more
 * event advances pageNumber, and if the last response reported more, refresData posts the same
 * parameters for that page and appends the results to mListBeen. hasNextPage and the list's
 * setHasMore are kept in step from each response, and a failed later page moves pageNumber back so
 * that it is requested again.
 */
package com.welnotra.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.welnotra.adapter.SubjectAdapter;
import com.welnotra.base.TopBarActivity;
import com.welnotra.bean.SubjectDataList;
import com.welnotra.net.TravelApi;
import com.welnotra.travelfinance.R;
import com.welnotra.ui.view.SuperRecyclerView;
import com.welnotra.uitls.AppUtil;
import com.welnotra.uitls.HttpUtil;
import com.welnotra.uitls.LogUtil;
import com.welnotra.uitls.ShareUtil;
import com.welnotra.uitls.ToastUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class SubjectActivity extends TopBarActivity {
    @BindView(R.id.tv_enpty_date)
    TextView tv_enpty_date;
    @BindView(R.id.empty_order)
    ImageView empty_order;
    @BindView(R.id.fg_recyclerView)
    SuperRecyclerView fg_recyclerView;
    /**
     * Page to request. It starts at 1, goes up on every load-more event and back down when that
     * page's request fails.
     */
    private int pageNumber = 1;
    /**
     * False until a response reports more data, so load-more events before then send no request.
     */
    private boolean hasNextPage = false;
    /**
     * Holds the first page's items and is given to the adapter. refresData appends later pages to
     * it and then notifies that adapter.
     */
    private List<SubjectDataList.DataBean.ListBean> mListBeen;
    private SubjectAdapter mSubjectAdapter;

    /**
     * Callers open the screen through this method so that the subject id extra is always attached
     * to the intent.
     */
    public static void start(Context context,String subjectId) {
        Intent intent = AppUtil.createActivityIntent(context, SubjectActivity.class);
        intent.putExtra("subjectId",subjectId);
        context.startActivity(intent);
    }
    public String getSubjectId(){
        return  getIntent().getStringExtra("subjectId");
    }

    @Override
    protected int onGetViewId() {
        return R.layout.activity_findgoods;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        setTitle("主题推荐");
        showLeftBackButton();
        // initData only sends an asynchronous request, and the adapter is attached in its
        // callback, not here.
        initData();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        fg_recyclerView.setLayoutManager(linearLayoutManager);

        // 上拉加载
        fg_recyclerView.setOnLoadMoreListener(new SuperRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore(SuperRecyclerView recyclerView) {
                //page+1
                pageNumber++;
                // A request is sent only when the previous response indicated another page;
                // otherwise the event just advances the counter.
                if (hasNextPage)
                    refresData();
            }
        });
    }

    /**
     *加载数据
     */
    private void refresData() {
        //发起请求
        String subjectId = getSubjectId();
        Map<String, String> findGoodsData_params = new HashMap<>();
        findGoodsData_params.put("userId",(String) ShareUtil.readData(mContext, "userId", ""));
        findGoodsData_params.put("subjectId", subjectId);
        // total is always sent empty; only pageNumber changes between requests.
        findGoodsData_params.put("total","");
        // For example, after the first page and one load-more event this sends "2".
        findGoodsData_params.put("pageNumber",String.valueOf(pageNumber));
        LogUtil.d(findGoodsData_params.toString());
        HttpUtil.post(TravelApi.FIND_SUBJECTGOODS_DATA)
                .params(findGoodsData_params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        // The same toast is shown for every failure. The page is asked for again
                        // when the user next scrolls to the end.
                        ToastUtil.showCenter(mContext,"您的网络信号不给力，请稍后重试。");
                        LogUtil.d("专题列表请求失败");
                        // Rolls the counter back so that the same page is requested again. For
                        // example, a failed page 3 returns pageNumber to 2, and the next scroll
                        // asks for 3 again. setHasMore(true) keeps the list offering load-more.
                        pageNumber--;
                        fg_recyclerView.setHasMore(true);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        SubjectDataList mSubjectDataListRefresh = gson.fromJson(response, SubjectDataList.class);
                        // Only a response whose code equals "1000" is used; any other code leaves
                        // the list unchanged.
                        if ("1000".equals(mSubjectDataListRefresh.getCode())){
                            //刷新数据
                            List<SubjectDataList.DataBean.ListBean> listMore = mSubjectDataListRefresh.getData().getList();
                            // The adapter is null when the first page was empty or has not yet
                            // arrived, and then the later page is dropped.
                            if (mSubjectAdapter != null) {
                                // 添加数据
                                if (mSubjectDataListRefresh.getData().getList().size() == 0) {
                                    hasNextPage = false;
                                    fg_recyclerView.setHasMore(false);
                                } else {
                                    hasNextPage = true;
                                    fg_recyclerView.setHasMore(true);
                                }
                                mListBeen.addAll(listMore);
                                mSubjectAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    /**
     * 初始化界面
     */
    private void initData() {
         // 请求专题商品数据
        String subjectId = getSubjectId();
        Map<String, String> findGoodsData_params = new HashMap<>();
        findGoodsData_params.put("userId",(String) ShareUtil.readData(mContext, "userId", ""));
        findGoodsData_params.put("subjectId", subjectId);
        findGoodsData_params.put("total","");
        findGoodsData_params.put("pageNumber",String.valueOf(pageNumber));
        LogUtil.d(findGoodsData_params.toString());
        HttpUtil.post(TravelApi.FIND_SUBJECTGOODS_DATA)
                .params(findGoodsData_params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        ToastUtil.showCenter(mContext,"您的网络信号不给力，请稍后重试。");
                        LogUtil.d("专题列表请求失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        SubjectDataList mSubjectDataList = gson.fromJson(response, SubjectDataList.class);
                        if ("1000".equals(mSubjectDataList.getCode())) {
                            mListBeen = mSubjectDataList.getData().getList();
                            // A null or empty first page hides the list and shows the empty image
                            // and text; no adapter is made, so later pages are ignored.
                            if (mListBeen != null && mListBeen.size() > 0) {
                                mSubjectAdapter = new SubjectAdapter(SubjectActivity.this, mListBeen, "ZT");
                                if (mSubjectAdapter != null) {
                                    fg_recyclerView.setAdapter(mSubjectAdapter);
                                    //判断是否有更多数据,设置状态
                                    if (mSubjectDataList.getData().getPageNumber() >= mSubjectDataList.getData().getPageSize()) {
                                        fg_recyclerView.setHasMore(false);
                                        hasNextPage = false;
                                    } else {
                                        fg_recyclerView.setHasMore(true);
                                        hasNextPage = true;
                                    }
                                }
                            } else {
                                empty_order.setVisibility(View.VISIBLE);
                                tv_enpty_date.setVisibility(View.VISIBLE);
                                fg_recyclerView.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }


}
