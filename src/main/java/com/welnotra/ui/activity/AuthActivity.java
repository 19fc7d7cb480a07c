/*
 * Collects a name and ID card number, checks them and submits them to the identity-verification
 * endpoint. A tap on the next button runs authentication(). It stops with a toast when a field is
 * empty or when FormateUtil rejects the ID number. A response code of "1000" with data.isReal of
 * "0" counts as verified. In that case the name, the ID number and the progress flags are saved,
 * and App.MainPosition picks the next screen; any other outcome shows the server's message.
 */
package com.welnotra.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.welnotra.base.App;
import com.welnotra.base.TopBarActivity;
import com.welnotra.bean.PeopleAuth;
import com.welnotra.callbcak.GenericsCallback;
import com.welnotra.callbcak.JsonGenericsSerializator;
import com.welnotra.net.TravelApi;
import com.welnotra.travelfinance.R;
import com.welnotra.ui.MainActivity;
import com.welnotra.uitls.FormateUtil;
import com.welnotra.uitls.HttpUtil;
import com.welnotra.uitls.LogUtil;
import com.welnotra.uitls.ShareUtil;
import com.welnotra.uitls.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 实名认证
 */
public class AuthActivity extends TopBarActivity {


    @BindView(R.id.edit_name)
    EditText edit_name;

    @BindView(R.id.edit_idcard)
    EditText edit_idcard;
    @BindView(R.id.aauth_next)
    Button aauth_next;
    /**
     * Stored as fields so the asynchronous reply saves exactly the values that were sent, even if
     * the boxes are edited meanwhile.
     */
    private String name;
    private String idcard;

    @Override
    protected int onGetViewId() {
        return R.layout.activity_authentication;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        setTitle("实名认证");
        showLeftBackButton();
    }

    @OnClick(R.id.aauth_next)
    void click(View view){
        switch (view.getId()){
            case R.id.aauth_next:
                MobclickAgent.onEvent(mContext,"credit_realAuthentication_click");
                authentication();
                break;
        }
    }

    private void authentication() {
        name = edit_name.getText().toString();
        idcard = edit_idcard.getText().toString();
        // The format check runs only when both boxes are filled. For example, an empty name with a
        // valid ID number reaches the else branch and asks for personal information.
        if(!TextUtils.isEmpty(name)&&!TextUtils.isEmpty(idcard)){
            if(!FormateUtil.isIdCardNumber(idcard)){
                ToastUtil.showCenter(this,"您输入的身份证号码有误，请重新输入");
                return;
            }
        }else {
            ToastUtil.showCenter(getApplicationContext(),"请填写个人信息");
            return;
        }
        Map<String,String>  params = new HashMap<>();
        // userId comes from saved data and is "" when nothing was saved.
        params.put("userId", (String) ShareUtil.readData(getApplicationContext(),"userId",""));
        params.put("realName", name);
        params.put("idCardNo", idcard);
        params.put("type", "1");
        params.put("isSelf", "0");
        LogUtil.d(params.toString());
        HttpUtil.post(TravelApi.PEOPLE_AUTH).params(params).build()
                .execute(new GenericsCallback<PeopleAuth>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showCenter(mContext,"您的网络信号不给力，请稍后重试。");
                    }
                    @Override
                    public void onResponse(PeopleAuth response, int id) {
                        // There are two levels of result: code is the request outcome and
                        // data.isReal is the verification outcome, each with its own message.
                        if ("1000".equals(response.getCode())){
                            if("0".equals(response.getData().getIsReal())){//认证成功
                                // Saves isAutonym "1" and stageStep "1", plus the verified name
                                // and ID number, so other screens can read the completed step.
                                ShareUtil.saveData(getApplicationContext(),"isAutonym","1");
                                ShareUtil.saveData(getApplicationContext(),"stageStep","1");
                                ShareUtil.saveData(getApplicationContext(),"realName", name);
                                ShareUtil.saveData(getApplicationContext(),"idCardNo", idcard);
                                LogUtil.d("身份认证成功");
                                // A MainPosition of "2" returns to MainActivity; any other value
                                // continues to IDCardCheckActivity.
                                if("2".equals(App.MainPosition)){
                                    startActivity(MainActivity.class);
                                }else{
                                    startActivity(IDCardCheckActivity.class);
                                }
                            }else {
                                ToastUtil.showCenter(mContext,response.getData().getMessage());
                            }
                        }else {
                            ToastUtil.showCenter(mContext,response.getMessage());
                        }
                    }
                });
    }
}
