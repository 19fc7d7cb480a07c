/*
 * Checks the bank-card recogniser on a blank camera frame. A licence that initialize rejects still
 * gives an empty result instead of an error, and recognize rejects any region of interest that is
 * not inside the frame with even coordinates.
 */
package com.welnotra;

import android.graphics.Rect;

import com.megvii.bankcard.CardRecognizer;
import com.megvii.bankcard.impl.RecognitionImpl;
import com.megvii.bankcard.model.RecognitionResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.security.InvalidParameterException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

/**
 * The bank-card recogniser on its native stand-in. All its tests stay in this one class: the
 * native library can be loaded by one class loader (one Robolectric sandbox) only.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CardRecognizerTest {

    /**
     * One 640x480 frame in YUV 4:2:0 layout: a full-size luma plane plus half as much chroma, so
     * 307200 × 1.5 = 460800 bytes.
     */
    private final byte[] yuv = new byte[640 * 480 * 3 / 2];

    @Test
    public void licenceIsRefusedAndNothingIsRecognised() {
        RecognitionImpl impl = new RecognitionImpl(RuntimeEnvironment.getApplication());
        // initialize reports false for this licence. The CardRecognizer below still answers
        // recognize with an empty number, zero confidence and no chars.
        assertFalse(impl.initialize("licence".getBytes()));

        CardRecognizer recognizer = new CardRecognizer(RuntimeEnvironment.getApplication());
        recognizer.initialize("licence".getBytes());
        RecognitionResult result = recognizer.recognize(yuv, 640, 480, null);
        assertEquals("", result.bankCardNumber);
        assertEquals(0f, result.confidence, 0f);
        assertEquals(0, result.chars.length);
    }

    @Test
    public void roiMustLieInsideTheFrameOnEvenEdges() {
        CardRecognizer recognizer = new CardRecognizer(RuntimeEnvironment.getApplication());
        // (2, 4, 640, 480) passes: left and top are even, and right and bottom sit exactly on the
        // frame's edges.
        recognizer.recognize(yuv, 640, 480, new Rect(2, 4, 640, 480));
        // Each rectangle breaks one rule: odd left or top, odd right or bottom, a negative origin,
        // or an edge beyond 640 or 480.
        Rect[] bad = {new Rect(1, 0, 640, 480), new Rect(0, 3, 640, 480), new Rect(0, 0, 639, 480),
                new Rect(0, 0, 640, 479), new Rect(-2, 0, 640, 480), new Rect(0, -2, 640, 480),
                new Rect(0, 0, 642, 480), new Rect(0, 0, 640, 482)};
        for (Rect roi : bad) {
            try {
                recognizer.recognize(yuv, 640, 480, roi);
                fail("accepted " + roi);
            } catch (InvalidParameterException e) {
                assertEquals("Roi is not valid", e.getMessage());
            }
        }
    }
}
