/*
 * Shows a RecyclerView of subject items, each with a logo image, push name, level name, default FQ
 * amount and FQ stage text, plus a badge shown when isFree is "1". Rows are inflated from
 * activity_main_body, and their views are found through the ButterKnife-bound ViewHolder.
 * onBindViewHolder fills a row from the list entry at its position and makes a tap on the logo
 * open the item's goods URL in AllWebActivity with the stored user id appended. The list is held
 * by reference, so getItemCount reports its current size.
 */
package com.welnotra.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;
import com.welnotra.bean.SubjectDataList;
import com.welnotra.travelfinance.R;
import com.welnotra.ui.activity.AllWebActivity;
import com.welnotra.uitls.CommonUtil;
import com.welnotra.uitls.ShareUtil;

import java.util.List;

public class SubjectAdapter extends RecyclerView.Adapter<SubjectAdapter.ViewHolder> {
    private List<SubjectDataList.DataBean.ListBean> mListBeam;
    private Context mContext;
    private String type;
    SubjectDataList.DataBean.ListBean list;

    public SubjectAdapter(Context context, List<SubjectDataList.DataBean.ListBean> listBeen, String tag) {
        this.mContext = context;
        this.mListBeam = listBeen;
        this.type=tag;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_main_body, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        list = this.mListBeam.get(position);
        // Glide shows img_unload_mainlist until the logo arrives, and loading into a recycled
        // ImageView replaces that view's earlier request.
        Glide.with(mContext)
                .load(mListBeam.get(position).getImageLogo())
                .placeholder(R.mipmap.img_unload_mainlist)
                .into(holder.main_bodyl_img_travel);
        holder.main_body_tv_pushname.setText(mListBeam.get(position).getPushName());
        holder.main_body_tv_leavelname.setText(mListBeam.get(position).getLevelName());
        holder.main_body_tv_defaultFQAmount.setText(mListBeam.get(position).getDefFqAmount());
        holder.main_body_tv_defaultFQStage.setText(mListBeam.get(position).getDefaultFqstage());
        // Both branches set the visibility, so a recycled holder never keeps the badge from an
        // earlier free item. Any isFree other than the exact string "1", null included, hides the
        // badge.
        if ("1".equals(mListBeam.get(position).getIsFree())) {
            holder.main_body_img_mianxi.setVisibility(View.VISIBLE);
        } else {
            holder.main_body_img_mianxi.setVisibility(View.GONE);
        }
        // Each bind replaces the previous listener on this view. The listener reads the entry's
        // fields again at click time, using the position captured here.
        holder.main_bodyl_img_travel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String goodsUrl = mListBeam.get(position).getGoodsUrl();
                String shareTilte = mListBeam.get(position).getPushName();
                String shareImg = mListBeam.get(position).getImageLogo();
                // An empty goodsUrl makes the tap do nothing, skipping both the analytics event
                // and the page.
                if (!CommonUtil.isStringEmpty(goodsUrl)) {
                    MobclickAgent.onEvent(mContext,"route_routeList_click");
                    // The user id is joined with "&", so goodsUrl must already carry a query
                    // string. For example, a goodsUrl ending in ?id=3 with a stored userId of 42
                    // opens ...?id=3&userId=42.
                    AllWebActivity.startShare(mContext, goodsUrl+"&userId="+ShareUtil.readData(mContext,"userId",""), shareTilte, shareImg, true, true);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return mListBeam.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.main_bodyl_img_travel)
        ImageView main_bodyl_img_travel;
        @BindView(R.id.main_body_img_mianxi)
        ImageView main_body_img_mianxi;
        @BindView(R.id.main_body_tv_pushname)
        TextView main_body_tv_pushname;
        @BindView(R.id.main_body_tv_leavelname)
        TextView main_body_tv_leavelname;
        @BindView(R.id.main_body_tv_defaultFQAmount)
        TextView main_body_tv_defaultFQAmount;
        @BindView(R.id.main_body_tv_defaultFQStage)
        TextView main_body_tv_defaultFQStage;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
