/*
 * Sends the typed credit card number with the stored userId for authorisation. On success it
 * records the step and opens ArganizationAuthActivity. The submit button is disabled when pressed
 * and enabled again in both onError and onResponse, so a second press cannot send another request
 * until the first one answers.
 */
package com.welnotra.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.welnotra.base.TopBarActivity;
import com.welnotra.net.TravelApi;
import com.welnotra.travelfinance.R;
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

public class CreditCardAuthActivity extends TopBarActivity {

	@BindView(R.id.tv_credit_card)
	EditText tv_credit_card;
	@BindView(R.id.bt_tv_credit_card_auth)
	Button bt_tv_credit_card_auth;

	@Override
	protected int onGetViewId() {
		return R.layout.activity_creditcardauth;
	}

	@Override
	protected void onViewCreated() {
		super.onViewCreated();
		setTitle("信用卡授权");
		showLeftBackButton();
	}

	@OnClick({ R.id.bt_tv_credit_card_auth })
	void click(View view) {
		switch (view.getId()) {
		case R.id.bt_tv_credit_card_auth:
			bt_tv_credit_card_auth.setEnabled(false);
			creditcardauth();
			break;
		default:
			break;
		}
	}

	private void creditcardauth() {
		// The number is sent exactly as typed, so an empty field still sends a request with an
		// empty creditCardNo.
		String creditCardNo = tv_credit_card.getText().toString();
		Map<String, String> params = new HashMap<>();
		params.put("userId", String.valueOf(
				ShareUtil.readData(getApplicationContext(), "userId", "")));
		params.put("creditCardNo", creditCardNo);
		// 只记录参数名，不记录卡号
		LogUtil.d(params.keySet().toString());
		HttpUtil.post(TravelApi.CREDITCARD).params(params).build().execute(new StringCallback() {

			@Override
			public void onError(Call call, Exception e, int id) {
				e.printStackTrace();
				bt_tv_credit_card_auth.setEnabled(true);
				ToastUtil.showCenter(mContext, "您的网络信号不给力，请稍后重试。");
			}

			@Override
			public void onResponse(String response, int id) {
				bt_tv_credit_card_auth.setEnabled(true);
				JSONObject jsonObject;
				try {
					jsonObject = new JSONObject(response);

					// getString turns a numeric code into text, so 1000 sent as a number or as a
					// string both count as success.
					if ("1000".equals(jsonObject.getString("code"))) {
						ToastUtil.showCenter(mContext, "信用卡授权成功！");
						// Saves creditauth as true and stageStep as 2 through ShareUtil before the
						// next screen is opened.
						ShareUtil.saveData(getApplicationContext(), "creditauth", "true");
						ShareUtil.saveData(getApplicationContext(), "stageStep", "2");
						startActivity(ArganizationAuthActivity.class);
					} else {
						// Any other code shows the server's message. A response without a message
						// field falls into the catch below.
						ToastUtil.showCenter(mContext, jsonObject.getString("message"));
					}

				} catch (JSONException e) {
					// A body that is not JSON, or lacks code or message, shows the network message.
					// The button has already been enabled again.
					e.printStackTrace();
					ToastUtil.showCenter(mContext, "您的网络信号不给力，请稍后重试。");
				}

			}
		});

	}
}
