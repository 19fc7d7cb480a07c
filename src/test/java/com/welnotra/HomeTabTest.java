/*
 * Robolectric tests for MainActivity's home tab against the in-process TestServer. The server's
 * State and Catalogue supply the goods pages, banners, subjects, activities and version record
 * that the assertions compare with. open() picks a tab through App.MainPosition and builds
 * MainActivity, home() waits until goods rows are shown, and settle() waits until OkHttp has no
 * call running or queued and then runs the main looper so the answers reach the views. The version
 * dialog and the visitor red packet show only while App.versionCount and App.redPacketCount are 0.
 * setUp sets both to 1, and the tests that want a dialog set them back to 0. tearDown restores the
 * catalogue's version fields, which two tests change.
 */
package com.welnotra;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;
import com.welnotra.base.App;
import com.welnotra.net.TravelApi;
import com.welnotra.travelfinance.R;
import com.welnotra.ui.MainActivity;
import com.welnotra.ui.activity.AllWebActivity;
import com.welnotra.ui.activity.InputPhoneActivity;
import com.welnotra.ui.activity.InvatationWebActivity;
import com.welnotra.ui.activity.LoverWebActivity;
import com.welnotra.ui.activity.SubjectActivity;
import com.welnotra.ui.dialog.UnloginRedPacketDialog;
import com.welnotra.ui.dialog.VersionUpdateDialog;
import com.welnotra.ui.fragment.ActiveFragment;
import com.welnotra.ui.fragment.MainFragment;
import com.welnotra.uitls.ShareUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.List;

import okhttp3.Dispatcher;
import travelserver.Catalogue;
import travelserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab: goods, banners, subjects and paging; offline cache; version check; red packet. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    private State state;
    private Catalogue catalogue;

    @Before
    public void setUp() {
        state = TestServer.start().state();
        catalogue = state.catalogue();
        App.MainPosition = "0";
        // Showing the dialog once leaves the count non-zero, so a second open shows nothing until
        // a test resets it.
        App.versionCount = 1;
        App.redPacketCount = 1;
    }

    @After
    public void tearDown() {
        // The catalogue belongs to the shared server state, so values changed by a test are put
        // back for the next one.
        catalogue.version.curVersion = "2.0.7";
        catalogue.version.force = false;
    }

    static MainActivity open(String tab) {
        App.MainPosition = tab;
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static MainFragment home() {
        final MainFragment home = (MainFragment) open("0").getSupportFragmentManager().getFragments().get(0);
        // The adapter's count holds a first and a last row beside the goods: position 1 is goods 0
        // and the last position is the footer. More than two items therefore means at least one
        // page of goods has arrived.
        TestServer.waitFor(() -> home.adapter.getItemCount() > 2);
        return home;
    }

    static Intent next(Class<?> cls) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static State.User login(String mobile) {
        // Adds the user to the server's state and saves its id, which the app then treats as
        // logged in.
        State.User user = TestServer.start().state().addUser(mobile, "0123456789abcdef0123456789abcdef");
        ShareUtil.saveData(RuntimeEnvironment.getApplication(), "userId", user.userId);
        return user;
    }

    /** Waits until every request has been answered and its answer handled. */
    static void settle() {
        Dispatcher calls = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        // TestServer.waitFor re-checks the condition until running plus queued calls reach 0. The
        // looper then runs with no extra time so the callbacks posted from those answers take
        // effect.
        TestServer.waitFor(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
        idle(0);
    }

    static void idle(long ms) {
        // Moves the paused main looper's clock forward by ms and runs every task that falls due,
        // which drives the carousel timer and smooth scrolls.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The banner page the carousel shows now. */
    private static View shownBanner(View root) {
        ViewPager pager = (ViewPager) ((ViewGroup) root.findViewById(R.id.cycle_view)).getChildAt(0);
        pager.computeScroll(); // ends the page's slide, as drawing would
        pager.computeScroll();
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The page whose left edge equals the pager's scroll offset is the one on screen; none
            // matching means the carousel is between pages.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no banner shown");
    }

    /** Scrolls the list from its top down to its last row, where it stops. */
    private static void stopAtBottom(RecyclerView list) {
        // Starting from the top makes the smooth scroll actually travel and then stop on the last
        // row, which is what asks for the next page. The 2000 ms give the scroll time to finish.
        list.scrollToPosition(0);
        idle(0);
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        idle(2000);
    }

    private static <T extends Dialog> T shown(Class<T> cls) {
        // Returns the first dialog of that class that is still showing, or null; the tests use
        // null to mean the dialog did not appear.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (cls.isInstance(dialog) && dialog.isShowing()) {
                return cls.cast(dialog);
            }
        }
        return null;
    }

    @Test
    public void homeShowsBannersTilesAndGoodsPagesToTheEndAndOpensWhatIsTapped() {
        final MainFragment home = home();
        View root = home.getView();
        List<String> texts = TestServer.texts(root);
        for (Catalogue.Subject subject : catalogue.subjects) {
            assertTrue(texts.contains(subject.name));
        }
        // The carousel cycles every 2 s; the page it shows opens its own banner.
        ViewPager pager = (ViewPager) ((ViewGroup) root.findViewById(R.id.cycle_view)).getChildAt(0);
        // Item 1 shows banner 0, so item k shows banner k−1. Two 2300 ms waits each pass one 2 s
        // tick, reaching item 3: dot 2 is selected and the page opens banners.get(2).
        assertEquals(1, pager.getCurrentItem());
        idle(2300);
        idle(2300);
        assertEquals(3, pager.getCurrentItem());
        ViewGroup dots = (ViewGroup) ((ViewGroup) root.findViewById(R.id.cycle_view)).getChildAt(1);
        assertEquals(R.mipmap.bpoint_select, shadowOf(((ImageView) dots.getChildAt(2)).getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.bpoint_unselect, shadowOf(((ImageView) dots.getChildAt(0)).getDrawable()).getCreatedFromResId());
        shownBanner(root).performClick();
        // With no user saved, the link gets an empty userId parameter.
        assertEquals(catalogue.banners.get(2).linkUrl + "&userId=", next(AllWebActivity.class).getStringExtra("url"));

        root.findViewById(R.id.rl_subject3).performClick();
        assertEquals(catalogue.subjects.get(2).subjectId, next(SubjectActivity.class).getStringExtra("subjectId"));

        final RecyclerView list = (RecyclerView) root.findViewById(R.id.recyclerview);
        list.scrollToPosition(1);
        idle(0);
        // Position 1 is the first goods row, so its image opens goods.get(0)'s url.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.main_bodyl_img_travel).performClick();
        Intent web = next(AllWebActivity.class);
        assertEquals(catalogue.goods.get(0).goodsUrl + "&userId=", web.getStringExtra("url"));
        AllWebActivity web1 = Robolectric.buildActivity(AllWebActivity.class, web).setup().get();
        // AllWebActivity loads the url extra into its WebView unchanged.
        assertEquals(web.getStringExtra("url"),
                shadowOf((WebView) web1.findViewById(R.id.web_goods_detial)).getLastLoadedUrl());

        // Scrolling to the last row asks the next page until an empty page ends the paging.
        int pages = (catalogue.goods.size() + 9) / 10;
        for (int scroll = 0; scroll <= pages; scroll++) {
            list.smoothScrollToPosition(home.adapter.getItemCount() - 1);
            idle(1000);
            settle();
        }
        assertEquals(catalogue.goods.size(), home.adapter.getContentItemCount());
        assertEquals(pages + 1, home.pageNumber);
        View footer = list.findViewHolderForAdapterPosition(home.adapter.getItemCount() - 1).itemView;
        assertEquals(View.GONE, footer.findViewById(R.id.recycle_footer).getVisibility());
    }

    @Test
    public void aNextPageIsAskedOnceAtATimeAndAgainWhenItFails() throws Exception {
        MainFragment home = home();
        RecyclerView list = (RecyclerView) home.getView().findViewById(R.id.recyclerview);
        // Two stops at the bottom before page 2 has come (the server holds its answers) ask for it once.
        synchronized (state) {
            stopAtBottom(list);
            stopAtBottom(list);
        }
        settle();
        assertEquals(2, home.pageNumber);
        assertEquals(20, home.adapter.getContentItemCount());
        // Page 3 fails with no server, then with an error answer without data (as does the tab
        // opened meanwhile); it is asked again once the server answers.
        System.setProperty(App.SERVER_PROPERTY, "http://127.0.0.1:1");
        stopAtBottom(list);
        settle();
        // The busy server's error answers carry no data. A tab opened meanwhile gets the same
        // answers, and none of this may move pageNumber.
        HttpServer busy = TestServer.busy();
        try {
            System.setProperty(App.SERVER_PROPERTY, "http://127.0.0.1:" + busy.getAddress().getPort());
            stopAtBottom(list);
            settle();
            open("0");
            settle();
        } finally {
            // Stops at once, and TestServer.start() follows so the final stop at the bottom is
            // answered.
            busy.stop(0);
            TestServer.start();
        }
        stopAtBottom(list);
        settle();
        // pageNumber is 3, not higher: the failed asks of page 3 did not count, and the retry
        // loaded the rest of the goods.
        assertEquals(3, home.pageNumber);
        assertEquals(catalogue.goods.size(), home.adapter.getContentItemCount());
    }

    @Test
    public void bannerInviteLinksNeedLogin() {
        View root = home().getView();
        // The banner shown first is an invite link: a visitor is sent to the phone login instead.
        shownBanner(root).performClick();
        next(InputPhoneActivity.class);
        String userId = login("17703030001").userId;
        root = home().getView();
        shownBanner(root).performClick();
        // Logged in, the invite page gets a url built from INVATATIONSHARE with the user's id and
        // type=1.
        assertEquals(TravelApi.INVATATIONSHARE + "?userId=" + userId + "&type=1",
                next(InvatationWebActivity.class).getStringExtra("url"));
        // One 2 s tick moves to banner 1, whose link opens LoverWebActivity with the userId filled
        // in.
        idle(2300);
        shownBanner(root).performClick();
        assertEquals(catalogue.banners.get(1).linkUrl + "&userId=" + userId,
                next(LoverWebActivity.class).getStringExtra("url"));
    }

    @Test
    public void offlineTabsShowWhatTheLastAnswersLeft() {
        State.User user = login("17703030002");
        // Opening tabs 0, 1 and 2 while online lets each leave its last answers behind for the
        // offline run that follows.
        home();
        open("1");
        open("2");
        settle();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network: tabs opened from here on are built from those cached answers.
        shadowOf(cm).setActiveNetworkInfo(null);
        MainFragment home = (MainFragment) open("0").getSupportFragmentManager().getFragments().get(0);
        // The cache holds only the first page of 10 goods.
        assertEquals(10, home.adapter.getContentItemCount());
        assertTrue(TestServer.texts(home.getView()).contains(catalogue.subjects.get(0).name));
        // Built from the cache, the tab asks no next page at its bottom: its goods stay as they are.
        stopAtBottom((RecyclerView) home.getView().findViewById(R.id.recyclerview));
        settle();
        assertEquals(10, home.adapter.getContentItemCount());
        ActiveFragment active = (ActiveFragment) open("1").getSupportFragmentManager().getFragments().get(0);
        RecyclerView rows = (RecyclerView) active.getView().findViewById(R.id.active_recyclerView);
        assertEquals(catalogue.activities.size(), rows.getAdapter().getItemCount());
        assertTrue(TestServer.texts(open("2").getWindow().getDecorView()).contains(user.nickName));
    }

    @Test
    public void versionCheckOffersTheUpdateForcedOrNotAndTheDownloadMustBeSignedLikeTheApp() {
        // External storage is reported as mounted so that the update tap tries the download and
        // reaches the failure toast.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        App.versionCount = 0;
        open("0");
        settle();
        VersionUpdateDialog dialog = shown(VersionUpdateDialog.class);
        List<String> texts = TestServer.texts(dialog.getWindow().getDecorView());
        assertTrue(texts.contains("v" + catalogue.version.curVersion));
        assertTrue(texts.contains(catalogue.version.memo));
        assertEquals(View.VISIBLE, dialog.mVersionupdateCancel.getVisibility());
        // The update tap ends in the failure toast, with no update.apk left in storage and no
        // activity started.
        dialog.findViewById(R.id.versionupdate_ljsj).performClick();
        TestServer.waitFor(() -> "下载新版本失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(new File(Environment.getExternalStorageDirectory(), "update.apk").exists());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Once per process; a forced update cannot be cancelled.
        open("0");
        settle();
        // The dialog does not come back on a second open while the count is non-zero.
        assertNull(shown(VersionUpdateDialog.class));
        // With force set and the count reset, the dialog shows again with its cancel button
        // hidden.
        catalogue.version.force = true;
        App.versionCount = 0;
        open("0");
        settle();
        assertEquals(View.GONE, shown(VersionUpdateDialog.class).mVersionupdateCancel.getVisibility());
    }

    @Test
    public void visitorsRedPacketShowsOnceAndWaitsForTheUpdateDialog() {
        // At 2.0.6 the check offers no update, so the red packet shows at once. At the 2.0.7 that
        // tearDown restores, it waits until the update dialog is cancelled.
        catalogue.version.curVersion = "2.0.6";
        App.versionCount = 0;
        App.redPacketCount = 0;
        open("0");
        settle();
        assertNull(shown(VersionUpdateDialog.class));
        UnloginRedPacketDialog packet = shown(UnloginRedPacketDialog.class);
        // The quick-register button opens the phone login and closes the packet; without a count
        // reset, the next open shows none.
        packet.findViewById(R.id.firstin_dialog_quick_reg).performClick();
        next(InputPhoneActivity.class);
        assertFalse(packet.isShowing());
        open("0");
        settle();
        assertNull(shown(UnloginRedPacketDialog.class));

        catalogue.version.curVersion = "2.0.7";
        App.versionCount = 0;
        App.redPacketCount = 0;
        open("0");
        settle();
        assertNull(shown(UnloginRedPacketDialog.class));
        shown(VersionUpdateDialog.class).findViewById(R.id.versionupdate_cancel).performClick();
        packet = shown(UnloginRedPacketDialog.class);
        packet.findViewById(R.id.firstin_dialog_cancel).performClick();
        assertFalse(packet.isShowing());

        // A logged-in user gets no red packet, even with the count reset.
        login("17703030003");
        App.redPacketCount = 0;
        open("0");
        settle();
        assertNull(shown(UnloginRedPacketDialog.class));
    }
}
