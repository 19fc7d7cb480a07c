/*
 * Robolectric tests that drive the gesture lock through its real activities: setting a pattern
 * from Settings, the lock shown when the app returns to the front, five wrong attempts, the
 * "forget" dialog and the on/off switch. setUp starts the shared TestServer and saves user id "7",
 * so every test runs logged in, with MainActivity opening on tab "2". The pattern lives in
 * ConfigUtil under "gesture_lock_config" and the on flag in ShareUtil under the key "true"; lockOn
 * writes both, as a finished set-up does. follow() moves from one activity to the one it started,
 * draw() sends a finger path over the 3×3 grid, and warn() reads the grid's warning line, which
 * most assertions check.
 */
package com.welnotra;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.welnotra.base.App;
import com.welnotra.constant.AccountInfo;
import com.welnotra.travelfinance.R;
import com.welnotra.ui.MainActivity;
import com.welnotra.ui.activity.InputPhoneActivity;
import com.welnotra.ui.activity.SetGestureLockActivity;
import com.welnotra.ui.activity.SettingActivity;
import com.welnotra.ui.activity.ShowGestureLockActivity;
import com.welnotra.ui.view.GestureLockViewGroup;
import com.welnotra.ui.view.SwitchView;
import com.welnotra.uitls.ConfigUtil;
import com.welnotra.uitls.ShareUtil;
import com.welnotra.uitls.UserUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GestureLockTest {

    /**
     * Four cells, the shortest path the set-up screen accepts here; the three-cell path in the
     * first test gets the length warning instead.
     */
    private static final int[] PATTERN = {1, 2, 3, 6};
    private Application app;

    @Before
    public void setUp() {
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
        // Each MainActivity built in this class opens on this tab, the one holding the rl_setting
        // row clicked in the first test.
        App.MainPosition = "2";
        // A saved userId counts as logged in, so UserUtil.isLogin is true until the confirmed
        // reset in the second test clears it.
        ShareUtil.saveData(app, "userId", "7");
    }

    /** ButterKnife's clicks stay blocked (a static flag) until the main looper runs once after a click. */
    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The job end to end: Settings → set a pattern → back and front again → the lock → unlock. */
    @Test
    public void setPatternInSettingsThenUnlockWhenAppComesBack() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.rl_setting).performClick();
        ActivityController<?> setting = follow(main, SettingActivity.class);
        // No pattern has been set yet, so the Settings switch starts off.
        assertFalse(((SwitchView) setting.get().findViewById(R.id.sv_setting_gesture)).isOpened());
        setting.get().findViewById(R.id.rl_gesture_modify).performClick();
        ActivityController<?> set = follow(setting, SetGestureLockActivity.class);

        draw(set.get(), 1, 2, 3);
        assertEquals("长度必须大于4", warn(set.get()));
        // The first accepted path only asks for a second drawing; a matching second drawing
        // finishes the set-up screen and starts MainActivity.
        draw(set.get(), PATTERN);
        assertEquals("再次绘制解锁图案", warn(set.get()));
        draw(set.get(), PATTERN);
        assertEquals("设置成功", warn(set.get()));
        assertTrue(set.get().isFinishing());
        ActivityController<?> main2 = follow(set, MainActivity.class);
        // The pattern is stored as the cell numbers the finger passed, in order.
        assertArrayEquals(PATTERN, ConfigUtil.getObject("gesture_lock_config", int[].class));

        // Sending MainActivity to the back and bringing it forward again is what makes it start
        // the lock screen.
        main2.pause().stop();
        main2.restart().resume();
        ActivityController<?> lock = follow(main2, ShowGestureLockActivity.class);
        // A wrong five-cell path only shows the error and leaves the lock open; the right path
        // then finishes it.
        draw(lock.get(), 1, 2, 3, 6, 9);
        assertEquals("密码错误", warn(lock.get()));
        draw(lock.get(), PATTERN);
        assertTrue(lock.get().isFinishing());
    }

    /** Five wrong patterns send the user to log in; "忘记手势" asks first and, confirmed, logs out. */
    @Test
    public void wrongPatternsAndForgetLeadToLogin() {
        lockOn();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // With the flag already on, building MainActivity starts the lock right away, with no trip
        // to the back first.
        ActivityController<?> lock = follow(main, ShowGestureLockActivity.class);
        for (int i = 0; i < 4; i++) {
            draw(lock.get(), 3, 2, 1, 4);
        }
        assertFalse(lock.get().isFinishing());
        // follow() has already taken the lock's intent, so null here means the four wrong paths
        // started nothing.
        assertNull(shadowOf(app).getNextStartedActivity());
        draw(lock.get(), 3, 2, 1, 4);
        assertEquals("错误5次，请重新登陆！", warn(lock.get()));
        assertTrue(lock.get().isFinishing());
        assertEquals(InputPhoneActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // A fresh lock is built straight from its class to test the forget link apart from the
        // wrong-path count.
        lock = Robolectric.buildActivity(ShowGestureLockActivity.class).setup();
        lock.get().findViewById(R.id.tv_forget_gesture).performClick();
        assertTrue(TestServer.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("确认重置密码？"));
        // Cancel leaves the login and the lock as they were; only the confirm button logs out,
        // clears the flag and opens the phone login with FLAG_ACTIVITY_CLEAR_TOP.
        clickText(ShadowDialog.getLatestDialog(), "取消");
        assertTrue(UserUtil.isLogin(app));
        assertFalse(lock.get().isFinishing());
        lock.get().findViewById(R.id.tv_forget_gesture).performClick();
        clickText(ShadowDialog.getLatestDialog(), "确定");
        assertFalse(UserUtil.isLogin(app));
        assertFalse((Boolean) ShareUtil.readData(app, "true", false));
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(InputPhoneActivity.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(lock.get().isFinishing());
    }

    /** The switch shows the flag; switched off, the app comes back to the front without the lock. */
    @Test
    public void switchingLockOffInSettingsStopsAsking() {
        lockOn();
        ActivityController<SettingActivity> setting = Robolectric.buildActivity(SettingActivity.class).setup();
        // Building SettingActivity while the lock is on starts the lock screen too, so its intent
        // is taken here before the later null check.
        assertEquals(ShowGestureLockActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        SwitchView sv = (SwitchView) setting.get().findViewById(R.id.sv_setting_gesture);
        assertTrue(sv.isOpened());
        sv.performClick();
        assertFalse(sv.isOpened());
        // Turning the switch off clears the same flag that lockOn set.
        assertFalse((Boolean) ShareUtil.readData(app, "true", false));

        setting.pause().stop();
        setting.restart().resume();
        // With the flag off, coming back to the front starts no lock screen.
        assertNull(shadowOf(app).getNextStartedActivity());

        // The main looper has to run before the second click, or the click guard described at
        // tearDown swallows it.
        shadowOf(Looper.getMainLooper()).idle();
        sv.performClick();
        assertTrue((Boolean) ShareUtil.readData(app, "true", false));
        setting.pause().stop();
        setting.restart().resume();
        assertEquals(ShowGestureLockActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** The finger's path: cells passed over count, in order, numbered row by row; three mismatches start over. */
    @Test
    public void setPatternRules() {
        ActivityController<SetGestureLockActivity> set = Robolectric.buildActivity(SetGestureLockActivity.class).setup();
        // Going 1→3 passes over 2, 3→9 passes over 6, and 9→3 crosses only cells already taken, so
        // the stored path is 1, 2, 3, 6, 9. It is stored right away, before any second drawing.
        draw(set.get(), 1, 3, 9, 3);
        assertArrayEquals(new int[]{1, 2, 3, 6, 9}, ConfigUtil.getObject("gesture_lock_config", int[].class));
        draw(set.get(), 7, 5, 3, 6);
        assertEquals("密码不匹配，请重新绘制", warn(set.get()));
        // 7→9 passes over 8, three cells in all; in the confirming stage this gets the mismatch
        // warning, not the length one.
        draw(set.get(), 7, 9);
        assertEquals("密码不匹配，请重新绘制", warn(set.get()));
        // The third mismatch in a row drops the first drawing, and the next path starts a new
        // set-up whose cells are stored at once.
        draw(set.get(), 7, 9);
        assertEquals("连续输错三次，请重新设置手势密码！", warn(set.get()));
        draw(set.get(), 7, 5, 3, 6);
        assertEquals("再次绘制解锁图案", warn(set.get()));
        assertArrayEquals(new int[]{7, 5, 3, 6}, ConfigUtil.getObject("gesture_lock_config", int[].class));
        draw(set.get(), 7, 5, 3, 6);
        assertEquals("设置成功", warn(set.get()));
        assertTrue((Boolean) ShareUtil.readData(app, "true", false));
        // Switched off in Settings, the lock is still set.
        Robolectric.buildActivity(SettingActivity.class).setup().get().findViewById(R.id.sv_setting_gesture).performClick();
        // The switch clears only the ISOPEN flag; HASLOCK stays true because the pattern is still
        // kept.
        assertFalse((Boolean) ShareUtil.readData(app, AccountInfo.ISOPEN, false));
        assertTrue((Boolean) ShareUtil.readData(app, AccountInfo.HASLOCK, false));
    }

    /**
     * Sets the lock up as a finished set-up leaves it: the pattern and the on flag.
     */
    private void lockOn() {
        ConfigUtil.putObject("gesture_lock_config", PATTERN);
        ShareUtil.saveData(app, "true", true);
    }

    /** The started activity, opened over the one that started it as Android does (pause, start, stop). */
    private ActivityController<?> follow(ActivityController<?> from, Class<? extends Activity> cls) {
        // getNextStartedActivity removes the intent it returns, so each call sees the next start.
        // The intent is then handed to the new activity so its extras reach it.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        from.pause();
        // Pausing the old activity, running the new one up to resumed, and only then stopping the
        // old one is the order Android uses when one screen opens over another.
        ActivityController<?> to = Robolectric.buildActivity(cls, intent).setup();
        from.stop();
        return to;
    }

    private static String warn(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tv_warn)).getText().toString();
    }

    /**
     * After the click the looper runs so the dialog's button handlers and any posted work finish
     * before the test checks the result.
     */
    private static void clickText(android.app.Dialog dialog, String text) {
        findText(dialog.getWindow().getDecorView(), text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Searches depth first in child order and returns the first TextView whose text is exactly
     * equal; returns null when no view matches.
     */
    private static android.view.View findText(android.view.View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.view.View found = findText(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A finger down on the first cell, moving in small steps from cell to cell, up on the last. */
    private static void draw(Activity activity, int... cells) {
        // Coordinates are in window space, because the events are sent through the activity, so
        // the grid's window position is added to every point.
        GestureLockViewGroup view = (GestureLockViewGroup) activity.findViewById(R.id.id_gestureLockViewGroup);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The grid is taken as a square of side min(width, height), centred in the view. For a
        // 900×1200 view, cell is 300, left adds 0 and top adds (1200−900)/2 = 150.
        float cell = Math.min(view.getWidth(), view.getHeight()) / 3f;
        // Fails early if layout gave the grid no size, since every point would then be the same.
        assertTrue(cell > 0);
        float left = at[0] + (view.getWidth() - 3 * cell) / 2;
        float top = at[1] + (view.getHeight() - 3 * cell) / 2;
        // Cells are numbered 1 to 9 row by row: column is (n−1)%3 and row is (n−1)/3. For cell 6
        // that is column 2, row 1, so the point is left+2.5·cell, top+1.5·cell, the cell's centre.
        float x = left + ((cells[0] - 1) % 3 + 0.5f) * cell;
        float y = top + ((cells[0] - 1) / 3 + 0.5f) * cell;
        touch(activity, MotionEvent.ACTION_DOWN, x, y);
        for (int i = 1; i < cells.length; i++) {
            float nx = left + ((cells[i] - 1) % 3 + 0.5f) * cell;
            float ny = top + ((cells[i] - 1) / 3 + 0.5f) * cell;
            // Ten move events per segment let the grid see the finger pass through any cell
            // between the two ends, which is how the skipped-over cells get added.
            for (int step = 1; step <= 10; step++) {
                touch(activity, MotionEvent.ACTION_MOVE, x + (nx - x) * step / 10, y + (ny - y) * step / 10);
            }
            x = nx;
            y = ny;
        }
        touch(activity, MotionEvent.ACTION_UP, x, y);
        // Runs what the grid posted on the main looper after the finger lifts, so the warning text
        // and any activity start exist before the caller checks them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void touch(Activity activity, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, and metaState is 0. The event is recycled after
        // dispatch, returning it to MotionEvent's pool.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        activity.dispatchTouchEvent(event);
        event.recycle();
    }
}
