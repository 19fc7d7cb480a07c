/*
 * Runs a login screen with two modes, password or SMS code, and switches between them through a
 * segmented radio group that shows one input container and hides the other. Both modes read the
 * phone number from the "mobile" entry in ShareUtil storage and post it to a login endpoint. On
 * the response code "1000" they save the returned userId, open MainActivity and close this screen.
 * The SMS button starts a countdown driven by delayed Handler messages that rewrite the button
 * text once a second and re-enable it at zero. The fields hidePasswd, loginType and countDownTime
 * hold the state these click handlers and the Handler share.
 */
package com.welnotra.ui.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welnotra.base.TopBarActivity;
import com.welnotra.bean.LoginPws;
import com.welnotra.callbcak.GenericsCallback;
import com.welnotra.callbcak.JsonGenericsSerializator;
import com.welnotra.net.TravelApi;
import com.welnotra.travelfinance.R;
import com.welnotra.ui.MainActivity;
import com.welnotra.uitls.EncodeUtil;
import com.welnotra.uitls.FormateUtil;
import com.welnotra.uitls.HttpUtil;
import com.welnotra.uitls.LogUtil;
import com.welnotra.uitls.ShareUtil;
import com.welnotra.uitls.ToastUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Receives the mode changes from segmentedGroup through onCheckedChanged, which is registered in
 * onViewCreated.
 */
public class LoginActivity extends TopBarActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.segmentedGroup)
    SegmentedGroup segmentedGroup;
    @BindView(R.id.password_landing)
    RadioButton password_landing;
    @BindView(R.id.phone_landing)
    RadioButton phone_landing;
    @BindView(R.id.login_container)
    LinearLayout login_container;
    @BindView(R.id.phone_login_container)
    LinearLayout phone_login_container;

    // 密码登录
    @BindView(R.id.edit_secret)
    EditText edit_secret;
    @BindView(R.id.ll_eye)
    LinearLayout ll_eye;
    @BindView(R.id.img_eye)
    ImageView img_eye;

    // 手机验证码登录
    @BindView(R.id.edit_verifyCode)
    EditText edit_verifyCode;
    @BindView(R.id.bt_sendMes)
    Button bt_sendMes;

    // 共同
    @BindView(R.id.login_next)
    Button login_next;

    /**
     * True while edit_secret masks its text; each tap on the eye icon flips it.
     */
    private boolean hidePasswd = true;
    /**
     * 1 selects password login and 2 selects SMS code login; login_next branches on this value,
     * and it stays 1 until the user picks the other segment.
     */
    private int loginType = 1;

    /**
     * Seconds left before another SMS code may be requested; the Handler counts it down, and the
     * send-error callback sets it to 0 to end the countdown early.
     */
    private int countDownTime = 90;
    /**
     * Message what codes for the Handler below; the two values only need to differ.
     */
    private final int COUNT_DOWN_TASK = 20001;
    private final int COUNT_DOWN_OVER = 10001;

    /**
     * Puts the SMS button back into its requestable state after a countdown; it undoes the
     * disabled state and wait background that the bt_sendMes click sets.
     */
    private void enableGetVerifyButton(){

        bt_sendMes.setEnabled(true);
        bt_sendMes.setClickable(true);
        bt_sendMes.setBackgroundResource(R.mipmap.sms_send);
        bt_sendMes.setText("发送验证码");
    }
    /**
     * Each COUNT_DOWN_TASK shows the arg1 it carries and, while countDownTime is above 0,
     * decrements it and posts the next tick one second later. Starting from the click's 89, the
     * ticks show 89, 88 … 0; at 0 it posts COUNT_DOWN_OVER, which re-enables the button.
     */
    private Handler handler = new Handler(){
        public void handleMessage(Message message){
            switch (message.what){
                case COUNT_DOWN_TASK:
                    // The text comes from arg1, not countDownTime, so after an error zeroes the
                    // counter the next tick still shows the old second once before the countdown
                    // ends.
                    bt_sendMes.setText(message.arg1 + "秒后重新发送");
                    if (countDownTime > 0) {

                        Message m = new Message();
                        countDownTime--;
                        m.what = COUNT_DOWN_TASK;
                        m.arg1 = countDownTime;
                        handler.sendMessageDelayed(m, 1000);
                    }else {
                        // 跑完通知开启获取短信验证码button
                        Message over = new Message();
                        over.what = COUNT_DOWN_OVER;
                        handler.sendMessageDelayed(over,0);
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
        return R.layout.activity_login;
    }

    @Override
    protected void onDestroy() {
        // Drops pending countdown ticks so none runs and touches bt_sendMes after the screen is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        setTitle("登录");
        showLeftBackButton();
        // Password mode is checked before the listener is set, so this does not reach
        // onCheckedChanged; loginType keeps its default 1 and the containers keep their layout
        // visibility.
        password_landing.setSelected(true); //先处于密码登录模式
        password_landing.setChecked(true);
        segmentedGroup.setTintColor(getResources().getColor(R.color.titlebar),getResources().getColor(R.color.write));
        // View padding is in pixels, so the side inset is 45 pixels rather than density-scaled.
        segmentedGroup.setPadding(45,0,45,0);
        segmentedGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // Shows one container and hides the other, so only the input for the chosen mode is
        // visible; other ids leave the state unchanged.
        switch (checkedId){

            case R.id.password_landing:

                loginType = 1;
                login_container.setVisibility(View.VISIBLE);
                phone_login_container.setVisibility(View.GONE);
                break;
            case R.id.phone_landing:

                loginType = 2;
                phone_login_container.setVisibility(View.VISIBLE);
                login_container.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * edit_secret and edit_verifyCode are bound to this method too, but no case matches them, so
     * tapping those fields does nothing here.
     */
    @OnClick(value = {R.id.login_next,R.id.ll_eye,R.id.img_eye,R.id.edit_verifyCode,R.id.bt_sendMes,R.id.edit_secret})
    void click(View view){

        switch (view.getId()){

            case R.id.img_eye:
            case R.id.ll_eye:
                if (hidePasswd){

                    img_eye.setBackgroundResource(R.mipmap.eye_open);
                    hidePasswd = false;       //点击开启显示密码
                    edit_secret.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

                } else {

                    //点击关闭显示密码
                    edit_secret.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    img_eye.setBackgroundResource(R.mipmap.eye_close);
                    hidePasswd = true;
                }
                //让光标始终位于文本的结尾
                CharSequence charSequence = edit_secret.getText();
                // A selection can only be set on Spannable text, so the cursor move is skipped for
                // any other CharSequence.
                if (charSequence instanceof Spannable) {
                    Spannable spanText = (Spannable) charSequence;
                    Selection.setSelection(spanText, charSequence.length());
                }
                break;
            case R.id.bt_sendMes:

                // 开始调用获取短信接口
                Map<String,String> smsParams = new HashMap<>();
                // The phone number comes from stored data rather than from an input on this
                // screen; if nothing is stored, the empty default is sent.
                smsParams.put("mobile", (String) ShareUtil.readData(getApplicationContext(),"mobile",""));
                smsParams.put("type","2");

                LogUtil.d("获取短信验证码",smsParams.toString());

                HttpUtil.post(TravelApi.SENDSMS).params(smsParams).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.d("获取短信验证码失败");
                        ToastUtil.showCenter(mContext,"您的网络信号不给力，请稍后重试。");
                        // Zeroing the counter makes the next tick post COUNT_DOWN_OVER, so the
                        // button comes back about a second after a failed request.
                        countDownTime = 0;//倒计时下一秒结束，可重新获取
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.d("获取短信验证码成功回调" + response);
                    }
                });

                // The button is disabled and the countdown starts right after the request is
                // queued, without waiting for the response, so a successful send also waits out
                // the full countdown.
                bt_sendMes.setEnabled(false);
                bt_sendMes.setBackground(getResources().getDrawable(R.mipmap.sms_wait));
                //  开启等待
                countDownTime = 90;
                Message msg = new Message();
                // The counter is decremented before the first message is built, so the first text
                // shown is 89 and the last is 0.
                countDownTime--;
                msg.what = COUNT_DOWN_TASK;
                msg.arg1 = countDownTime;
                handler.sendMessageDelayed(msg, 0);
                break;
            case R.id.login_next:

                //立即收起输入法
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the soft keyboard using the tapped button's window token, before any
                // validation, so it closes even when a toast follows.
                imm.hideSoftInputFromWindow(view.getWindowToken(),0);

                if (loginType == 1) {

                    String loginPwd = edit_secret.getText().toString();
                    // The request carries this encoded value, not the typed password; it is
                    // computed before the checks below but only used once they pass.
                    String loginPwdMd = EncodeUtil.getEncode("MD5", loginPwd);

                    // Empty input is checked first so it gets its own message; any other text then
                    // goes through FormateUtil.checkPassword.
                    if ("".equals(loginPwd)) {

                        ToastUtil.showCenter(mContext,"密码不能为空");
                        return;
                    }
                    if (!FormateUtil.checkPassword(loginPwd)){
                        ToastUtil.showCenter(mContext,"密码由8-16位数字和字母组成");
                        return;
                    }

                    // Disabled until a callback runs, so repeated taps cannot send parallel login
                    // requests; both callbacks re-enable it.
                    login_next.setEnabled(false);

                    Map<String,String> params = new HashMap<String, String>();
                    params.put("mobile", (String) ShareUtil.readData(getApplicationContext(),"mobile",""));
                    params.put("loginPwd",loginPwdMd);

                    HttpUtil.post(TravelApi.LOGIN_PASSWORD).params(params).build().execute(new GenericsCallback<LoginPws>(new JsonGenericsSerializator()) {

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            e.printStackTrace();
                            ToastUtil.showCenter(mContext, "您的网络信号不给力，请稍后重试。");
                            login_next.setEnabled(true);
                        }

                        @Override
                        public void onResponse(LoginPws response, int id) {

                            Gson gson = new Gson();
                            String json = gson.toJson(response);
                            LogUtil.d(json);
                            // Re-enabled before the code check, so the user can retry after a
                            // rejected password.
                            login_next.setEnabled(true);

                            // Only "1000" counts as success; any other code, whatever its cause,
                            // is shown as a wrong password.
                            if ("1000".equals(response.getCode())){

                                String userId = response.getData().getUserId();
                                LogUtil.d(userId);
                                ShareUtil.saveData(getApplicationContext(),"loginPwd","");//不保存明文密码，并清掉以前存下的
                                ShareUtil.saveData(getApplicationContext(),"userId",userId);
                                // finish after starting MainActivity takes the login screen off
                                // the back stack, so Back does not return here.
                                startActivity(MainActivity.class);
                                finish();

                            } else {

                                ToastUtil.showCenter(getApplicationContext(),"您输入的密码不正确，请重新输入");

                            }
                        }
                    });

                } else if (loginType == 2) {


                    String checkNo = edit_verifyCode.getText().toString();
                    // The code is only checked for emptiness here; it is sent as typed.
                    if ("".equals(checkNo)){

                        ToastUtil.showCenter(mContext,"请输入验证码");
                        return;
                    }

                    login_next.setEnabled(false);

                    // 快速登录

                    Map<String,String> login_verify_params = new HashMap<String, String>();

                    login_verify_params.put("mobile", (String) ShareUtil.readData(getApplicationContext(),"mobile",""));
                    login_verify_params.put("checkNo",checkNo);

                    HttpUtil.post(TravelApi.LOGIN_QUICKLOGIN).params(login_verify_params).build().execute(new GenericsCallback<LoginPws>(new JsonGenericsSerializator()) {

                        @Override
                        public void onError(Call call, Exception e, int id) {

                            e.printStackTrace();
                            ToastUtil.showCenter(mContext,"您的网络信号不给力，请稍后重试。");
                            login_next.setEnabled(true);

                        }

                        @Override
                        public void onResponse(LoginPws response, int id) {

                            Gson gson = new Gson();
                            String json = gson.toJson(response);
                            LogUtil.d(json);
                            login_next.setEnabled(true);

                            // Same success handling as password login, except that the stored
                            // "loginPwd" entry is not cleared on this path.
                            if ("1000".equals(response.getCode())){
                                String userId = response.getData().getUserId();
                                ShareUtil.saveData(getApplicationContext(),"userId",userId);
                                // 跳转
                                startActivity(MainActivity.class);
                                finish();

                            } else {

                                ToastUtil.showCenter(mContext,"验证码输入不正确");

                            }
                        }
                    });

                }
                break;
        }
    }
}
