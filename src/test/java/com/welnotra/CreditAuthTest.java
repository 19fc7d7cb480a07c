/*
 * Walks the app's credit-application steps against the in-process TestServer, starting each test
 * with a new user whose stageStep says how far it has come. login adds that user to the server
 * state and saves its id through ShareUtil. meTabBanner, next and open then follow the screens the
 * app starts, checking each intent's class before building the activity from it. capture answers
 * the ID-card SDK's activity result, and a nested shadow turns the Zhima SDK call into a cancel
 * for one test. Assertions read the user's fields in the server state; tests lock state while they
 * write them.
 */
package com.welnotra;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.android.moblie.zmxy.antgroup.creditsdk.app.CreditApp;
import com.android.moblie.zmxy.antgroup.creditsdk.app.ICreditListener;
import com.welnotra.base.App;
import com.welnotra.travelfinance.R;
import com.welnotra.ui.MainActivity;
import com.welnotra.ui.activity.ArganizationAuthActivity;
import com.welnotra.ui.activity.AuthActivity;
import com.welnotra.ui.activity.CreditCardAuthActivity;
import com.welnotra.ui.activity.IDCardCheckActivity;
import com.welnotra.ui.activity.QuotaFailActivity;
import com.welnotra.ui.activity.QuotaSuccessActivity;
import com.welnotra.ui.activity.SupportCardActivity;
import com.welnotra.ui.activity.SytFQActivity;
import com.welnotra.ui.activity.ToFenqiBindcardActivity;
import com.welnotra.ui.activity.TravelOrderActivity;
import com.welnotra.ui.activity.ZhimaAuthActivity;
import com.welnotra.uitls.ShareUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Map;

import minofen.com.sdkManager.IDCardCaptureActivity;
import travelserver.Catalogue;
import travelserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The credit steps, from the me tab or the cashier, against the in-process server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreditAuthTest {

    /**
     * Incremented before use and formatted as four digits, so the first user gets suffix 0001, and
     * each new user gets a distinct phone up to 9999.
     */
    private static int phones;
    private Application app;
    private State state;

    @Before
    public void setUp() {
        state = TestServer.start().state();
        app = RuntimeEnvironment.getApplication();
        // Both are static on App. MainPosition picks the tab MainActivity opens, and wheretofq is
        // emptied so the cashier test can show it being set.
        App.MainPosition = "0";
        App.wheretofq = "";
    }

    /** A registered, logged-in user at this step; the ones past the real name have one. */
    private State.User login(String step) {
        // The user is shared with the server's threads, hence the lock on state while its step
        // fields change.
        State.User u = state.addUser(String.format("1360712%04d", ++phones), "");
        synchronized (state) {
            u.stageStep = step;
            // Only step "0" leaves isReal "0"; every other step counts as having passed the
            // real-name check.
            u.isReal = "0".equals(step) ? "0" : "1";
        }
        // Stored under "userId", where the app looks for the logged-in user.
        ShareUtil.saveData(app, "userId", u.userId);
        return u;
    }

    /** The me tab as the app shows it; taps its banner and answers the screen it opens. */
    private Intent meTabBanner() {
        // Tab 2 is the me tab. The test waits until the banner is visible before clicking it.
        App.MainPosition = "2";
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View banner = main.findViewById(R.id.img_mecenter_login);
        TestServer.waitFor(() -> banner.getVisibility() == View.VISIBLE);
        banner.performClick();
        // The intent the banner tap started, which depends on the user's step.
        return next();
    }

    private Intent next() {
        // A one-element array lets the lambda keep the intent it finds. getNextStartedActivity
        // removes what it returns, so each call yields the next start.
        Intent[] next = new Intent[1];
        TestServer.waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    private static <T extends Activity> T open(Intent intent, Class<T> expected) {
        // Fails with both class names if the app started another screen, before building the
        // expected activity from that intent.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling runs the work the click posted on the main thread. Server answers still need a
        // waitFor.
        shadowOf(a.getMainLooper()).idle();
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static void waitForToast(String text) {
        TestServer.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * A blank 64x40 bitmap as JPEG, then Base64 without line breaks: real image data, unlike the
     * text bytes one test sends for a failing side.
     */
    private static String jpeg() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /** A tap on a card image starts the SDK's capture; it answers as the SDK does. */
    private static void capture(Activity a, int id, int side, String image) {
        // The click must start the SDK's IDCardCaptureActivity. The faked result carries the side
        // number the tests pass for each image view, plus the image string.
        click(a, id);
        Intent sdk = shadowOf(a).getNextStartedActivity();
        assertEquals(IDCardCaptureActivity.class.getName(), sdk.getComponent().getClassName());
        shadowOf(a).receiveResult(sdk, Activity.RESULT_OK, new Intent().putExtra("side", side).putExtra("idcardImg", image));
    }

    @Test
    public void realNameChecksIdNumberAndGoesOnByMainPosition() {
        State.User u = login("0");
        AuthActivity auth = open(meTabBanner(), AuthActivity.class);
        type(auth, R.id.edit_name, "张三");
        // This number differs from the accepted one below only in its last character and fails the
        // app's check, so a toast shows and the screen stays.
        type(auth, R.id.edit_idcard, "440304199001011232");
        click(auth, R.id.aauth_next);
        assertEquals("您输入的身份证号码有误，请重新输入", ShadowToast.getTextOfLatestToast());
        type(auth, R.id.edit_idcard, "440304199001011233");
        click(auth, R.id.aauth_next);
        open(next(), IDCardCheckActivity.class);
        // The server marks the user as real and moves stageStep from 0 to 1.
        assertEquals("1", u.isReal);
        assertEquals("1", u.stageStep);

        // From the me tab's "unverified" badge the step ends back on the me tab.
        login("0");
        App.MainPosition = "2";
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View badge = main.findViewById(R.id.img_wrz);
        TestServer.waitFor(() -> badge.getVisibility() == View.VISIBLE);
        badge.performClick();
        auth = open(next(), AuthActivity.class);
        type(auth, R.id.edit_name, "李四");
        // A lowercase x as the final character is accepted as well.
        type(auth, R.id.edit_idcard, "31011519851231031x");
        click(auth, R.id.aauth_next);
        open(next(), MainActivity.class);
    }

    @Test
    public void idCardUploadNeedsBothSidesAsImages() {
        State.User u = login("1");
        // Granted before the taps that start the capture.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        IDCardCheckActivity check = open(meTabBanner(), IDCardCheckActivity.class);
        capture(check, R.id.img_idcard_zheng, 0, jpeg());
        // Submit stays disabled while only one side has an image.
        assertFalse(check.findViewById(R.id.bt_idcard_submit).isEnabled());
        // Base64 of text instead of a picture. The server's refusal keeps stageStep at 1.
        capture(check, R.id.img_idcard_fan, 1, Base64.encodeToString("no picture".getBytes(), Base64.NO_WRAP));
        click(check, R.id.bt_idcard_submit);
        waitForToast("身份证反面照片无法识别，请重新拍摄");
        assertEquals("1", u.stageStep);
        // A real JPEG for that side lets the upload pass. The step jumps from 1 to 3, and the hub
        // opens.
        capture(check, R.id.img_idcard_fan, 1, jpeg());
        click(check, R.id.bt_idcard_submit);
        open(next(), ArganizationAuthActivity.class);
        assertEquals("身份证上传成功", ShadowToast.getTextOfLatestToast());
        assertEquals("3", u.stageStep);
    }

    @Test
    public void creditCardIsLuhnCheckedAndEnablesTheHubsNext() {
        State.User u = login("3");
        ArganizationAuthActivity hub = open(meTabBanner(), ArganizationAuthActivity.class);
        // At step 3, the hub's next button starts disabled.
        assertFalse(hub.findViewById(R.id.bt_organization_next).isEnabled());
        click(hub, R.id.rl_to_fenqi);
        CreditCardAuthActivity card = open(next(), CreditCardAuthActivity.class);
        // The two numbers differ only in the last digit. The first is refused with a toast, and
        // the second returns to the hub.
        type(card, R.id.tv_credit_card, "4532015112830367");
        click(card, R.id.bt_tv_credit_card_auth);
        waitForToast("信用卡号有误，请重新输入");
        type(card, R.id.tv_credit_card, "4532015112830366");
        click(card, R.id.bt_tv_credit_card_auth);
        hub = open(next(), ArganizationAuthActivity.class);
        // The card authorisation sets creditCard and step 4. The hub's card row then reads
        // authorised while the Zhima row still reads not authorised.
        assertTrue(u.creditCard);
        assertEquals("4", u.stageStep);
        assertEquals("已授权", ((TextView) hub.findViewById(R.id.tv_card_state)).getText().toString());
        assertEquals("未授权", ((TextView) hub.findViewById(R.id.tv_zhima_state)).getText().toString());
        // With one authorisation done, next is enabled and leads to ToFenqiBindcardActivity.
        click(hub, R.id.bt_organization_next);
        open(next(), ToFenqiBindcardActivity.class);
    }

    @Test
    public void zhimaAuthorisesThroughTheSdkAndReturnsToTheHub() {
        State.User u = login("3");
        // The hub is built directly instead of being reached through the me tab.
        ArganizationAuthActivity hub = Robolectric.buildActivity(ArganizationAuthActivity.class).setup().get();
        click(hub, R.id.rl_to_zhima);
        // ZhimaAuthActivity runs the SDK authorisation on creation and on success starts the hub
        // again, so both screens are opened in turn.
        open(next(), ZhimaAuthActivity.class);
        hub = open(next(), ArganizationAuthActivity.class);
        assertTrue(u.zhima);
        assertEquals("4", u.stageStep);
        assertEquals("已授权", ((TextView) hub.findViewById(R.id.tv_zhima_state)).getText().toString());
        assertTrue(hub.findViewById(R.id.bt_organization_next).isEnabled());
    }

    /** The Zhima SDK as it answers a user who backs out of its page. */
    @Implements(CreditApp.class)
    public static class ShadowCancelledCreditApp {
        /**
         * Calls onCancel straight away on the listener the app passed; every argument is ignored.
         */
        @Implementation
        public void authenticate(Activity activity, String appId, String subAppId, String params, String sign,
                                 Map<String, String> extParams, ICreditListener listener) {
            listener.onCancel();
        }
    }

    @Test
    @Config(shadows = ShadowCancelledCreditApp.class, instrumentedPackages = "com.android.moblie.zmxy")
    public void zhimaCancelledShowsItsMessageAndStays() {
        State.User u = login("3");
        Robolectric.buildActivity(ZhimaAuthActivity.class).setup();
        // A cancel shows the failure toast, leaves zhima false and starts no activity.
        waitForToast("授权失败");
        assertFalse(u.zhima);
        assertNull(shadowOf(app).getNextStartedActivity());

        // The hub starts the SDK the same way and shows the same message.
        ShadowToast.reset();
        // The shadow ignores the arguments, so any strings will do here.
        Robolectric.buildActivity(ArganizationAuthActivity.class).setup().get().doCreditRequest("params", "sign", "appId");
        assertEquals("授权失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bankCardWithThePrintedCodeOpensTheCreditLine() {
        State.User u = login("4");
        // Marks the card step as passed, under the lock because the server's threads read this
        // user.
        synchronized (state) {
            u.creditCard = true;
        }
        ToFenqiBindcardActivity bind = open(meTabBanner(), ToFenqiBindcardActivity.class);
        TextView mobile = (TextView) bind.findViewById(R.id.tv_tofenqi_mobile);
        // The mobile field is filled from the server. Seeing the user's number shows the screen's
        // first request has finished.
        TestServer.waitFor(() -> u.mobile.equals(mobile.getText().toString()));
        type(bind, R.id.tv_tofenqi_bankcard, "6222021234567890128");
        click(bind, R.id.bt_send_verification);
        // Polls the server state for the bind-card SMS code, then types one sure to differ from
        // it: "111111" when the code is "000000", otherwise "000000".
        TestServer.waitFor(() -> state.lastCode(u.mobile, State.SMS_BIND_CARD) != null);
        String code = state.lastCode(u.mobile, State.SMS_BIND_CARD);
        type(bind, R.id.tv_tofenqi_checkno, code.equals("000000") ? "111111" : "000000");
        click(bind, R.id.bt_tofenqi);
        waitForToast("验证码输入不正确");
        // The right code binds the card and opens QuotaSuccessActivity. The step becomes 10.
        type(bind, R.id.tv_tofenqi_checkno, code);
        click(bind, R.id.bt_tofenqi);
        QuotaSuccessActivity success = open(next(), QuotaSuccessActivity.class);
        assertEquals("10", u.stageStep);
        // The success screen shows the user's applyDate.
        assertTrue(TestServer.texts(success.getWindow().getDecorView()).contains(u.applyDate));
        click(success, R.id.qufenqi);
        open(next(), MainActivity.class);

        App.MainPosition = "2";
        // Back on the me tab, the logged-in panel shows the total credit as the label, two spaces,
        // then toolCreditAmount.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View panel = main.findViewById(R.id.ll_center_login);
        TestServer.waitFor(() -> panel.getVisibility() == View.VISIBLE);
        assertTrue(TestServer.texts(panel).contains("总额度  " + u.toolCreditAmount));
    }

    @Test
    public void boundCardGoesOnToTheQuotaWhichIsRefusedWithoutAuthorisation() {
        State.User u = login("4");
        synchronized (state) {
            // A card already bound to the login mobile. The screen disables the card field once it
            // has loaded this.
            u.bankCardNo = "6217000012345678907";
            u.bankMobile = u.mobile;
        }
        ToFenqiBindcardActivity bind = Robolectric.buildActivity(ToFenqiBindcardActivity.class).setup().get();
        View card = bind.findViewById(R.id.tv_tofenqi_bankcard);
        TestServer.waitFor(() -> !card.isEnabled());
        // The user has neither creditCard nor zhima set, so the quota is refused:
        // QuotaFailActivity opens and the step stays at 4.
        type(bind, R.id.tv_tofenqi_checkno, "123456");
        click(bind, R.id.bt_tofenqi);
        open(next(), QuotaFailActivity.class);
        assertEquals("4", u.stageStep);
    }

    @Test
    public void supportedBanksListFromTheBindCardScreen() throws Exception {
        login("4");
        ToFenqiBindcardActivity bind = Robolectric.buildActivity(ToFenqiBindcardActivity.class).setup().get();
        click(bind, R.id.ll_check_support_card);
        SupportCardActivity banks = open(next(), SupportCardActivity.class);
        RecyclerView list = (RecyclerView) banks.findViewById(R.id.rv_support_card);
        // The same catalogue the app is served, for comparing the row count and the first row.
        Catalogue catalogue = Catalogue.load(TestServer.start().baseUrl());
        TestServer.waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        assertEquals(catalogue.banks.size(), list.getAdapter().getItemCount());
        Catalogue.Bank first = catalogue.banks.get(0);
        List<String> row = TestServer.texts(list.getChildAt(0));
        assertTrue(row.contains(first.bankName));
        // Quotas appear with 万 appended to the number, e.g. a singleQuota of 5 shows as "5万".
        assertTrue(row.contains(first.singleQuota + "万"));
        assertTrue(row.contains(first.singleDayLimit + "万"));
    }

    @Test
    public void cashierOpensTheStepOfTheUserAndQuotaSuccessLeadsToOrders() throws Exception {
        Catalogue.Goods goods = Catalogue.load(TestServer.start().baseUrl()).goods.get(0);
        // Parallel arrays: a user at steps[i] must be sent to screens[i] when the cashier's image
        // is tapped.
        String[] steps = {"0", "1", "3", "4"};
        Class<?>[] screens = {AuthActivity.class, IDCardCheckActivity.class, ArganizationAuthActivity.class,
                ToFenqiBindcardActivity.class};
        for (int i = 0; i < steps.length; i++) {
            State.User u = login(steps[i]);
            // Each user gets an order for the first goods. The cashier reads its number from the
            // orderNo extra.
            Intent intent = new Intent(app, SytFQActivity.class)
                    .putExtra("orderNo", state.addOrder(u, goods, 1).orderNo);
            SytFQActivity cashier = Robolectric.buildActivity(SytFQActivity.class, intent).setup().get();
            View open = cashier.findViewById(R.id.syt_img_ktfq);
            // The test waits for the image to become visible before clicking it.
            TestServer.waitFor(() -> open.getVisibility() == View.VISIBLE);
            click(cashier, R.id.syt_img_ktfq);
            assertEquals(screens[i].getName(), next().getComponent().getClassName());
        }
        // Starting the steps from the cashier leaves "syt" in App.wheretofq, which setUp emptied.
        assertEquals("syt", App.wheretofq);
        QuotaSuccessActivity success = Robolectric.buildActivity(QuotaSuccessActivity.class,
                new Intent(app, QuotaSuccessActivity.class).putExtra("applyDate", "2024-01-02")).setup().get();
        // With wheretofq set to "syt", the success screen's button reads as the pay button and
        // leads to TravelOrderActivity, where the me-tab flow led to MainActivity.
        assertEquals("去支付", ((TextView) success.findViewById(R.id.qufenqi)).getText().toString());
        click(success, R.id.qufenqi);
        assertEquals(TravelOrderActivity.class.getName(), next().getComponent().getClassName());
    }
}
