package com.welnotra;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXApiImpl;
import com.tencent.tauth.Tencent;
import com.welnotra.base.App;
import com.welnotra.base.WebTopBarActivity;
import com.welnotra.travelfinance.R;
import com.welnotra.ui.MainActivity;
import com.welnotra.ui.activity.AllWebActivity;
import com.welnotra.ui.activity.CouponWebActivity;
import com.welnotra.ui.activity.InputPhoneActivity;
import com.welnotra.ui.activity.InvatationWebActivity;
import com.welnotra.ui.activity.LoginActivity;
import com.welnotra.ui.activity.LoverWebActivity;
import com.welnotra.ui.activity.RegistActivity;
import com.welnotra.ui.activity.SubmitOrderActivity;
import com.welnotra.ui.activity.TravelOrderActivity;
import com.welnotra.ui.dialog.RegRedPacketDialog;
import com.welnotra.uitls.EncodeUtil;
import com.welnotra.uitls.ShareUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.util.concurrent.Callable;

import travelserver.TravelServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Web pages: the page's part is played by handing its links and title to the activity's clients. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WebPagesTest {

    private static final String PAY = "jfapp::actionPay::%7B%22travelNumber%22%3A%222%22%2C%22tuanNo%22%3A%22T270001%22%7D";

    private TravelServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
        App.MainPosition = "0";
        App.HdRegFlag = "1";
        Tencent.lastShare = null;
    }

    private String loggedIn(String mobile) {
        String userId = server.state().addUser(mobile, EncodeUtil.getEncode("MD5", "abc12345")).userId;
        ShareUtil.saveData(RuntimeEnvironment.getApplication(), "userId", userId);
        return userId;
    }

    /** From the app's start, the home tab's first goods row opens its page. */
    private static AllWebActivity openFirstGoodsPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.answered();
        RecyclerView rows = (RecyclerView) main.findViewById(R.id.recyclerview);
        rows.scrollToPosition(1);
        ShadowLooper.idleMainLooper();
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.main_bodyl_img_travel).performClick();
        return Robolectric.buildActivity(AllWebActivity.class, next(AllWebActivity.class)).setup().get();
    }

    private static ShadowWebView web(Activity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.web_goods_detial));
    }

    /** The page navigates to link; true if the app took it over. */
    private static boolean page(Activity activity, String link) {
        WebView webView = (WebView) activity.findViewById(R.id.web_goods_detial);
        return shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, link);
    }

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for the next activity the app starts and checks it is cls. */
    private static Intent next(Class<?> cls) {
        final Intent[] intent = new Intent[1];
        TestServer.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return (intent[0] = next()) != null;
            }
        });
        assertEquals(cls.getName(), intent[0].getComponent().getClassName());
        return intent[0];
    }

    @Test
    public void goodsPageFollowsItsTitleHandsLinksOnAndGoesBack() {
        String userId = loggedIn("15505050001");
        AllWebActivity page = openFirstGoodsPage();
        WebView webView = (WebView) page.findViewById(R.id.web_goods_detial);
        assertTrue(web(page).getLastLoadedUrl().endsWith("/goods/detail?goodsId=g01&terminalType=2&userId=" + userId));
        web(page).getWebChromeClient().onReceivedTitle(webView, "三亚5日自由行");
        assertTrue(TestServer.texts(page.getTopBar()).contains("三亚5日自由行"));

        assertTrue(page(page, PAY));
        assertTrue(next(SubmitOrderActivity.class).getStringExtra("actionPay").contains("\"tuanNo\":\"T270001\""));
        assertTrue(page(page, "jfapp::actionBack::%7B%7D"));
        next(MainActivity.class);
        assertTrue(page(page, "tel:4000000000"));
        assertEquals("tel:4000000000", next().getDataString());
        assertFalse(page(page, "tel:110"));
        assertNull(next());
        assertTrue(page(page, "http://127.0.0.1/files/terms.pdf"));
        assertEquals(Intent.ACTION_VIEW, next().getAction());
        assertFalse(page(page, "http://127.0.0.1/goods/detail?goodsId=g02"));

        web(page).pushEntryToHistory(web(page).getLastLoadedUrl());
        web(page).pushEntryToHistory("http://127.0.0.1/goods/detail?goodsId=g02");
        page.getTopBar().getLeftImageView().performClick();
        assertEquals(1, web(page).getGoBackInvocations());
        CookieManager.getInstance().setCookie("http://127.0.0.1/", "s=1");
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(page.isFinishing());
        assertFalse(CookieManager.getInstance().hasCookies());

        page = Robolectric.buildActivity(AllWebActivity.class, page.getIntent()).setup().get();
        assertTrue(page(page, "jfapp::actionPayBack::%7B%7D"));
        next(TravelOrderActivity.class);
        assertTrue(page.isFinishing());
        AllWebActivity.startHtmlStr(page, "<p>支付</p>", true, false);
        page = Robolectric.buildActivity(AllWebActivity.class, next(AllWebActivity.class)).setup().get();
        assertEquals("<p>支付</p>", web(page).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void loggedOutPayLeadsThroughLoginBackToThePage() {
        server.state().addUser("15505050002", EncodeUtil.getEncode("MD5", "abc12345"));
        AllWebActivity page = openFirstGoodsPage();
        assertTrue(page(page, PAY));
        Activity input = Robolectric.buildActivity(InputPhoneActivity.class, next(InputPhoneActivity.class)).setup().get();
        ((EditText) input.findViewById(R.id.edit_input_phone)).setText("15505050002");
        ((CheckBox) input.findViewById(R.id.checkbox)).setChecked(true);
        input.findViewById(R.id.login_next).performClick();
        Activity login = Robolectric.buildActivity(LoginActivity.class, next(LoginActivity.class)).setup().get();
        ((EditText) login.findViewById(R.id.edit_secret)).setText("abc12345");
        login.findViewById(R.id.login_next).performClick();
        Robolectric.buildActivity(MainActivity.class, next(MainActivity.class)).setup();
        AllWebActivity again = Robolectric.buildActivity(AllWebActivity.class, next(AllWebActivity.class)).setup().get();
        assertEquals(web(page).getLastLoadedUrl(), web(again).getLastLoadedUrl());
        assertEquals(page.getIntent().getStringExtra("shareTitle"), again.getIntent().getStringExtra("shareTitle"));
        assertTrue(page(again, PAY));
        next(SubmitOrderActivity.class);
    }

    @Test
    public void registeringShowsTheRegisterRedPacketOnTheNextPage() {
        App.MainPosition = "2";
        Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.img_log_reg).performClick();
        Activity input = Robolectric.buildActivity(InputPhoneActivity.class, next(InputPhoneActivity.class)).setup().get();
        ((EditText) input.findViewById(R.id.edit_input_phone)).setText("15505050003");
        ((CheckBox) input.findViewById(R.id.checkbox)).setChecked(true);
        input.findViewById(R.id.login_next).performClick();
        Activity regist = Robolectric.buildActivity(RegistActivity.class, next(RegistActivity.class)).setup().get();
        regist.findViewById(R.id.bt_send_verification).performClick();
        TestServer.answered();
        ((EditText) regist.findViewById(R.id.edit_verification)).setText(server.state().lastCode("15505050003", "1"));
        ((EditText) regist.findViewById(R.id.set_secret)).setText("abc12345");
        regist.findViewById(R.id.bt_regist).performClick();
        next(MainActivity.class);
        App.MainPosition = "0";
        openFirstGoodsPage();
        Dialog redPacket = ShadowDialog.getLatestDialog();
        assertTrue(redPacket instanceof RegRedPacketDialog && redPacket.isShowing());
        redPacket.findViewById(R.id.iv_reg_redpacket_close).performClick();
        assertFalse(redPacket.isShowing());
        assertEquals("1", App.HdRegFlag);
        openFirstGoodsPage();
        assertTrue(ShadowDialog.getLatestDialog() == redPacket);
    }

    @Test
    public void shareSheetHandsThePageToQqAndWeChat() {
        AllWebActivity page = openFirstGoodsPage();
        page.getTopBar().getRightImageView().performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.imgv_share_qqhy).performClick();
        assertFalse(sheet.isShowing());
        assertEquals("三亚5日自由行", Tencent.lastShare.getString("title"));
        assertTrue(Tencent.lastShare.getString("targetUrl").endsWith("/goods/detail?goodsId=g01&terminalType=0&userId="));
        page.getTopBar().getRightImageView().performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.imgv_share_qqkj).performClick();
        assertEquals(1, Tencent.lastShare.getInt("cflag"));
        assertTrue(Tencent.lastShare.getStringArrayList("imageUrl").get(0).endsWith("/img/goods-g01.png"));
        page.getTopBar().getRightImageView().performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.imgv_share_pyq).performClick();
        final WXApiImpl wx = (WXApiImpl) App.mIWXAPI;
        TestServer.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return wx.lastReq != null;
            }
        });
        SendMessageToWX.Req req = (SendMessageToWX.Req) wx.lastReq;
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertEquals("三亚5日自由行", req.message.title);
        assertTrue(req.message.thumbData.length > 0);
        assertTrue(((WXWebpageObject) req.message.mediaObject).webpageUrl.contains("terminalType=0"));
        page.getTopBar().getRightImageView().performClick();
        sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.share_cancel).performClick();
        assertFalse(sheet.isShowing());

        AllWebActivity.startHtmlStr(page, "<p>三亚</p>", true, true);
        page = Robolectric.buildActivity(AllWebActivity.class, next(AllWebActivity.class)).setup().get();
        page.getTopBar().getRightImageView().performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.imgv_share_qqhy).performClick();
        assertNull(Tencent.lastShare.getString("targetUrl"));
    }

    @Test
    public void couponPageReturnsTheChosenCouponToTheOrder() {
        String userId = loggedIn("15505050004");
        page(openFirstGoodsPage(), PAY);
        Activity order = Robolectric.buildActivity(SubmitOrderActivity.class, next(SubmitOrderActivity.class)).setup().get();
        TestServer.answered();
        order.findViewById(R.id.rl_check_discount_coupon).performClick();
        ShadowActivity.IntentForResult forResult = shadowOf(order).getNextStartedActivityForResult();
        Activity coupons = Robolectric.buildActivity(CouponWebActivity.class, forResult.intent).setup().get();
        assertTrue(web(coupons).getLastLoadedUrl().endsWith("/invitation/couponInfo?userId=" + userId + "&type=1"));
        coupons.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(coupons.isFinishing());
        assertTrue(page(coupons, "jfapp::actionOther::%7B%7D"));
        assertFalse(coupons.isFinishing());
        assertTrue(page(coupons, "jfapp::actionClipCoupon::%7B%22discountAmount%22%3A%2250%22%2C%22couponIds%22%3A%22c1%22%7D"));
        assertTrue(coupons.isFinishing());
        assertEquals(2, shadowOf(coupons).getResultCode());
        Intent result = shadowOf(coupons).getResultIntent();
        assertEquals("c1", result.getStringExtra("couponIds"));
        shadowOf(order).receiveResult(forResult.intent, 2, result);
        assertEquals("-￥50", ((TextView) order.findViewById(R.id.coupon_num)).getText().toString());
    }

    @Test
    public void invitePageSharesTheUsersOwnInviteLink() {
        String userId = loggedIn("15505050005");
        App.MainPosition = "2";
        MainActivity me = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.answered();
        me.findViewById(R.id.ll_invatation).performClick();
        Activity invite = Robolectric.buildActivity(InvatationWebActivity.class, next(InvatationWebActivity.class)).setup().get();
        TestServer.answered();
        assertTrue(web(invite).getLastLoadedUrl().endsWith("/invitation/invationShare?userId=" + userId + "&type=1"));
        assertTrue(page(invite, "jfapp::actionInviteFriend::%7B%7D"));
        ShadowDialog.getLatestDialog().findViewById(R.id.imgv_share_qqhy).performClick();
        assertEquals("邀请好友一起旅行", Tencent.lastShare.getString("title"));
        assertTrue(Tencent.lastShare.getString("targetUrl").endsWith("/h5/invite?inviter=" + userId));
    }

    @Test
    public void loversBannerOpensTheLoversPage() {
        String userId = loggedIn("15505050006");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.answered();
        ViewGroup pager = (ViewGroup) ((ViewGroup) main.findViewById(R.id.cycle_view)).getChildAt(0);
        Intent lovers = null;
        for (int i = 0; i < pager.getChildCount() && lovers == null; i++) {
            pager.getChildAt(i).performClick();
            Intent intent = next();
            if (intent != null && intent.getComponent().getClassName().equals(LoverWebActivity.class.getName())) {
                lovers = intent;
            }
        }
        WebTopBarActivity page = Robolectric.buildActivity(LoverWebActivity.class, lovers).setup().get();
        assertTrue(web(page).getLastLoadedUrl().endsWith("/h5/lovers?actionInviteLovers=1&userId=" + userId));
        web(page).getWebChromeClient().onReceivedTitle((WebView) page.findViewById(R.id.web_goods_detial), "情侣出游");
        assertTrue(TestServer.texts(page.getTopBar()).contains("情侣出游"));
        web(page).pushEntryToHistory(web(page).getLastLoadedUrl());
        web(page).pushEntryToHistory("http://127.0.0.1/h5/lovers2");
        page.getTopBar().getLeftImageView().performClick();
        assertEquals(1, web(page).getGoBackInvocations());
        assertFalse(page.isFinishing());
        page.getTopBar().getLeftImageView().performClick();
        assertTrue(page.isFinishing());
    }
}
