/*
 * Small view helpers: an emptiness test for strings and a choice of user avatar by a sex code.
 */
package com.welnotra.uitls;

import android.widget.ImageView;

import com.welnotra.travelfinance.R;

public class CommonUtil {

    /**
     * @category 判断字符串是否为空
     */
    public static boolean isStringEmpty(String str) {
        // The literal text "null" also counts as empty.
        if (null == str || "".equals(str) || "null".equals(str)) {
            return true;
        }
        return false;
    }

    public static void setUserIcon(String sex, ImageView imageView)
    {
        // Codes other than "0", "1" and "2" leave the current image unchanged.
        if ("0".equals(sex))
        {
            imageView.setImageResource(R.mipmap.img_user_normal);

        }
        else if ("1".equals(sex))//男
        {
            imageView.setImageResource(R.mipmap.img_user_man);
        }
        else if ("2".equals(sex))//女
        {
            imageView.setImageResource(R.mipmap.img_user_girl);
        }

    }


}
