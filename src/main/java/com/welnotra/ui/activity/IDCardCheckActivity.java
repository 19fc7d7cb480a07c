/*
 * Lets the user capture the front and back of an ID card through a card SDK, shows a preview of
 * each returned Base64 image, and posts both images to the OCR endpoint. A tap on either image
 * view starts the SDK with request code 100. onActivityResult decodes the returned image, stores
 * its Base64 string in imgforent or imgback according to the returned side, and enables the submit
 * button once both are set. idcard_submit sends the pair and, on a success code inside a 1000
 * envelope, records stage step 3 and opens ArganizationAuthActivity. The idcard_process overlay is
 * shown while the request runs and hidden when it errors or its response is handled.
 */
package com.welnotra.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.welnotra.base.TopBarActivity;
import com.welnotra.net.TravelApi;
import com.welnotra.travelfinance.R;
import com.welnotra.uitls.AppUtil;
import com.welnotra.uitls.HttpUtil;
import com.welnotra.uitls.LogUtil;
import com.welnotra.uitls.ShareUtil;
import com.welnotra.uitls.ToastUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import minofen.com.sdkManager.ZAIDBankCardSDKManager;

public class IDCardCheckActivity extends TopBarActivity {

    @BindView(R.id.img_idcard_zheng)
    ImageView img_idcard_zheng;
    @BindView(R.id.img_idcard_fan)
    ImageView img_idcard_fan;
    @BindView(R.id.bt_idcard_submit)
    Button bt_idcard_submit;
    @BindView(R.id.idcard_process)
    FrameLayout idcard_process;

    /**
     * Base64 strings of the front and back images as returned by the SDK. Both stay null until the
     * matching capture succeeds, and the submit button is enabled only once both are non-null.
     */
    String imgforent;
    String imgback;



    private String number;
    private String name;
    private String gender;
    private String nation;
    private String birth;
    private String address;
    private String organization;
    private String validityDate;

    /**
     * Counts capture taps on either side. The camera-permission check below runs only from the
     * second tap on, so the first tap goes straight to the SDK without the check.
     */
    private int dj_count=0;


    @Override
    protected int onGetViewId() {
        return R.layout.activity_idcard_check;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        setTitle("开通分期");
        showLeftBackButton();

    }



    @OnClick({R.id.img_idcard_zheng,R.id.img_idcard_fan,R.id.bt_idcard_submit})
    void click(View view){
        switch (view.getId()){
            case R.id.img_idcard_zheng:
                MobclickAgent.onEvent(mContext,"credit_IDCardFront_click");
                // Launched with request code 100, which onActivityResult matches. The permission
                // check that follows runs after this call has been made.
                ZAIDBankCardSDKManager.getInstance().verifyIDCardFront(this,100);
                if(dj_count > 0){
                    // checkSelfPermission exists only from API 23 (M), so older devices skip the
                    // check. A denied camera permission shows a toast and opens the system
                    // settings through AppUtil.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (getApplicationContext().checkSelfPermission(Manifest.permission.CAMERA)
                                != PackageManager.PERMISSION_GRANTED) {
                            ToastUtil.showCenter(mContext,"相机权限检测失败，请检查应用权限设置");
                            AppUtil.toSystemSetting(mContext);
                        }
                    }
                }
                dj_count++;
                break;
            case R.id.img_idcard_fan:
                MobclickAgent.onEvent(mContext,"credit_IDCardBack_click");
                // Same flow as the front side. Both sides share request code 100, so the result is
                // told apart by the returned "side" extra rather than by the request code.
                ZAIDBankCardSDKManager.getInstance().verifyIDCardBack(this,100);
                if(dj_count > 0){
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (getApplicationContext().checkSelfPermission(Manifest.permission.CAMERA)
                                != PackageManager.PERMISSION_GRANTED) {
                            ToastUtil.showCenter(mContext,"相机权限检测失败，请检查应用权限设置");
                            AppUtil.toSystemSetting(mContext);
                        }
                    }
                }
                dj_count++;
                break;
            case R.id.bt_idcard_submit:
                MobclickAgent.onEvent(mContext,"credit_ocrOpenstagingbutton_click");
                idcard_submit();

                break;
        }
    }

    private void idcard_submit(){
        idcard_process.setVisibility(View.VISIBLE);
        // Every field key is sent, with the text fields as empty strings. The server therefore
        // receives only the two images with type "2" and the saved userId, which falls back to ""
        // when none is stored.
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", (String) ShareUtil.readData(getApplicationContext(), "userId", ""));
        params.put("type","2");
        params.put("idCardA", imgforent);
        params.put("idCardB", imgback);
        params.put("name", "");
        params.put("gender", "");
        params.put("nation", "");
        params.put("birth", "");
        params.put("address", "");
        params.put("number", "");
        params.put("organization", "");
        params.put("validityDate", "");
        // 只记录参数名，不记录证件照片和用户id
        LogUtil.d(params.keySet().toString());
        HttpUtil.post(TravelApi.OCR)
                .params(params)
                .build()
                .execute(new StringCallback(){

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showCenter(mContext,"您的网络信号不给力，请稍后重试。");
                        idcard_process.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Two-level check. Outer code "1000" means the request was accepted,
                            // and inner data.code "1" means the card passed. The inner msg is
                            // shown in both inner cases. An outer code other than 1000 shows
                            // nothing and only hides the overlay.
                            if ("1000".equals(jsonObject.getString("code"))) {
                                JSONObject jsonObjectData = jsonObject.getJSONObject("data");
                                if ("1".equals(jsonObjectData.getString("code"))) {
                                    // Saving stageStep "3" marks this step as done before moving
                                    // to the next screen.
                                    ShareUtil.saveData(getApplicationContext(),"stageStep","3");
                                    startActivity(ArganizationAuthActivity.class);

                                }
                               ToastUtil.showCenter(mContext,jsonObjectData.getString("msg"));
                            }
                            idcard_process.setVisibility(View.GONE);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            idcard_process.setVisibility(View.GONE);
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // SDK results arrive under request code 100. RESULT_OK carries the image, while result
        // codes 10 and 11 carry only a message to show.
        if(requestCode == 100 && resultCode == RESULT_OK){
            // side defaults to 0, so a result without the extra is treated as the front.
            int side = data.getIntExtra("side",0);
            if (side == 0) {
                //正面
                String idcardImgs_zheng = data.getStringExtra("idcardImg");
                // NO_WRAP decodes a Base64 string that has no line breaks. The decoded bytes are
                // used only for the preview, while the original string is kept for the upload.
                byte[] idcardImgsBytes_zheng = Base64.decode(idcardImgs_zheng, Base64.NO_WRAP);
                Bitmap idcardBmp = BitmapFactory.decodeByteArray(idcardImgsBytes_zheng, 0, idcardImgsBytes_zheng.length);
                img_idcard_zheng.setImageBitmap(idcardBmp);
                imgforent = idcardImgs_zheng;

            } else if (side == 1) {
                //反面
                String idcardImgs_fan = data.getStringExtra("idcardImg");
                byte[] idcardImgsBytes_fan = Base64.decode(idcardImgs_fan, Base64.NO_WRAP);
                Bitmap idcardBmp = BitmapFactory.decodeByteArray(idcardImgsBytes_fan, 0, idcardImgsBytes_fan.length);
                img_idcard_fan.setImageBitmap(idcardBmp);
                imgback = idcardImgs_fan;

            }

            // Each side overwrites only its own field, so retaking one side keeps the other. For
            // example, front, then back, then front again leaves both set and the button enabled,
            // with the newer front image.
            if (imgforent != null && imgback != null){

                bt_idcard_submit.setEnabled(true);
                bt_idcard_submit.setBackgroundResource(R.mipmap.button_next_no);

            }

        }else if (requestCode == 100 && resultCode == 10){
            String text = data.getStringExtra("msg");
            ToastUtil.showCenter(mContext,text);
        }else if (requestCode ==100 && resultCode == 11){
            String text = data.getStringExtra("msg");
            ToastUtil.showCenter(mContext,text);
        }

    }

}
