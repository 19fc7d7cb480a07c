/*
 * Fills this LinearLayout with one bordered red text label per tag name. The three set methods
 * each take tag beans from a different response type, clear the old labels and pass every name to
 * addTag. addTag skips empty names and gives each label its own wrap-content params with a 6 dp
 * left margin.
 */
package com.welnotra.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welnotra.bean.FindGoods;
import com.welnotra.bean.Home;
import com.welnotra.bean.HomeList;
import com.welnotra.travelfinance.R;

import java.util.List;

public class TagLayout extends LinearLayout {


    public TagLayout(Context context) {
        super(context);
    }

    public TagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public TagLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setTags(List<HomeList.DataBean.ListBean.ListTagBean> list) {
        //每次填充数据的时候都重置
        removeAllViews();
        for (HomeList.DataBean.ListBean.ListTagBean listTagBean : list) {
            addTag(listTagBean.getTagName());
        }
    }
    public void setHomeTags(List<Home.DataBean.FqGoodsBean.ListTagBean> list) {
        //每次填充数据的时候都重置
        removeAllViews();
        for (Home.DataBean.FqGoodsBean.ListTagBean listTagBean : list) {
            addTag(listTagBean.getTagName());
        }
    }

    public void setFindGoodsTags(List<FindGoods.DataBean.ListBean.ListTagBean> list) {
        //每次填充数据的时候都重置
        removeAllViews();
        for (FindGoods.DataBean.ListBean.ListTagBean listTagBean : list) {
            addTag(listTagBean.getTagName());
        }
    }


    public void addTag(String name) {
        // Null or empty names add nothing, so a list of three names with one empty yields two
        // labels.
        if (!TextUtils.isEmpty(name)) {
            TextView textView = new TextView(getContext());
            textView.setText(name);
            textView.setBackgroundResource(R.mipmap.tag_border);
            // Size 11 is in sp, the default unit of setTextSize.
            textView.setTextSize(11);
            textView.setTextColor(getResources().getColor(R.color.Highlight_red));
            textView.setGravity(Gravity.CENTER);
            // A fresh params object per tag, since each added view keeps its own layout params.
            addView(textView, createLayoutParams());
        }
    }

    private LinearLayout.LayoutParams createLayoutParams() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // 6 dp converted to pixels for the current screen, e.g. 12 px at density 2; the first tag
        // gets this margin too.
        params.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        return params;
    }
}
