/*
 * Registers a user whose mobile number is already stored in ShareUtil under "mobile". One button
 * requests an SMS code and starts an on-screen countdown, an eye toggle switches the password
 * field between hidden and visible, and the register button checks the code and password, posts
 * them with device details, and on a "1000" reply stores the user id and opens MainActivity. The
 * countdown runs on the Handler, which reposts itself once a second. countDownTime is shared by
 * the click handler, the Handler and the SMS error callback, and the Handler's pending messages
 * are dropped in onDestroy.
 */
package com.welnotra.ui.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welnotra.base.App;
import com.welnotra.base.TopBarActivity;
import com.welnotra.bean.RegistInfo;
import com.welnotra.net.TravelApi;
import com.welnotra.travelfinance.R;
import com.welnotra.ui.MainActivity;
import com.welnotra.uitls.EncodeUtil;
import com.welnotra.uitls.FormateUtil;
import com.welnotra.uitls.HttpUtil;
import com.welnotra.uitls.LogUtil;
import com.welnotra.uitls.PhoneUtils;
import com.welnotra.uitls.ShareUtil;
import com.welnotra.uitls.ToastUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class RegistActivity extends TopBarActivity {
    @BindView(R.id.bt_send_verification)
    Button bt_send_verification;
    @BindView(R.id.bt_regist)
    Button bt_regist;
    @BindView(R.id.edit_verification)
    EditText edit_verification;
    @BindView(R.id.ll_phone_eye)
    LinearLayout ll_phone_eye;
    @BindView(R.id.set_secret)
    EditText set_secret;
    /**
     * Starts false, so the first eye tap hides the password; each tap flips it and changes the
     * icon and the input type together.
     */
    private boolean hidePasswd = false;
    @BindView(R.id.phone_img_eye)
    ImageView phone_img_eye;
    /**
     * Seconds left on the resend button. The send click sets it to 90, the Handler counts it down,
     * and a failed SMS request forces it to 0 so the countdown ends at the next tick.
     */
    private int countDownTime = 90;
    /**
     * Message codes for the Handler: one countdown tick, and the end of the countdown.
     */
    private final int COUNT_DOWN_TASK = 20001,COUNT_DOWN_OVER = 10001;
    private RegistInfo mRegistInfo;

    /**
     * Built on the activity's main thread with the no-argument constructor, so handleMessage runs
     * on that thread's looper and may change the button directly.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case COUNT_DOWN_TASK:{
                    // Shows the value carried in arg1, which is the countdown value at the time
                    // the message was built; after an SMS error the old number can stay on screen
                    // for one more tick before the end message arrives.
                    bt_send_verification.setText(msg.arg1 + "秒后重新发送");
                    // Trace: a tick carrying 1 sees countDownTime 1, drops it to 0 and posts a
                    // tick carrying 0 one second later; that tick shows 0 and posts the end
                    // message with no delay.
                    if (countDownTime > 0) {
                        Message message = new Message();
                        countDownTime--;
                        message.what = COUNT_DOWN_TASK;
                        message.arg1 = countDownTime;
                        handler.sendMessageDelayed(message, 1000);
                    } else {
                        Message message = new Message();
                        message.what = COUNT_DOWN_OVER;
                        handler.sendMessageDelayed(message, 0);
                    }
                }
                break;

                case COUNT_DOWN_OVER:{
                    // Ending the countdown is the only path that enables the send button again
                    // after a click disabled it.
                    enableGetVerifyButton();
                }
                break;

                default:
                break;
            }
        }
    };

    //验证码可获取
    private void enableGetVerifyButton(){
        bt_send_verification.setEnabled(true);
        bt_send_verification.setBackgroundResource(R.mipmap.sms_send);
        bt_send_verification.setText("发送验证码");
    }

    @Override
    protected int onGetViewId() {
        return R.layout.activity_regist;
    }

    @Override
    protected void onDestroy() {
        // Drops every pending tick and end message, so none reaches the Handler after the activity
        // and its views are destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        setTitle("注册");
        showLeftBackButton();
    }

    @OnClick({R.id.bt_send_verification, R.id.set_secret, R.id.ll_phone_eye, R.id.phone_img_eye, R.id.bt_regist})
    void click(View v) {
        switch (v.getId()) {
            case R.id.bt_send_verification:{
                Map<String,String> smsParams = new HashMap<>();
                // An empty string is sent as the mobile number when none was stored.
                smsParams.put("mobile", (String) ShareUtil.readData(getApplicationContext(), "mobile", ""));
                smsParams.put("type", "1");
                // The request runs asynchronously, so the toast, the disabled button and the
                // countdown below start at once without waiting for the reply.
                HttpUtil.post(TravelApi.SENDSMS).params(smsParams).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.d("获取短信验证码失败");
                        ToastUtil.showCenter(mContext,"您的网络信号不给力，请稍后重试。");
                        countDownTime = 0;//倒计时下一秒结束，可重新获取
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.d("获取短信验证码成功回调" + response);
                    }
                });
                ToastUtil.showCenter(mContext,"验证码已发送");
                bt_send_verification.setEnabled(false);
                bt_send_verification.setBackground(getResources().getDrawable(R.mipmap.sms_wait));
                // The value is reset to 90 and decremented before the first tick, so the button
                // shows 89 at once and counts down to 0, once a second.
                countDownTime = 90;
                Message message = new Message();
                countDownTime--;
                message.what = COUNT_DOWN_TASK;
                message.arg1 = countDownTime;
                handler.sendMessageDelayed(message, 0);
            }
            break;

            case R.id.phone_img_eye:
            case R.id.ll_phone_eye:{
                // Only the variation changes between VISIBLE_PASSWORD and PASSWORD;
                // TYPE_CLASS_TEXT is kept in both cases.
                if (hidePasswd){
                    phone_img_eye.setBackgroundResource(R.mipmap.eye_open);
                    hidePasswd = false;
                    set_secret.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD|InputType.TYPE_CLASS_TEXT);
                }else{
                    set_secret.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD|InputType.TYPE_CLASS_TEXT);
                    phone_img_eye.setBackgroundResource(R.mipmap.eye_close);
                    hidePasswd = true;
                }
                // Moves the cursor back to the end of the entered text after the input type
                // changes, but only when the text is Spannable.
                CharSequence text = set_secret.getText();
                if (text instanceof Spannable) {
                    Spannable spanText = (Spannable)text;
                    Selection.setSelection(spanText, text.length());
                }
            }
            break;

            case R.id.bt_regist:{
                final String checkNo = edit_verification.getText().toString();
                final String loginPwd = set_secret.getText().toString();
                // The checks run in order and stop at the first failure: an empty verification
                // code, then a password that FormateUtil.isPasswordValid rejects. A request is
                // sent only when both pass.
                if (TextUtils.isEmpty(checkNo)){
                    ToastUtil.showCenter(getApplicationContext(),"验证码不能为空");
                }else if (!FormateUtil.isPasswordValid(loginPwd)){
                    ToastUtil.showCenter(getApplicationContext(),"请设置8-16位字母数字组合的密码");
                }else{
                    // Disabled while the request is in flight so repeated taps don't send
                    // duplicate registrations; both callbacks enable it again.
                    bt_regist.setEnabled(false);
                    // The password is passed through EncodeUtil with "MD5" and only that result is
                    // sent, never the typed text.
                    String loginPwdMd = EncodeUtil.getEncode("MD5",loginPwd);
                    //把注册请求需要的参数封装好
                    Map<String,String> params = new HashMap<>();
                    params.put("mobile", (String) ShareUtil.readData(getApplicationContext(), "mobile", ""));//手机号
                    params.put("loginPwd",loginPwdMd);//登录密码
                    params.put("checkNo",checkNo);//验证码
                    params.put("mac", PhoneUtils.getPhoneMac(mContext));//设备唯一标识Mac地址
                    // source and inviteCode are always sent as empty strings.
                    params.put("source","");//来源
                    params.put("imei",PhoneUtils.getPhoneImei(mContext));//设备唯一编号
                    params.put("brand",PhoneUtils.getPhoneBrand(mContext));//品牌
                    params.put("telModel",PhoneUtils.getPhoneTelModel(mContext));//手机系统型号
                    params.put("plmn",PhoneUtils.getPhonePlmn(mContext));//手机卡运营商
                    params.put("inviteCode","");//邀请码
                    HttpUtil.post(TravelApi.REGISTER).params(params).build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            e.printStackTrace();
                            ToastUtil.showCenter(mContext,"您的网络信号不给力，请稍后重试。");
                            bt_regist.setEnabled(true);
                        }
                        @Override
                        public void onResponse(String response, int id) {
                            // Enabled again before the reply is parsed, so the user can retry
                            // whatever the server answered.
                            bt_regist.setEnabled(true);
                            Gson gson = new Gson();
                            mRegistInfo = gson.fromJson(response,RegistInfo.class);
                            // "1000" is the only success code. The user id is saved to ShareUtil
                            // under "userId", the reply's flag goes to App.HdRegFlag, and this
                            // screen finishes after MainActivity starts so back does not return
                            // here.
                            if("1000".equals(mRegistInfo.getCode())){
                                ShareUtil.saveData(getApplicationContext(),"userId",mRegistInfo.getData().getUserId());//存储用户id
                                App.HdRegFlag = mRegistInfo.getData().getHdRegFlag();
                                startActivity(MainActivity.class);
                                finish();
                            }else{
                                // Any other code shows the server's own message text.
                                ToastUtil.showCenter(mContext,mRegistInfo.getMessage());
                            }
                        }
                    });
                }
            }
            break;
        }
    }
}
