/*
 * Shows a RecyclerView of bank entries, one row each, with the bank name, a single quota and a
 * single-day limit in units of 万. Each row also gets a bank logo chosen from a fixed set of codes.
 * Rows are inflated from item_support_card, and their views are found by the ButterKnife-bound
 * ViewHolder. onBindViewHolder does all the filling, and getItemCount reads the size of the list
 * passed to the constructor, which is held by reference.
 */
package com.welnotra.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnotra.bean.SupportBank;
import com.welnotra.travelfinance.R;

import java.util.List;

public class SupportCardAdapter extends RecyclerView.Adapter<SupportCardAdapter.ViewHolder> {
    private List<SupportBank.DataBean.BankCardListBean> mBankCardBean;
    private Context mContext;
    SupportBank.DataBean.BankCardListBean mlist;

    public SupportCardAdapter(Context context, List<SupportBank.DataBean.BankCardListBean> supportBackList) {
        this.mBankCardBean = supportBackList;
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_support_card, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        mlist = mBankCardBean.get(position);
        holder.tv_bankName.setText(mBankCardBean.get(position).getBankName());
        // The value is turned into text and suffixed with 万, so a quota of 5 displays as 5万. When
        // the text is empty, setText is skipped and the view keeps what it showed before, which
        // for a recycled row is the previous bank's value.
        String singlequota = String.valueOf(mBankCardBean.get(position).getSingleQuota());
        if (!TextUtils.isEmpty(singlequota)) {
            holder.tv_singlequota.setText(singlequota + "万");
        }
        // Uses the same formatting and the same skip-on-empty rule as the quota above.
        String singledaylimit = String.valueOf(mBankCardBean.get(position).getSingleDayLimit());
        if (!TextUtils.isEmpty(singledaylimit)) {
            holder.tv_singledaylimit.setText(singledaylimit + "万");
        }
        // Each test calls equals on the literal, so a null bank code compares false in every
        // branch instead of throwing, and it reaches the final else.
        String bankCode = mBankCardBean.get(position).getBankCode();
        // The bank code must match exactly, including case. A code not listed here, null included,
        // clears the icon, as the layout leaves it. Adding a bank needs a branch here and a
        // matching mipmap.
        if ("ABC".equals(bankCode)) {
            // Every branch, including the else, sets the icon, so no logo from an earlier bank
            // survives a rebind of a recycled row.
            holder.img_bankIcon.setImageResource(R.mipmap.abc);
        } else if ("BOB".equals(bankCode)) {
            holder.img_bankIcon.setImageResource(R.mipmap.bob);
        } else if ("BOC".equals(bankCode)) {
            holder.img_bankIcon.setImageResource(R.mipmap.boc);
        } else if ("BOJ".equals(bankCode)) {
            holder.img_bankIcon.setImageResource(R.mipmap.boj);
        } else if ("CCB".equals(bankCode)) {
            holder.img_bankIcon.setImageResource(R.mipmap.ccb);
        } else if ("CGB".equals(bankCode)) {
            holder.img_bankIcon.setImageResource(R.mipmap.cgb);
        } else if ("CEB".equals(bankCode)) {
            holder.img_bankIcon.setImageResource(R.mipmap.ceb);
        } else if ("CITIC".equals(bankCode)) {
            holder.img_bankIcon.setImageResource(R.mipmap.citic);
        } else if ("CIB".equals(bankCode)) {
            holder.img_bankIcon.setImageResource(R.mipmap.cib);
        } else if ("CMB".equals(bankCode)) {
            holder.img_bankIcon.setImageResource(R.mipmap.cmb);
        } else if ("CMBC".equals(bankCode)) {
            holder.img_bankIcon.setImageResource(R.mipmap.cmbc);
        } else if ("CNCB".equals(bankCode)) {
            holder.img_bankIcon.setImageResource(R.mipmap.cncb);
        } else if ("BCM".equals(bankCode)) {
            holder.img_bankIcon.setImageResource(R.mipmap.bcm);
        } else if ("HANGZHOUYINHANG".equals(bankCode)) {
            holder.img_bankIcon.setImageResource(R.mipmap.hangzhouyinhang);
        } else if ("HXB".equals(bankCode)) {
            holder.img_bankIcon.setImageResource(R.mipmap.hxb);
        } else if ("ICBC".equals(bankCode)) {
            holder.img_bankIcon.setImageResource(R.mipmap.icbc);
        } else if ("PAB".equals(bankCode)) {
            holder.img_bankIcon.setImageResource(R.mipmap.pab);
        } else if ("PSBC".equals(bankCode)) {
            holder.img_bankIcon.setImageResource(R.mipmap.psbc);
        } else if ("SHANGHAIYINHANG".equals(bankCode)) {
            holder.img_bankIcon.setImageResource(R.mipmap.shanghaiyinhang);
        } else if ("SPDB".equals(bankCode)) {
            holder.img_bankIcon.setImageResource(R.mipmap.spdb);
        } else if ("ZHEJIANGYINHANG".equals(bankCode)) {
            holder.img_bankIcon.setImageResource(R.mipmap.zhejiangyinhang);
        } else {
            holder.img_bankIcon.setImageDrawable(null);
        }
    }

    @Override
    public int getItemCount() {
        // Reads the list's current size, so changes to the shared list appear only after the
        // adapter is notified of them.
        return mBankCardBean.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_bankIcon)
        ImageView img_bankIcon;
        @BindView(R.id.tv_bankName)
        TextView tv_bankName;
        @BindView(R.id.tv_singlequota)
        TextView tv_singlequota;
        @BindView(R.id.tv_singledaylimit)
        TextView tv_singledaylimit;

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the four fields through
            // SupportCardAdapter$ViewHolder_ViewBinding, and it throws if an id is missing from
            // item_support_card.
            ButterKnife.bind(this, itemView);
        }
    }
}
