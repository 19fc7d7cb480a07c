/*
 * Lists investment orders in a RecyclerView: product name, redemption time, expected earning and
 * amount. Each bind fills a recycled row from the order at its position. It also sets the row's
 * ll_order click to open the order URL in AllWebActivity, or clears that listener when the order
 * has no URL.
 */
package com.welnotra.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnotra.bean.InvestOrderRecord;
import com.welnotra.travelfinance.R;
import com.welnotra.ui.activity.AllWebActivity;

import java.util.List;

public class InvestAdapter extends RecyclerView.Adapter<InvestAdapter.ViewHolder> {

    private Context mContext;
    private List<InvestOrderRecord.DataBean.OrderListBean> mOrderList;
    /**
     * Holds the order most recently bound; each onBindViewHolder overwrites it.
     */
    private InvestOrderRecord.DataBean.OrderListBean mList;
    private int type;

    public InvestAdapter(Context context, List<InvestOrderRecord.DataBean.OrderListBean> list, int type) {
        mContext = context;
        mOrderList = list;
        this.type = type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_investorder, parent, false);
        return new ViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        mList = mOrderList.get(position);
        holder.order_record_goodname.setText(mOrderList.get(position).getGoodsProductName());
        holder.tv_redemptiontime.setText(mOrderList.get(position).getRedemptionTime());
        // String.valueOf gives text for any value, for example 12.5 becomes "12.5". When the text
        // is empty, the view keeps whatever a recycled row last showed.
        String expctedearning = String.valueOf(mOrderList.get(position).getExpctedEarning());
        if (!TextUtils.isEmpty(expctedearning)) {
            holder.tv_expctedearning.setText(expctedearning);
        }
        String amount = String.valueOf(mOrderList.get(position).getAmount());
        if (!TextUtils.isEmpty(amount)) {
            holder.tv_amount.setText(amount);
        }
        // Rows without an order URL get their listener cleared, so a reused row opens no other order.
        final String goodsUrl = mOrderList.get(position).getOrderUrl();
        if (!TextUtils.isEmpty(goodsUrl)) {
            holder.ll_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the page with the clicked view's context and the URL captured as a
                    // final local at bind time.
                    AllWebActivity.start(v.getContext(), goodsUrl, true, false);
                }
            });
        } else {
            holder.ll_order.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        // Reads the list passed to the constructor directly; the adapter never copies it.
        return mOrderList.size();
    }

    /**
     * ButterKnife assigns the five annotated fields from the row view when the holder is built.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.order_record_goodname)
        TextView order_record_goodname;
        @BindView(R.id.tv_redemptiontime)
        TextView tv_redemptiontime;
        @BindView(R.id.tv_expctedearning)
        TextView tv_expctedearning;
        @BindView(R.id.tv_amount)
        TextView tv_amount;
        @BindView(R.id.ll_order)
        LinearLayout ll_order;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
