/*
 * Screen where the user enters a bank card number, phone number and SMS code, ticks the agreement
 * and opens installments (开通分期). On creation it asks the server for a card already on file and
 * prefills the two fields, locking them when the server says they may not change. The send-code
 * button posts the card and phone, then runs a countdown through the shared countDownTime field
 * and the handler's self-posting messages. The open button validates every input, shows an overlay
 * and posts the binding. An accepted binding leads to a quota request, whose answer picks the
 * success or the failure screen.
 */
package com.welnotra.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.welnotra.base.TopBarActivity;
import com.welnotra.net.TravelApi;
import com.welnotra.travelfinance.R;
import com.welnotra.ui.view.HtmlTextView;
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
 * Fields marked BindView are set by ToFenqiBindcardActivity_ViewBinding and set back to null by
 * its unbind.
 */
public class ToFenqiBindcardActivity extends TopBarActivity {

    /**
     * Trimmed inputs copied by bindCard just before it validates them; only bindCard writes or
     * reads these three.
     */
    private String bankCardNo;
    private String mobile;
    private  String checkno;
    /**
     * Seconds left in the send-code countdown, shared by click and the handler; reset to 90 on
     * each accepted send and lowered by one per tick.
     */
    private int countDownTime = 90; //倒计时时间
    /**
     * Message what codes: one countdown tick, or the signal to restore the send button.
     */
    private final int COUNT_DOWN_TASK = 20001;
    private final int COUNT_DOWN_OVER = 10001;
    @BindView(R.id.user_agreement) HtmlTextView user_agreement;
    @BindView(R.id.bt_send_verification) Button bt_send_verification;
    @BindView(R.id.bt_tofenqi) Button bt_tofenqi;
    @BindView(R.id.tv_tofenqi_bankcard) EditText tv_tofenqi_bankcard;
    @BindView(R.id.tv_tofenqi_mobile) EditText tv_tofenqi_mobile;
    @BindView(R.id.tv_tofenqi_checkno) EditText tv_tofenqi_checkno;
    @BindView(R.id.ll_check_support_card) LinearLayout ll_check_support_card;
    /**
     * Agreement checkbox; bindCard refuses to submit while it is unchecked.
     */
    @BindView(com.wang.avi.R.id.checkbox)
    CheckBox checkbox;
    /**
     * Progress overlay shown while the binding request is in flight and hidden when it answers.
     */
    @BindView(R.id.fq_process)
    FrameLayout fq_process;

    @Override
    protected int onGetViewId() {
        return R.layout.activity_tofenqibindcard;
    }

    @Override
    protected void onViewCreated() {
        // The prefill request starts here and answers asynchronously, replacing the card and phone
        // text only when its code is 1000.
        super.onViewCreated();
        setTitle("开通分期");
        showLeftBackButton();
        beforeBindCard();
    }

    /**
     * One handler serves all four clickable views; each branch first records an analytics event
     * named after the action.
     */
    @OnClick({R.id.ll_check_support_card,R.id.user_agreement,R.id.bt_send_verification,R.id.bt_tofenqi})
    void click(View v) {
        switch (v.getId()) {
            case R.id.ll_check_support_card:
                MobclickAgent.onEvent(mContext, "credit_supportbank_click");
                startActivity(SupportCardActivity.class);
                break;
            case R.id.user_agreement:
                MobclickAgent.onEvent(mContext, "credit_stagecontract_click");
                AllWebActivity.start(mContext,TravelApi.XIEYI+"?code=ZAYH",true,false);
                break;
            case R.id.bt_send_verification: //发送短信验证码
                MobclickAgent.onEvent(mContext, "credit_getCode_click");
                String Getmobile = tv_tofenqi_mobile.getText().toString().trim();
                String GetbankCardNo = tv_tofenqi_bankcard.getText().toString().trim();
                // Checks run in order and stop at the first failure, so an empty card number is
                // reported even when the phone is also empty.
                if ("".equals(GetbankCardNo)) {
                    ToastUtil.showCenter(mContext, "银行卡号不能为空");
                } else if ("".equals(Getmobile)) {
                    ToastUtil.showCenter(mContext,"手机号码不能为空");
                } else if (!FormateUtil.checkPhoneNumber(Getmobile)){
                    ToastUtil.showCenter(mContext,"您输入的手机号码有误，请重新输入");
                }else {
                  Map<String, String> params = new HashMap<String, String>();
                  params.put("mobile", Getmobile);
                  params.put("bankCardNo",GetbankCardNo);
                  // userId comes from shared storage, as an empty string when none is saved.
                  params.put("userId", (String) ShareUtil.readData(mContext, "userId", ""));
                  // The countdown below starts before the answer arrives. A refusal stops it and
                  // shows the server's message; a network error only shows a toast.
                  HttpUtil
                          .post(TravelApi.ZABK_SMS)
                          .params(params)
                          .build()
                          .execute(new StringCallback() {
                              @Override
                              public void onError(Call call, Exception e, int id) {
                                  LogUtil.d("获取短信验证码失败");
                                  ToastUtil.showCenter(mContext, "您的网络信号不给力，请稍后重试。");
                              }
                              @Override
                              public void onResponse(String response, int id) {
                                  LogUtil.d("获取短信验证码成功回调"+response);
                                  try {
                                      JSONObject json = new JSONObject(response);
                                      // Only a code other than 1000 is acted on; on 1000 the
                                      // countdown keeps running.
                                      if (!"1000".equals(json.getString("code"))) {
                                          // Dropping every pending message ends the countdown,
                                          // because each tick only schedules the next one.
                                          handler.removeCallbacksAndMessages(null);
                                          enableGetVerifyButton();
                                          ToastUtil.showCenter(mContext, json.getString("message"));
                                      }
                                  } catch (JSONException e) {
                                      e.printStackTrace();
                                  }
                              }
                          });
                    // Disabled and greyed here; only enableGetVerifyButton, reached through
                    // COUNT_DOWN_OVER or a refused request, turns it back on.
                    bt_send_verification.setEnabled(false);
                    bt_send_verification.setBackground(getResources().getDrawable(R.mipmap.btn_wait));//不可点击的 灰色图
                    countDownTime = 90; //修改倒计时时间为90s
                    Message msg = new Message();
                    // Decrementing before the first message makes the label start at 89: with 90
                    // above, the first tick carries arg1 89 and is sent with no delay.
                    countDownTime--;
                    msg.what = COUNT_DOWN_TASK;
                    msg.arg1 = countDownTime;
                    handler.sendMessageDelayed(msg, 0);
                }
                break;
            case R.id.bt_tofenqi: //开通分期
                MobclickAgent.onEvent(mContext, "credit_bankCardOpen_click");
                bindCard();
                break;
        }

    }
    /**
     * Asks the server, with type 1, for the card and phone already linked to this user.
     */
    private void beforeBindCard() {
        Map<String, String> paramsbefore = new HashMap<String, String>();
        paramsbefore.put("userId", (String) ShareUtil.readData(getApplicationContext(), "userId", ""));
        paramsbefore.put("type","1");
        LogUtil.d(paramsbefore.toString());
        HttpUtil
                .post(TravelApi.BIND_BANKCARD_BEFORE)
                .params(paramsbefore)
                .build()
                .execute(new StringCallback() {
                             @Override
                             public void onError(Call call, Exception e, int id) {
                                 ToastUtil.showCenter(mContext, "您的网络信号不给力，请稍后重试。");
                                 e.printStackTrace();
                             }

                             @Override
                             public void onResponse(String response, int id) {
                                 try {
                                     JSONObject jsonObject = new JSONObject(response);
                                     LogUtil.d(jsonObject.getString("code"));
                                     // The data fields are read before the code is checked, so a
                                     // reply without data, or lacking any of these three keys,
                                     // throws, is caught below and leaves the fields as they are.
                                     JSONObject jsonObjectData = jsonObject.getJSONObject("data");
                                     String bankcardnumber = jsonObjectData.getString("bankCardNo");
                                     String bankcardphone = jsonObjectData.getString("mobile");
                                     String isModify = jsonObjectData.getString("modify");
                                     if ("1000".equals(jsonObject.getString("code"))) {
                                         // modify equal to 1 locks both fields, so the prefilled
                                         // values are submitted unchanged.
                                         if("1".equals(isModify)){ //不可修改
                                             tv_tofenqi_bankcard.setEnabled(false);
                                             tv_tofenqi_mobile.setEnabled(false);
                                         }
                                         tv_tofenqi_bankcard.setText(bankcardnumber);
                                         tv_tofenqi_mobile.setText(bankcardphone);

                                     }
                                 } catch (JSONException e) {
                                     e.printStackTrace();
                                 }
                             }
                         }
                );
    }


    /**
     * Copies the three inputs into fields and checks them and the checkbox in order, toasting the
     * first problem. If all pass, it posts the binding with type 1 and the verification code.
     */
    private void bindCard() { //绑定银行卡验证
        bankCardNo = tv_tofenqi_bankcard.getText().toString().trim();
        checkno = tv_tofenqi_checkno.getText().toString().trim();
        mobile =  tv_tofenqi_mobile.getText().toString().trim();
        if ("".equals(bankCardNo)) {
            ToastUtil.showCenter(mContext, "银行卡号不能为空");
        } else if ("".equals(mobile)) {
            ToastUtil.showCenter(mContext,"手机号码不能为空");
        } else if (!FormateUtil.checkPhoneNumber(mobile)){
            ToastUtil.showCenter(mContext,"您输入的手机号码有误，请重新输入");
        } else if ("".equals(checkno)) {
            ToastUtil.showCenter(mContext,"请输入验证码");
        } else if (!checkbox.isChecked()) {
            ToastUtil.showCenter(mContext, "请勾选协议");
        } else {
            // The overlay is hidden again in both callbacks, however the request ends.
            fq_process.setVisibility(View.VISIBLE);
             Map<String, String> params = new HashMap<String, String>();
            params.put("userId", (String) ShareUtil.readData(getApplicationContext(), "userId", ""));
            params.put("type","1");
            params.put("bankCardNo", bankCardNo);
            params.put("mobile", mobile);
            params.put("verificationCode",checkno);
            HttpUtil
                    .post(TravelApi.BIND_BANKCARD)
                    .params(params)
                    .build()
                    .execute(new StringCallback() {
                                 @Override
                                 public void onError(Call call, Exception e, int id) {
                                     fq_process.setVisibility(View.GONE);
                                     ToastUtil.showCenter(mContext, "您的网络信号不给力，请稍后重试。");
                                     e.printStackTrace();
                                 }
                                 @Override
                                 public void onResponse(String response, int id) {
                                     fq_process.setVisibility(View.GONE);
                                     // A reply that is not valid JSON is only logged; the overlay
                                     // is already hidden above.
                                     try {
                                         JSONObject jsonObject = new JSONObject(response);
                                         jsonObject.getString("code");
                                         LogUtil.d(jsonObject.getString("code"));
                                         // Codes 1000 and 3008 both lead to the quota request; any
                                         // other code shows the server message and keeps the user
                                         // on this screen.
                                         if ("1000".equals(jsonObject.getString("code"))) {
                                             getquota();
                                         } else if ("3008".equals(jsonObject.getString("code"))){
                                              getquota();
                                         } else {
                                             ToastUtil.showCenter(mContext, jsonObject.getString("message"));
                                         }
                                     } catch (JSONException e) {
                                         e.printStackTrace();
                                     }
                                 }
                             }
                    );
        }
    }


    /**
     * Restores the send button's clickable state, blue background and label; called when the
     * countdown ends or the server refuses the SMS request.
     */
    private void enableGetVerifyButton() { //生效的  蓝色图
        bt_send_verification.setEnabled(true);
        bt_send_verification.setClickable(true);
        bt_send_verification.setBackgroundResource(R.mipmap.btn_send);
        bt_send_verification.setText("发送验证码");
    }


    /**
     * Created with the activity, so its messages run on that thread. Each COUNT_DOWN_TASK shows
     * its arg1 and schedules the next tick one second later. Example with countDownTime at 1: the
     * label shows 1, the count drops to 0 and a tick with arg1 0 follows; that tick shows 0 and
     * posts COUNT_DOWN_OVER at once, about 89 seconds after the click.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case COUNT_DOWN_TASK: //开启
                    bt_send_verification.setClickable(false);
                    bt_send_verification.setText(msg.arg1 + "秒后重新发送");
                    // Tests the shared field, not msg.arg1; they match because each message
                    // carries the value just decremented.
                    if (countDownTime > 0) {
                        Message nMessage = new Message();
                        countDownTime--;
                        nMessage.what = COUNT_DOWN_TASK;
                        nMessage.arg1 = countDownTime;
                        handler.sendMessageDelayed(nMessage, 1000);
                    } else {
                        Message jMessage = new Message();
                        jMessage.what = COUNT_DOWN_OVER;
                        handler.sendMessageDelayed(jMessage, 0);
                    }
                    break;
                case COUNT_DOWN_OVER:
                    enableGetVerifyButton();
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Clears pending ticks so no message touches the views after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Posts the userId for the user's credit quota. A 1000 reply stores stageStep 10 and opens
     * QuotaSuccessActivity with the reply's data.applyDate. Any other code opens
     * QuotaFailActivity, and a network error only shows a toast.
     */
    public void getquota() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", (String) ShareUtil.readData(getApplicationContext(), "userId", ""));
        LogUtil.d(params.toString());
        HttpUtil
                .post(TravelApi.GETQUOTA)
                .params(params)
                .build()
                .execute(new StringCallback() {
                             @Override
                             public void onError(Call call, Exception e, int id) {
                                 ToastUtil.showCenter(mContext, "您的网络信号不给力，请稍后重试。");
                             }
                             @Override
                             public void onResponse(String response, int id) {
                                 try {
                                     JSONObject json = new JSONObject(response);
                                     LogUtil.d("开始"+response+"结束额度");
                                     fq_process.setVisibility(View.GONE);
                                     if ("1000".equals(json.getString("code"))) {
                                         // stageStep is saved before applyDate is read, so it
                                         // stays saved even when a missing data or applyDate
                                         // throws and the catch below skips the navigation.
                                         ShareUtil.saveData(getApplication(),"stageStep", "10");
                                         String dateApply = json.getJSONObject("data").getString("applyDate");
                                         Intent intent = new Intent(getApplicationContext(), QuotaSuccessActivity.class);
                                         intent.putExtra("applyDate", dateApply);
                                         startActivity(intent);
                                     } else {
                                         startActivity(QuotaFailActivity.class);
                                     }
                                 } catch (JSONException e) {
                                     e.printStackTrace();
                                 }
                             }
                         }
                );
    }

}
