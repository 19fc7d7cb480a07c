/*
 * Loads the order summary for one group tour, lets the user pick coupons, checks the traveller,
 * emergency contact and companion details, then posts a payment request and moves on to the next
 * screen. Control starts in onViewCreated, which reads travelNumber and tuanNo from the
 * "actionPay" JSON extra before initData sends them to the order-info endpoint. A successful reply
 * fills mSubmitOrderInfo, which completeOrderInfo and onActivityResult both read later. Clicks
 * lead either to the coupon screen, whose result updates couponIds and the shown total, or through
 * validation into toPay, which sends the visible field values.
 */
package com.welnotra.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.welnotra.base.TopBarActivity;
import com.welnotra.bean.SubmitOrderInfo;
import com.welnotra.net.TravelApi;
import com.welnotra.travelfinance.R;
import com.welnotra.uitls.FormateUtil;
import com.welnotra.uitls.HttpUtil;
import com.welnotra.uitls.LogUtil;
import com.welnotra.uitls.ShareUtil;
import com.welnotra.uitls.ToastUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class SubmitOrderActivity extends TopBarActivity {
    @BindView(R.id.orderActionPay_lineAmount)
    TextView orderActionPay_lineAmount;
    @BindView(R.id.orderActionPay_travelNumber)
    TextView orderActionPay_travelNumber;
    @BindView(R.id.orderActionPay_travelTime)
    TextView orderActionPay_travelTime;
    @BindView(R.id.orderActionPay_orderTitle)
    TextView orderActionPay_orderTitle;
    @BindView(R.id.orderActionPay_singleDifference)
    TextView orderActionPay_singleDifference;
    @BindView(R.id.order_jiner)
    TextView order_jiner;
    @BindView(R.id.coupon_num)
    TextView coupon_num;
    @BindView(R.id.coupon_jiner)
    TextView coupon_jiner;
    @BindView(R.id.tv_order_amount)
    TextView tv_order_amount;

    //报名信息
    @BindView(R.id.tv_username)
    TextView tv_username;
    @BindView(R.id.tv_userIdcard)
    TextView tv_userIdcard;
    @BindView(R.id.tv_userphone)
    TextView tv_userphone;
    @BindView(R.id.tv_urgency_name)
    TextView tv_urgency_name;
    @BindView(R.id.tv_urgency_phone)
    TextView tv_urgency_phone;
    @BindView(R.id.checkbox)
    CheckBox checkbox;

    //其他参数
    @BindView(R.id.submit_process)
    FrameLayout submit_process;
    @BindView(R.id.ll_fill_peer_info)
    LinearLayout ll_fill_peer_info;
    /**
     * Holds the parsed order-info reply; it is assigned only in initData's response callback, so
     * views derived from it stay empty until that request returns.
     */
    private SubmitOrderInfo mSubmitOrderInfo;
    /**
     * Defaults to "1" so that, if the intent JSON cannot be parsed, the screen is treated as a
     * single-traveller order: the companion section is hidden and companion checks are skipped.
     */
    private String travelNumber="1";
    /**
     * Group number sent with both the order-info request and the payment request.
     */
    private String tuanNo;
    /**
     * Discount text returned by the coupon screen; getRealPay later parses it as a number.
     */
    private String discountAmount;
    /**
     * An empty string means no coupon is selected; it is sent as "couponId" in the payment
     * request.
     */
    private String couponIds="";
    @BindView(R.id.rl_check_discount_coupon)
    RelativeLayout rl_check_discount_coupon;

    @BindView(R.id.tv_peername)
    TextView tv_peername;
    @BindView(R.id.tv_peerIdcard)
    TextView tv_peerIdcard;
    @BindView(R.id.tv_peerphone)
    TextView tv_peerphone;
    @BindView(R.id.edit_input_phone)
    EditText edit_input_phone;
    @BindView(R.id.bt_submitorder)
    Button bt_submitorder;
    //签约协议文案
    @BindView(R.id.textViewcjht)
    TextView textViewcjht;
    /**
     * Parsed as an integer in completeOrderInfo; only values above zero fill in the verified name
     * and ID number.
     */
    private String stageStep;
    /**
     * Set from the payment reply and handed to SytFQActivity as the "orderNo" extra.
     */
    private String orderNo;
    private String financingStep;

    //认证信息不可手动修改文案
    @BindView(R.id.submit_auth_notice)
    TextView submit_auth_notice;
    private String mobile;

    @Override
    protected int onGetViewId() {
        return R.layout.acticity_submitorder;
    }

    @Override
    protected void onViewCreated() {
        // initParams must run before initData because the request reads travelNumber and tuanNo.
        super.onViewCreated();
        setTitle("提交订单");
        showLeftBackButton();
        initParams();
        initData();
        // Any travelNumber other than exactly "1" shows the companion section, matching the
        // companion checks in click.
        if ("1".equals(travelNumber)){
            ll_fill_peer_info.setVisibility(View.GONE);
        }else{
            ll_fill_peer_info.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads the "actionPay" extra as a JSON string. If travelNumber parses but tuanNo is missing,
     * the JSONException still leaves travelNumber updated and tuanNo null; on any failure the
     * error is only printed.
     */
    private void initParams() {
        Intent intent = getIntent();
        String actionPay = intent.getExtras().getString("actionPay");
        try {
            JSONObject jsonObject = new JSONObject(actionPay);
            travelNumber = jsonObject.getString("travelNumber");
            tuanNo = jsonObject.getString("tuanNo");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initData() {
        // The progress overlay is shown here and hidden by both callbacks, so it never stays up
        // after a reply or an error.
        submit_process.setVisibility(View.VISIBLE);
        Map<String, String> params=new HashMap<>();
        // The user id comes from stored shared data, defaulting to an empty string when none is
        // saved.
        params.put("userId", (String) ShareUtil.readData(getApplicationContext(),"userId",""));
        params.put("travelNumber",travelNumber);
        params.put("tuanNo",tuanNo);
        LogUtil.d("分期游参数",params.toString());
        HttpUtil.post(TravelApi.SYT_ORDERINFO)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        submit_process.setVisibility(View.GONE);
                        ToastUtil.showCenter(mContext,"您的网络信号不给力，请稍后重试。");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        submit_process.setVisibility(View.GONE);
                        Gson gson = new Gson();
                        mSubmitOrderInfo=gson.fromJson(response, SubmitOrderInfo.class);
                        // Only code "1000" fills the views; any other code shows the server's
                        // message and leaves the form empty.
                        if ("1000".equals(mSubmitOrderInfo.getCode())){
                            completeOrderInfo();
                        }else{
                            ToastUtil.showCenter(mContext,mSubmitOrderInfo.getMessage());
                        }
                    }
                });
    }

    /**
     * Copies the loaded order data into the views. The shown total starts as the server's pay
     * amount, with the coupon discount fixed at zero until a coupon is chosen.
     */
    private void completeOrderInfo() {
        orderActionPay_orderTitle.setText(mSubmitOrderInfo.getData().getGoodsName());
        orderActionPay_lineAmount.setText(mSubmitOrderInfo.getData().getGoodsPrice());
        orderActionPay_travelTime.setText(mSubmitOrderInfo.getData().getCtDate());
        orderActionPay_travelNumber.setText(mSubmitOrderInfo.getData().getTravelNumber());
        orderActionPay_singleDifference.setText(mSubmitOrderInfo.getData().getGoodsSingleRoom());
        order_jiner.setText("￥" + mSubmitOrderInfo.getData().getOrderAmount());
        coupon_num.setText(mSubmitOrderInfo.getData().getCouponCount()+"个");
        coupon_jiner.setText("-￥0");
        tv_order_amount.setText("￥"+mSubmitOrderInfo.getData().getPayAmount());

        // Both steps are kept as fields; stageStep decides below whether the verified identity is
        // shown.
        financingStep = mSubmitOrderInfo.getData().getFinancingStep();
        stageStep = mSubmitOrderInfo.getData().getStageStep();

        //个人认证信息
        if (Integer.valueOf(stageStep)>0 ){
            tv_username.setText(mSubmitOrderInfo.getData().getUserName());
            tv_userIdcard.setText(mSubmitOrderInfo.getData().getUserIdcardNo());
        }
        tv_userphone.setText(mSubmitOrderInfo.getData().getUserMobile());
        //联系人信息
        tv_urgency_name.setText(mSubmitOrderInfo.getData().getUrgentName());
        tv_urgency_phone.setText(mSubmitOrderInfo.getData().getUrgentMobile());
        //同行人
        if(!"1".equals(travelNumber)){
            tv_peername.setText(mSubmitOrderInfo.getData().getPeerName());
            tv_peerIdcard.setText(mSubmitOrderInfo.getData().getPeerIdcardNo());
            tv_peerphone.setText(mSubmitOrderInfo.getData().getPeerMobile());
        }

        // The notice appears only when the server returned both a name and an ID number.
        if (!TextUtils.isEmpty(mSubmitOrderInfo.getData().getUserName())&&!TextUtils.isEmpty(mSubmitOrderInfo.getData().getUserIdcardNo())){
            submit_auth_notice.setText("*实名后信息不可更改！");
        }
    }

    /**
     * Handles three tappable views: the coupon row, the agreement text and the submit button.
     */
    @OnClick({R.id.textViewcjht,R.id.bt_submitorder,R.id.rl_check_discount_coupon})
    void click(View v){
        switch(v.getId()){
            case R.id.rl_check_discount_coupon:
                MobclickAgent.onEvent(mContext, "submitOrder_coupon_click");
                Intent intent=new Intent(this,CouponWebActivity.class);
                // Request code 1 pairs with the result code 2 check in onActivityResult; any other
                // result leaves the coupon state unchanged.
                startActivityForResult(intent,1);
                break;
            case R.id.textViewcjht:
                AllWebActivity.start(mContext,TravelApi.XIEYI+"?code=TDCJA",true,false);
                break;
            // Checks run in a fixed order: traveller, emergency contact, companion, then
            // agreement. The first failure shows a toast and returns, so toPay runs only after
            // every check passes.
            case R.id.bt_submitorder:
                MobclickAgent.onEvent(mContext, "submitOrder_submit_click");
                // 个人信息校验
                if (!TextUtils.isEmpty(tv_username.getText().toString()) && !TextUtils.isEmpty(tv_userIdcard.getText().toString())){
                    if(!FormateUtil.isIdCardNumber(tv_userIdcard.getText().toString())){
                        ToastUtil.showCenter(mContext,"您输入的身份证号码有误，请重新输入");
                        return;
                    }
                    if (!FormateUtil.checkPhoneNumber(tv_userphone.getText().toString())){
                        ToastUtil.showCenter(mContext,"您输入的电话号码有误，请重新输入");
                        return;
                    }
                }else{
                    ToastUtil.showCenter(mContext,"请完善出行人信息");
                    return ;
                }
                //紧急联系人信息校验
                if(!TextUtils.isEmpty(tv_urgency_name.getText().toString()) && !TextUtils.isEmpty(tv_urgency_phone.getText().toString())){
                    if (!FormateUtil.checkPhoneNumber(tv_urgency_phone.getText().toString())){
                        ToastUtil.showCenter(mContext,"您输入的电话号码有误，请重新输入");
                        return;
                    }
                    if(tv_username.getText().toString().equals(tv_urgency_name.getText().toString())){
                        ToastUtil.showCenter(mContext,"联系人信息不能与本人信息相同");
                        return;
                    }
                    if(tv_userphone.getText().toString().equals(tv_urgency_phone.getText().toString())){
                        ToastUtil.showCenter(mContext,"联系人信息不能与本人信息相同");
                        return;
                    }
                }else{
                    ToastUtil.showCenter(mContext,"请完善紧急联系人信息");
                    return;
                }
                //同行人校验
                if (!"1".equals(travelNumber)) {
                    if (TextUtils.isEmpty(tv_peername.getText().toString()) || TextUtils.isEmpty(tv_peerIdcard.getText().toString()) || TextUtils.isEmpty(tv_peerphone.getText().toString())) {
                        ToastUtil.showCenter(mContext, "请完善同行人信息");
                        return;
                    }
                    if (!FormateUtil.isIdCardNumber(tv_peerIdcard.getText().toString())) {
                        ToastUtil.showCenter(mContext, "您输入的身份证号码有误，请重新输入");
                        return;
                    }
                    if (!FormateUtil.checkPhoneNumber(tv_peerphone.getText().toString())) {
                        ToastUtil.showCenter(mContext, "您输入的电话号码有误，请重新输入");
                        return;
                    }
                    if (tv_username.getText().toString().equals(tv_peername.getText().toString())) {
                        ToastUtil.showCenter(mContext, "同行人信息不能与本人信息相同");
                        return;
                    }
                    if (tv_urgency_name.getText().toString().equals(tv_peername.getText().toString())) {
                        ToastUtil.showCenter(mContext, "联系人信息不能与同行人信息相同");
                        return;
                    }
                    if (tv_userIdcard.getText().toString().equals(tv_peerIdcard.getText().toString())) {
                        ToastUtil.showCenter(mContext, "同行人信息不能与本人信息相同");
                        return;
                    }
                    if (tv_peerphone.getText().toString().equals(tv_userphone.getText().toString())){
                        ToastUtil.showCenter(mContext, "同行人信息不能与本人信息相同");
                        return;
                    }
                    if (tv_peerphone.getText().toString().equals(tv_urgency_phone.getText().toString())){
                        ToastUtil.showCenter(mContext, "联系人信息不能与同行人信息相同");
                        return;
                    }
                }
                // The agreement box is checked last, so field errors are reported before a missing
                // agreement.
                if (!checkbox.isChecked()){
                    ToastUtil.showCenter(mContext,"请勾选协议");
                    return;
                }
                toPay();
                break;
            default:
                break;
        }
    }

    /**
     * Applies the coupon screen's result. The values are used only when both the request code and
     * the result code match.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode==2 && requestCode==1){
            discountAmount=data.getExtras().getString("discountAmount");
            couponIds=data.getExtras().getString("couponIds");
            // An empty couponIds means the selection was cleared, so the row goes back to showing
            // the available coupon count. Otherwise it shows the discount, each case in its own
            // colour resource.
            if ("".equals(couponIds)){
                coupon_num.setText(mSubmitOrderInfo.getData().getCouponCount()+"个");
                coupon_num.setTextColor(getResources().getColor(R.color.cc1c1c1));
            }else{
                coupon_num.setText("-￥" + discountAmount);
                coupon_num.setTextColor(getResources().getColor(R.color.sub_read));
            }
            // The discount line and the total are rewritten in both cases, so discountAmount must
            // parse as a number even when no coupon is selected.
            coupon_jiner.setText("-￥" + discountAmount);
            // The total is worked out from the server's original pay amount each time, not from
            // the previous total, so picking coupons again never stacks discounts.
            tv_order_amount.setText(getRealPay(mSubmitOrderInfo.getData().getPayAmount(),discountAmount));
        }
    }

    //发起支付请求
    private void toPay() {
        // Disabling the button blocks repeat submissions while the request is in flight; both
        // callbacks enable it again.
        bt_submitorder.setEnabled(false);
        submit_process.setVisibility(View.VISIBLE);
        Map<String, String> params=new HashMap<>();
        params.put("userId", (String) ShareUtil.readData(getApplicationContext(),"userId",""));
        // Values are read from the views, so the request sends exactly what the user sees,
        // including text filled in by completeOrderInfo.
        params.put("userName",tv_username.getText().toString());
        params.put("userIdCard",tv_userIdcard.getText().toString());
        params.put("contactName",tv_urgency_name.getText().toString());
        params.put("contactTel",tv_urgency_phone.getText().toString());
        // Companion fields are sent for every order. For a single traveller they carry whatever
        // the hidden views hold.
        params.put("peerName",tv_peername.getText().toString());
        params.put("peerIdCard",tv_peerIdcard.getText().toString());
        params.put("peerMobile",tv_peerphone.getText().toString());
        params.put("travelNumber",travelNumber);
        params.put("couponId",couponIds);
        params.put("tuanNo",tuanNo);
        // The referrer phone is optional free text and is not validated before sending.
        params.put("recommendMobile",edit_input_phone.getText().toString());

        HttpUtil.post(TravelApi.SYT_ORDERPAY)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        bt_submitorder.setEnabled(true);
                        submit_process.setVisibility(View.GONE);
                        ToastUtil.showCenter(mContext,"您的网络信号不给力，请稍后重试。");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.d("支付请求成功回调"+response);
                        bt_submitorder.setEnabled(true);
                        submit_process.setVisibility(View.GONE);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Code "1000" opens SytFQActivity with the new order number, and
                            // "6666" opens TravelOrderActivity. Any other code shows the server
                            // message. A malformed reply is only printed, and the overlay is
                            // already hidden.
                            if ("1000".equals(jsonObject.getString("code"))) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                orderNo = data.getString("orderNo");
                                Intent intent=new Intent(SubmitOrderActivity.this,SytFQActivity.class);
                                intent.putExtra("orderNo", orderNo);
                                startActivity(intent);
                            } else if ("6666".equals(jsonObject.getString("code"))){
                                startActivity(TravelOrderActivity.class);
                            }else{
                                ToastUtil.showCenter(mContext, jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 计算使用优惠券后的实付金额，不足0时按0显示
     */
    private String getRealPay(String orderPay,String couponPay){
        String s;
        // Both amounts are parsed as doubles. For example, "2999" minus "200" gives 2799.0.
        Double jiner_order = Double.valueOf(orderPay);
        Double jiner_coupon=Double.valueOf(couponPay);
        Double realMoney=jiner_order-jiner_coupon;
        // A discount larger than the order, such as 100 minus 150, gives -50, which is shown as
        // "￥0".
        if (realMoney<0.00){
            s =  "￥0";
        }else{
            // The "#" pattern drops the fraction by rounding to a whole number. For example,
            // 1299.6 minus 50 gives 1249.6, which is shown as "￥1250".
            DecimalFormat df = new DecimalFormat("#");
            String realPay = df.format(realMoney);
            s =  "￥"+ realPay;
        }
        return s;
    }
}
