/*
 * Lists pay cards by push name in a RecyclerView. Each row stores its position as its view tag in
 * onBindViewHolder. The adapter itself is the single click listener, set in onCreateViewHolder,
 * and it reads that tag into itemSelect.
 */
package com.welnotra.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnotra.bean.HomeList;
import com.welnotra.travelfinance.R;

import java.util.List;

/**
 * Description: 选择消费卡列表适配器
 */

public class ChoosePayCardAdapter extends RecyclerView.Adapter<ChoosePayCardAdapter.ViewHolder> implements View.OnClickListener {

    private Context mContext;
    private List<HomeList.DataBean.ListBean> mHomeListResponses;

    /**
     * Holds the entry most recently bound; each onBindViewHolder call overwrites it.
     */
    private HomeList.DataBean.ListBean mListBean;

    public ChoosePayCardAdapter(Context context, List<HomeList.DataBean.ListBean> homelistResponse) {
        mContext = context;
        mHomeListResponses = homelistResponse;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bankvard, parent, false);
        // One listener serves every row; rows are told apart by their tag, not by a listener of
        // their own.
        rootView.setOnClickListener(this); //绑定
        return new ViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        mListBean = mHomeListResponses.get(position);
        holder.textView13.setText(mListBean.getPushName());
        // The tag is reset on every bind, so a recycled row reports its current position, for
        // example 3 after it is bound to the fourth entry.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return mHomeListResponses.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textView13)
        TextView textView13;
        @BindView(R.id.img_card_checked)
        CheckBox img_card_checked;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onClick(View v) {
        // The cast unboxes the Integer tag set in onBindViewHolder.
        itemSelect = (int) v.getTag();
    }

    private int itemSelect;
}
