/*
 * Renders the personal-center screen from a MeCenter record and routes taps on its entries to
 * other screens. On each resume it fetches the record from the user-center endpoint when the
 * network is up. Otherwise it parses the JSON last cached under "mecenterdata". Both paths end in
 * setCenterData, which switches the header, banner images and credit panel between the logged-out
 * and logged-in layouts. Only responses with code "1000" are rendered and cached, so the offline
 * path shows the last such reply. onClick sends most taps to the phone-entry screen while logged
 * out and to the matching screen once logged in, logging analytics events along the way.
 */
package com.welnotra.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.welnotra.base.App;
import com.welnotra.base.BaseFragment;
import com.welnotra.bean.MeCenter;
import com.welnotra.net.TravelApi;
import com.welnotra.travelfinance.R;
import com.welnotra.ui.activity.AllWebActivity;
import com.welnotra.ui.activity.ArganizationAuthActivity;
import com.welnotra.ui.activity.AuthActivity;
import com.welnotra.ui.activity.IDCardCheckActivity;
import com.welnotra.ui.activity.InputPhoneActivity;
import com.welnotra.ui.activity.InvatationWebActivity;
import com.welnotra.ui.activity.InvestOrderActivity;
import com.welnotra.ui.activity.PersonalInfoActivity;
import com.welnotra.ui.activity.SettingActivity;
import com.welnotra.ui.activity.ToFenqiBindcardActivity;
import com.welnotra.ui.activity.TravelOrderActivity;
import com.welnotra.ui.view.PopupMenu;
import com.welnotra.uitls.ACache;
import com.welnotra.uitls.CommonUtil;
import com.welnotra.uitls.HttpUtil;
import com.welnotra.uitls.LogUtil;
import com.welnotra.uitls.NetUtil;
import com.welnotra.uitls.ShareUtil;
import com.welnotra.uitls.ToastUtil;
import com.welnotra.uitls.UserUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 个人中心
 */

public class MeFragment extends BaseFragment {

    @BindView(R.id.img_user_head)
    ImageView img_user_head;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.img_log_reg)
    ImageView img_log_reg;
    @BindView(R.id.img_yrz)
    ImageView img_yrz;
    @BindView(R.id.img_wrz)
    ImageView img_wrz;
    @BindView(R.id.img_mecenter_unlogin)
    ImageView img_mecenter_unlogin;
    @BindView(R.id.img_mecenter_login)
    ImageView img_mecenter_login;
    @BindView(R.id.ll_center_login)
    LinearLayout ll_center_login;
    @BindView(R.id.center_process)
    FrameLayout center_process;
    @BindView(R.id.more)
    RelativeLayout more;
    @BindView(R.id.ll_travel_order)
    LinearLayout ll_travel_order;
    @BindView(R.id.ll_coupon)
    RelativeLayout ll_coupon;
    @BindView(R.id.ll_invatation)
    LinearLayout ll_invatation;
    @BindView(R.id.center_coupon_num)
    TextView center_coupon_num;
    @BindView(R.id.ll_dyyh)
    LinearLayout ll_dyyh;
    @BindView(R.id.ll_wdzd)
    LinearLayout ll_wdzd;
    @BindView(R.id.tv_available_money)
    TextView tv_available_money;
    @BindView(R.id.tv_available_total)
    TextView tv_available_total;
    @BindView(R.id.tv_cur_month_pay)
    TextView tv_cur_month_pay;
    @BindView(R.id.rl_me_inveest)
    RelativeLayout rl_me_inveest;
    @BindView(R.id.rl_setting)
    RelativeLayout rl_setting;
    /**
     * Last parsed record, from the network or the cache; setCenterData and saveData read it, so it
     * must be assigned before either runs.
     */
    private MeCenter mMeCenter;
    /**
     * Created in onViewCreated, which the fragment lifecycle runs before onResume reads the cache.
     */
    private ACache mACache;
    /**
     * Copied only in the logged-in branch of setCenterData; the img_mecenter_login tap reads it,
     * and while it is null that tap matches no branch.
     */
    private String stageStep;
    @BindView(R.id.ll_call)
    LinearLayout ll_call;
    /**
     * Built once in onViewCreated from titles; the "more" tap shows it.
     */
    private PopupMenu mPopupMenu; //弹窗
    /**
     * The popup listener compares the tapped title with this same literal, so a change here must
     * also be made there.
     */
    String[] titles = {"帮助中心"};

    @Override
    public void onResume() {
        super.onResume();
        // Reset to "0" on every return to this screen; the click handlers set "2" before opening
        // the login, profile or auth screens.
        App.MainPosition = "0";
        // Without network the cached copy is shown instead, so the screen never waits on a request
        // it cannot make.
        if (NetUtil.isNetworkAvailable(getActivity())) {
            initData();
        } else {
            // Any exception while reading or parsing the cached JSON, or while rendering it, is
            // printed and swallowed, and the views keep whatever they showed before.
            try {
                String mecenterdata = mACache.getAsString("mecenterdata");
                Gson gson = new Gson();
                mMeCenter = gson.fromJson(mecenterdata, MeCenter.class);
                setCenterData();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    @Override
    protected int onGetViewId() {
        return R.layout.fragment_center;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both helpers are set up here rather than in onResume, so they are created once per view
        // and are ready before the first resume.
        mACache = ACache.get(getActivity());
        mPopupMenu = new PopupMenu(getActivity(), titles);
    }

    //从网络获取数据
    public void initData() {
        // Shows the progress overlay, and both callbacks hide it again, so it never stays up after
        // the request ends.
        center_process.setVisibility(View.VISIBLE);
        Map<String, String> findindexdata_params = new HashMap<String, String>();
        // Sends an empty userId when none is stored yet, for example before the first login.
        findindexdata_params.put("userId", (String) ShareUtil.readData(getContext(), "userId", ""));
        LogUtil.d(findindexdata_params.toString());
        HttpUtil.post(TravelApi.USERCENTER_INDEX)
                .params(findindexdata_params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        center_process.setVisibility(View.GONE);
                        e.printStackTrace();
                        // On failure only a toast is shown; the cache is not reloaded and the last
                        // rendered state stays on screen.
                        ToastUtil.showCenter(mContext, "您的网络信号不给力，请稍后重试。");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        center_process.setVisibility(View.GONE);
                        Gson gson = new Gson();
                        mMeCenter = gson.fromJson(response, MeCenter.class);
                        // Any other code still replaces mMeCenter but leaves the views and the
                        // cache untouched.
                        if ("1000".equals(mMeCenter.getCode())) {
                            setCenterData();
                            // The raw response is cached only after rendering, so the cache holds
                            // a record that has passed the "1000" check.
                            mACache.put("mecenterdata", response);
                        }
                    }
                });
    }


    /**
     * Chooses the layout from the local login state rather than from the record, then fills the
     * views from mMeCenter.
     */
    private void setCenterData() {
        if (!UserUtil.isLogin(mContext)) {
            img_log_reg.setVisibility(View.VISIBLE);
            img_yrz.setVisibility(View.GONE);
            img_wrz.setVisibility(View.GONE);
            img_mecenter_unlogin.setVisibility(View.VISIBLE);
            img_mecenter_login.setVisibility(View.GONE);
            ll_center_login.setVisibility(View.GONE);
            // Logged out: the header shows only the login/register image, and the banner loads the
            // activity image URL from the record.
            Glide.with(mContext).load(mMeCenter.getData().getActivityUrl()).into(img_mecenter_unlogin);
        } else {
            // Runs first, so the preferences hold the newest userId and stageStep before anything
            // reads them.
            saveData();
            CommonUtil.setUserIcon(mMeCenter.getData().getSex(), img_user_head);
            tv_user_name.setText(mMeCenter.getData().getNickName());
            stageStep = mMeCenter.getData().getStageStep();
            // The badge shows the count unless it is "0" or empty; for example "3" shows "3",
            // while "0" hides the badge.
            if (!"0".equals(mMeCenter.getData().getCouponCount()) && !"".equals(mMeCenter.getData().getCouponCount())) {
                center_coupon_num.setVisibility(View.VISIBLE);
                center_coupon_num.setText(mMeCenter.getData().getCouponCount());
            } else {
                center_coupon_num.setVisibility(View.GONE);
            }
            // isReal "1" shows img_yrz; any other value, null included, shows img_wrz, which opens
            // AuthActivity when tapped.
            if ("1".equals(mMeCenter.getData().getIsReal())) {
                img_log_reg.setVisibility(View.GONE);
                img_yrz.setVisibility(View.VISIBLE);
                img_wrz.setVisibility(View.GONE);
            } else {
                img_log_reg.setVisibility(View.GONE);
                img_yrz.setVisibility(View.GONE);
                img_wrz.setVisibility(View.VISIBLE);
            }
            // stageStep "10" shows the credit panel with its amounts; any other value shows a
            // banner that, when tapped, is routed by stageStep in onClick.
            if ("10".equals(mMeCenter.getData().getStageStep())) {
                img_mecenter_unlogin.setVisibility(View.GONE);
                img_mecenter_login.setVisibility(View.GONE);
                ll_center_login.setVisibility(View.VISIBLE);
                tv_available_money.setText(mMeCenter.getData().getAvailableCreditAmount());
                // The total is shown with a fixed label prefix, while the other two amounts are
                // shown as the record gives them.
                tv_available_total.setText("总额度  " + mMeCenter.getData().getToolCreditAmount());
                tv_cur_month_pay.setText(mMeCenter.getData().getRepayment());
            } else {
                img_mecenter_unlogin.setVisibility(View.GONE);
                img_mecenter_login.setVisibility(View.VISIBLE);
                ll_center_login.setVisibility(View.GONE);
                Glide.with(mContext).load(mMeCenter.getData().getActivityUrl()).into(img_mecenter_login);
            }
        }
    }

    /**
     * Copies five record fields into shared preferences; the nickname is stored under "realName"
     * and isReal under "isAutonym", and the userId saved here is the one initData sends next time.
     */
    private void saveData() {
        ShareUtil.saveData(mContext, "userId", mMeCenter.getData().getUserId());
        ShareUtil.saveData(mContext, "sex", mMeCenter.getData().getSex());
        ShareUtil.saveData(mContext, "isAutonym", mMeCenter.getData().getIsReal());
        ShareUtil.saveData(mContext, "realName", mMeCenter.getData().getNickName());
        ShareUtil.saveData(mContext, "stageStep", mMeCenter.getData().getStageStep());
    }


    /**
     * Only the ids listed here are wired to this method, so a new clickable view needs both an
     * entry here and a case below.
     */
    @OnClick({R.id.more, R.id.img_user_head, R.id.img_wrz, R.id.img_log_reg, R.id.img_mecenter_unlogin,
            R.id.img_mecenter_login, R.id.ll_travel_order, R.id.ll_coupon, R.id.ll_invatation,
            R.id.ll_dyyh, R.id.ll_wdzd, R.id.rl_me_inveest, R.id.rl_setting, R.id.ll_call})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_user_head:
                // Logged out, the head image leads to phone entry; logged in, it leads to the
                // profile screen.
                App.MainPosition = "2";
                if (!UserUtil.isLogin(mContext)) {
                    startActivity(InputPhoneActivity.class);
                } else {
                    MobclickAgent.onEvent(mContext, "personalCenter_head_click");
                    startActivity(PersonalInfoActivity.class);
                }
                break;
            case R.id.more:
                MobclickAgent.onEvent(mContext, "personalCenter_navigationButton_click");
                // The popup is shown first and its listener is set afterwards; the listener is
                // replaced on every tap of "more".
                mPopupMenu.showLocation(R.id.more);
                mPopupMenu.setOnItemClickListener(new PopupMenu.OnItemClickListener() {
                    @Override
                    public void onClick(PopupMenu.MENUITEM item, String title) {
                        // Only the help-center entry is handled, and it opens the help page in the
                        // in-app web screen.
                        if (title.equals("帮助中心")) {
                            MobclickAgent.onEvent(mContext, "personalCenter_helpCenter_click");
                            AllWebActivity.start(getContext(), TravelApi.HELPCENTER,
                                    true, false);
                        }
                    }
                });
                break;
            case R.id.img_log_reg:
                App.MainPosition = "2";
                startActivity(InputPhoneActivity.class);
                break;
            case R.id.img_wrz:
                App.MainPosition = "2";
                startActivity(AuthActivity.class);
                break;
            case R.id.ll_travel_order:
                if (!UserUtil.isLogin(mContext)) {
                    App.MainPosition = "2";
                    startActivity(InputPhoneActivity.class);
                } else {
                    MobclickAgent.onEvent(mContext, "personalCenter_tripOrder_click");
                    Intent intent = new Intent(getActivity(), TravelOrderActivity.class);
                    intent.putExtra("type", "出行订单");
                    startActivity(intent);
                }
                break;
            case R.id.ll_coupon:
                if (!UserUtil.isLogin(mContext)) {
                    App.MainPosition = "2";
                    startActivity(InputPhoneActivity.class);
                } else {
                    MobclickAgent.onEvent(mContext, "personalCenter_cardCoupons_click");
                    // Builds a query from the stored userId; for userId 42 the URL is COUPONLIST
                    // followed by "?userId=42&type=1".
                    AllWebActivity.start(getContext(), TravelApi.COUPONLIST
                                    + "?userId=" + ShareUtil.readData(getContext(), "userId", "")
                                    + "&type=1",
                            true, false);
                }
                break;
            case R.id.ll_invatation:
                if (!UserUtil.isLogin(mContext)) {
                    App.MainPosition = "2";
                    startActivity(InputPhoneActivity.class);
                } else {
                    MobclickAgent.onEvent(mContext, "personalCenter_invitingFriends_click");
                    // Opens the invitation page with the same userId-and-type query pattern as the
                    // coupon page, but in its own web activity.
                    InvatationWebActivity.start(getContext(), TravelApi.INVATATIONSHARE
                            + "?userId=" + ShareUtil.readData(getContext(), "userId", "")
                            + "&type=" + "1");
                }
                break;
            // These two web pages open without a login check, unlike the entries around them.
            case R.id.ll_dyyh:
                MobclickAgent.onEvent(mContext, "personalCenter_monthRepayment_click");
                AllWebActivity.start(getContext(), TravelApi.CENTER_DYYH, true, false);
                break;
            case R.id.ll_wdzd:
                AllWebActivity.start(getContext(), TravelApi.CENTER_WDZD, true, false);
                break;
            case R.id.img_mecenter_login:
                // stageStep "0" opens AuthActivity, "1" or "2" IDCardCheckActivity, "3"
                // ArganizationAuthActivity and "4" ToFenqiBindcardActivity; any other value does
                // nothing.
                if ("0".equals(stageStep)) {
                    startActivity(AuthActivity.class);
                } else if ("1".equals(stageStep) || "2".equals(stageStep)) {
                    startActivity(IDCardCheckActivity.class);
                } else if ("3".equals(stageStep)) {
                    startActivity(ArganizationAuthActivity.class);
                } else if ("4".equals(stageStep)) {
                    startActivity(ToFenqiBindcardActivity.class);
                }
                break;
            case R.id.img_mecenter_unlogin:
                App.MainPosition = "2";
                startActivity(InputPhoneActivity.class);
                break;
            case R.id.rl_me_inveest:
                if (!UserUtil.isLogin(mContext)) {
                    App.MainPosition = "2";
                    startActivity(InputPhoneActivity.class);
                } else {
                    MobclickAgent.onEvent(mContext, "personalCenter_investmentOrder_click");
                    startActivity(InvestOrderActivity.class);
                }
                break;
            case R.id.rl_setting:
                if (!UserUtil.isLogin(mContext)) {
                    App.MainPosition = "2";
                    startActivity(InputPhoneActivity.class);
                } else {
                    MobclickAgent.onEvent(mContext, "personalCenter_set_click");
                    startActivity(SettingActivity.class);
                }
                break;
            case R.id.ll_call:
                // Dials a fixed service number through centerCall.
                centerCall("400-000-0000");
                break;
            default:
                break;
        }
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in and places no call, so no call
     * permission is needed; the NEW_TASK flag starts it as a separate task.
     */
    private void centerCall(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
