/*
 * Drives the account screens under Robolectric against a local test server whose State records
 * users, sent codes and feedback. Each test builds an activity, types into fields and taps through
 * click. It follows each started activity with next, which waits for the next intent and consumes
 * it in order; toast and code wait for asynchronous server answers. Assertions check what the
 * screens show, what the server state holds and what the stored preferences hold. The last test
 * calls FormateUtil directly.
 */
package com.welnotra;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welnotra.base.App;
import com.welnotra.net.TravelApi;
import com.welnotra.travelfinance.R;
import com.welnotra.ui.MainActivity;
import com.welnotra.ui.activity.AllWebActivity;
import com.welnotra.ui.activity.AuthActivity;
import com.welnotra.ui.activity.InputPhoneActivity;
import com.welnotra.ui.activity.LoginActivity;
import com.welnotra.ui.activity.ModifyPwdActivity;
import com.welnotra.ui.activity.PersonalInfoActivity;
import com.welnotra.ui.activity.RegistActivity;
import com.welnotra.ui.activity.SettingActivity;
import com.welnotra.ui.activity.SuggestActivity;
import com.welnotra.uitls.EncodeUtil;
import com.welnotra.uitls.FormateUtil;
import com.welnotra.uitls.ShareUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import travelserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account jobs: phone entry, codes, login, register, password reset, settings, personal info. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private Application app;
    /**
     * Server-side record that tests change directly to set up users and read to check what the app
     * sent.
     */
    private State state;

    @Before
    public void setUp() {
        state = TestServer.start().state();
        app = RuntimeEnvironment.getApplication();
        App.MainPosition = "2";
    }

    /** Runs what the last tap left on the main looper (ButterKnife's re-enabling of taps). */
    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        TestServer.start();
    }

    /** Waits for the next started activity, checks its class and creates it from that intent. */
    private <T extends Activity> T next(Class<T> cls) {
        // Consumes one intent, so a test must take every started activity in order or later calls
        // see the wrong one.
        Intent intent = nextIntent();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // setup() runs the lifecycle through resume with this intent, as a real launch would.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private Intent nextIntent() {
        TestServer.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(app).peekNextStartedActivity() != null;
            }
        });
        return shadowOf(app).getNextStartedActivity();
    }

    /** A tap: the main looper runs first, as between two taps of a user. */
    private static void click(Activity a, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(id).performClick();
    }

    /** Taps and returns the toast it brings, waiting for the server's answer if need be. */
    private static String toast(Activity a, int id) {
        // Cleared first so a toast from an earlier step is never taken as this tap's answer.
        ShadowToast.reset();
        click(a, id);
        TestServer.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.getLatestToast() != null;
            }
        });
        return ShadowToast.getTextOfLatestToast();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        // Idling first applies text the screen posted to the looper, such as countdown ticks.
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private String code(final String phone, final String type) {
        TestServer.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The code is read from what the server recorded, not from the screen, so tests
                // type the real code the app asked for.
                return state.lastCode(phone, type) != null;
            }
        });
        return state.lastCode(phone, type);
    }

    private static String wrong(String code) {
        // Adds one modulo a million and pads to six digits, which gives a different code: "123456"
        // becomes "123457" and "999999" wraps to "000000".
        return String.format("%06d", (Integer.parseInt(code) + 1) % 1000000);
    }

    private String pref(String key) {
        // An empty String default makes readData read a String, and a missing key reads as "".
        return (String) ShareUtil.readData(app, key, "");
    }

    /** The phone entry screen as the app opens it, with this phone typed and sent on. */
    private <T extends Activity> T enter(String phone, Class<T> cls) {
        InputPhoneActivity input = Robolectric.buildActivity(InputPhoneActivity.class).setup().get();
        type(input, R.id.edit_input_phone, phone);
        click(input, R.id.login_next);
        return next(cls);
    }

    private State.User user(String phone, String password) {
        // The server keeps the password in EncodeUtil's MD5 form, the same form the registration
        // test checks in loginPwd.
        return state.addUser(phone, EncodeUtil.getEncode("MD5", password));
    }

    /** A registered user whose login the app has stored. */
    private State.User loggedIn(String phone, String password) {
        State.User u = user(phone, password);
        // Stores phone and user id under the same preference keys the other tests read back with
        // pref.
        ShareUtil.saveData(app, "mobile", phone);
        ShareUtil.saveData(app, "userId", u.userId);
        return u;
    }

    @Test
    public void meTabLoginOpensPhoneEntryWhichRoutesNewAndKnownPhones() {
        user("13604040101", "abc12345");
        // A stale user id is stored first, so the assertion below shows that opening the phone
        // entry screen clears it.
        ShareUtil.saveData(app, "userId", "99999");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.img_log_reg);
        InputPhoneActivity input = next(InputPhoneActivity.class);
        assertEquals("", pref("userId"));
        click(input, R.id.user_agreement);
        assertEquals(TravelApi.XIEYI + "?code=WZ", nextIntent().getStringExtra("url"));
        type(input, R.id.edit_input_phone, "13604040102");
        click(input, R.id.login_next);
        // An unknown phone goes to registration; the same input screen is then reused for a known
        // phone, which goes to login.
        next(RegistActivity.class);
        type(input, R.id.edit_input_phone, "13604040101");
        click(input, R.id.login_next);
        next(LoginActivity.class);
        assertEquals("13604040101", pref("mobile"));
    }

    @Test
    public void phoneEntryRefusesEmptyOrBadPhoneUncheckedAgreementAndNoServer() {
        InputPhoneActivity input = Robolectric.buildActivity(InputPhoneActivity.class).setup().get();
        assertEquals("手机号码不能为空", toast(input, R.id.login_next));
        // Each fails the phone rule: a second digit of 2, only ten digits, and a letter at the
        // end.
        for (String bad : new String[]{"12604040101", "1360404010", "1360404010a"}) {
            type(input, R.id.edit_input_phone, bad);
            assertEquals("您输入的手机号码有误，请重新输入", toast(input, R.id.login_next));
        }
        type(input, R.id.edit_input_phone, "19904040101");
        // Pointing the server at port 1 on loopback makes the request fail. That must bring the
        // network toast and leave the button enabled for a retry.
        System.setProperty(App.SERVER_PROPERTY, "http://127.0.0.1:1");
        assertEquals("您的网络信号不给力，请稍后重试。", toast(input, R.id.login_next));
        assertTrue(input.findViewById(R.id.login_next).isEnabled());
        // The tap clears the agreement box, which the screen starts with ticked.
        click(input, R.id.checkbox);
        assertEquals("请勾选协议", toast(input, R.id.login_next));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** The five raw ids of RegistActivity's @OnClick reach its handler. */
    @Test
    public void newPhoneRegistersWithTheSentCode() {
        // Set to "1" so the end of the test can see registration reset it to "0".
        App.HdRegFlag = "1";
        RegistActivity reg = enter("13604040201", RegistActivity.class);
        assertEquals("验证码已发送", toast(reg, R.id.bt_send_verification));
        // Type "1" is the code kind the server records for registration; login by code uses "2"
        // and password change uses "3".
        String code = code("13604040201", "1");
        // After the first eye tap the field is a masked password, and after the second it shows
        // plain text.
        click(reg, R.id.phone_img_eye);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD,
                ((EditText) reg.findViewById(R.id.set_secret)).getInputType());
        click(reg, R.id.ll_phone_eye);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
                ((EditText) reg.findViewById(R.id.set_secret)).getInputType());
        type(reg, R.id.set_secret, "abc12345");
        type(reg, R.id.edit_verification, wrong(code));
        assertEquals("验证码输入不正确", toast(reg, R.id.bt_regist));
        type(reg, R.id.edit_verification, code);
        click(reg, R.id.bt_regist);
        next(MainActivity.class);
        // Registration stores the server's new user id, and the password reaches the server in its
        // MD5 form.
        assertEquals(state.userByMobile("13604040201").userId, pref("userId"));
        assertEquals("0", App.HdRegFlag);
        assertEquals(EncodeUtil.getEncode("MD5", "abc12345"), state.userByMobile("13604040201").loginPwd);
    }

    @Test
    public void registerRefusesMissingCodeBadPasswordAndAPhoneRegisteredMeanwhile() {
        RegistActivity reg = enter("13604040301", RegistActivity.class);
        type(reg, R.id.set_secret, "abc12345");
        // Registering before any code is sent is refused on the empty code field.
        assertEquals("验证码不能为空", toast(reg, R.id.bt_regist));
        click(reg, R.id.bt_send_verification);
        type(reg, R.id.edit_verification, code("13604040301", "1"));
        // Letters only, digits only, seven characters, and an underscore: each breaks the 8-16
        // letters-and-digits rule.
        for (String bad : new String[]{"abcdefgh", "12345678", "abc1234", "abc_12345"}) {
            type(reg, R.id.set_secret, bad);
            assertEquals("请设置8-16位字母数字组合的密码", toast(reg, R.id.bt_regist));
        }
        // The phone is registered on the server after the code was sent; the app must report this
        // and leave that user's password untouched.
        user("13604040301", "other123");
        type(reg, R.id.set_secret, "abc12345");
        assertEquals("该手机号已注册，请直接登录", toast(reg, R.id.bt_regist));
        assertEquals(EncodeUtil.getEncode("MD5", "other123"), state.userByMobile("13604040301").loginPwd);
    }

    @Test
    public void loginByPassword() {
        State.User u = user("13604040401", "abc12345");
        LoginActivity login = enter("13604040401", LoginActivity.class);
        // Empty, malformed and wrong passwords are refused in that order, each with its own toast.
        assertEquals("密码不能为空", toast(login, R.id.login_next));
        type(login, R.id.edit_secret, "abcdefgh");
        assertEquals("密码由8-16位数字和字母组成", toast(login, R.id.login_next));
        type(login, R.id.edit_secret, "abc12346");
        assertEquals("您输入的密码不正确，请重新输入", toast(login, R.id.login_next));
        type(login, R.id.edit_secret, "abc12345");
        click(login, R.id.img_eye);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
                ((EditText) login.findViewById(R.id.edit_secret)).getInputType());
        click(login, R.id.login_next);
        next(MainActivity.class);
        assertEquals(u.userId, pref("userId"));
        // The password itself is not kept in the "loginPwd" preference.
        assertEquals("", pref("loginPwd"));
    }

    /** Sending a code (type 2) and its 90 s countdown, then login by that code. */
    @Test
    public void loginBySentCode() {
        State.User u = user("13604040501", "abc12345");
        LoginActivity login = enter("13604040501", LoginActivity.class);
        // Switches to code login, which shows the code pane and hides the password pane.
        click(login, R.id.phone_landing);
        assertEquals(View.VISIBLE, login.findViewById(R.id.phone_login_container).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.login_container).getVisibility());
        click(login, R.id.bt_sendMes);
        String code = code("13604040501", "2");
        assertEquals("89秒后重新发送", text(login, R.id.bt_sendMes));
        assertFalse(login.findViewById(R.id.bt_sendMes).isEnabled());
        // Idling 91 seconds runs the whole countdown with a second to spare, after which the send
        // button is back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(91));
        assertEquals("发送验证码", text(login, R.id.bt_sendMes));
        assertTrue(login.findViewById(R.id.bt_sendMes).isEnabled());
        assertEquals("请输入验证码", toast(login, R.id.login_next));
        type(login, R.id.edit_verifyCode, wrong(code));
        assertEquals("验证码输入不正确", toast(login, R.id.login_next));
        type(login, R.id.edit_verifyCode, code);
        click(login, R.id.login_next);
        next(MainActivity.class);
        assertEquals(u.userId, pref("userId"));
    }

    @Test
    public void passwordResetFromSettingsLetsOnlyTheNewPasswordIn() {
        loggedIn("13604040601", "old12345");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rl_setting);
        SettingActivity setting = next(SettingActivity.class);
        click(setting, R.id.rl_psw_modify);
        ModifyPwdActivity modify = next(ModifyPwdActivity.class);
        // The phone is masked to its first three and last four digits.
        assertEquals("136****0601", text(modify, R.id.modify_phone));
        assertEquals("请填写修改信息", toast(modify, R.id.bt_modify));
        click(modify, R.id.bt_send_verification_modify);
        String code = code("13604040601", "3");
        type(modify, R.id.modify_checkno, code);
        type(modify, R.id.modify_new_pwd, "newpassword");
        // "newpassword" has no digit, so the new-password rule refuses it.
        assertEquals("请设置8-16位字母数字组合的新密码", toast(modify, R.id.bt_modify));
        type(modify, R.id.modify_new_pwd, "new12345");
        type(modify, R.id.modify_checkno, wrong(code));
        assertEquals("验证码输入不正确", toast(modify, R.id.bt_modify));
        type(modify, R.id.modify_checkno, code);
        assertEquals("密码修改成功", toast(modify, R.id.bt_modify));
        assertTrue(modify.isFinishing());
        // Logging in again through the phone entry proves the server now accepts only the new
        // password.
        LoginActivity login = enter("13604040601", LoginActivity.class);
        type(login, R.id.edit_secret, "old12345");
        assertEquals("您输入的密码不正确，请重新输入", toast(login, R.id.login_next));
        type(login, R.id.edit_secret, "new12345");
        click(login, R.id.login_next);
        next(MainActivity.class);
    }

    @Test
    public void settingsOpenHelpAboutAndFeedbackAndLogOut() {
        State.User u = loggedIn("13604040701", "abc12345");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rl_setting);
        SettingActivity setting = next(SettingActivity.class);
        click(setting, R.id.rl_help);
        // Help and about open web pages with the fixed TravelApi addresses in the "url" extra.
        assertEquals(TravelApi.HELPCENTER, nextIntent().getStringExtra("url"));
        click(setting, R.id.rl_about_us);
        assertEquals(TravelApi.ABOUTUS, nextIntent().getStringExtra("url"));
        click(setting, R.id.rl_user_suggest);
        SuggestActivity suggest = next(SuggestActivity.class);
        // An empty message is refused; a sent one thanks the user and closes the screen.
        assertEquals("请输入您的意见", toast(suggest, R.id.bt_suggest_send));
        type(suggest, R.id.et_suggest, "希望增加更多线路");
        assertEquals("感谢您的反馈", toast(suggest, R.id.bt_suggest_send));
        assertTrue(suggest.isFinishing());
        State.Feedback f = state.feedback().get(state.feedback().size() - 1);
        // Joining user id and content lets one comparison check both fields of the newest feedback
        // record.
        assertEquals(u.userId + "|希望增加更多线路", f.userId + "|" + f.content);
        click(setting, R.id.rl_logout);
        Intent intent = nextIntent();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // Logging out opens MainActivity with CLEAR_TOP, clears the stored user id and finishes
        // the settings screen.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertEquals("", pref("userId"));
        assertTrue(setting.isFinishing());
    }

    @Test
    public void personalInfoShowsTheUsersRecord() {
        final State.User u = loggedIn("13604040801", "abc12345");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.img_user_head);
        PersonalInfoActivity info = next(PersonalInfoActivity.class);
        // The screen fills its fields after the server answers, so the test waits for the phone
        // text.
        waitForText(info, R.id.tv_personal_phone);
        assertEquals("136****0801", text(info, R.id.tv_personal_phone));
        click(info, R.id.tv_personal_name);
        // While the user has no real-name record, both the name row and the ID row lead to
        // AuthActivity.
        next(AuthActivity.class);
        click(info, R.id.tv_personal_id);
        next(AuthActivity.class);
        // The server record is changed directly, and a new screen is built so that it loads the
        // changed record.
        u.realName = "张三";
        u.idCardNo = "11010519491231002X";
        u.isReal = "1";
        u.bankCardNo = "6222020200112233445";
        info = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        waitForText(info, R.id.tv_personal_phone);
        assertEquals("张三", text(info, R.id.tv_personal_name));
        // A verified name is shown but no longer tappable, and the id_go view is hidden.
        assertFalse(info.findViewById(R.id.tv_personal_name).isEnabled());
        assertEquals(View.GONE, info.findViewById(R.id.id_go).getVisibility());
        // ID and bank card numbers keep their first four and last four characters around four
        // stars.
        assertEquals("1101****002X", text(info, R.id.tv_personal_id));
        assertEquals("6222****3445", text(info, R.id.tv_card_num));
        click(info, R.id.rl_check_card);
        Intent web = nextIntent();
        assertEquals(AllWebActivity.class.getName(), web.getComponent().getClassName());
        // The bank card page url is built from the server's base address and the user id.
        assertEquals(TestServer.start().baseUrl() + "/h5/bankCard?userId=" + u.userId, web.getStringExtra("url"));
    }

    private static void waitForText(final Activity a, final int id) {
        TestServer.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Polls until the view's text is non-empty; text idles the looper on each poll so
                // posted updates land.
                return text(a, id).length() > 0;
            }
        });
    }

    @Test
    public void phonePasswordAndIdRules() {
        assertTrue(FormateUtil.checkPhoneNumber("19912345678"));
        // A second digit of 1 is outside 3-9.
        assertFalse(FormateUtil.checkPhoneNumber("11912345678"));
        assertTrue(FormateUtil.checkPassword("Ab345678") && FormateUtil.checkPassword("a234567890123456"));
        // Sixteen characters are the upper limit: the 16-character password passes and this
        // 17-character one fails.
        assertFalse(FormateUtil.checkPassword("a2345678901234567"));
        assertTrue(FormateUtil.isIdCardNumber("11010519491231002X"));
        // A lowercase x check character is accepted like X.
        assertTrue(FormateUtil.isIdCardNumber("11010519491231002x"));
        // The same first seventeen digits with a wrong check character, then a 17-character
        // number, then letters among the leading digits: all are refused.
        assertFalse(FormateUtil.isIdCardNumber("110105194912310021"));
        assertFalse(FormateUtil.isIdCardNumber("11010519491231002"));
        assertFalse(FormateUtil.isIdCardNumber("1101051949123100AX"));
    }
}
