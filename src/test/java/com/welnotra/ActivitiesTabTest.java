/*
 * Exercises the activities tab of MainActivity under Robolectric against the in-process
 * TestServer, whose catalogue decides which banners the tab shows. setUp takes that catalogue from
 * the started server and fixes two App counters before each test. The tests compare the tab's list
 * with catalogue.activities, tap banners through the rows and tap helpers, and check which screen
 * starts next. Navigation comes from the helpers imported from HomeTabTest (open, next, settle,
 * idle, login). The second test swaps the catalogue's list and the emulated network state, and
 * puts both back before it ends.
 */
package com.welnotra;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welnotra.base.App;
import com.welnotra.travelfinance.R;
import com.welnotra.ui.MainActivity;
import com.welnotra.ui.activity.AllWebActivity;
import com.welnotra.ui.activity.InputPhoneActivity;
import com.welnotra.ui.fragment.ActiveFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import travelserver.Catalogue;

import static com.welnotra.HomeTabTest.idle;
import static com.welnotra.HomeTabTest.login;
import static com.welnotra.HomeTabTest.next;
import static com.welnotra.HomeTabTest.open;
import static com.welnotra.HomeTabTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The activities tab: its banners, their login gate, the empty view, and the tab MainActivity remembers. */
@RunWith(RobolectricTestRunner.class)
public class ActivitiesTabTest {

    /**
     * Catalogue of the server started in setUp. The second test replaces its activities list and
     * expects the tab to show that change, so it relies on edits here reaching what the server
     * serves.
     */
    private Catalogue catalogue;

    @Before
    public void setUp() {
        // The reference is taken from the server's own state, so every count and link asserted
        // below is exactly what the app was served.
        catalogue = TestServer.start().state().catalogue();
        // Both counters are set to 1 before each test so every run starts from the same App state.
        App.versionCount = 1;
        App.redPacketCount = 1;
    }

    /**
     * settle runs before the lookup so that the adapter already holds the served banners when a
     * caller counts or taps them.
     */
    private static RecyclerView rows(MainActivity main) {
        settle();
        return (RecyclerView) main.findViewById(R.id.active_recyclerView);
    }

    /**
     * Scrolling and idling first lay the row out. Without that, findViewHolderForAdapterPosition
     * can return null for an off-screen position, and the chained click would throw.
     */
    private static void tap(RecyclerView rows, int position) {
        rows.scrollToPosition(position);
        idle(0);
        rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.img_main_active).performClick();
    }

    @Test
    public void bannersOpenTheirPagesAndALoginBannerRemembersTheTab() {
        // The catalogue's first banner needs login ("1"), the second does not.
        RecyclerView rows = rows(open("1"));
        // One row per catalogue activity, with none added or dropped.
        assertEquals(catalogue.activities.size(), rows.getAdapter().getItemCount());
        // Banner 1 needs no login, so the tap goes straight to AllWebActivity, with that banner's
        // linkUrl as its url extra.
        tap(rows, 1);
        assertEquals(catalogue.activities.get(1).linkUrl, next(AllWebActivity.class).getStringExtra("url"));
        // Reset to the home tab first, so the assertion after the tap shows that the login-gated
        // banner wrote "1" and that no leftover value did.
        App.MainPosition = "0";
        tap(rows, 0);
        // While no one is logged in, banner 0 leads to InputPhoneActivity instead of to its page.
        next(InputPhoneActivity.class);
        // A screen that then starts MainActivity (as login does) finds the activities tab shown.
        assertEquals("1", App.MainPosition);
        // A fresh MainActivity reads App.MainPosition during setup. With "1", its first fragment
        // is ActiveFragment and tab index 1 is selected.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(main.getSupportFragmentManager().getFragments().get(0) instanceof ActiveFragment);
        assertEquals(1, ((TabLayout) main.findViewById(R.id.tl_main_tab)).getSelectedTabPosition());

        // After login, the same banner 0 opens its own link, which shows that the earlier detour
        // came from the missing login.
        login("17703030011");
        tap(rows(open("1")), 0);
        assertEquals(catalogue.activities.get(0).linkUrl, next(AllWebActivity.class).getStringExtra("url"));
    }

    @Test
    public void noBannersOrNoNetworkAndNoCacheShowTheEmptyViewUntilBannersCome() {
        // The real list is kept so the finally block can restore it even if the assertion fails.
        // The network half of this test needs the full catalogue back.
        List<Catalogue.Activity> kept = catalogue.activities;
        catalogue.activities = new ArrayList<>();
        try {
            MainActivity main = open("1");
            rows(main);
            assertEquals(View.VISIBLE, main.findViewById(R.id.ll_empty_active).getVisibility());
        } finally {
            catalogue.activities = kept;
        }
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is saved for the restore further down. Setting it to null makes
        // the app see no connection.
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        // With no network and, per the test name, no cache, setup alone must leave the empty view
        // shown and the list hidden.
        App.MainPosition = "1";
        // The controller is kept, not just the activity, so the test can drive pause and resume
        // later.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_empty_active).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.active_recyclerView).getVisibility());
        // Back online, the next resume shows the banners in place of the empty view.
        shadowOf(cm).setActiveNetworkInfo(network);
        // The resume after the network returns is what reloads the tab. Afterwards the full list
        // must be visible and the empty view gone.
        screen.pause().resume();
        assertEquals(catalogue.activities.size(), rows(main).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.active_recyclerView).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_empty_active).getVisibility());
    }
}
