/*
 * Robolectric tests of ordering and payment against a local test server: a goods page's order
 * link, the order form with its checks and coupons, the instalment cashier and SMS confirmation.
 * Server data lives in a static State that setUp replaces for each test, which OrderListsTest also
 * uses. The static helpers create users and orders in that state and wait for started activities
 * before building them. They also fire in-app links through a page's WebViewClient and read tab
 * lists. A test runs these along the real path: goods page, order form, cashier, SMS page, result
 * page, order list.
 */
package com.welnotra;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.welnotra.base.App;
import com.welnotra.travelfinance.R;
import com.welnotra.ui.MainActivity;
import com.welnotra.ui.activity.AllWebActivity;
import com.welnotra.ui.activity.AuthActivity;
import com.welnotra.ui.activity.CouponWebActivity;
import com.welnotra.ui.activity.SubmitOrderActivity;
import com.welnotra.ui.activity.SytFQActivity;
import com.welnotra.ui.activity.SytSMSActivity;
import com.welnotra.ui.activity.TravelOrderActivity;
import com.welnotra.ui.fragment.MainFragment;
import com.welnotra.uitls.ShareUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import travelserver.Catalogue;
import travelserver.State;

import static com.welnotra.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Orders and payment: order form, coupon, instalment cashier and SMS payment. */
@RunWith(RobolectricTestRunner.class)
public class OrderPayTest {

    /**
     * The counter makes the suffix of each new user's mobile number distinct, as "0000", then
     * "0001", and so on.
     */
    private static int phones = 0;
    /**
     * This field is static so other test classes and these static helpers share the server state
     * of the current test.
     */
    static State state;
    State.User user;

    @Before
    public void setUp() {
        state = TestServer.start().state();
        App.MainPosition = "0";
        // Every test starts with a logged-in user at stage step "10" with 20000 available credit,
        // and some tests replace it.
        user = user("10", "20000");
    }

    /** A new user with this stageStep and available credit, logged in. */
    static State.User user(String stageStep, String credit) {
        // String.format pads the counter to four digits, so counter 7 gives the mobile
        // "13912340007".
        State.User u = state.addUser("1391234" + String.format("%04d", phones++), "0");
        state.setStageStep(u.userId, stageStep);
        state.setCredit(u.userId, "20000", credit);
        // Saving the userId in ShareUtil is what marks this user as logged in for the app.
        ShareUtil.saveData(RuntimeEnvironment.getApplication(), "userId", u.userId);
        return u;
    }

    static State.Order order(State.User u, String tuanNo) throws Exception {
        // The goods are looked up in the server's catalogue by tuan number, so the order uses the
        // catalogue's own name and price.
        Catalogue.Goods g = Catalogue.load(TestServer.start().baseUrl()).goodsByTuanNo(tuanNo);
        return state.addOrder(u, g, 1);
    }

    /** Waits for the activity that from starts next, and opens it. */
    static <T extends Activity> T follow(final Activity from, Class<T> cls) {
        // started waits for the next start and consumes it, so successive follows see successive
        // screens.
        Intent next = started(from);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        // The activity is built from the intent that was actually started, so any extras it
        // carries reach the new screen.
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling the main looper runs whatever the click posted before the test reads the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The text is set directly, so input filters apply but no key events are sent.
     */
    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The link is handed straight to the page's WebViewClient, and the return value tells whether
     * the client took the link over instead of loading it.
     */
    static boolean page(Activity web, String url) {
        WebView view = (WebView) web.findViewById(R.id.web_goods_detial);
        return shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, url);
    }

    static void toast(final String text) {
        // This waits, rather than reading once, for toasts that show only after a server reply.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    static RecyclerView tab(Activity orders, int i) {
        // Idling first lets the tab fragments be created and added before they are searched.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : ((FragmentActivity) orders).getSupportFragmentManager().getFragments()) {
            // Tabs are matched by their "arg_index" argument, not by their order in the fragment
            // manager.
            if (f.getArguments().getInt("arg_index") == i) {
                return (RecyclerView) f.getView().findViewById(R.id.recycle_invest);
            }
        }
        // When no fragment has that index, the test fails here instead of returning null.
        throw new AssertionError("no tab " + i);
    }

    /** The order form from the goods page's order link for this many travellers. */
    static SubmitOrderActivity submitOrder(String travelNumber) {
        // The goods page URL points at the local server's detail page for goods g01 on terminal
        // type 2.
        Intent goods = new Intent(RuntimeEnvironment.getApplication(), AllWebActivity.class)
                .putExtra("url", TestServer.start().baseUrl() + "/goods/detail?goodsId=g01&terminalType=2");
        return orderLink(Robolectric.buildActivity(AllWebActivity.class, goods).setup().get(), travelNumber);
    }

    static SubmitOrderActivity orderLink(AllWebActivity goods, String travelNumber) {
        // The order link embeds the traveller count and tuan number T270001, and the page must
        // intercept it.
        assertTrue(page(goods, "jfapp::actionPay::%7B%22travelNumber%22%3A%22" + travelNumber
                + "%22%2C%22tuanNo%22%3A%22T270001%22%7D"));
        final SubmitOrderActivity submit = follow(goods, SubmitOrderActivity.class);
        // The form is ready only once the order title has been filled from the server.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text(submit, R.id.orderActionPay_orderTitle).length() > 0;
            }
        });
        return submit;
    }

    static void coupon(SubmitOrderActivity submit, String discount, String ids) {
        click(submit, R.id.rl_check_discount_coupon);
        CouponWebActivity coupon = follow(submit, CouponWebActivity.class);
        // The clip-coupon link carries the discount amount and the comma-separated coupon ids, and
        // the coupon page must finish itself after handling it.
        assertTrue(page(coupon, "jfapp::actionClipCoupon::%7B%22discountAmount%22%3A%22" + discount
                + "%22%2C%22couponIds%22%3A%22" + ids + "%22%7D"));
        assertTrue(coupon.isFinishing());
        // Robolectric does not pass results between activities built separately, so the coupon
        // page's result is delivered to the form by hand.
        shadowOf(submit).receiveResult(new Intent(submit, CouponWebActivity.class),
                shadowOf(coupon).getResultCode(), shadowOf(coupon).getResultIntent());
    }

    static Intent started(final Activity from) {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // peekNextStartedActivity leaves the intent queued, so the final get can still
                // take it.
                return shadowOf(from).peekNextStartedActivity() != null;
            }
        });
        return shadowOf(from).getNextStartedActivity();
    }

    static SytFQActivity cashier(Intent intent) {
        assertEquals(SytFQActivity.class.getName(), intent.getComponent().getClassName());
        final SytFQActivity fq = Robolectric.buildActivity(SytFQActivity.class, intent).setup().get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The cashier is ready once its plan list has an adapter, which it gets after
                // loading the plans.
                return ((ListView) fq.findViewById(R.id.syt_fq_lv)).getAdapter() != null;
            }
        });
        return fq;
    }

    @Test
    public void ordersFromGoodsPagePaysByInstalmentsAndFindsTheOrder() {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final MainFragment home = (MainFragment) main.getSupportFragmentManager().getFragments().get(0);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // More than two items means the home list has loaded past its first rows, so
                // position 1 can be scrolled to and tapped.
                return home.adapter != null && home.adapter.getItemCount() > 2;
            }
        });
        RecyclerView list = (RecyclerView) main.findViewById(R.id.recyclerview);
        // Scrolling and idling make sure a view holder exists for position 1 before it is looked
        // up.
        list.scrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.main_bodyl_img_travel).performClick();
        SubmitOrderActivity submit = orderLink(follow(main, AllWebActivity.class), "1");
        assertEquals("三亚5日自由行", text(submit, R.id.orderActionPay_orderTitle));
        // With one traveller the companion section stays hidden, and two coupons are offered.
        assertEquals("2个", text(submit, R.id.coupon_num));
        assertEquals(View.GONE, submit.findViewById(R.id.ll_fill_peer_info).getVisibility());
        coupon(submit, "50", "c1");
        // The goods cost 3299, as the cleared coupon in another test shows, so a 50 coupon leaves
        // 3299 - 50 = 3249.
        assertEquals("￥3249", text(submit, R.id.tv_order_amount));
        type(submit, R.id.tv_username, "张三");
        type(submit, R.id.tv_userIdcard, "11010519491231002X");
        type(submit, R.id.tv_urgency_name, "李四");
        type(submit, R.id.tv_urgency_phone, "13900002222");
        click(submit, R.id.bt_submitorder);

        SytFQActivity fq = cashier(started(submit));
        assertEquals("3249", text(fq, R.id.syt_fq_order_amount));
        // The cashier charges the discounted 3249 against the user's full 20000 of available
        // credit.
        assertEquals("￥20000", text(fq, R.id.tv_syt_yjfq_avalid_money));
        click(fq, R.id.tv_syt_yjfq_tofq);

        final SytSMSActivity sms = follow(fq, SytSMSActivity.class);
        // The confirm button starts disabled; it is checked here before any code is sent.
        assertFalse(sms.findViewById(R.id.img_syt_surepay).isEnabled());
        click(sms, R.id.bt_send_verification);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The server records each payment code it sends, so the test waits for it and then
                // reads the code from the state.
                return state.lastCode(user.mobile, State.SMS_PAY) != null;
            }
        });
        type(sms, R.id.edt_syt_smsyzm, state.lastCode(user.mobile, State.SMS_PAY));
        click(sms, R.id.img_syt_surepay);
        AllWebActivity result = follow(sms, AllWebActivity.class);
        State.Order o = state.orders(user.userId).get(0);
        assertEquals(State.Order.PAID, o.status);
        // Paying 3249 in instalments lowers available credit from 20000 to 20000 - 3249 = 16751.
        assertEquals("16751", state.user(user.userId).availableCreditAmount);

        // The pay-back link on the result page leads to the travel order list.
        page(result, "jfapp::actionPayBack::%7B%7D");
        TravelOrderActivity orders = follow(result, TravelOrderActivity.class);
        ((TabLayout) orders.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // The paid order is expected under tab 1 of the order list.
        final RecyclerView paid = tab(orders, 1);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return paid.getAdapter() != null;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, paid.getAdapter().getItemCount());
        assertTrue(TestServer.texts(paid).contains("三亚5日自由行"));
    }

    @Test
    public void submitOrderChecksTheFormThenPlacesTheOrderOnce() {
        // Ordering for two travellers shows the companion section, so companion details become
        // required.
        SubmitOrderActivity submit = submitOrder("2");
        assertEquals(View.VISIBLE, submit.findViewById(R.id.ll_fill_peer_info).getVisibility());
        // Each row holds the traveller name, ID number, emergency name and emergency phone to
        // type, then the toast that must follow the submit. The second row's ID number differs
        // from the accepted one only in its last character. The rows follow the order in which the
        // form checks its fields.
        String[][] steps = {
                {"", "", "", "", "请完善出行人信息"},
                {"张三", "110105194912310021", "", "", "您输入的身份证号码有误，请重新输入"},
                {"张三", "11010519491231002X", "", "", "请完善紧急联系人信息"},
                {"张三", "11010519491231002X", "张三", "13900002222", "联系人信息不能与本人信息相同"},
                {"张三", "11010519491231002X", "李四", "13900002222", "请完善同行人信息"}};
        for (String[] step : steps) {
            type(submit, R.id.tv_username, step[0]);
            type(submit, R.id.tv_userIdcard, step[1]);
            type(submit, R.id.tv_urgency_name, step[2]);
            type(submit, R.id.tv_urgency_phone, step[3]);
            click(submit, R.id.bt_submitorder);
            assertEquals(step[4], ShadowToast.getTextOfLatestToast());
        }
        type(submit, R.id.tv_peername, "王五");
        type(submit, R.id.tv_peerIdcard, "110101199003070011");
        type(submit, R.id.tv_peerphone, "13700003333");
        ((CheckBox) submit.findViewById(R.id.checkbox)).setChecked(false);
        // With every field valid but the agreement unticked, the form must refuse, and no order
        // may reach the server.
        click(submit, R.id.bt_submitorder);
        assertEquals("请勾选协议", ShadowToast.getTextOfLatestToast());
        assertTrue(state.orders(user.userId).isEmpty());

        ((CheckBox) submit.findViewById(R.id.checkbox)).setChecked(true);
        click(submit, R.id.bt_submitorder);
        SytFQActivity fq = cashier(started(submit));
        // Two travellers at 3299 each give 6598.
        assertEquals("6598", text(fq, R.id.syt_fq_order_amount));
        assertEquals("王五", state.orders(user.userId).get(0).peerName);
        // Submitting the same form again must lead to the order list instead of placing a second
        // order, so the count stays at 1.
        click(submit, R.id.bt_submitorder);
        assertEquals(TravelOrderActivity.class.getName(), started(submit).getComponent().getClassName());
        assertEquals(1, state.orders(user.userId).size());
    }

    @Test
    public void couponDiscountStopsAtZeroAndTheContractOpens() {
        SubmitOrderActivity submit = submitOrder("1");
        // A 5000 discount on a 3299 order brings the amount to ￥0, not below it, while the
        // discount row still shows the full 5000.
        coupon(submit, "5000", "c1,c2");
        assertEquals("￥0", text(submit, R.id.tv_order_amount));
        assertEquals("-￥5000", text(submit, R.id.coupon_jiner));
        // Clearing the coupon with discount "0" and no ids restores the full price and the count
        // of two coupons.
        coupon(submit, "0", "");
        assertEquals("￥3299", text(submit, R.id.tv_order_amount));
        assertEquals("2个", text(submit, R.id.coupon_num));
        click(submit, R.id.textViewcjht);
        // The contract link opens a page whose URL ends with the agreement lookup for code TDCJA.
        assertTrue(started(submit).getStringExtra("url").endsWith("/bwOrder/findAgreement?code=TDCJA"));
    }

    @Test
    public void cashierChecksAgreementAndCreditAndPaysThePickedPlan() throws Exception {
        // A second user with only 1000 available is made and logged in, replacing the one from
        // setUp.
        user = user("10", "1000");
        State.Order o = order(user, "T270001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SytFQActivity.class)
                .putExtra("orderNo", o.orderNo);
        SytFQActivity fq = cashier(intent);
        ((CheckBox) fq.findViewById(com.wang.avi.R.id.checkbox)).setChecked(false);
        click(fq, R.id.tv_syt_yjfq_tofq);
        // With the agreement unticked, that check fails first, before credit is even looked at.
        assertEquals("请阅读并勾选协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) fq.findViewById(com.wang.avi.R.id.checkbox)).setChecked(true);
        click(fq, R.id.tv_syt_yjfq_tofq);
        // With the agreement ticked, 1000 of credit cannot cover the 3299 order, so the credit
        // check fails next.
        assertEquals("您的可用额度不足，请确认后下单", ShadowToast.getTextOfLatestToast());

        // After the credit is raised, the cashier is rebuilt so it reloads the user's credit and
        // plans.
        state.setCredit(user.userId, "20000", "20000");
        fq = cashier(intent);
        ListView plans = (ListView) fq.findViewById(R.id.syt_fq_lv);
        // The plan at index 2 is checked by default. Tapping row 0 then makes that plan the one
        // that is paid.
        assertEquals(2, plans.getCheckedItemPosition());
        plans.performItemClick(plans.getAdapter().getView(0, null, plans), 0, 0);
        click(fq, R.id.tv_syt_yjfq_tofq);
        final SytSMSActivity sms = follow(fq, SytSMSActivity.class);
        // The SMS page receives the amount of the picked plan as its "amount" extra.
        assertEquals("330", sms.getIntent().getStringExtra("amount"));
        click(sms, R.id.bt_send_verification);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return state.lastCode(user.mobile, State.SMS_PAY) != null;
            }
        });
        // A wrong code must raise a toast after the server replies, leaving the order pending.
        type(sms, R.id.edt_syt_smsyzm, "12345");
        click(sms, R.id.img_syt_surepay);
        toast("验证码输入不正确");
        assertEquals(State.Order.PENDING, o.status);
        type(sms, R.id.edt_syt_smsyzm, state.lastCode(user.mobile, State.SMS_PAY));
        click(sms, R.id.img_syt_surepay);
        follow(sms, AllWebActivity.class);
        // The paid order records the picked plan's stagesId. The test reads the same Order object
        // the server updated.
        assertEquals("ST3", o.stagesId);
    }

    @Test
    public void cashierWithoutCreditLineLeadsIntoTheCreditSteps() throws Exception {
        // Stage step "0" with no available credit stands for a user who has not started the credit
        // steps.
        user = user("0", "0");
        SytFQActivity fq = cashier(new Intent(RuntimeEnvironment.getApplication(), SytFQActivity.class)
                .putExtra("orderNo", order(user, "T270002").orderNo));
        // Without a credit line the instalment button is disabled, so the only way on is the
        // open-instalments image.
        assertFalse(fq.findViewById(R.id.tv_syt_yjfq_tofq).isEnabled());
        click(fq, R.id.syt_img_ktfq);
        assertEquals(AuthActivity.class.getName(), started(fq).getComponent().getClassName());
        // The cashier marks itself in App.wheretofq as "syt" before sending the user to
        // AuthActivity.
        assertEquals("syt", App.wheretofq);
    }
}
