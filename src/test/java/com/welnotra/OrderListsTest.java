/*
 * Robolectric tests of the travel and investment order lists that open from the me tab. They reuse
 * the static State and helper methods of OrderPayTest, so setUp must assign OrderPayTest.state
 * before calling OrderPayTest.user. Each test seeds orders in that state, opens MainActivity, taps
 * the list row and follows the started activity. It then reads each tab's RecyclerView through
 * OrderPayTest.tab. One further test binds the two list adapters directly to check that rebinding
 * a reused row clears the previous row's page.
 */
package com.welnotra;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welnotra.adapter.InvestAdapter;
import com.welnotra.adapter.TravelAdapter;
import com.welnotra.bean.InvestOrderRecord;
import com.welnotra.bean.TravelOrderRecord;

import com.welnotra.base.App;
import com.welnotra.travelfinance.R;
import com.welnotra.ui.MainActivity;
import com.welnotra.ui.activity.InvestOrderActivity;
import com.welnotra.ui.activity.TravelOrderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import travelserver.State;

import static com.welnotra.OrderPayTest.follow;
import static com.welnotra.OrderPayTest.started;
import static com.welnotra.OrderPayTest.tab;
import static com.welnotra.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The travel and investment order lists of the me tab. */
@RunWith(RobolectricTestRunner.class)
public class OrderListsTest {

    /**
     * The user created in setUp owns every order these tests add.
     */
    private State.User user;

    @Before
    public void setUp() {
        // The state is stored in OrderPayTest's static field because its user, order and tab
        // helpers read it from there.
        OrderPayTest.state = TestServer.start().state();
        // MainPosition starts at "2" so the back-press check can tell the list reset it.
        App.MainPosition = "2";
        // Stage step "10" with 20000 available credit gives a user whose lists can be opened.
        user = OrderPayTest.user("10", "20000");
    }

    private static RecyclerView shown(final RecyclerView list) {
        // A tab has finished loading once either its adapter is set or, when it has no orders, the
        // list's container has been hidden.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != null || ((View) list.getParent()).getVisibility() == View.GONE;
            }
        });
        // Idling the main looper after the wait lets the list lay out its rows, so view holders
        // can be found by position.
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    private static int badge(RecyclerView list, int row, int id) {
        // This returns the visibility of one view inside a laid-out row, for example a status
        // badge; the row must already be on screen, or the holder lookup yields null.
        return list.findViewHolderForAdapterPosition(row).itemView.findViewById(id).getVisibility();
    }

    /** Binds a row to the first order, then reuses it for the second, taps it; what it starts. */
    private static <H extends RecyclerView.ViewHolder> Intent tapReused(RecyclerView.Adapter<H> adapter) {
        // The FrameLayout only serves as the parent for inflation, and view type 0 is passed for
        // each adapter.
        H row = adapter.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        // Binding row 0 first attaches its order URL. Binding row 1 into the same holder must then
        // replace that state, because row 1 has no URL.
        adapter.bindViewHolder(row, 0);
        adapter.bindViewHolder(row, 1);
        row.itemView.findViewById(R.id.ll_order).performClick();
        // getNextStartedActivity yields null when nothing was started, which is what the test
        // expects.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void aReusedRowOfAnOrderWithoutPageOpensNothing() {
        // Both rows have status "1", and only the first has an orderUrl, so a leftover click
        // target from the first bind would start a page.
        String rows = "[{\"orderUrl\":\"http://127.0.0.1/h5/order?orderNo=1\",\"status\":\"1\"},{\"status\":\"1\"}]";
        // The same JSON parses into both bean types, since they share these field names.
        List<TravelOrderRecord.DataBean.OrderListBean> travel = new Gson().fromJson(rows,
                new TypeToken<List<TravelOrderRecord.DataBean.OrderListBean>>() {}.getType());
        assertNull(tapReused(new TravelAdapter(RuntimeEnvironment.getApplication(), travel, 0)));
        List<InvestOrderRecord.DataBean.OrderListBean> invest = new Gson().fromJson(rows,
                new TypeToken<List<InvestOrderRecord.DataBean.OrderListBean>>() {}.getType());
        assertNull(tapReused(new InvestAdapter(RuntimeEnvironment.getApplication(), invest, 0)));
    }

    @Test
    public void travelOrdersShowEachStateUnderItsTab() throws Exception {
        // Three orders are seeded. One stays pending, one is cancelled, and one is paid with a
        // past ctDate, so each should land under a different tab.
        State.Order pending = OrderPayTest.order(user, "T270003");
        State.Order cancelled = OrderPayTest.order(user, "T270004");
        cancelled.status = State.Order.CANCELLED;
        State.Order travelled = OrderPayTest.order(user, "T270005");
        travelled.status = State.Order.PAID;
        travelled.ctDate = "2020-01-01";

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_travel_order).performClick();
        TravelOrderActivity orders = follow(main, TravelOrderActivity.class);
        RecyclerView todo = shown(tab(orders, 0));
        // The first tab holds both the cancelled and the pending order. Row 0 carries the
        // cancelled badge and row 1 the pay badge.
        assertEquals(2, todo.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, badge(todo, 0, R.id.traver_order_yqx));
        assertEquals(View.VISIBLE, badge(todo, 1, R.id.traver_order_qzf));
        todo.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.traver_order_qzf).performClick();
        // Tapping the pay badge starts a screen carrying the pending order's number as "orderNo".
        assertEquals(pending.orderNo, started(orders).getStringExtra("orderNo"));
        todo.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_order).performClick();
        // Tapping the row itself opens the order's web page, whose URL ends with that order
        // number.
        assertTrue(started(orders).getStringExtra("url").endsWith("/h5/order?orderNo=" + pending.orderNo));

        ((TabLayout) orders.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // Tab 1 has no orders at this point, so its list container is hidden.
        assertEquals(View.GONE, ((View) shown(tab(orders, 1)).getParent()).getVisibility());
        ((TabLayout) orders.findViewById(R.id.tabLayout)).getTabAt(2).select();
        RecyclerView done = shown(tab(orders, 2));
        // Only the paid order with the past date appears under tab 2, shown by its goods name.
        assertEquals(1, done.getAdapter().getItemCount());
        assertTrue(TestServer.texts(done).contains("张家界4日游"));

        // The tab once empty shows its order when it comes again.
        OrderPayTest.order(user, "T270003").status = State.Order.PAID;
        ((TabLayout) orders.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // A new paid order has just been added, so tab 1 must now load it. The wait here only
        // looks for the adapter, since the container should show.
        final RecyclerView coming = tab(orders, 1);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return coming.getAdapter() != null;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        // The container hidden earlier must be visible again, holding the one new order.
        assertEquals(View.VISIBLE, ((View) coming.getParent()).getVisibility());
        assertEquals(1, coming.getAdapter().getItemCount());

        // MainPosition is set to "0" first, so the check below shows that pressing back set it to
        // the me tab's "2".
        App.MainPosition = "0";
        orders.onBackPressed();
        assertEquals(MainActivity.class.getName(), started(orders).getComponent().getClassName());
        assertEquals("2", App.MainPosition);
    }

    @Test
    public void investOrdersShowHeldOrdersAndTheEmptyNotice() {
        // The held investment order is added straight to the user's record. Its orderUrl points at
        // the local server so the row tap can be compared exactly.
        State.InvestOrder held = new State.InvestOrder();
        held.goodsProductName = "稳盈90天";
        held.redemptionTime = "2027-01-01";
        held.expctedEarning = "120.50";
        held.amount = "10000";
        held.orderUrl = TestServer.start().baseUrl() + "/h5/invest?id=1";
        user.investOrders.add(held);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rl_me_inveest).performClick();
        InvestOrderActivity orders = follow(main, InvestOrderActivity.class);
        RecyclerView list = shown(tab(orders, 0));
        // The row must show the product name, the expected earning and the amount as given.
        assertTrue(TestServer.texts(list).containsAll(Arrays.asList("稳盈90天", "120.50", "10000")));
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_order).performClick();
        assertEquals(held.orderUrl, started(orders).getStringExtra("url"));

        ((TabLayout) orders.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // Tab 1 lists exited investments; the user has none, so it loads empty.
        RecyclerView exited = shown(tab(orders, 1));
        assertEquals(View.GONE, ((View) exited.getParent()).getVisibility());
        // The empty notice sits beside the list container in the grandparent view and must show
        // while the container is hidden.
        assertEquals(View.VISIBLE, ((View) exited.getParent().getParent()).findViewById(R.id.tv_invest_notice_enpty).getVisibility());
    }
}
