/*
 * Starts the ID card capture activity for one side of the card; the two public methods differ only
 * in the side value they pass. getInstance creates the manager on first use and returns that same
 * object afterwards. The manager holds no other state.
 */
package minofen.com.sdkManager;

import android.app.Activity;
import android.content.Intent;

/**
 * 身份证拍摄 SDK 入口
 * 结果在调用方的 onActivityResult 中返回：
 * RESULT_OK 带 "side"（0 正面，1 反面）和 "idcardImg"（JPEG 的 Base64）；
 * 10 鉴权未通过、11 拍摄失败，带 "msg"。
 */

public class ZAIDBankCardSDKManager {

    private static ZAIDBankCardSDKManager instance;

    public static ZAIDBankCardSDKManager getInstance() {
        if (instance == null) {
            instance = new ZAIDBankCardSDKManager();
        }
        return instance;
    }

    public void verifyIDCardFront(Activity activity, int requestCode) {
        startCapture(activity, requestCode, IDCardCaptureActivity.SIDE_FRONT);
    }

    public void verifyIDCardBack(Activity activity, int requestCode) {
        startCapture(activity, requestCode, IDCardCaptureActivity.SIDE_BACK);
    }

    private void startCapture(Activity activity, int requestCode, int side) {
        Intent intent = new Intent(activity, IDCardCaptureActivity.class);
        intent.putExtra(IDCardCaptureActivity.EXTRA_SIDE, side);
        // The requestCode comes back unchanged in the caller's onActivityResult, which lets it
        // tell the two sides' requests apart.
        activity.startActivityForResult(intent, requestCode);
    }
}
