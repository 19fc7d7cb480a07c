/*
 * Robolectric tests of the main screen's me tab, driven against a local test server whose shared
 * State holds the user records the tab reads. Each test opens the tab through the HomeTabTest
 * helpers. For the logged-out case it checks which views show and that most rows lead to phone
 * entry. For a logged-in user it seeds the record, then checks the shown values, badges and head
 * image and where each row goes. It ends by changing the record to a user without a credit line
 * and checking where the banner leads.
 */
package com.welnotra;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welnotra.base.App;
import com.welnotra.net.TravelApi;
import com.welnotra.travelfinance.R;
import com.welnotra.ui.MainActivity;
import com.welnotra.ui.activity.AllWebActivity;
import com.welnotra.ui.activity.ArganizationAuthActivity;
import com.welnotra.ui.activity.AuthActivity;
import com.welnotra.ui.activity.InputPhoneActivity;
import com.welnotra.ui.activity.InvatationWebActivity;
import com.welnotra.ui.activity.InvestOrderActivity;
import com.welnotra.ui.activity.PersonalInfoActivity;
import com.welnotra.ui.activity.SettingActivity;
import com.welnotra.ui.activity.TravelOrderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import travelserver.State;

import static com.welnotra.HomeTabTest.idle;
import static com.welnotra.HomeTabTest.login;
import static com.welnotra.HomeTabTest.next;
import static com.welnotra.HomeTabTest.open;
import static com.welnotra.HomeTabTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The me tab, logged out and in: what it shows from the user's record and where its rows lead. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {

    private State state;

    @Before
    public void setUp() {
        // Starting the server for each test gives a State whose users and steps the tests then
        // edit directly.
        state = TestServer.start().state();
        // These App statics are set before every test, so each test starts from the same counts
        // whatever ran earlier.
        App.versionCount = 1;
        App.redPacketCount = 1;
    }

    private static MainActivity me() {
        // "2" is handed to HomeTabTest.open, and settle then lets the tab's loading finish before
        // any view is read.
        MainActivity main = open("2");
        settle();
        return main;
    }

    /** Taps the view; returns the screen it opens, with App.MainPosition as the tap left it. */
    private static Intent tap(MainActivity main, int id, Class<?> opens) {
        // Resetting MainPosition to "0" before the click means a later check for "2" proves this
        // very tap set it.
        App.MainPosition = "0";
        main.findViewById(id).performClick();
        idle(0);
        return next(opens);
    }

    @Test
    public void loggedOutShowsLoginAndSendsEveryRowToPhoneEntryBackToThisTab() {
        MainActivity main = me();
        assertEquals(View.VISIBLE, main.findViewById(R.id.img_log_reg).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.img_mecenter_unlogin).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_center_login).getVisibility());
        // Every row here, including the head image and both login images, must lead to phone entry
        // when no user is logged in.
        int[] rows = {R.id.img_user_head, R.id.img_log_reg, R.id.img_mecenter_unlogin, R.id.ll_travel_order,
                R.id.ll_coupon, R.id.ll_invatation, R.id.rl_me_inveest, R.id.rl_setting};
        for (int id : rows) {
            tap(main, id, InputPhoneActivity.class);
            assertEquals("2", App.MainPosition);
        }
        // ll_dyyh is the one row that opens a web page without login, and it passes
        // TravelApi.CENTER_DYYH as its "url" extra.
        assertEquals(TravelApi.CENTER_DYYH, tap(main, R.id.ll_dyyh, AllWebActivity.class).getStringExtra("url"));
    }

    @Test
    public void loggedInShowsTheUsersRecordAndOpensItsPages() {
        State.User user = login("17703030021");
        // Sex "2" is expected to select the girl head image checked below, and isReal "1" is
        // expected to show the img_yrz badge.
        user.sex = "2";
        user.isReal = "1";
        user.repayment = "1200";
        state.setStageStep(user.userId, "10");
        // The user has a total credit of 20000 and 15000 available, so the texts must hold "15000"
        // and the labelled total "总额度  20000".
        state.setCredit(user.userId, "20000", "15000");
        MainActivity main = me();
        List<String> texts = TestServer.texts(main.getWindow().getDecorView());
        assertTrue(texts.contains(user.nickName));
        assertTrue(texts.contains("15000"));
        assertTrue(texts.contains("总额度  20000"));
        assertTrue(texts.contains("1200"));
        // The coupon count must match the record's unused coupons, shown as plain digits.
        assertEquals(String.valueOf(user.unusedCoupons()), ((TextView) main.findViewById(R.id.center_coupon_num)).getText());
        assertEquals(View.VISIBLE, main.findViewById(R.id.img_yrz).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.img_mecenter_login).getVisibility());
        ImageView head = (ImageView) main.findViewById(R.id.img_user_head);
        // The shadow drawable records the resource it was made from, which shows which head image
        // the tab picked.
        assertEquals(R.mipmap.img_user_girl, shadowOf(head.getDrawable()).getCreatedFromResId());

        tap(main, R.id.img_user_head, PersonalInfoActivity.class);
        tap(main, R.id.ll_travel_order, TravelOrderActivity.class);
        // The coupon page is a web page whose URL carries the userId and type=1 as query
        // parameters.
        assertEquals(TravelApi.COUPONLIST + "?userId=" + user.userId + "&type=1",
                tap(main, R.id.ll_coupon, AllWebActivity.class).getStringExtra("url"));
        tap(main, R.id.ll_invatation, InvatationWebActivity.class);
        tap(main, R.id.rl_me_inveest, InvestOrderActivity.class);
        tap(main, R.id.rl_setting, SettingActivity.class);
        // "more" shows the menu at once; its one item opens the help centre.
        main.findViewById(R.id.more).performClick();
        // The latest popup is read from the application shadow, because the menu is not part of
        // the activity's own view tree.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        // The help entry must be the first child of the popup's content view.
        TextView help = (TextView) ((ViewGroup) menu.getContentView()).getChildAt(0);
        assertEquals("帮助中心", help.getText());
        help.performClick();
        assertEquals(TravelApi.HELPCENTER, next(AllWebActivity.class).getStringExtra("url"));

        // Short of a credit line, the banner leads into the credit step the user is at.
        user.isReal = "0";
        // With isReal "0" and stage step "3" the tab is reopened, so the new record is read
        // afresh.
        state.setStageStep(user.userId, "3");
        main = me();
        assertEquals(View.GONE, main.findViewById(R.id.ll_center_login).getVisibility());
        // img_mecenter_login is expected to lead to organisation authorisation, and img_wrz to
        // AuthActivity.
        tap(main, R.id.img_mecenter_login, ArganizationAuthActivity.class);
        tap(main, R.id.img_wrz, AuthActivity.class);
    }
}
