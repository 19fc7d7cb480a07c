/*
 * Collects a phone number, checks it locally along with the agreement checkbox, then asks the
 * server whether the number is registered and routes to login or registration. Opening the screen
 * clears stored user info through UserUtil. The next button is disabled while the request runs and
 * re-enabled in both callbacks, so a second tap cannot send a duplicate request. On a 1000 code,
 * the number is saved under "mobile" before the screen switches.
 */
package com.welnotra.ui.activity;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.welnotra.base.TopBarActivity;
import com.welnotra.bean.Mobile;
import com.welnotra.callbcak.GenericsCallback;
import com.welnotra.callbcak.JsonGenericsSerializator;
import com.welnotra.net.TravelApi;
import com.welnotra.travelfinance.R;
import com.welnotra.ui.view.HtmlTextView;
import com.welnotra.uitls.FormateUtil;
import com.welnotra.uitls.HttpUtil;
import com.welnotra.uitls.LogUtil;
import com.welnotra.uitls.ShareUtil;
import com.welnotra.uitls.ToastUtil;
import com.welnotra.uitls.UserUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class InputPhoneActivity extends TopBarActivity {
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.edit_input_phone)
    EditText edit_input_phone;
    @BindView(R.id.login_next)
    Button login_next;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.user_agreement)
    HtmlTextView user_agreement;

    /**
     * Hides the base class's mContext. It is set to this in onViewCreated, so it is null until the
     * view is created.
     */
    private Context mContext;

    /**
     * Read from the input on each tap of next. The callbacks use this field, so it holds the
     * number that was submitted.
     */
    String mobile;


    @Override
    protected int onGetViewId() {
        return R.layout.activity_inputphone;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        showLeftBackButton();
        setTitle("请输入手机号");
        mContext = this;
        // Stored user info is cleared whenever this screen opens, so login or registration starts
        // with no saved user info.
        UserUtil.cleanUserInfo(getApplicationContext());


    }

    @OnClick({R.id.back,R.id.user_agreement,R.id.login_next})
    void onClick(View view){
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.login_next:
                mobile = edit_input_phone.getText().toString();
                // Checks run in order: empty, then format via FormateUtil, then the agreement
                // checkbox. Only when all three pass is the button disabled and the request sent.
                if ("".equals(mobile)) {
                    ToastUtil.showCenter(mContext, "手机号码不能为空");
                } else if (!FormateUtil.checkPhoneNumber(mobile)) {// 检查手机号码
                    ToastUtil.showCenter(mContext, "您输入的手机号码有误，请重新输入");
                } else {
                    if(!checkbox.isChecked()){
                        ToastUtil.showCenter(mContext, "请勾选协议");
                    }else{
                        login_next.setEnabled(false);
                        verifymobile();
                    }
                }
                break;
            case R.id.user_agreement:
                // Opens the agreement page in AllWebActivity, with code=WZ appended to the
                // agreement URL. The two booleans are passed as given.
                AllWebActivity.start(mContext, TravelApi.XIEYI+"?code=WZ",true,false);
                break;
        }
    }


    private void verifymobile(){

        Map<String,String> params = new HashMap<>();
        params.put("mobile",mobile);
        LogUtil.d(params.toString());
        HttpUtil.post(TravelApi.VERIFY_MOBILE)
                .params(params)
                .build()
                .execute(new GenericsCallback<Mobile>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        ToastUtil.showCenter(mContext,"您的网络信号不给力，请稍后重试。");
                        login_next.setEnabled(true);
                    }

                    @Override
                    public void onResponse(Mobile response, int id) {
                        LogUtil.d(response.getCode());
                        login_next.setEnabled(true);
                        // Only a 1000 code moves on; any other code just leaves the button
                        // re-enabled, with no message. registerFlag "1" goes to LoginActivity, "0"
                        // goes to RegistActivity, and any other value stays on this screen.
                        if("1000".equals(response.getCode())){
                            ShareUtil.saveData(getApplicationContext(),"mobile",mobile);
                            LogUtil.d(mobile);
                            String registerFlag = response.getData().getRegisterFlag();
                            if ("1".equals(registerFlag)){
                                startActivity(LoginActivity.class);
                            }else if ("0".equals(registerFlag)){
                                startActivity(RegistActivity.class);
                            }

                        }

                    }

                });

    }
}
