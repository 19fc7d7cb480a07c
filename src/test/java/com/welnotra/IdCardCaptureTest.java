/*
 * Robolectric tests of IDCardCheckActivity handing each card photo to the SDK's
 * IDCardCaptureActivity, whose licence check decides whether a capture may run. Native graphics
 * mode gives the bitmaps real sizes for the preview assertions. setUp grants the camera permission
 * and clears the SDK's stored licence and visit records. capture() taps a card image, runs the
 * capture activity that the tap started for a result until it finishes, and hands the result back
 * to the check screen. The second test moves the default time zone to change the day the SDK
 * counts visits on, and tearDown restores it.
 */
package com.welnotra;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.minofen.sdkauthcheck.db.VerifyInfoManager;
import com.minofen.sdkauthcheck.db.VisitInfoManager;
import com.welnotra.base.App;
import com.welnotra.travelfinance.R;
import com.welnotra.ui.MainActivity;
import com.welnotra.ui.activity.IDCardCheckActivity;
import com.welnotra.uitls.ShareUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.TimeZone;
import java.util.concurrent.Callable;

import minofen.com.sdkManager.IDCardCaptureActivity;
import travelserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The ID-card capture SDK behind its licence check (the licence server cannot be reached). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IdCardCaptureTest {

    /**
     * JUnit makes a new instance for each test, so this holds the zone as it was before the test
     * changed it.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private App app;

    @Before
    public void setUp() {
        TestServer.start();
        app = (App) RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // a device with no licence and no visits yet
        VerifyInfoManager.getInstance(app).clearVerify();
        VisitInfoManager.getInstance(app).clearVisitinfo();
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    /** Taps a card image, runs the SDK's capture it starts and hands its result back. */
    private Activity capture(IDCardCheckActivity check, int image) {
        check.findViewById(image).performClick();
        // The tap starts the capture for a result; this removes that start and keeps its intent.
        Intent intent = shadowOf(check).getNextStartedActivityForResult().intent;
        final Activity capture = Robolectric.buildActivity(IDCardCaptureActivity.class, intent).setup().get();
        TestServer.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return capture.isFinishing();
            }
        });
        // Passing the same intent lets Robolectric match the request it was started with, so the
        // check screen's result handler runs as on a device.
        shadowOf(check).receiveResult(intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        return capture;
    }

    @Test
    public void bothSidesFromMeCentreShowPreviewsAndEnableSubmit() {
        State.User user = TestServer.start().state().addUser("13800000081", "0123456789abcdef0123456789abcdef");
        // With stageStep "1" the me centre shows img_mecenter_login once the user's data arrives,
        // which the test waits for.
        user.stageStep = "1";
        ShareUtil.saveData(app, "userId", user.userId);
        App.MainPosition = "2";
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return main.findViewById(R.id.img_mecenter_login).getVisibility() == View.VISIBLE;
            }
        });
        main.findViewById(R.id.img_mecenter_login).performClick();
        IDCardCheckActivity check = Robolectric.buildActivity(IDCardCheckActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        View submit = check.findViewById(R.id.bt_idcard_submit);

        assertEquals(Activity.RESULT_OK, shadowOf(capture(check, R.id.img_idcard_zheng)).getResultCode());
        ImageView front = (ImageView) check.findViewById(R.id.img_idcard_zheng);
        assertEquals(856, ((BitmapDrawable) front.getDrawable()).getBitmap().getWidth());
        // Submit stays disabled until both sides have a capture.
        assertFalse(submit.isEnabled());

        Activity back = capture(check, R.id.img_idcard_fan);
        // The back capture's result carries side 1.
        assertEquals(1, shadowOf(back).getResultIntent().getIntExtra("side", -1));
        ImageView backView = (ImageView) check.findViewById(R.id.img_idcard_fan);
        assertEquals(540, ((BitmapDrawable) backView.getDrawable()).getBitmap().getHeight());
        assertTrue(submit.isEnabled());
    }

    @Test
    public void threeVisitsADayPassTheFourthAsksTheServerAndItsRefusalIsToasted() {
        // Etc/GMT+12 is UTC−12 (the sign in Etc names is reversed).
        TimeZone.setDefault(TimeZone.getTimeZone("Etc/GMT+12"));
        IDCardCheckActivity check = Robolectric.buildActivity(IDCardCheckActivity.class).setup().get();
        VisitInfoManager visits = VisitInfoManager.getInstance(app);
        // The first three visits of a day pass without asking the licence server, and the SDK
        // counts each one.
        for (int visit = 1; visit <= 3; visit++) {
            assertEquals(Activity.RESULT_OK, shadowOf(capture(check, R.id.img_idcard_zheng)).getResultCode());
            assertEquals(visit, visits.getVisitTimes());
        }

        // The fourth visit asks the server, which cannot be reached. The capture ends with
        // RESULT_AUTH_FAILED, the message goes both into the result and into a toast, and the
        // visit is still counted.
        Activity refused = capture(check, R.id.img_idcard_zheng);
        assertEquals(IDCardCaptureActivity.RESULT_AUTH_FAILED, shadowOf(refused).getResultCode());
        assertEquals("网络异常，请稍后再试", shadowOf(refused).getResultIntent().getStringExtra("msg"));
        assertEquals("网络异常，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertEquals(4, visits.getVisitTimes());
        // no answer from the server verifies the device: the next visit that day is refused too
        assertFalse(VerifyInfoManager.getInstance(app).isVerify());
        assertEquals(IDCardCaptureActivity.RESULT_AUTH_FAILED,
                shadowOf(capture(check, R.id.img_idcard_fan)).getResultCode());

        // 26 hours east: the next day, counted from 1 again
        TimeZone.setDefault(TimeZone.getTimeZone("Etc/GMT-14"));
        assertEquals(Activity.RESULT_OK, shadowOf(capture(check, R.id.img_idcard_fan)).getResultCode());
        assertEquals(1, visits.getVisitTimes());
    }
}
