/*
 * Decides whether a license check reports success at once or waits for the server. It posts app
 * and device details as JSON over HTTPS on a background thread, stores the verdict, and reports to
 * the listener on the UI thread. checkVerify keeps the activity and listener in singleton fields
 * that every later step reads, so a second call before the first finishes replaces them. Results
 * pass through handleVerifyResult, then handleCallback, then callback, which turns return codes
 * into the strings given to onGetCheckResult.
 */
package com.minofen.sdkauthcheck.core;

import android.app.Activity;
import android.util.Log;

import com.minofen.sdkauthcheck.AuthManger;
import com.minofen.sdkauthcheck.db.VerifyInfoManager;
import com.minofen.sdkauthcheck.db.VisitInfoManager;
import com.minofen.sdkauthcheck.model.HttpReponse;
import com.minofen.sdkauthcheck.model.SDKInfo;
import com.minofen.sdkauthcheck.util.Constants;
import com.minofen.sdkauthcheck.util.Util;
import com.minofen.security.ZASecurity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.net.UnknownHostException;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * 鉴权Helper类
 */

public class AuthHelper {


    private static AuthHelper instance = null;
    private Activity activity;
    private ICheckSDKListener callback;

    public static AuthHelper getInstance() {
        if (instance == null) {
            synchronized (AuthHelper.class) {
                instance = new AuthHelper();
            }
        }

        return instance;
    }

    /**
     * A stored verified flag, or a daily visit count still within its limit, gives an immediate
     * success followed by a background re-check. Only when neither holds does the listener wait
     * for the server's answer.
     */
    public void checkVerify(final Activity context, ICheckSDKListener callBack) {
        this.activity = context;
        this.callback = callBack;

        // Because of the else-if, isValideToday, which also increments the stored daily count,
        // runs only when this device is not marked verified.
        if (VerifyInfoManager.getInstance(context).isVerify()) {
            asyncVerify();
        } else if (VisitInfoManager.getInstance(context).isValideToday()) {
            asyncVerify();
        } else {
            syncVerify();
        }
    }

    /**
     * Runs the request on a new thread. A 200 body is read line by line and parsed into an
     * HttpReponse. Any other status hands a freshly constructed HttpReponse to handleVerifyResult.
     */
    private void auth() {
        new Thread(new Runnable() {
            private HostnameVerifier hostnameVerifier = new HostnameVerifier() {
                @Override
                public boolean verify(String s, SSLSession sslSession) {
                    boolean isVerify = false;

                    if ("https://mobile.authsdk.example/sdk/".equals(s)) {
                        isVerify = true;
                    } else {
                        HostnameVerifier hv = HttpsURLConnection.getDefaultHostnameVerifier();
                        isVerify = hv.verify(s, sslSession);

                    }
                    return isVerify;
                }
            };

            @Override
            public void run() {
                BufferedReader reader = null;
                try {
                    String param = getParams();

                    String path = "https://mobile.authsdk.example/sdk/authorization";
                    byte[] data = param.getBytes("UTF-8");
                    URL url = new URL(path);

                    HttpsURLConnection conn = (HttpsURLConnection) url.openConnection();
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setDoInput(true);
                    // A connection attempt that takes longer than 3000 ms throws, and that
                    // exception lands in the general catch below, which reports code 2.
                    conn.setConnectTimeout(3000);
                    conn.setRequestProperty("Content-Type", "application/Json; charset=" + "UTF-8");
                    OutputStream outStream = conn.getOutputStream();
                    outStream.write(data);
                    outStream.flush();
                    outStream.close();
                    int code = conn.getResponseCode();
                    Log.d("ZALivenessSDKRemotedata", "response code :" + code);

                    HttpReponse reponse = new HttpReponse();

                    if (code == 200) {
                        reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                        String jsonResult = "";

                        String line;
                        while ((line = reader.readLine()) != null) {
                            jsonResult += line;
                        }

                        reader.close();

                        Log.d("ZALivenessSDKRemotedata", "" + jsonResult);

                        reponse = reponse.jsonToObj(jsonResult);


                    }

                    // This runs for non-200 statuses too, with the unparsed response object.
                    handleVerifyResult(reponse);


                } catch (UnknownHostException e) {
                    // Code 4 reaches callback's default branch, so the listener receives "4" with
                    // callback's fixed network message rather than this text.
                    handleCallback(4, "网络连接错误");

                } catch (Exception e) {
                    // Code 2 reaches the listener as result "1".
                    handleCallback(2, "SDK 内部错误");
                    Log.e(getClass().getName(), e.getMessage());
                } finally {
                    try {
                        if (reader != null) {
                            reader.close();
                        }
                    } catch (Exception re) {

                    }
                }
            }

        }).start();

    }

    //同步 校验
    private void syncVerify() {

        auth();
    }

    //异步 校验
    private void asyncVerify() {

        // Success is reported before any network call. Whether the later server result also
        // reaches the listener is decided by handleCallback's condition.
        callback.onGetCheckResult(String.valueOf(AuthManger.ZA_DETECT_SUCCESS), "");

        //判断网络是否可用
        if(Util.isNetworkAvaliable(activity)) {
            // With no network, no re-check runs, and the stored verified flag stays unchanged.
            auth();
        }
    }

    private String getParams() {
        SDKInfo sdkInfo = new SDKInfo();
        sdkInfo.setAppId(Util.getAppID(activity));
        sdkInfo.setSDKVersion(Constants.getSDKVersion());
        sdkInfo.setSDKId(Util.getSDKID());
        sdkInfo.setDeviceInfo(Util.getDeviceInfo(activity, ZASecurity.getDeviceId(activity)));
        sdkInfo.setVisitRecord(Util.getVisitRecord(activity));

        Log.d("auth params:", sdkInfo.objToJsonString());
        return sdkInfo.objToJsonString();
    }

    /**
     * Notifies the listener only when the device is not marked verified or today's count is above
     * 3. Example: an unverified device on its second call today gets the early "0" from
     * asyncVerify. If the server then succeeds, the flag is set before this check, so no second
     * report follows. If the server fails, the flag is cleared and "1" follows.
     */
    private void handleCallback(final int type, final String msg) {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!VerifyInfoManager.getInstance(activity).isVerify() || VisitInfoManager.getInstance(activity).getVisitTimes() > 3) {
                    callback(type, msg);
                }

            }
        });

    }

    /**
     * Maps codes as follows: 0 gives "0", 1 to 3 give "1", and any other code gives "4" with a
     * fixed message. Server return codes also pass through here, so -17 yields "4".
     */
    private void callback(int type, String msg) {
        switch (type) {
            case AuthManger.ZA_DETECT_SUCCESS:
                callback.onGetCheckResult("0", msg);
                break;
            case 1:
            case 2:
            case 3:
                callback.onGetCheckResult("1", msg);
                break;
            default:
                callback.onGetCheckResult(String.valueOf(AuthManger.ZA_NET_ERROR), "网络异常，请稍后再试");

        }

    }

    private void clearVeriyfInfo() {
        VerifyInfoManager.getInstance(activity).clearVerify();
    }

    private void setVerifyInfo() {
        VerifyInfoManager.getInstance(activity).setVerified();
    }


    /**
     * The stored flag is updated before handleCallback runs, because handleCallback's condition
     * reads the flag just written.
     */
    private void handleVerifyResult(final HttpReponse reponse) {
        if (reponse != null) {

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (reponse.isSuccess()) {
                        setVerifyInfo();
                    } else {
                        clearVeriyfInfo();
                    }
                    handleCallback(reponse.getReturnCode(), reponse.getReturnMsg());
                }
            });

        } else {
            // A null response is reported as code 4, which reaches the listener as "4".
            handleCallback(4, "网络请求错误");
        }
    }
}
