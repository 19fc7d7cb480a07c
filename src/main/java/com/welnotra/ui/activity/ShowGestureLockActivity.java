/*
 * Runs a gesture-lock screen. It makes the status and navigation bars translucent, shows an avatar
 * chosen from the stored "sex" value, and checks each drawn gesture against the int[] pattern read
 * from the "gesture_lock_config" entry. A match closes the screen. A mismatch shows a shaking red
 * warning and resets the lock view. After 5 unmatched gestures the lock view's boundary callback
 * sends the user to InputPhoneActivity. The "forget gesture" link asks for confirmation, clears
 * the stored user info and returns to InputPhoneActivity, while the listed hardware keys are
 * consumed so that, for example, back cannot leave the screen.
 */
package com.welnotra.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.welnotra.base.BaseActivity;
import com.welnotra.travelfinance.R;
import com.welnotra.ui.view.GestureLockViewGroup;
import com.welnotra.uitls.CommonUtil;
import com.welnotra.uitls.ConfigUtil;
import com.welnotra.uitls.ShareUtil;
import com.welnotra.uitls.UserUtil;

public class ShowGestureLockActivity extends BaseActivity {

    @BindView(R.id.showgesture_user_icon)
    ImageView showgesture_user_icon;
    @BindView(R.id.tv_warn)
    TextView tv_warn;
    @BindView(R.id.tv_forget_gesture)
    TextView tv_forget_gesture;
    @BindView(R.id.id_gestureLockViewGroup)
    GestureLockViewGroup mGestureLockViewGroup;

    /**
     * Adds the translucent window flags on API 19 (KITKAT) and above before returning the layout
     * id; older devices get only the layout.
     */
    @Override
    protected int onGetViewId() {
        //如果版本号大于等于19,就设置如下的属性
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
            Window window = getWindow();
            //透明状态条
            window.addFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //透明导航栏
            window.addFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        return R.layout.activity_show_gesturelock;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        //根据当前用户性别显示头像
        String sex = (String) ShareUtil.readData(getApplicationContext(), "sex","未填写");
        CommonUtil.setUserIcon(sex,showgesture_user_icon);

        mGestureLockViewGroup.setAnswer(ConfigUtil.getObject("gesture_lock_config", int[].class));
        // Once 5 gestures have failed, the group calls onUnmatchedExceedBoundary instead of
        // leaving the user to keep retrying.
        mGestureLockViewGroup.setUnMatchExceedBoundary(5);
        mGestureLockViewGroup.setOnGestureLockViewListener(new GestureLockViewGroup.OnGestureLockViewListener() {
            // Left empty, so selecting a single block gives no feedback from this screen.
            @Override
            public void onBlockSelected(int cId) {
            }

            @Override
            public void onGestureEvent(boolean matched) {
                if (matched) {
                    setNormalTitle("密码输入成功");
                    finish();
                } else {
                    setErrorTitle("密码错误");
                    // Clears the drawn path after a wrong attempt so that the next gesture starts
                    // from an empty grid.
                    mGestureLockViewGroup.reset();
                }
            }

            @Override
            public void onUnmatchedExceedBoundary() {
                // Tells the user they were wrong 5 times and must log in again, then opens the
                // phone-number input screen and closes this one.
                setErrorTitle("错误5次，请重新登陆！");
                Intent intent = new Intent(getApplicationContext(),InputPhoneActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * 设置错误提示
     */
    private void setErrorTitle(String title) {
        // Red text plus a 500 ms shake marks an error. setNormalTitle uses the "write" color with
        // no animation for success.
        tv_warn.setTextColor(getResources().getColor(R.color.ml_red));
        tv_warn.setText(title);

        YoYo.with(Techniques.Shake).duration(500).playOn(tv_warn);
    }


    private void setNormalTitle(String info) {
        tv_warn.setTextColor(getResources().getColor(R.color.write));
        tv_warn.setText(info);
    }


    /**
     * 屏蔽按键事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so back, volume, call, star, sym and home never reach
        // the default handling; every other key goes to the superclass.
        switch (keyCode) {
            case KeyEvent.KEYCODE_HOME:
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_CALL:
            case KeyEvent.KEYCODE_STAR:
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
            case KeyEvent.KEYCODE_SYM:
                /*
                此处为添加需要屏蔽的键值
                 */
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @OnClick({R.id.tv_forget_gesture})
    void click(View view) {
        switch (view.getId()) {
            case R.id.tv_forget_gesture://重置

                // Builds a dialog with a cancel button and a single confirm item. The listener
                // tells them apart by position, with -1 meaning cancel, so only the confirm path
                // acts.
                new AlertView("提示", "确认重置密码？", "取消", new String[]{"确定"},
                        null, ShowGestureLockActivity.this, AlertView.Style.Alert, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        if (position == -1) {//取消

                        } else {//确定
                            // Wipes the stored user info before navigating, so the phone-number
                            // screen starts without a logged-in user.
                            UserUtil.cleanUserInfo(getApplicationContext());
                            //跳转输入手机号页面
                            Intent intent = new Intent(getApplicationContext(), InputPhoneActivity.class);
                            // With CLEAR_TOP, any InputPhoneActivity already in the task is
                            // brought forward and the activities above it are removed.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                        }
                    }
                }).setCancelable(true).show();

                break;
        }
    }


}
