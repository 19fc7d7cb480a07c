/*
 * Records the caller's SDK id and version in Constants, then passes the activity and listener to
 * the AuthHelper singleton, which runs the license check. The int fields are the result codes that
 * the check reports back.
 */
package com.minofen.sdkauthcheck;

import android.app.Activity;

import com.minofen.sdkauthcheck.core.AuthHelper;
import com.minofen.sdkauthcheck.core.ICheckSDKListener;
import com.minofen.sdkauthcheck.util.Constants;

public class AuthManger {
    public static final int ZA_DETECT_SUCCESS = 0; //成功

    public static int ZA_SDK_NO_AUTH = -17; //-17 无权限

    public static int ZA_SDK_INNER_ERROR = 2; //2 内部错误

    public static int ZA_SDK_EXPIRED = 3; //3 过期

    public static int ZA_NET_ERROR = 4; //4 网络错误

    public static void checkVerify(final Activity context, String sdkid, int sdkVersion, ICheckSDKListener callBack) {

        // These must be set before the check starts, because the background request later reads
        // the SDK version from Constants.
        Constants.setSDKID(sdkid);
        Constants.setSDKVersion(sdkVersion);

        AuthHelper.getInstance().checkVerify(context, callBack);
    }


}
