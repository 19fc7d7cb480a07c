/*
 * Reads and clears the login state kept through ShareUtil. isLogin and isAutonym check stored
 * values, and cleanUserInfo blanks them, after which both return false.
 */
package com.welnotra.uitls;

import android.content.Context;
import android.text.TextUtils;

import com.welnotra.base.App;

public class UserUtil {

    public static boolean isLogin(Context context) {
        // Logged in means any non-empty stored userId.
        String userId = (String) ShareUtil.readData(context, "userId", "");
        if (TextUtils.isEmpty(userId)) {
            return false;
        }
        return true;
    }

    public static boolean isAutonym(Context context) {
        // Only the exact stored string "1" counts; a missing value reads as "".
        if ("1".equals(ShareUtil.readData(context, "isAutonym", ""))) {
            return true;
        } else {
            return false;
        }

    }

    public int stageStep(String userId) {
        return 0;
    }

    //清空用户信息
    public static void cleanUserInfo(Context context) {
        // Keys are overwritten with empty values rather than removed, which the isLogin and
        // isAutonym checks treat as logged out.
        ShareUtil.saveData(context, "isAutonym", "");
        ShareUtil.saveData(context, "userId", "");
        ShareUtil.saveData(context, "loginPwd", "");
        ShareUtil.saveData(context, "realName", "");
        ShareUtil.saveData(context, "idCardNo", "");
        ShareUtil.saveData(context, "mobile", "");
        ShareUtil.saveData(context, "true", false);
        ShareUtil.saveData(context, "sex", "");
        ShareUtil.saveData(context, "quota", "");
        ShareUtil.saveData(context, "creditauth", "");
        ShareUtil.saveData(context, "zhimaanth", "");
        ShareUtil.saveData(context, "stageStep", "");
        ShareUtil.saveData(context, "financingStep", "");
        App.isOpen = true;
    }
}
