/*
 * Shows the user's profile. When the view is created, it posts the stored userId to the user-info
 * endpoint, parses the reply with Gson and fills in name, ID number, phone, bank card number and
 * avatar. The name and ID rows open AuthActivity only while they are still unfilled. The bank card
 * row opens a web page built from HTML taken from the same reply. On a network error all three
 * clickable rows are disabled.
 */
package com.welnotra.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.welnotra.base.TopBarActivity;
import com.welnotra.bean.UserInfo;
import com.welnotra.net.TravelApi;
import com.welnotra.travelfinance.R;
import com.welnotra.uitls.CommonUtil;
import com.welnotra.uitls.HttpUtil;
import com.welnotra.uitls.LogUtil;
import com.welnotra.uitls.ShareUtil;
import com.welnotra.uitls.ToastUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 个人信息
 */
public class PersonalInfoActivity extends TopBarActivity {


    @BindView(R.id.id_go)
    ImageView id_go;
    @BindView(R.id.name_go)
    ImageView name_go;
    @BindView(R.id.tv_personal_name)
    TextView tv_personal_name;
    @BindView(R.id.tv_personal_id)
    TextView tv_personal_id;
    @BindView(R.id.tv_personal_phone)
    TextView tv_personal_phone;
    @BindView(R.id.tv_card_num)
    TextView tv_card_num;
    @BindView(R.id.img_user_head)
    ImageView img_user_head;

    private UserInfo mUserInfo;

    /**
     * HTML for the bank card page. It stays null until a response with code 1000 arrives and is
     * passed as-is to AllWebActivity.
     */
    private String bankHtmlStr;

    @BindView(R.id.rl_check_card)
    RelativeLayout rl_check_card;

    @Override
    protected int onGetViewId() {
        return R.layout.activity_personalinfo;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        setTitle("个人信息");
        showLeftBackButton();
        initData();
    }


    private void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", (String) ShareUtil.readData(mContext, "userId",
                ""));
        LogUtil.d(params.toString());
        HttpUtil.post(TravelApi.USERINFO).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showCenter(mContext, "您的网络信号不给力，请稍后重试。");
                // Disabled views do not deliver clicks, so after a failed load none of the three
                // rows can be opened.
                tv_personal_name.setEnabled(false);
                tv_personal_id.setEnabled(false);
                rl_check_card.setEnabled(false);
            }

            @Override
            public void onResponse(String response, int id) {
                Gson gson = new Gson();
                // The whole body is mapped to UserInfo. Fields are filled only for code 1000; any
                // other code leaves the screen as laid out.
                mUserInfo = gson.fromJson(response,UserInfo.class);

                if (mUserInfo.getCode() == 1000) {
                    LogUtil.d(response);

                    /**
                     * 如果姓名不为null
                     */
                    String realName = mUserInfo.getData().getRealName();

                    bankHtmlStr = mUserInfo.getData().getHtmlStr();
                    LogUtil.d(bankHtmlStr);

                    // A filled name is final on this screen: the arrow is hidden and the row
                    // disabled, so it no longer opens AuthActivity. The ID number below follows
                    // the same rule.
                    if (!TextUtils.isEmpty(realName)) {
                        tv_personal_name.setText(realName);
                        name_go.setVisibility(View.GONE);
                        tv_personal_name.setEnabled(false);
                    }
                    /**
                     * 如果身份证号不为null
                     */
                    String idCardNo = mUserInfo.getData().getIdCardNo();
                    if (!TextUtils.isEmpty(idCardNo)) {
                        tv_personal_id.setText(idCardNo);
                        id_go.setVisibility(View.GONE);
                        tv_personal_id.setEnabled(false);
                    }
                    tv_personal_phone.setText(mUserInfo.getData().getMobile());
                    tv_card_num.setText(mUserInfo.getData().getBankCardNumber());

                    // The avatar is chosen from the stored "sex" value, with a default string used
                    // when none is saved.
                    CommonUtil.setUserIcon((String) ShareUtil.readData(getApplicationContext(), "sex", "未填写"),img_user_head);
                }
            }

        });
    }

    @OnClick({R.id.tv_personal_name, R.id.tv_personal_id, R.id.rl_check_card})
    void click(View view) {
        switch (view.getId()) {
            // The name and ID rows both lead to the same AuthActivity screen.
            case R.id.tv_personal_name:
                startActivity(AuthActivity.class);
                break;
            case R.id.tv_personal_id:
                startActivity(AuthActivity.class);
                break;
            case R.id.rl_check_card:
                MobclickAgent.onEvent(mContext, "personalInformation_bankCard_click");
                // Logs an analytics event before opening the bank page with the HTML from the last
                // successful load.
                AllWebActivity.start(mContext, bankHtmlStr, true, false);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
