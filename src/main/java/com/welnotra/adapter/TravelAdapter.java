/*
 * Shows travel order records in a RecyclerView. Each row from item_travelorder gets the goods
 * name, amount, creation date and distributor, a tap target that opens the order URL in
 * AllWebActivity, and a status badge. The status decides which of three badges shows; only the
 * badge for status "0" opens SytFQActivity with the order number, and any other unlisted status
 * hides the badge container entirely. Views come from the ButterKnife-bound ViewHolder, and the
 * order list is held by reference.
 */
package com.welnotra.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnotra.bean.TravelOrderRecord;
import com.welnotra.travelfinance.R;
import com.welnotra.ui.activity.AllWebActivity;
import com.welnotra.ui.activity.SytFQActivity;

import java.util.List;

public class TravelAdapter extends RecyclerView.Adapter<TravelAdapter.ViewHolder>{
    private Context mContext;
    private List<TravelOrderRecord.DataBean.OrderListBean> mOrderList;
    private int type;
    private TravelOrderRecord.DataBean.OrderListBean mList;

    public TravelAdapter(Context context, List<TravelOrderRecord.DataBean.OrderListBean> orderList,int type) {
        this.mContext = context;
        this.mOrderList = orderList;
        this.type = type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_travelorder, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        mList = mOrderList.get(position);
        holder.order_record_goodname.setText(mOrderList.get(position).getGoodsName());
        // The amount is converted with String.valueOf. When the result is empty, the text is left
        // as it was on the recycled row.
        String goodsamount =String.valueOf(mOrderList.get(position).getGoodsAmount());
        if(!TextUtils.isEmpty(goodsamount)){
            holder.tv_goodsamount.setText(goodsamount);
        }
        holder.tv_ctdate.setText(mOrderList.get(position).getCtDate());
        holder.tv_goodsdistributor.setText(mOrderList.get(position).getGoodsDistributor());
        // Declared final because the click listener below captures it.
        final String goodsUrl = mOrderList.get(position).getOrderUrl();
        // The row listener is attached only when orderUrl is non-empty, else cleared for a reused row.
        if(!TextUtils.isEmpty(goodsUrl)){
            holder.ll_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AllWebActivity.start(v.getContext(),goodsUrl, true, false);
                }
            });
        }else {
            holder.ll_order.setOnClickListener(null);
        }
        String statues =mOrderList.get(position).getStatus();
        // The status picks which badge is shown; other statuses hide the item
        if("0".equals(statues)){
            // Each visible branch sets all three badges, so a holder reused from a row with
            // another status shows only the badge for this one.
            holder.ll_travel_order_item.setVisibility(View.VISIBLE);
            holder.traver_order_qzf.setVisibility(View.VISIBLE);
            holder.traver_order_clz.setVisibility(View.GONE);
            holder.traver_order_yqx.setVisibility(View.GONE);
            // This listener stays attached when the holder is later bound to another status. In
            // that case the badge is GONE, and a GONE view receives no taps.
            holder.traver_order_qzf.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, SytFQActivity.class);
                    // The order number is read from the list again at click time, using the
                    // captured position.
                    intent.putExtra("orderNo",mOrderList.get(position).getOrderNo());
                    // The activity is started straight from mContext without
                    // FLAG_ACTIVITY_NEW_TASK. The adapter's context must therefore be one that can
                    // start activities this way, such as an Activity.
                    mContext.startActivity(intent);
                }
            });
        }else if("1".equals(statues)){
            holder.ll_travel_order_item.setVisibility(View.VISIBLE);
            holder.traver_order_clz.setVisibility(View.VISIBLE);
            holder.traver_order_qzf.setVisibility(View.GONE);
            holder.traver_order_yqx.setVisibility(View.GONE);
        }else if("5".equals(statues)){
            holder.ll_travel_order_item.setVisibility(View.VISIBLE);
            holder.traver_order_yqx.setVisibility(View.VISIBLE);
            holder.traver_order_qzf.setVisibility(View.GONE);
            holder.traver_order_clz.setVisibility(View.GONE);
        }else {
            // Only the container is hidden here, and the badges keep their last state. The visible
            // branches overwrite that state when the holder is next bound to status 0, 1 or 5.
            holder.ll_travel_order_item.setVisibility(View.GONE);
        }



    }

    @Override
    public int getItemCount() {
        return mOrderList.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.order_record_goodname)
        TextView order_record_goodname;
        @BindView(R.id.tv_goodsamount)
        TextView tv_goodsamount;
        @BindView(R.id.tv_ctdate)
        TextView tv_ctdate;
        @BindView(R.id.ll_travel_order_item)
        LinearLayout ll_travel_order_item;
        @BindView(R.id.traver_order_qzf)
        ImageView traver_order_qzf;
        @BindView(R.id.traver_order_clz)
        ImageView traver_order_clz;
        @BindView(R.id.traver_order_yqx)
        ImageView traver_order_yqx;
        @BindView(R.id.tv_goodsdistributor)
        TextView tv_goodsdistributor;
        @BindView(R.id.ll_order)
        LinearLayout ll_order;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
