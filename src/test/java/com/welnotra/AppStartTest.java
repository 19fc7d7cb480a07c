/*
 * Starts MainActivity under Robolectric as a launcher would and checks which tab it shows, against
 * a TestServer started before each test with App.MainPosition reset to the home tab. The first
 * test polls until the home fragment's adapter holds served goods, then looks for a goods title
 * among the window's texts. When the start.png system property is set, it also prints each text
 * and renders the window into that PNG file. The second test shows that MainPosition "2" opens the
 * me tab.
 */
package com.welnotra;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welnotra.base.App;
import com.welnotra.travelfinance.R;
import com.welnotra.ui.MainActivity;
import com.welnotra.ui.fragment.MainFragment;
import com.welnotra.ui.fragment.MeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * NATIVE graphics mode lets decor.draw put real pixels into the optional screenshot bitmap.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Before
    public void setUp() {
        TestServer.start();
        // App.MainPosition is static and other tests change it, so each test here starts again
        // from the home tab.
        App.MainPosition = "0";
    }

    /** App, then the launcher activity, as a phone's launcher starts it; the home tab fills from the server. */
    @Test
    public void launcherShowsHomeWithServedGoods() throws Exception {
        // The package manager's launch intent, so the activity receives the same action and
        // category that a launcher sends.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        final Activity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        final MainFragment home = (MainFragment) ((MainActivity) activity).getSupportFragmentManager().getFragments().get(0);
        TestServer.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The null check keeps the poll from throwing before the fragment has an adapter.
                // More than two items shows that goods have arrived.
                return home.adapter != null && home.adapter.getItemCount() > 2;
            }
        });
        ((RecyclerView) activity.findViewById(R.id.recyclerview)).scrollToPosition(1);
        // scrollToPosition only requests a layout; idling the main looper runs it, so row 1's
        // texts are in the view tree.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(TestServer.texts(activity.getWindow().getDecorView()).contains("三亚5日自由行"));
        // Set only when a run wants a screenshot. Without it, the test ends after the assertion.
        String png = System.getProperty("start.png");
        if (png != null) {
            for (String text : TestServer.texts(activity.getWindow().getDecorView())) {
                System.out.println(text);
            }
            View decor = activity.getWindow().getDecorView();
            // The bitmap is sized from the laid-out decor; a zero width or height would make
            // createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality argument of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }

    @Test
    public void mainPositionTwoShowsMeTab() {
        // "2" must select the me tab: MeFragment as the first fragment and tab index 2.
        App.MainPosition = "2";
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof MeFragment);
        assertEquals(2, ((TabLayout) activity.findViewById(R.id.tl_main_tab)).getSelectedTabPosition());
    }
}
