/*
 * Shows the two authorization steps for opening installments and lets the user continue once
 * either is done. Each time the screen resumes, it reads the saved flags "creditauth" and
 * "zhimaanth". For each flag equal to "true" it marks that row authorized, hides the row's arrow,
 * stops the row's clicks and enables the next button. Row clicks open the matching authorization
 * screens, and the next button opens the bind-card screen. The in-screen credit flow chains
 * zhima(), then doCreditRequest through the credit SDK, then request(), which saves "zhimaanth" on
 * success so later resumes keep the row marked.
 */
package com.welnotra.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.moblie.zmxy.antgroup.creditsdk.app.CreditApp;
import com.android.moblie.zmxy.antgroup.creditsdk.app.ICreditListener;
import com.umeng.analytics.MobclickAgent;
import com.welnotra.base.TopBarActivity;
import com.welnotra.credit.CreditAuthHelper;
import com.welnotra.credit.DemoPresenter;
import com.welnotra.credit.DemoView;
import com.welnotra.net.TravelApi;
import com.welnotra.travelfinance.R;
import com.welnotra.uitls.HttpUtil;
import com.welnotra.uitls.LogUtil;
import com.welnotra.uitls.ShareUtil;
import com.welnotra.uitls.ToastUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ArganizationAuthActivity extends TopBarActivity implements DemoView {
    private static final String TAG = "ZhimaAuthActivity";
    @BindView(R.id.rl_to_fenqi)
    RelativeLayout rl_to_fenqi;
    @BindView(R.id.rl_to_zhima)
    RelativeLayout rl_to_zhima;
    @BindView(R.id.tv_card_state)
    TextView tv_card_state;
    @BindView(R.id.tv_zhima_state)
    TextView tv_zhima_state;
    @BindView(R.id.img_to_fenqi)
    ImageView img_to_fenqi;
    @BindView(R.id.img_to_zhima)
    ImageView img_to_zhima;
    @BindView(R.id.bt_organization_next)
    Button bt_organization_next;
    /**
     * Points at this activity so the SDK listener's inner class can reach toastMessage without
     * qualifying the outer instance.
     */
    private DemoView demoView = this;
    private DemoPresenter presenter;
    /**
     * params, sign and appId hold the "encryp" reply, and resultParams and resultSign hold the
     * SDK's completion bundle; they are fields because both arrive in asynchronous callbacks.
     */
    private String params;
    private String sign ;
    private  String appId;
    private  String resultParams;
    private  String resultSign;

    @Override
    protected int onGetViewId() {
        return R.layout.activity_arganizationauth;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        setTitle("开通分期");
        showLeftBackButton();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so flags saved by the child screens or by request()
        // show up here. A missing value reads as "" and leaves the row as it is, and no branch
        // here turns the next button back off.
        if("true".equals(ShareUtil.readData(getApplicationContext(),"creditauth",""))){
            tv_card_state.setText("已授权");
            img_to_fenqi.setVisibility(View.GONE);
            rl_to_fenqi.setClickable(false);
            bt_organization_next.setEnabled(true);
            bt_organization_next.setBackgroundResource(R.mipmap.button_next_no);

        }
           if("true".equals(ShareUtil.readData(getApplicationContext(),"zhimaanth",""))){
               tv_zhima_state.setText("已授权");
               img_to_zhima.setVisibility(View.GONE);
               rl_to_zhima.setClickable(false);
            bt_organization_next.setEnabled(true);

            bt_organization_next.setBackgroundResource(R.mipmap.button_next_no);
        }
    }

    @OnClick({R.id.rl_to_fenqi,R.id.rl_to_zhima,R.id.bt_organization_next})
    void click(View view){
        // Each case logs its analytics event before opening the next screen.
        switch (view.getId()){
            case R.id.rl_to_fenqi:
                MobclickAgent.onEvent(mContext,"credit_creditCardAuthorization_click");
                startActivity(CreditCardAuthActivity.class);
                break;
            case  R.id.rl_to_zhima:
                MobclickAgent.onEvent(mContext,"credit_sesameAuthorization_click");
                startActivity(ZhimaAuthActivity.class);
                break;
            case R.id.bt_organization_next:
                MobclickAgent.onEvent(mContext,"credit_openStagingbButton_click");
                startActivity(ToFenqiBindcardActivity.class);
                break;
        }
    }

    /**
     * First half of a two-call exchange with the same endpoint. crypto "encryp" returns appId,
     * params and sign for the credit SDK. request() later sends "decryp" with the SDK result.
     * Network errors show the network message.
     */
    private void zhima() {
        Map<String, String> paramsget = new HashMap<>();
        paramsget.put("userId", (String) ShareUtil.readData(getApplicationContext(),"userId",""));
        paramsget.put("crypto", "encryp");
        paramsget.put("channel", "appsdk");
        LogUtil.d(paramsget.toString());
        HttpUtil.post(TravelApi.ZHIMAAUTH)
                .params(paramsget).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showCenter(mContext,"您的网络信号不给力，请稍后重试。");
                    }
                    @Override
                    public void onResponse(String  response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject  jsonObjectData = jsonObject.getJSONObject("data");
                            sign = jsonObjectData.getString("sign");
                            appId = jsonObjectData.getString("appId");
                            params = jsonObjectData.getString("params");
                            // All three keys must be present in "data". A missing key throws
                            // JSONException, which is only printed, so the SDK is not started and
                            // the user sees no message.
                            doCreditRequest(params,sign,appId);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }
    /**
     * Passes the server-issued params, sign and appId unchanged to CreditAuthHelper, with an empty
     * extra map. The outcome arrives through the listener, not as a return value. An exception
     * thrown while starting shows the authorization error message.
     */
    public void doCreditRequest(String params,String sign,String appId) {
        // The SDK gets an empty map, so only appId, params and sign shape the request.
        Map<String, String> extParams = new HashMap<String, String>();
        try {
            CreditAuthHelper.creditAuth(this,appId,params,sign, extParams, new ICreditListener() {
                @Override
                public void onComplete(Bundle bundle) {
                    // A null bundle skips the reads, so request() is sent with whatever
                    // resultParams already held, which is null before any completed run.
                    if (bundle != null) {
                        Set<String> keys = bundle.keySet();
                        // Each pass reads the fixed "params" and "sign" keys, so the fields end
                        // with those values however many keys the bundle holds; an empty bundle
                        // leaves them unchanged.
                        for (String key : keys) {
                            resultParams = bundle.getString("params");
                            resultSign = bundle.getString("sign");
                        }
                    }
                    request(resultParams,resultSign);
                }

                @Override
                public void onError(Bundle bundle) {
                    demoView.toastMessage("授权错误");
                }

                @Override
                public void onCancel() {
                    demoView.toastMessage("授权失败");
                }
            });
        } catch (Exception e) {
            // Covers exceptions thrown synchronously while starting the SDK, and shows the same
            // text as the listener's onError.
            demoView.toastMessage("授权错误");
        }
    }
    /**
     * Second half of the exchange: it sends "decryp" with the SDK's params to the same endpoint.
     * Only a "code" of "1000" counts as success. Success saves "zhimaanth"="true" and
     * "stageStep"="4" and updates the row at once, matching what onResume would do on its next
     * run. Any other code, or a parse error, changes nothing and shows no message.
     */
    private void request(String resultParams,String resultSign) {
        Map<String, String> paramspost = new HashMap<>();
        paramspost.put("userId", (String) ShareUtil.readData(getApplicationContext(),"userId",""));
        paramspost.put("crypto", "decryp");
        paramspost.put("channel", "appsdk");
        paramspost.put("params", resultParams);
        LogUtil.d(paramspost.toString());
        HttpUtil.post(TravelApi.ZHIMAAUTH)
                .params(paramspost).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showCenter(mContext,"您的网络信号不给力，请稍后重试。");
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");
                            if("1000".equals(code)){
                                ShareUtil.saveData(getApplication(),"zhimaanth","true");
                                ShareUtil.saveData(getApplication(),"stageStep","4");
                                tv_zhima_state.setText("已授权");
                                img_to_zhima.setVisibility(View.GONE);
                                rl_to_zhima.setClickable(false);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }
    @Override
    public void toastMessage(String content) {
        ToastUtil.showCenter(mContext, content);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded, whatever its request code, after the default handling, so the
        // credit SDK receives results from screens it started.
        CreditApp.onActivityResult(requestCode, resultCode, data);
    }
}
