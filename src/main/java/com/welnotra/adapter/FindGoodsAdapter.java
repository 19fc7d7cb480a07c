/*
 * Shows product rows in a RecyclerView: a logo, the push name, the level name, the default amount,
 * and a badge for free items. onBindViewHolder fills a row from the list entry at its position.
 * Tapping the logo logs an analytics event, then opens the goods URL in AllWebActivity's share
 * mode, with the name as share title and the logo as share image.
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
import com.welnotra.bean.FindGoods;
import com.welnotra.travelfinance.R;
import com.welnotra.ui.activity.AllWebActivity;
import com.welnotra.uitls.CommonUtil;

import java.util.List;

/**
 * Description:  发现产品列表
 */

public class FindGoodsAdapter extends RecyclerView.Adapter<FindGoodsAdapter.ViewHolder> {
    /**
     * Set to the entry most recently bound; each onBindViewHolder overwrites it.
     */
    FindGoods.DataBean.ListBean list;
    private String type;
    private Context mContext;
    private List<FindGoods.DataBean.ListBean> mListBeam;
    /**
     * The list and type are stored as given and the list is not copied, so a null list makes
     * getItemCount throw NullPointerException.
     */
    public FindGoodsAdapter(Context context, List<FindGoods.DataBean.ListBean> listBeen,String type) {
        mContext = context;
        mListBeam = listBeen;
        this.type=type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_main_body, parent, false);
        return new ViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        list = mListBeam.get(position);
        // Glide shows img_unload_mainlist until the logo at getImageLogo has loaded into the row's
        // image.
        Glide.with(mContext).load(mListBeam.get(position).getImageLogo()).placeholder(R.mipmap.img_unload_mainlist).into(holder.main_bodyl_img_travel);
        holder.main_body_tv_pushname.setText(mListBeam.get(position).getPushName());
        holder.main_body_tv_leavelname.setText(mListBeam.get(position).getLevelName());
        holder.main_body_tv_defaultFQAmount.setText(mListBeam.get(position).getDefFqAmount());
        // Only the exact string "1" shows the badge. Null or any other value hides it with GONE,
        // so the badge takes no space.
        if ("1".equals(mListBeam.get(position).getIsFree())) {
            holder.main_body_img_mianxi.setVisibility(View.VISIBLE);
        } else {
            holder.main_body_img_mianxi.setVisibility(View.GONE);
        }
        // The listener is set on each bind, so a recycled row's listener reads the entry at the
        // position given for this bind.
        holder.main_bodyl_img_travel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String URL = mListBeam.get(position).getGoodsUrl();
                String shareTilte = mListBeam.get(position).getPushName();
                String shareImg = mListBeam.get(position).getImageLogo();

                // When CommonUtil.isStringEmpty reports the URL empty, the tap does nothing: no
                // event is logged and no page opens.
                if (!CommonUtil.isStringEmpty(URL)) {
                    MobclickAgent.onEvent(mContext, "route_routeList_click");
                    //访问分享页面
                    AllWebActivity.startShare(mContext, URL, shareTilte, shareImg, true, true);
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
