/*
 * Collects feedback text from a screen with one input and a send button, posts it with the stored
 * user id to the feedback endpoint, and closes the screen once the server answers with code
 * "1000". onViewCreated wires the button, sendSuggest checks the input and sends it, and the
 * asynchronous callback reports the outcome with centered toasts.
 */
package com.welnotra.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.welnotra.base.TopBarActivity;
import com.welnotra.net.TravelApi;
import com.welnotra.travelfinance.R;
import com.welnotra.uitls.HttpUtil;
import com.welnotra.uitls.ShareUtil;
import com.welnotra.uitls.ToastUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 意见反馈
 */
public class SuggestActivity extends TopBarActivity {

    private EditText et_suggest;

    @Override
    protected int onGetViewId() {
        return R.layout.activity_suggest;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        setTitle("意见反馈");
        showLeftBackButton();
        et_suggest = (EditText) findViewById(R.id.et_suggest);
        Button bt_suggest_send = (Button) findViewById(R.id.bt_suggest_send);
        bt_suggest_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendSuggest();
            }
        });
    }

    private void sendSuggest() {
        // Trimming first means input made only of spaces or line breaks counts as empty; it is
        // stopped here with a prompt before any request is made.
        String content = et_suggest.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showCenter(mContext, "请输入您的意见");
            return;
        }
        Map<String, String> params = new HashMap<>();
        // The user id comes from saved preferences and falls back to an empty string, so the
        // request is still sent when no id has been stored.
        params.put("userId", (String) ShareUtil.readData(mContext, "userId", ""));
        params.put("content", content);
        HttpUtil.post(TravelApi.FEEDBACK)
                .params(params)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showCenter(mContext, "您的网络信号不给力，请稍后重试。");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only the exact string "1000" counts as success; any other code shows the
                    // server's message and leaves the screen open so the user can try again.
                    if ("1000".equals(jsonObject.getString("code"))) {
                        ToastUtil.showCenter(mContext, "感谢您的反馈");
                        finish();
                    } else {
                        ToastUtil.showCenter(mContext, jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    // A reply that is not valid JSON, or that lacks code or message, is only
                    // logged, so the user sees no toast in that case.
                    e.printStackTrace();
                }
            }
        });
    }
}
