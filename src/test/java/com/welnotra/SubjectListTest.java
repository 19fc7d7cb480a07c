package com.welnotra;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sun.net.httpserver.HttpServer;
import com.welnotra.base.App;
import com.welnotra.travelfinance.R;
import com.welnotra.ui.MainActivity;
import com.welnotra.ui.activity.AllWebActivity;
import com.welnotra.ui.activity.SubjectActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SubjectListTest {

    @Before
    public void setUp() {
        TestServer.start();
        App.MainPosition = "0";
    }

    /** Taps the home tab's subject tile and opens the subject list it starts. */
    private static Activity openSubject(int tile) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.answered();
        main.findViewById(tile).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SubjectActivity.class.getName(), intent.getComponent().getClassName());
        Activity subject = Robolectric.buildActivity(SubjectActivity.class, intent).setup().get();
        TestServer.answered();
        return subject;
    }

    private static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        ShadowLooper.idleMainLooper();
        TestServer.answered();
    }

    @Test
    public void subjectTilePagesThroughItsGoodsAndOpensARow() {
        Activity subject = openSubject(R.id.rl_subject1);
        RecyclerView list = (RecyclerView) subject.findViewById(R.id.fg_recyclerView);
        assertEquals(10, list.getAdapter().getItemCount());
        scrollToEnd(list);
        assertEquals(14, list.getAdapter().getItemCount());
        scrollToEnd(list);
        scrollToEnd(list);
        assertEquals(14, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(13).itemView.findViewById(R.id.main_bodyl_img_travel).performClick();
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AllWebActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url"), page.getStringExtra("url").endsWith("&terminalType=2&userId="));
        assertTrue(TestServer.texts(list).contains(page.getStringExtra("shareTitle")));
    }

    @Test
    public void failedPagesLeaveTheListAndAreAskedForAgain() throws IOException {
        HttpServer busy = TestServer.busy();
        String busyUrl = "http://127.0.0.1:" + busy.getAddress().getPort();
        try {
            System.setProperty(App.SERVER_PROPERTY, busyUrl);
            Robolectric.buildActivity(SubjectActivity.class, new Intent().putExtra("subjectId", "s1")).setup();
            TestServer.answered();
            TestServer.start();
            RecyclerView list = (RecyclerView) openSubject(R.id.rl_subject1).findViewById(R.id.fg_recyclerView);
            System.setProperty(App.SERVER_PROPERTY, busyUrl);
            scrollToEnd(list);
            assertEquals(10, list.getAdapter().getItemCount());
        } finally {
            busy.stop(0);
        }
        TestServer.start();
        RecyclerView list = (RecyclerView) openSubject(R.id.rl_subject1).findViewById(R.id.fg_recyclerView);
        System.setProperty(App.SERVER_PROPERTY, "http://127.0.0.1:1");
        scrollToEnd(list);
        TestServer.start();
        list.scrollToPosition(0);
        ShadowLooper.idleMainLooper();
        scrollToEnd(list);
        assertEquals(14, list.getAdapter().getItemCount());
    }

    @Test
    public void subjectWithoutGoodsShowsTheEmptyView() {
        Activity subject = openSubject(R.id.rl_subject4);
        assertEquals(View.VISIBLE, subject.findViewById(R.id.tv_enpty_date).getVisibility());
        assertEquals(View.GONE, subject.findViewById(R.id.fg_recyclerView).getVisibility());
    }
}
