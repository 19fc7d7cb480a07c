/*
 * Runs the screen where the user confirms a payment with an SMS code: it shows the bank phone
 * number passed in the Intent, can ask the server to send a new code, and submits the code
 * together with the order data from the Intent. Resending starts a countdown driven by
 * self-reposting Handler messages, and the shared countDownTime field holds the seconds left.
 * Typing enables or disables the pay button. Pressing pay disables it and shows the progress
 * overlay until the network reply arrives. A reply with code "1000" opens the returned HTML in
 * AllWebActivity.
 */
package com.welnotra.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.welnotra.base.TopBarActivity;
import com.welnotra.net.TravelApi;
import com.welnotra.travelfinance.R;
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
 * 短信验证码确认支付页面
 */
public class SytSMSActivity extends TopBarActivity {

    @BindView(R.id.tv_syt_smsnotice_phone)
    TextView tv_syt_smsnotice_phone;
    @BindView(R.id.edt_syt_smsyzm)
    TextView edt_syt_smsyzm;
    @BindView(R.id.bt_send_verification)
    Button bt_send_verification;
    @BindView(R.id.img_syt_surepay)
    ImageButton img_syt_surepay;
    //添加一个进度条
    @BindView(R.id.syt_sms_process)
    FrameLayout syt_sms_process;
    /**
     * Seconds left in the resend countdown, shared by the click handler, which resets it, and the
     * Handler, which counts it down.
     */
    private int countDownTime =90;
    /**
     * Two message codes for the Handler below: one tick of the countdown, and the end of the
     * countdown.
     */
    private final int COUNT_DOWN_TASK =200001;
    private final int COUNT_DOWN_OVER = 100001;
    /**
     * Each COUNT_DOWN_TASK message shows its arg1 and then posts the next tick one second later.
     * From a reset the label reads 89, 88 … 0, and the message after the one showing 0 is
     * COUNT_DOWN_OVER, which restores the button.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch(msg.what){
                case COUNT_DOWN_TASK:
                    // Disabled again on every tick, so the button cannot start a second countdown
                    // while one is running.
                    bt_send_verification.setEnabled(false);
                    bt_send_verification.setText(msg.arg1 + "秒后重新发送");
                    // When countDownTime is still above zero, it is decremented and sent as the
                    // next arg1. Once it reaches 0, the message showing 0 ends the chain instead
                    // of posting another tick.
                    if(countDownTime>0){
                        Message message = new Message();
                        countDownTime--;
                        message.what = COUNT_DOWN_TASK;
                        message.arg1 = countDownTime;
                        handler.sendMessageDelayed(message,1000);
                    }else{
                        Message message = new Message();
                        message.what = COUNT_DOWN_OVER;
                        handler.sendMessageDelayed(message,0);
                    }
                    break;
                case COUNT_DOWN_OVER:
                    enableGetVerifyButton();
                    break;
            }
        }
    };

    @Override
    protected int onGetViewId() {
        return R.layout.activity_syt_sms;
    }

    /**
     * changTextState runs before any text is entered, so the pay button starts disabled.
     */
    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        setTitle("短信验证");
        showLeftBackButton();
        changTextState();
        initView();
    }

    private void initView() {
        // Shows the bank mobile extra as given. If the extra is absent, getStringExtra yields null
        // and the label is left empty.
        tv_syt_smsnotice_phone.setText(getBankMobile());
    }

    @OnClick({R.id.bt_send_verification,R.id.img_syt_surepay})
    void click(View v) {
        switch (v.getId()) {
            case R.id.bt_send_verification://重获验证码
                MobclickAgent.onEvent(mContext,"paymentMessage_messageCode_click");
                //重获验证码
                //接口数据请求
                Map<String,String> params2 = new HashMap<String, String>();
                // The stored userId defaults to an empty string when none has been saved.
                params2.put("userId", (String) ShareUtil.readData(getApplicationContext(),"userId",""));
                params2.put("amount", getAmount());
                // The reply is only logged. On a network error the user sees a toast, but the
                // countdown below still runs.
                HttpUtil.post(TravelApi.SYT_FQSMS)
                        .params(params2)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                LogUtil.d("获取短信验证码失败");
                                ToastUtil.showCenter(mContext,"您的网络信号不给力，请稍后重试。");
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                LogUtil.d("获取短信验证码成功回调" + response);

                            }
                        });
                //把按钮变灰
                bt_send_verification.setBackground(getResources().getDrawable(R.mipmap.btn_wait));
                // Resets to 90 and decrements once, so the first tick is posted at once and shows
                // 89.
                countDownTime = 90;
                Message message = new Message();
                countDownTime--;
                message.what = COUNT_DOWN_TASK;
                message.arg1 = countDownTime;
                handler.sendMessageDelayed(message,0);

                break;
            case R.id.img_syt_surepay://确认支付
                MobclickAgent.onEvent(mContext,"paymentMessage_stages_click");
                // The watcher enables the button only for non-blank trimmed text, but this check
                // uses the untrimmed text and rejects only a truly empty field.
                String smsCode = edt_syt_smsyzm.getText().toString();
                if(TextUtils.isEmpty(smsCode)){
                    Toast.makeText(mContext,"请输入验证码",Toast.LENGTH_SHORT).show();
                    return;
                }
                //设置支付按钮不可点击
                img_syt_surepay.setEnabled(false);
                //开启圆圈旋转进度条
                syt_sms_process.setVisibility(View.VISIBLE);
                //做数据请求支付
                Map<String,String> params = new HashMap<String,String>();
                // Order number, stage or financial id and stage channel come from Intent extras.
                // Each is null if it was not passed.
                params.put("userId",(String) ShareUtil.readData(getApplicationContext(),"userId",""));
                params.put("orderNo", getOrderNo());
                params.put("stageOrFinancialId", getStageOrFinancialId());
                params.put("stageChannel", getStageChannel());
                params.put("smsCode", smsCode);
                HttpUtil.post(TravelApi.SYT_PAYORDER)
                        .params(params)
                        .build()
                        .execute(new StringCallback() {
                            // Both callbacks re-enable the pay button and hide the overlay, so a
                            // failed or rejected payment can be retried.
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                //设置支付按钮可点击
                                img_syt_surepay.setEnabled(true);
                                //隐藏圆圈旋转进度条
                                syt_sms_process.setVisibility(View.GONE);
                                ToastUtil.showCenter(mContext,"您的网络信号不给力，请稍后重试。");
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                //设置支付按钮可点击
                                img_syt_surepay.setEnabled(true);
                                //隐藏圆圈旋转进度条
                                syt_sms_process.setVisibility(View.GONE);
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    // Only code "1000" counts as success and opens the returned
                                    // HTML. Any other code shows the server's message. A reply
                                    // without "code", or a success without "data" or "htmlStr",
                                    // ends in the catch below with no toast.
                                    if("1000".equals(jsonObject.getString("code"))){
                                        AllWebActivity.start(mContext,jsonObject.getJSONObject("data").getString("htmlStr"),false,false);
                                    }else{
                                        ToastUtil.showCenter(mContext,jsonObject.getString("message"));
                                    }
                                }catch (JSONException e){
                                    e.printStackTrace();
                                }
                            }
                        });
                break;
        }
    }

    /*
    * 输入框中的文字改变的监听事件
    * */
    private void changTextState() {
        // Starts disabled, and it stays disabled until the field holds non-blank text.
        img_syt_surepay.setEnabled(false);
        edt_syt_smsyzm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimmed, so input made only of spaces keeps the button disabled and shows the
                // disabled image.
                String sms_yzm = edt_syt_smsyzm.getText().toString().trim();
                if (sms_yzm.length() > 0) {
                    img_syt_surepay.setEnabled(true);
                    img_syt_surepay.setBackgroundResource(R.mipmap.sure_pay_enabled);
                } else {
                    img_syt_surepay.setEnabled(false);
                    img_syt_surepay.setBackgroundResource(R.mipmap.sure_pay_unenabled);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Drops any pending countdown messages, so no tick touches the views after the activity is
        // gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Runs when the countdown ends and restores the label, the background and the enabled state
     * set when a code was sent.
     */
    private void enableGetVerifyButton(){
        bt_send_verification.setEnabled(true);
        bt_send_verification.setBackgroundResource(R.mipmap.btn_send);
        bt_send_verification.setText("发送验证码");
    }

    /**
     * The getters below read String extras from the launching Intent each time they are called.
     * None is cached.
     */
    private String getOrderNo(){
        return getIntent().getStringExtra("orderNo");
    }

    private String getStageOrFinancialId(){
        return getIntent().getStringExtra("stageOrFinancialId");
    }

    private String getStageChannel(){
        return getIntent().getStringExtra("stageChannel");
    }

    private String getBankMobile(){
        return getIntent().getStringExtra("bankMobile");
    }

    private String getAmount(){
        return getIntent().getStringExtra("amount");
    }
}
