/*
 * Hashing, masking and bitmap encoding helpers: getEncode hex-encodes a MessageDigest hash, the
 * Invisiable methods hide the middle of a string, and the bitmap methods produce Base64 JPEG text
 * or bytes shrunk toward a size limit.
 */
package com.welnotra.uitls;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 此类是关于加密的方法
 */
public class EncodeUtil {

    /**
     * Returns null for an unknown algorithm name; content uses the platform default charset.
     */
    public static String getEncode(String codeType, String content) {
        String result = null;
        try {
            MessageDigest md = MessageDigest.getInstance(codeType);
            md.reset();
            md.update(content.getBytes());
            byte[] b = md.digest();
            StringBuilder hexValue = new StringBuilder();
            // Each nibble is printed separately, so leading zeros survive: byte 0x0a gives "0a",
            // not "a".
            for (int i = 0; i < b.length; i++) {
                int val = ((int) b[i]) & 0xf0;
                val >>= 4;
                hexValue.append(Integer.toHexString(val));
                val = ((int) b[i]) & 0xf;
                hexValue.append(Integer.toHexString(val));
            }
            result = hexValue.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static void main(String[] args) {
        String test = "hello world!";
        getEncode("MD5", test);
        getEncode("SHA", test);
    }

    /**
     * Keeps the first 3 and last 4 characters: "abcdefghijk" becomes "abc****hijk"; input under 4
     * characters throws.
     */
    public static String phoneInvisiable(String string) {
        return "".equals(string) ? "" : string.substring(0, 3)
                + "****"
                + string.substring(string.length() - 4, string.length());
    }


    public static String idcardInvisiable(String string) {
        return "".equals(string) ? "" : string.substring(0, 4)
                + "**********"
                + string.substring(string.length() - 4, string.length());
    }


    public static String bitmaptoString(Bitmap bitmap, int rate) {


        ByteArrayOutputStream bStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, rate, bStream);

        byte[] bytes = bStream.toByteArray();
        return Base64.encodeToString(bytes, Base64.DEFAULT);

    }


    public static byte[] bitmapToBytes(Bitmap bitmap, int IMAGE_SIZE) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();

        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        int options = 100;
        // The first pass is PNG; JPEG qualities then run 100 down to 20, stopping at 10, so the
        // result can still exceed IMAGE_SIZE.
        while (output.toByteArray().length > IMAGE_SIZE && options != 10) {
            output.reset(); //清空output
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, output);    //这里压缩options%，把压缩后的数据存放到output中
            options -= 10;// 每次都减少10
        }
        // The caller's bitmap is recycled and must not be used again.
        bitmap.recycle();
        return output.toByteArray();
    }
}
