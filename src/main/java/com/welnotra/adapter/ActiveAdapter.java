/*
 * Shows one banner image per list entry in a RecyclerView, and tapping the image opens the entry's
 * link in AllWebActivity. An entry whose content is "1" needs a login first: when UserUtil reports
 * no login, App.MainPosition is set to "1" and InputPhoneActivity starts instead of the link.
 */
package com.welnotra.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.welnotra.base.App;
import com.welnotra.bean.ActiveData;
import com.welnotra.travelfinance.R;
import com.welnotra.ui.activity.AllWebActivity;
import com.welnotra.ui.activity.InputPhoneActivity;
import com.welnotra.ui.view.subjectimageview.RoundedImageView;
import com.welnotra.uitls.UserUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 活动专场适配器
 */

public class ActiveAdapter extends RecyclerView.Adapter<ActiveAdapter.ViewHolder> {
    private Context mContext;
    private List<ActiveData.DataBean.ListBannerBean> mListBeam;

    public ActiveAdapter(Context context, List<ActiveData.DataBean.ListBannerBean> listBannerBeen) {

        // A null list becomes an empty one, so getItemCount returns 0 instead of throwing.
        if (listBannerBeen == null) listBannerBeen = new ArrayList<>();
        mContext = context;
        mListBeam = listBannerBeen;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_active, parent, false);
        return new ViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Picasso shows the img_active_default mipmap until the image at getImgUrl has loaded.
        Picasso.with(mContext).load(mListBeam.get(position).getImgUrl()).placeholder(R.mipmap.img_active_default).into(holder.img_main_active);
        // A new listener replaces the old one on each bind, so a recycled row opens the entry it
        // now shows.
        holder.img_main_active.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("1".equals(mListBeam.get(position).getContent())) {  //需要登录判断
                    if (UserUtil.isLogin(mContext)) {
                        AllWebActivity.start(mContext, mListBeam.get(position).getLinkUrl(), true, false);
                    } else {
                        // Stores "1" in the static field on App before the phone input screen
                        // opens.
                        App.MainPosition = "1";
                        Intent intent = new Intent(mContext, InputPhoneActivity.class);
                        mContext.startActivity(intent);
                    }
                } else {
                    AllWebActivity.start(mContext, mListBeam.get(position).getLinkUrl(), true, false);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the list given to the constructor; the adapter keeps that list rather than a copy
        // of it.
        return mListBeam.size();
    }

    /**
     * ButterKnife fills img_main_active from the row view when the holder is built.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_main_active)
        RoundedImageView img_main_active;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
