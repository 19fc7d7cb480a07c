/*
 * Runs a two-step credit authorization. When the view is created, it posts the stored userId to
 * TravelApi.ZHIMAAUTH with crypto "encryp" to get sign, appId and params. It hands those to
 * CreditAuthHelper.creditAuth, and when the SDK reports completion it posts the returned params
 * back to the same endpoint with crypto "decryp". A reply code of "1000" records the step in
 * shared preferences and opens ArganizationAuthActivity. The fields carry values between these
 * asynchronous callbacks, and onActivityResult forwards results to CreditApp.
 */
package com.welnotra.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.android.moblie.zmxy.antgroup.creditsdk.app.CreditApp;
import com.android.moblie.zmxy.antgroup.creditsdk.app.ICreditListener;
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

/*
 * 芝麻授权
 */
public class ZhimaAuthActivity extends TopBarActivity implements DemoView {

    private static final String TAG = "ZhimaAuthActivity";
    /**
     * Points at this activity itself, so the SDK listener's toastMessage calls reach the
     * toastMessage override below.
     */
    private DemoView demoView = this;
    /**
     * Filled in by the SDK listener's onComplete and then passed on to request.
     */
    private String creditParams;
    private String creditSign;
    /**
     * Set from the "data" object of the first server reply and handed to doCreditRequest.
     */
    private String sign;
    private String appId;
    private String params;
    private DemoPresenter presenter;

    @Override
    protected int onGetViewId() {
        return R.layout.activity_authorization;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        // Authorization starts as soon as the view exists, with no user action needed.
        zhima();
    }

    private void zhima() {
        Map<String,String> paramsget = new HashMap<>();
        // The userId comes from shared preferences, using the default given here when nothing was
        // saved.
        paramsget.put("userId", (String) ShareUtil.readData(getApplicationContext(),"userId",""));
        // "encryp" marks this as the first call, which fetches the signed request; request() calls
        // the same endpoint with "decryp".
        paramsget.put("crypto", "encryp");
        paramsget.put("channel", "appsdk");
        LogUtil.d(paramsget.toString());
        HttpUtil.post(TravelApi.ZHIMAAUTH)
                .params(paramsget)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showCenter(mContext,"您的网络信号不给力，请稍后重试。");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getJSONObject and getString throw JSONException when a key is
                            // missing; the catch below only logs it, so the flow stops with no
                            // message to the user.
                            JSONObject resultData = jsonObject.getJSONObject("data");
                            sign = resultData.getString("sign");
                            appId = resultData.getString("appId");
                            params = resultData.getString("params");
                            if (sign!=null && appId!=null && params!=null){
                                doCreditRequest(params, sign, appId);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    public void doCreditRequest(String params, String sign,String app_id) {
        // 需要传递给sdk的参数列表
        Map<String, String> extParams = new HashMap<String, String>();
        Activity activity = this;// 调用方所在的宿主activity
        try {
            // Starts the SDK's authorization with this activity as host; the outcome arrives later
            // through exactly one of the three listener methods.
            CreditAuthHelper.creditAuth(activity, app_id, params, sign,
                    extParams, new ICreditListener() {
                        @Override
                        public void onComplete(Bundle outBundle) {
                            if (outBundle != null) {
                                Set<String> keys = outBundle.keySet();
                                for (String key : keys) {
                                    // Reads the two values the SDK returns, under the keys
                                    // "params" and "sign".
                                    creditParams = outBundle.getString("params");
                                    creditSign = outBundle.getString("sign");
                                }
                            }
                            request(creditParams,creditSign);
                        }

                        @Override
                        public void onError(Bundle outBundle) {
                            demoView.toastMessage("授权错误");
                        }

                        @Override
                        public void onCancel() {
                            demoView.toastMessage("授权失败");
                        }
                    });
        } catch (Exception e) {
            demoView.toastMessage("授权错误");
        }
    }

    private void request(String resultParams, String sign) {
        Map<String,String> paramspost = new HashMap<>();
        paramspost.put("userId", (String) ShareUtil.readData(getApplicationContext(),"userId",""));
        // The second call sends the SDK's params back with "decryp" so the server can complete the
        // authorization.
        paramspost.put("crypto", "decryp");
        paramspost.put("channel", "appsdk");
        paramspost.put("params", resultParams);
        LogUtil.d(paramspost.toString());
        HttpUtil.post(TravelApi.ZHIMAAUTH)
                .params(paramspost)
                .build()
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
                            // Only the code "1000" counts as success; any other code leaves the
                            // user on this screen with no message.
                            if ("1000".equals(code)) {
                                // Records the finished step: "zhimaanth" becomes "true" and
                                // "stageStep" becomes "4", before the next screen opens.
                                ShareUtil.saveData(getApplicationContext(),"zhimaanth","true");
                                ShareUtil.saveData(getApplicationContext(),"stageStep","4");
                                startActivity(ArganizationAuthActivity.class);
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
        // Passes every activity result on to CreditApp after the base class has handled it, so the
        // SDK can process results meant for it.
        CreditApp.onActivityResult(requestCode, resultCode, data);
    }
}
