/*
 * Supplies a list of FqFuBean installment entries to an AdapterView, one item_syt_pay_way row per
 * entry. getView reuses a recycled row, or else inflates a new row and stores a ViewHolder in its
 * tag. initializeViews then writes the entry's periods, down payment, stage payment, service
 * charge and a derived remaining-period count into the holder's TextViews. The constructor's list
 * is kept by reference and read on every call, so changes to it show up at the next redraw.
 */
package com.welnotra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnotra.bean.ToPayOrder;
import com.welnotra.travelfinance.R;

import java.util.ArrayList;
import java.util.List;

public class ItemSytPayWayAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater layoutInflater;

    /**
     * The constructor replaces this empty list with its argument; a null argument makes getCount
     * throw.
     */
    private List<ToPayOrder.DataBean.FqFuBean> mEntities = new ArrayList<ToPayOrder.DataBean.FqFuBean>();

    public ItemSytPayWayAdapter(Context context, List<ToPayOrder.DataBean.FqFuBean> entities) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        mEntities = entities;
    }

    @Override
    public int getCount() {
        return mEntities.size();
    }

    @Override
    public ToPayOrder.DataBean.FqFuBean getItem(int position) {
        return mEntities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift whenever entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only newly inflated rows get a holder in their tag, so a recycled row must come from
        // this adapter for the cast below to work.
        if (convertView == null) {
            // Passing parent with attachToRoot false keeps the row's layout params while leaving
            // attachment to the AdapterView.
            convertView = layoutInflater.inflate(R.layout.item_syt_pay_way, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }

        initializeViews(getItem(position), (ViewHolder) convertView.getTag(), position);

        return convertView;
    }

    private void initializeViews(ToPayOrder.DataBean.FqFuBean entity, ViewHolder holder, int position) {
        holder.tv_syt_fq_periods.setText(entity.getPeriods());
        holder.tv_syt_fq_downPayment.setText(entity.getDownPayment());
        holder.tv_syt_fq_stagesPay.setText(entity.getStagesPay());
        // The remaining count is derived from the periods text, not read from the entry.
        holder.tv_syt_fq_periods_shengyu.setText(getSyPeroids(entity.getPeriods()));
        holder.tv_syt_fq_fwf.setText(entity.getServiceCharge());

    }

    // Remaining periods: the total count minus one
    private String getSyPeroids(String peroids) {
        // A null or non-numeric periods string throws NumberFormatException; "12" yields "11", and
        // "0" yields "-1".
        Integer total = Integer.valueOf(peroids);
        Integer remaining = total-1;
        return String.valueOf(remaining);
    }

    protected class ViewHolder {
        @BindView(R.id.tv_syt_fq_periods)
        TextView tv_syt_fq_periods;
        @BindView(R.id.tv_syt_fq_downPayment)
        TextView tv_syt_fq_downPayment;
        @BindView(R.id.tv_syt_fq_stagesPay)
        TextView tv_syt_fq_stagesPay;
        @BindView(R.id.tv_syt_fq_periods_shengyu)
        TextView tv_syt_fq_periods_shengyu;
        @BindView(R.id.tv_syt_fq_fwf)
        TextView tv_syt_fq_fwf;


        /**
         * Binding fills the five annotated fields from the row view through the required lookups
         * of the matching ViewBinding class.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
