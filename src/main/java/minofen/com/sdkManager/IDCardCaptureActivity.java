/*
 * Runs one ID card capture for a caller that used startActivityForResult. onCreate reads which
 * side to shoot and asks AuthManger.checkVerify for a licence check. The listener then either
 * takes and returns a picture through capture, or finishes with the auth-failure code. Each exit
 * path sets a result code and extras before finish, so the caller can tell success, auth failure
 * and capture failure apart.
 */
package minofen.com.sdkManager;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Base64;

import com.minofen.sdkauthcheck.AuthManger;
import com.minofen.sdkauthcheck.core.ICheckSDKListener;

import java.io.ByteArrayOutputStream;

import minofen.com.camera.CardCamera;

/**
 * 身份证拍摄：先鉴权，鉴权通过（"0"）后拍摄一面并返回
 */

public class IDCardCaptureActivity extends Activity {

    public static final int SIDE_FRONT = 0;
    public static final int SIDE_BACK = 1;

    public static final String EXTRA_SIDE = "side";
    public static final String EXTRA_IMAGE = "idcardImg";
    public static final String EXTRA_MSG = "msg";

    public static final int RESULT_AUTH_FAILED = 10; //鉴权未通过
    public static final int RESULT_CAPTURE_FAILED = 11; //拍摄失败

    private static final String SDK_ID = "idbankcard";
    private static final int SDK_VERSION = 1;

    private int side;

    // 只处理第一次回调：异步鉴权通过后，后台请求的结果可能再回调一次
    private boolean answered = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra defaults to the front side.
        side = getIntent().getIntExtra(EXTRA_SIDE, SIDE_FRONT);

        AuthManger.checkVerify(this, SDK_ID, SDK_VERSION, new ICheckSDKListener() {
            @Override
            public void onGetCheckResult(String code, String msg) {
                if (answered) {
                    return;
                }
                answered = true;

                // The listener delivers the code as text, so the success constant is compared as a
                // string.
                if (String.valueOf(AuthManger.ZA_DETECT_SUCCESS).equals(code)) {
                    capture();
                } else {
                    finishWithMessage(RESULT_AUTH_FAILED, msg);
                }
            }
        });
    }

    private void capture() {
        Bitmap frame = CardCamera.open().takePicture();

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Compresses to JPEG at quality 90. If compress returns false, the activity ends with
        // RESULT_CAPTURE_FAILED and a retry message instead of an image.
        if (!frame.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
            finishWithMessage(RESULT_CAPTURE_FAILED, "拍摄失败，请重试");
            return;
        }

        Intent data = new Intent();
        data.putExtra(EXTRA_SIDE, side);
        // NO_WRAP keeps the Base64 on one line, with no newlines for the caller to strip.
        data.putExtra(EXTRA_IMAGE, Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
        setResult(RESULT_OK, data);
        finish();
    }

    private void finishWithMessage(int resultCode, String msg) {
        Intent data = new Intent();
        data.putExtra(EXTRA_MSG, msg);
        setResult(resultCode, data);
        finish();
    }
}
