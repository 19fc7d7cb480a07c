/*
 * A settings menu whose rows open password change, gesture setup, help, about and feedback
 * screens, plus a gesture-lock switch and a logout row. The switch state is kept in ShareUtil
 * under the key "true", the same key SetGestureLockActivity sets on success. onResume reloads it
 * each time the screen shows, so coming back from that screen updates the switch.
 */
package com.welnotra.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.welnotra.base.TopBarActivity;
import com.welnotra.net.TravelApi;
import com.welnotra.travelfinance.R;
import com.welnotra.ui.MainActivity;
import com.welnotra.ui.view.SwitchView;
import com.welnotra.uitls.ShareUtil;
import com.welnotra.uitls.UserUtil;

public class SettingActivity extends TopBarActivity {

    private boolean isOpen;
    @BindView(R.id.rl_psw_modify)
    RelativeLayout rl_psw_modify;
    @BindView(R.id.rl_gesture_modify)
    RelativeLayout rl_gesture_modify;
    @BindView(R.id.rl_help)
    RelativeLayout rl_help;
    @BindView(R.id.rl_about_us)
    RelativeLayout rl_about_us;
    @BindView(R.id.rl_logout)
    RelativeLayout rl_logout;
    @BindView(R.id.sv_setting_gesture)
    SwitchView sv_setting_gesture;
    @BindView(R.id.rl_user_suggest)
    RelativeLayout rl_user_suggest;

    @Override
    protected int onGetViewId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        setTitle("设置");
        showLeftBackButton();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Off when nothing has been saved under the key yet.
        isOpen = (Boolean) ShareUtil.readData(getApplicationContext(), "true", false);
        sv_setting_gesture.setOpened(isOpen);
    }

    @OnClick({R.id.rl_psw_modify, R.id.rl_gesture_modify, R.id.sv_setting_gesture, R.id.rl_logout, R.id.rl_help,
             R.id.rl_about_us, R.id.rl_user_suggest})
    void click(View v) {
        switch (v.getId()) {

            case R.id.rl_psw_modify:
                startActivity(ModifyPwdActivity.class);//密码修改
                break;

            case R.id.rl_gesture_modify:
                startActivity(SetGestureLockActivity.class);//手势密码设置
                break;

            case R.id.sv_setting_gesture:
                // Saves whatever state the switch reports when this click handler runs.
                isOpen = sv_setting_gesture.isOpened();
                ShareUtil.saveData(getApplicationContext(), "true", isOpen);
                break;

            case R.id.rl_help:
                // Help and about both open web pages through AllWebActivity with the same two
                // flags.
                AllWebActivity.start(getApplicationContext(), TravelApi.HELPCENTER, true, false);
                break;

            case R.id.rl_about_us:
                AllWebActivity.start(getApplicationContext(), TravelApi.ABOUTUS, true, false);
                break;

            case R.id.rl_user_suggest:
                startActivity(SuggestActivity.class);
                break;

            case R.id.rl_logout:
                // User info is cleared first. CLEAR_TOP removes any activities above an existing
                // MainActivity in the task, and finish closes this screen.
                UserUtil.cleanUserInfo(getApplicationContext());
                Intent intent = new Intent(this,MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;
        }
    }
}
