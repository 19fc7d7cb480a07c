/*
 * Lets the signed-in user reset the login password with an SMS code. The phone number comes from
 * the stored "mobile" preference; it is shown masked and is sent with both requests. The send
 * button posts a code request and starts a countdown. The handler drives that countdown by
 * re-posting itself each second, then re-enables the button at the end, and onDestroy clears any
 * pending ticks. The submit button validates the code and the new password, sends the password as
 * an MD5 digest and closes the screen when the server answers with code 1000.
 */
package com.welnotra.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.welnotra.base.TopBarActivity;
import com.welnotra.net.TravelApi;
import com.welnotra.travelfinance.R;
import com.welnotra.uitls.EncodeUtil;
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

public class ModifyPwdActivity extends TopBarActivity {

    @BindView(R.id.modify_phone)
    EditText modify_phone;
    @BindView(R.id.modify_new_pwd)
    EditText modify_new_pwd;
    @BindView(R.id.modify_checkno)
    EditText modify_checkno;
    @BindView(R.id.bt_send_verification_modify)
    Button bt_send_verification_modify;
    @BindView(R.id.bt_modify)
    Button bt_modify;
    private String phone;
    private String checkNo;
    private String newLoginPwd;

    /**
     * Seconds left in the resend countdown. The handler decrements it on each tick, and a failed
     * SMS request sets it to 0 to end the countdown early.
     */
    private int countDownTime = 90;// 单位是秒，倒计时准确度最大能保证秒，如果需要毫秒或更准确的可以另作处理
    private final int COUNT_DOWN_TASK = 20001;// 倒计时任务
    private final int COUNT_DOWN_OVER = 10001;// 倒计时完毕
    /**
     * Created as a field, so it is bound to the looper of the thread that builds the activity. Its
     * messages run there, which lets them touch the button directly.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case COUNT_DOWN_TASK:

                    // 刷新倒计时
                    bt_send_verification_modify.setClickable(false);
                    // msg.arg1 carries the value to display. The count is decremented before each
                    // send, so a fresh countdown from 90 shows 89 first and counts down to 0
                    // before ending.
                    bt_send_verification_modify.setText(msg.arg1 + "秒后重新发送");

                    // The next tick is scheduled only while time remains. Once countDownTime is 0,
                    // the tick that displayed its number posts COUNT_DOWN_OVER instead, and that
                    // message restores the button.
                    if (countDownTime > 0) {
                        // 进行下一步倒计时
                        android.os.Message cdTask = new android.os.Message();
                        cdTask.what = COUNT_DOWN_TASK;
                        cdTask.arg1 = --countDownTime;
                        handler.sendMessageDelayed(cdTask, 1000);// 每次累减一秒
                    } else {
                        // 倒计时计时完毕
                        android.os.Message cdOverMsg = new android.os.Message();
                        cdOverMsg.what = COUNT_DOWN_OVER;
                        handler.sendMessageDelayed(cdOverMsg, 0);
                    }
                    break;
                case COUNT_DOWN_OVER:
                    enableGetVerifyButton(); // 启用验证码获取按钮
                    break;
            }
        }

        ;
    };
    @Override
    protected int onGetViewId() {
        return R.layout.activity_modifypwd;
    }

    @Override
    protected void onDestroy() {
        // Dropping pending ticks stops the countdown from updating the button after the activity
        // is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        setTitle("重置密码");
        showLeftBackButton();

        /**
         * 从shareutil中取手机号，加密显示 修改登录密码
         */
        modify_phone.setText(EncodeUtil.phoneInvisiable((String) ShareUtil.readData(mContext,
                "mobile", "")));

    }

    @OnClick({R.id.bt_send_verification_modify, R.id.bt_modify})
    void click(View view) {
        switch (view.getId()) {
            case R.id.bt_send_verification_modify:// 发送验证码
                Map<String, String> params = new HashMap<>();

                // An empty string is sent if no number is stored.
                params.put("mobile", (String) ShareUtil
                        .readData(mContext, "mobile", ""));
                params.put("type", "3");// 修改登录密码的验证码
                LogUtil.d("获取短信验证码", params.toString());
                HttpUtil.post(TravelApi.SENDSMS).params(params).build().execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.d("获取短信验证码失败");
                        ToastUtil.showCenter(mContext, "您的网络信号不给力，请稍后重试。");
                        // Ends the countdown at the tick already queued, so the user can request a
                        // new code. That tick still shows its own number before the button is
                        // re-enabled.
                        countDownTime = 0;// 倒计时下一秒结束，可重新获取
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.d("获取短信验证码成功回调" + response);
                    }
                });
                // The countdown starts right after the request is posted, without waiting for its
                // result. Disabling the button blocks a second request until enableGetVerifyButton
                // runs.
                bt_send_verification_modify.setEnabled(false);
                bt_send_verification_modify.setBackground(getResources().getDrawable(R.mipmap.btn_wait));
                // 启动倒计时
                countDownTime = 90;
                android.os.Message cdTask = new android.os.Message();
                cdTask.what = COUNT_DOWN_TASK;

                // Pre-decrement: the first tick carries 89 and is delivered at once.
                cdTask.arg1 = --countDownTime;
                handler.sendMessageDelayed(cdTask, 0);


                break;
            case R.id.bt_modify:
                phone = (String) ShareUtil.readData(mContext, "mobile", "");

                checkNo = modify_checkno.getText().toString().trim();

                newLoginPwd = modify_new_pwd.getText().toString().trim();

                // All three values must be non-empty before the password format is checked. Either
                // failure shows a toast and sends nothing.
                if (TextUtils.isEmpty(checkNo) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(newLoginPwd)) {
                    ToastUtil.showCenter(mContext, "请填写修改信息");
                    return;
                } else {
                    if (!FormateUtil.isPasswordValid(newLoginPwd)) {
                        ToastUtil.showCenter(mContext, "请设置8-16位字母数字组合的新密码");
                        return;
                    } else {
                        // Only the MD5 digest of the trimmed password is put in the request.
                        String loginPwdMd = EncodeUtil.getEncode("MD5", newLoginPwd);
                        Map<String, String> paramsresetapwd = new HashMap<>();
                        paramsresetapwd.put("mobile", phone);
                        paramsresetapwd.put("newLoginPwd", loginPwdMd);
                        paramsresetapwd.put("checkNo", checkNo);

                        // 修改密码请求
                        HttpUtil.post(TravelApi.RESETLOGINPWD).params(paramsresetapwd).build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        ToastUtil.showCenter(mContext, "您的网络信号不给力，请稍后重试。");
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        try {
                                            JSONObject json = new JSONObject(response);
                                            int code = json.getInt("code");
                                            String message = json.getString("message");
                                            // 1000 is the success code. Any other code shows the
                                            // server's message and keeps the screen open for a
                                            // retry. A body that is not JSON, or that lacks code
                                            // or message, is reported like a network failure.
                                            if (code == 1000) {
                                                ToastUtil.showCenter(mContext, "密码修改成功");
                                                finish();
                                            } else {
                                                ToastUtil.showCenter(mContext, message);
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            ToastUtil.showCenter(mContext, "您的网络信号不给力，请稍后重试。");
                                        }
                                    }
                                });
                    }
                }
                break;
        }
    }

    /**
     * Undoes the disabled, unclickable state set during the countdown and restores the original
     * label and background.
     */
    private void enableGetVerifyButton() {

        bt_send_verification_modify.setEnabled(true);
        bt_send_verification_modify.setClickable(true);
        bt_send_verification_modify.setBackgroundResource(R.mipmap.btn_send);
        bt_send_verification_modify.setText("发送验证码");
    }

}
