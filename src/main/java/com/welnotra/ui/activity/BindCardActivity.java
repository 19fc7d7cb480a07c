/*
 * Binds a bank card and then places payment for the pending order. On creation it reads the
 * OrderInfo passed in the intent and asks the server for a card already on file. It fills the
 * fields with that card and locks them when "modify" is "1". The next button validates the card
 * number and phone, shows the bw_process overlay and posts the binding. Codes "1000" and "3017"
 * both go on to toPay(), which maps the order type, posts the payment and opens the returned HTML
 * in AllWebActivity. Every exit path after the overlay is shown hides it again.
 */
package com.welnotra.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.welnotra.base.TopBarActivity;
import com.welnotra.bean.OrderInfo;
import com.welnotra.net.TravelApi;
import com.welnotra.travelfinance.R;
import com.welnotra.uitls.FormateUtil;
import com.welnotra.uitls.HttpUtil;
import com.welnotra.uitls.LogUtil;
import com.welnotra.uitls.ShareUtil;
import com.welnotra.uitls.ToastUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑卡页面
 */
public class BindCardActivity extends TopBarActivity{

    @BindView(R.id.edit_bankcode)
    EditText edit_bankcode;
    @BindView(R.id.login_next)
    Button login_next;
    @BindView(R.id.ll_check_support_card)
    LinearLayout ll_check_support_card;
    @BindView(R.id.edit_bindcardphone)
    EditText edit_bindcardphone;
    @BindView(R.id.bw_process)
    FrameLayout bw_process;
    private String mobile;
    private String bankCardNo;
    private OrderInfo mOrderInfo;

    @Override
    protected int onGetViewId() {
        return R.layout.acticity_bindcard;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        setTitle("绑定银行卡");
        // Makes the overlay semi-transparent so the form stays visible behind it while the
        // requests run.
        bw_process.setAlpha(0.7f);
        showLeftBackButton();
        beforeBindCard();
        readOrderInfo();
    }
    /**
     * toPay reads mOrderInfo without checking it, so this screen expects an "OrderInfo" extra in
     * its intent.
     */
    public void readOrderInfo() {
        mOrderInfo = (OrderInfo) getIntent().getSerializableExtra("OrderInfo");
    }

    @OnClick({R.id.ll_check_support_card,R.id.login_next})
    void click(View view) {
        switch (view.getId()) {
            case R.id.ll_check_support_card:
                startActivity(SupportCardActivity.class);
                break;
            case R.id.login_next:
                bindCard();
                break;
        }
    }

    private void beforeBindCard() {
        Map<String,String> paramsbefore = new HashMap<>();
        paramsbefore.put("userId", (String) ShareUtil.readData(getApplicationContext(),"userId",""));
        paramsbefore.put("type","0");
        LogUtil.d(paramsbefore.toString());
        HttpUtil.post(TravelApi.BIND_BANKCARD_BEFORE).params(paramsbefore).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
       ToastUtil.showCenter(mContext,"您的网络信号不给力，请稍后重试。");
                         e.printStackTrace();
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject   jsonObject = new JSONObject(response);
                            LogUtil.d(jsonObject.getString("code"));
                            // data.bankCardNo, data.mobile and data.modify must all be present. A
                            // missing key throws before the code check and leaves the fields as
                            // they were.
                            JSONObject   jsonObjectData = jsonObject.getJSONObject("data");
                             String  bankcardnumber = jsonObjectData.getString("bankCardNo");
                             String  bankcardphone = jsonObjectData.getString("mobile");
                             String     isModify = jsonObjectData.getString("modify");
                            if("1000".equals(jsonObject.getString("code"))){
                                // A modify of "1" locks both fields, and the stored card and phone
                                // are filled in for any "1000" reply either way.
                                if("1".equals(isModify)){
                                    edit_bankcode.setEnabled(false);
                                    edit_bindcardphone.setEnabled(false);
                                }
                                    edit_bankcode.setText(bankcardnumber);
                                    edit_bindcardphone.setText(bankcardphone);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void bindCard() {
        bankCardNo = edit_bankcode.getText().toString();
        mobile = edit_bindcardphone.getText().toString();
        // Checks run in order and stop at the first failure. For example, an empty card number is
        // reported even when the phone is also empty. Only the phone's format is checked, not the
        // card number's.
        if ("".equals(bankCardNo)) {
            ToastUtil.showCenter(mContext,"请输入卡号");
            return;
        }else if ("".equals(mobile)) {
            ToastUtil.showCenter(mContext,"手机号不能为空");
            return;
        } else if (!(FormateUtil.checkPhoneNumber(mobile))) {
            ToastUtil.showCenter(mContext,"请输入正确的手机号");
            return;
        }
        // The overlay stays up until the bind request or the payment that follows it finishes;
        // each error branch below hides it.
        bw_process.setVisibility(View.VISIBLE);
        Map<String,String> params = new HashMap<>();
        params.put("userId",String.valueOf(ShareUtil.readData(getApplicationContext(),"userId","")));
        params.put("type","0");
        params.put("bankCardNo",bankCardNo);
        params.put("mobile",mobile);
        LogUtil.d(params.toString());
        HttpUtil.post(TravelApi.BIND_BANKCARD).params(params).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        bw_process.setVisibility(View.GONE);
                        ToastUtil.showCenter(mContext,"您的网络信号不给力，请稍后重试。");
                        e.printStackTrace();
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                        JSONObject    jsonObject = new JSONObject(response);
                            // Code "3017" is handled like "1000" and goes straight to payment,
                            // with the overlay still showing until toPay's reply.
                            if("1000".equals(jsonObject.getString("code"))) {
                                toPay();
                            }else if("3017".equals(jsonObject.getString("code"))){
                                toPay();
                            } else {
                                bw_process.setVisibility(View.GONE);
                                ToastUtil.showCenter(mContext, jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            bw_process.setVisibility(View.GONE);
                            e.printStackTrace();
                        }
                    }
                });

    }
    /**
     * 跳转至web页
     */
    private void toPay() {
        // "bw" maps to payType "0" and "fq" to "1"; any other value, such as an already mapped
        // "0", is sent as it is. The mapping writes back into mOrderInfo, so a repeated call sends
        // the mapped value.
        if (mOrderInfo.getOrderType() == "bw" || "bw".equals(mOrderInfo.getOrderType())) {//支付分类
            mOrderInfo.setOrderType("0");
        } else if (mOrderInfo.getOrderType() == "fq" || "fq".equals(mOrderInfo.getOrderType())) {
            mOrderInfo.setOrderType("1");
        }
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(ShareUtil.readData(getApplicationContext(),"userId","")));
        params.put("payType", mOrderInfo.getOrderType());
        params.put("tuanNo", mOrderInfo.getTuanNo());
        params.put("tuanId", mOrderInfo.getTuanId());
        params.put("stageOrFinancialId", mOrderInfo.getStageOrFinancialId());
        params.put("contactName", mOrderInfo.getContactName());
        params.put("contactTel", mOrderInfo.getContactTel());

        HttpUtil.post(TravelApi.ORDERAND_PAY).params(params).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        bw_process.setVisibility(View.GONE);
                        ToastUtil.showCenter(mContext,"您的网络信号不给力，请稍后重试。");
                        e.printStackTrace();
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.d("支付请求成功回调"+response);
                        bw_process.setVisibility(View.GONE);
                        try {
                            JSONObject json = new JSONObject(response);
                            // A non-"1000" code shows the message but does not return. The code
                            // still reads data, and getJSONObject throws on a missing key rather
                            // than returning null, so a reply without data ends in the catch with
                            // only the toast shown.
                            if (!"1000".equals(json.getString("code"))) {
                                ToastUtil.showCenter(mContext, json.getString("message"));
                            }
                            JSONObject data = json.getJSONObject("data");
                            if (data != null) {
                                AllWebActivity.startHtmlStr(mContext, data.getString("htmlStr"), true, false);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
