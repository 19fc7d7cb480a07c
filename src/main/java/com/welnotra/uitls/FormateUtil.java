/*
 * Validates phone numbers, passwords and 18-character ID numbers against fixed rules, and formats
 * byte counts and dp sizes. Each check is stateless, and a null argument throws
 * NullPointerException.
 */
package com.welnotra.uitls;

import android.content.Context;

import java.util.Locale;
import java.util.regex.Pattern;

public class FormateUtil {
    // 大陆手机号：1开头，第二位3-9，共11位
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    // 8-16位，只能是数字和字母，且必须同时包含数字和字母
    private static final Pattern PASSWORD = Pattern.compile("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9a-zA-Z]{8,16}$");
    // GB 11643 校验码的加权因子和校验码
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * Indexed by the weighted sum mod 11. If all seventeen leading digits are 1, the sum is the
     * total of the weights, 100, and 100 mod 11 = 1 picks '0'.
     */
    private static final char[] ID_CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * 检查手机号码格式
     */
    public static boolean checkPhoneNumber(String phone) {
        return PHONE.matcher(phone).matches();
    }

    /**
     * 密码由8-16位数字和字母组成
     */
    public static boolean checkPassword(String password) {
        // The lookaheads reject all-digit and all-letter input, so "abcdefgh" and "12345678" fail
        // while "Ab345678" passes.
        return PASSWORD.matcher(password).matches();
    }

    /**
     * 8-16位字母数字组合
     */
    public static boolean isPasswordValid(String password) {
        return checkPassword(password);
    }

    /**
     * 18位身份证号码：前17位为数字，最后一位为GB 11643校验码（0-9或X）
     */
    public static boolean isIdCardNumber(String idCard) {
        if (idCard.length() != 18) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            char c = idCard.charAt(i);
            if (c < '0' || c > '9') {
                return false;
            }
            sum += (c - '0') * ID_WEIGHTS[i];
        }
        // toUpperCase lets a lowercase x match the 'X' check code.
        return Character.toUpperCase(idCard.charAt(17)) == ID_CHECK_CODES[sum % 11];
    }

    /**
     * 字节数转换为KB显示，如3072 -> "3.00KB"
     */
    public static String formatKB(int bytes) {
        // Locale.US keeps the decimal point a dot; 1536 bytes gives "1.50KB".
        return String.format(Locale.US, "%.2fKB", bytes / 1024f);
    }

    /**
     * dp转px
     */
    public static int dp2px(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
