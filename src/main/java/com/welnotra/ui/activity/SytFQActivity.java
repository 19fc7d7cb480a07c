/*
 * Shows the installment payment screen for one order. initData posts the stored userId and the
 * intent's orderNo to the to-pay endpoint. On a "1000" response, initShow fills the summary views
 * and initPeroids fills the period list. The fields amount and stageOrFinancialId start from the
 * order's defaults and are overwritten when a period row is tapped; stageStep decides whether the
 * submit button is enabled or the setup image is shown instead. click reads the parsed order, so a
 * response must have arrived before the submit button can send the user on to SytSMSActivity with
 * those fields.
 */
package com.welnotra.ui.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.welnotra.travelfinance.R;
import com.welnotra.adapter.ItemSytPayWayAdapter;
import com.welnotra.base.App;
import com.welnotra.base.TopBarActivity;
import com.welnotra.bean.ToPayOrder;
import com.welnotra.net.TravelApi;
import com.welnotra.uitls.HttpUtil;
import com.welnotra.uitls.LogUtil;
import com.welnotra.uitls.ShareUtil;
import com.welnotra.uitls.ToastUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * @category SYT--分期
 *
 */
public class SytFQActivity extends TopBarActivity {
    @BindView(R.id.syt_fq_order_amount)
    TextView syt_fq_order_amount;
    @BindView(R.id.tv_syt_scmx)
    TextView tv_syt_scmx;
    @BindView(R.id.tv_syt_yjfq_avalid_money)
    TextView tv_syt_yjfq_avalid_money;
    @BindView(R.id.tv_syt_yjfq_paydays)
    TextView tv_syt_yjfq_paydays;
    @BindView(R.id.tv_syt_yjfq_kyed)
    TextView tv_syt_yjfq_kyed;
    @BindView(R.id.tv_syt_yjfq_tofq)
    TextView tv_syt_yjfq_tofq;

    @BindView(R.id.syt_img_ktfq)
    ImageView syt_img_ktfq;
    @BindView(R.id.syt_fq_lv)
    ListView syt_fq_lv;


    @BindView(R.id.rl_agreement)
    RelativeLayout rl_agreement;
    @BindView(com.wang.avi.R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.tv_jf_jkfwxy)
    TextView tv_jf_jkfwxy;

    /**
     * Sent as the "amount" extra: the response's down payment at first, then the tapped row's
     * text.
     */
    private String amount;
    private ItemSytPayWayAdapter mItemSytPayWayAdapter;
    private ToPayOrder mToPayOrder;
    private List<ToPayOrder.DataBean.FqFuBean> mList;
    private String stageOrFinancialId;
    /**
     * Comes from the response; it chooses both the submit button state in initShow and the setup
     * screen opened in click.
     */
    private String stageStep;
    /**
     * Index of the default period row; onItemClick's parameter of the same name hides this field
     * inside the listener.
     */
    private int position;

    @Override
    protected int onGetViewId() {
        return R.layout.activity_syt_fq;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        setTitle("分期");
        showLeftBackButton();
        setAgreement();
        initData();
    }

    /**
     * 借款服务协议内容
     */
    private void setAgreement() {
        SpannableStringBuilder style = new SpannableStringBuilder("本人已阅读并同意签署《借款服务协议》且已理解上述内容，并承担相关风险");
        //协议名称的背景色
        BackgroundColorSpan backgroundColorSpan = new BackgroundColorSpan(ContextCompat.getColor(mContext, R.color.bg_view));
        // Offsets 10 to 18 (end exclusive) cover 《借款服务协议》 including both brackets; the clickable
        // span below uses the same range.
        style.setSpan(backgroundColorSpan, 10, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                AllWebActivity.start(mContext, TravelApi.JFAGREEMENT, true, false);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
                ds.setColor(ContextCompat.getColor(mContext, R.color.c4395ed));
            }
        }, 10, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_jf_jkfwxy.setText(style);
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        tv_jf_jkfwxy.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void initPeroids() {
        // onResponse calls initShow first, so mToPayOrder is set before this runs.
        mList = mToPayOrder.getData().getFqFu();
        mItemSytPayWayAdapter = new ItemSytPayWayAdapter(this, mList);
        if (null != mItemSytPayWayAdapter) {
            syt_fq_lv.setAdapter(mItemSytPayWayAdapter);
        }
        // Stops at the first entry whose isDefault is "1". The field position keeps that index for
        // setItemChecked below; with no such entry it ends at the last row, which stays unchecked.
        for (int i = 0; i < mList.size(); i++) {
            position = i;
            if ("1".equals(mList.get(position).getIsDefault())) {
                break;
            }
        }
        // With an empty list, position keeps its earlier value (0 at first) and the isEmpty test
        // short-circuits, so get is not called and nothing is checked.
        syt_fq_lv.setItemChecked(position, !mList.isEmpty() && "1".equals(mList.get(position).getIsDefault()));
        //listview点击
        syt_fq_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's displayed text is used as is; unlike initShow, no ￥ prefix is added
                // here.
                TextView downPayment = (TextView) view.findViewById(R.id.tv_syt_fq_downPayment);
                tv_syt_yjfq_tofq.setText("首付" + downPayment.getText().toString() + "去分期");
                amount = downPayment.getText().toString();
                // This position is the tapped row, not the default-row field.
                stageOrFinancialId = mList.get(position).getStagesId();

                //按所选期数(6期，12期)统计点击
                TextView periods = (TextView) view.findViewById(R.id.tv_syt_fq_periods);
                // Only period text that is exactly "6" or "12" is counted; other rows send no
                // event.
                if ("6".equals(periods.getText().toString())) {
                    MobclickAgent.onEvent(mContext, "cashier_6periods_click");
                } else if ("12".equals(periods.getText().toString())) {
                    MobclickAgent.onEvent(mContext, "cashier_12periods_click");
                }
            }
        });
    }

    /**
     * 获取到上个页面传过来的订单号
     */
    private String getOrderNo() {
        // Returns null when the launching intent carries no "orderNo" extra.
        return getIntent().getStringExtra("orderNo");
    }

    /**
     * 初始化数据
     */
    private void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", (String) ShareUtil.readData(getApplicationContext(), "userId", ""));
        params.put("orderNo", getOrderNo());
        LogUtil.d("分期游参数", params.toString());
        // The request runs asynchronously, so views are filled only later, in onResponse.
        HttpUtil.post(TravelApi.SYT_TOPAY).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showCenter(mContext, "您的网络信号不给力，请稍后重试。");
            }

            @Override
            public void onResponse(String response, int id) {
                Gson gson = new Gson();
                mToPayOrder = gson.fromJson(response, ToPayOrder.class);
                // With any other code, or a response that parses to null, the screen stays
                // unfilled and no message is shown.
                if ("1000".equals(mToPayOrder.getCode())) {
                    initShow();
                    initPeroids();
                }
            }
        });
    }

    private void initShow() {
        amount = mToPayOrder.getData().getDownPayment();
        stageStep = mToPayOrder.getData().getStageStep();
        stageOrFinancialId = mToPayOrder.getData().getStagesId();
        // Only "10" enables submit; any other value disables it and shows the image, whose tap in
        // click picks a setup screen from the same stageStep.
        if ("10".equals(stageStep)) { //可分期状态
            tv_syt_yjfq_kyed.setVisibility(View.VISIBLE);
            tv_syt_yjfq_avalid_money.setVisibility(View.VISIBLE);
            syt_img_ktfq.setVisibility(View.GONE);
            tv_syt_yjfq_tofq.setEnabled(true);
            tv_syt_yjfq_tofq.setBackgroundResource(R.mipmap.syt_bg_submit);
        } else {
            tv_syt_yjfq_kyed.setVisibility(View.GONE);
            tv_syt_yjfq_avalid_money.setVisibility(View.GONE);
            syt_img_ktfq.setVisibility(View.VISIBLE);
            tv_syt_yjfq_tofq.setEnabled(false);
            tv_syt_yjfq_tofq.setBackgroundResource(R.mipmap.syt_bg_submit_hui);
        }
        syt_fq_order_amount.setText(mToPayOrder.getData().getOrderAmount());
        tv_syt_scmx.setText(mToPayOrder.getData().getFreeDes());
        // The highlight color is applied only when isFree is "1"; otherwise the layout's color
        // stays.
        if ("1".equals(mToPayOrder.getData().getIsFree())) {
            tv_syt_scmx.setTextColor(getResources().getColor(R.color.cff6600));
        }
        tv_syt_yjfq_avalid_money.setText("￥" + mToPayOrder.getData().getAvailableAmount());
        tv_syt_yjfq_paydays.setText(mToPayOrder.getData().getPayDes());
        tv_syt_yjfq_tofq.setText("首付￥" + mToPayOrder.getData().getDownPayment() + "去分期");
        // The agreement row, and so the checkbox check in click, applies only to "JFFQ"; the other
        // two branches both hide it.
        if ("JFFQ".equals(mToPayOrder.getData().getUserType())) {
            rl_agreement.setVisibility(View.VISIBLE);
        } else if ("ZAFQ".equals(mToPayOrder.getData().getUserType())) {
            rl_agreement.setVisibility(View.GONE);
        } else {
            rl_agreement.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.tv_syt_yjfq_tofq, R.id.syt_img_ktfq})
    void click(View v) {
        switch (v.getId()) {
            case R.id.syt_img_ktfq:
                // Set before the stageStep checks, so it changes even when no screen is started.
                App.wheretofq = "syt";
                // stageStep values other than 0 to 4 start nothing.
                if ("0".equals(stageStep)) {//未认证
                    startActivity(AuthActivity.class);
                } else if ("1".equals(stageStep) || "2".equals(stageStep)) {//身份证认证
                    startActivity(IDCardCheckActivity.class);
                } else if ("3".equals(stageStep)) {//机构认证
                    startActivity(ArganizationAuthActivity.class);
                } else if ("4".equals(stageStep)) {//银行卡未认证
                    startActivity(ToFenqiBindcardActivity.class);
                }
                break;
            case R.id.tv_syt_yjfq_tofq:
                //分期-确认支付(分期游)
                MobclickAgent.onEvent(mContext, "cashier_stages_click");
                // The agreement check runs before the amount check, so a JFFQ user with the box
                // unticked gets only the agreement message.
                if ("JFFQ".equals(mToPayOrder.getData().getUserType()) && !checkbox.isChecked()) {
                    ToastUtil.showCenter(mContext, "请阅读并勾选协议");
                } else if (Double.valueOf(mToPayOrder.getData().getAvailableAmount()) < Double.valueOf(mToPayOrder.getData().getOrderAmount())) {
                    ToastUtil.showCenter(mContext, "您的可用额度不足，请确认后下单");
                } else {
                    // The extras carry the selected period id and amount, or the response defaults
                    // if no row was tapped.
                    Intent intent = new Intent(this, SytSMSActivity.class);
                    intent.putExtra("orderNo", getOrderNo());
                    intent.putExtra("stageOrFinancialId", stageOrFinancialId);
                    intent.putExtra("stageChannel", mToPayOrder.getData().getStageChannel());
                    intent.putExtra("bankMobile", mToPayOrder.getData().getBankMobile());
                    intent.putExtra("amount", amount);
                    startActivity(intent);
                }
                break;
        }
    }
}
