/*
 * Drives the bank-card pay screen, the pay-card chooser and the cancel-order dialog under
 * Robolectric. setUp starts TestServer, stores its state in OrderPayTest's static state field, and
 * creates the paying user through OrderPayTest.user. bindCard builds BindCardActivity with an
 * OrderInfo extra and waits for the server to fill the phone field. The tests then type, click and
 * follow screens with the helpers imported from OrderPayTest, and read the server state for orders
 * and the user's bank phone. One test points App.SERVER_PROPERTY away from the server to see how
 * failed requests leave the screen.
 */
package com.welnotra;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welnotra.base.App;
import com.welnotra.bean.OrderInfo;
import com.welnotra.travelfinance.R;
import com.welnotra.ui.activity.AllWebActivity;
import com.welnotra.ui.activity.BindCardActivity;
import com.welnotra.ui.activity.ChoosePayCardActivity;
import com.welnotra.ui.activity.SupportCardActivity;
import com.welnotra.ui.dialog.CancelOrderDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.Dispatcher;

import travelserver.State;

import static com.welnotra.OrderPayTest.click;
import static com.welnotra.OrderPayTest.follow;
import static com.welnotra.OrderPayTest.started;
import static com.welnotra.OrderPayTest.text;
import static com.welnotra.OrderPayTest.toast;
import static com.welnotra.OrderPayTest.type;
import static com.welnotra.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Paying with a bank card, choosing a pay card and the cancel-order reasons. */
@RunWith(RobolectricTestRunner.class)
public class CardPayTest {

    /**
     * User created in setUp. The tests read its fields after the app's requests and expect the
     * server's changes to show up there.
     */
    private State.User user;

    @Before
    public void setUp() {
        // Kept in OrderPayTest's static field, which this class also reads to look up the user's
        // orders.
        OrderPayTest.state = TestServer.start().state();
        user = OrderPayTest.user("10", "20000");
    }

    /** BindCardActivity as its host starts it, with the order to pay. */
    private static BindCardActivity bindCard() {
        OrderInfo info = new OrderInfo();
        info.setOrderType("bw");
        info.setTuanNo("T270006");
        info.setTuanId("g06");
        info.setStageOrFinancialId("");
        info.setContactName("李四");
        info.setContactTel("13900002222");
        // The order travels under the "OrderInfo" extra, as the host passes it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindCardActivity.class)
                .putExtra("OrderInfo", info);
        final BindCardActivity bind = Robolectric.buildActivity(BindCardActivity.class, intent).setup().get();
        // setup returns before the server answers. A filled phone field shows that the screen's
        // first request is done, so tests type only after that.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text(bind, R.id.edit_bindcardphone).length() > 0;
            }
        });
        return bind;
    }

    @Test
    public void bindCardPaysTheOrderAndABoundCardPaysAgain() {
        BindCardActivity bind = bindCard();
        // Prefilled with the user's login mobile.
        assertEquals(user.mobile, text(bind, R.id.edit_bindcardphone));
        click(bind, R.id.ll_check_support_card);
        // The support-card link only starts SupportCardActivity; the helper returns the started
        // intent.
        assertEquals(SupportCardActivity.class.getName(), started(bind).getComponent().getClassName());
        // Order of the local checks: with the card number still empty, the card-number toast comes
        // first even though the phone is too short. Once a card number is typed, the phone check
        // shows.
        type(bind, R.id.edit_bindcardphone, "1380000");
        click(bind, R.id.login_next);
        assertEquals("请输入卡号", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.edit_bankcode, "6222020200112233445");
        click(bind, R.id.login_next);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.edit_bindcardphone, "13800008888");
        // Both fields now pass the local checks, so the request goes out and the server refuses
        // this card number. That refusal is checked through the toast helper, unlike the two local
        // toasts above.
        click(bind, R.id.login_next);
        toast("银行卡号有误，请重新输入");
        // Only the last digit changes, and the server accepts this number, so binding and paying
        // both go through.
        type(bind, R.id.edit_bankcode, "6222020200112233446");
        click(bind, R.id.login_next);
        AllWebActivity result = follow(bind, AllWebActivity.class);
        // The result page is built from the htmlStr extra, which must carry the bank-card
        // pay-method line.
        assertTrue(result.getIntent().getStringExtra("htmlStr").contains("支付方式：银行卡"));
        assertEquals(State.Order.PAID, OrderPayTest.state.orders(user.userId).get(0).status);
        // Binding stored the phone typed on the card form, not the login mobile.
        assertEquals("13800008888", user.bankMobile);

        // Second visit with a card bound: the number field is disabled and masked to its first and
        // last four digits (6222 and 3446). One click then pays again, giving a second order.
        bind = bindCard();
        assertFalse(bind.findViewById(R.id.edit_bankcode).isEnabled());
        assertEquals("6222****3446", text(bind, R.id.edit_bankcode));
        click(bind, R.id.login_next);
        follow(bind, AllWebActivity.class);
        assertEquals(2, OrderPayTest.state.orders(user.userId).size());
    }

    @Test
    public void bindCardHidesTheOverlayWhenBindOrPayMeetsNoServer() throws Exception {
        BindCardActivity bind = bindCard();
        type(bind, R.id.edit_bankcode, "6222020200112233446");
        type(bind, R.id.edit_bindcardphone, "13800008888");
        // The next request goes to an address the following toast shows the app cannot reach.
        System.setProperty(App.SERVER_PROPERTY, "http://127.0.0.1:1");
        click(bind, R.id.login_next);
        toast("您的网络信号不给力，请稍后重试。");
        // The bw_process overlay must be hidden again after the failure.
        assertEquals(View.GONE, bind.findViewById(R.id.bw_process).getVisibility());

        // The bind reaches the server; its answer is held until the pay request can meet none.
        TestServer.start();
        // Cleared so the next toast check cannot match the failure message left from the first
        // half.
        ShadowToast.reset();
        // performClick without idling, so the bind's answer stays queued on the main looper while
        // the HTTP calls finish.
        bind.findViewById(R.id.login_next).performClick();
        // Polls OkHttp's dispatcher until no call is running or queued, meaning the bind has
        // finished on the network side.
        Dispatcher calls = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        while (calls.runningCallsCount() + calls.queuedCallsCount() > 0) {
            Thread.sleep(10);
        }
        // Only now is the server made unreachable. When the queued bind answer is handled and the
        // pay request goes out, that request fails.
        System.setProperty(App.SERVER_PROPERTY, "http://127.0.0.1:1");
        toast("您的网络信号不给力，请稍后重试。");
        // The bind itself succeeded on the server, so the bank mobile is stored even though the
        // payment failed.
        assertEquals("13800008888", user.bankMobile);
        assertEquals(View.GONE, bind.findViewById(R.id.bw_process).getVisibility());
    }

    @Test
    public void choosePayCardListsTheSupportedBanks() {
        final ChoosePayCardActivity choose = Robolectric.buildActivity(ChoosePayCardActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) choose.findViewById(R.id.recycle_bankcard);
        // The adapter is set once the bank list arrives. The idle afterwards lays out the rows so
        // their texts can be read.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != null;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.getAdapter().getItemCount() > 3);
        assertTrue(TestServer.texts(list).contains("中国农业银行"));
    }

    @Test
    public void cancelOrderDialogHandsTheChosenReasonToSubmit() {
        // A plain Activity is enough as the dialog's host window.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> submitted = new ArrayList<String>();
        final CancelOrderDialog dialog = new CancelOrderDialog(host);
        // The chosen reason is not passed to onClick. The listener reads the static
        // CANCELORDER_REASON at submit time.
        dialog.setCancelorderSubmitOnclickLisetner(new CancelOrderDialog.CancelorderSubmitOnclickLisetner() {
            public void onClick(View v) {
                submitted.add(CancelOrderDialog.CANCELORDER_REASON);
                dialog.dismiss();
            }
        });
        dialog.show();
        assertTrue(ShadowDialog.getLatestDialog() == dialog && dialog.isShowing());
        // Two reason taps in a row: the later one wins, so reason2 is replaced by "reasonother".
        dialog.findViewById(R.id.img_cancelorder_reason2).performClick();
        dialog.findViewById(R.id.img_cancelorder_reasonother).performClick();
        dialog.findViewById(R.id.img_cancelorder_submit).performClick();
        assertEquals("reasonother", submitted.get(0));
        // Submitting dismisses the dialog and leaves the static reason null, so a later dialog
        // starts with no choice.
        assertFalse(dialog.isShowing());
        assertNull(CancelOrderDialog.CANCELORDER_REASON);
    }
}
