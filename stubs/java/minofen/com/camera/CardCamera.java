/*
 * Stand-in for the camera of the minofen ID-card SDK (a device: no camera is attached here).
 * Each picture is a plain frame: one solid colour, the size of a card (856x540, ID-1 at 10 px per mm).
 */
package minofen.com.camera;

import android.graphics.Bitmap;

public class CardCamera {

    public static final int FRAME_WIDTH = 856;
    public static final int FRAME_HEIGHT = 540;

    private static final int FRAME_COLOR = 0xFFD9E3EC;

    public static CardCamera open() {
        return new CardCamera();
    }

    public Bitmap takePicture() {
        Bitmap frame = Bitmap.createBitmap(FRAME_WIDTH, FRAME_HEIGHT, Bitmap.Config.ARGB_8888);
        frame.eraseColor(FRAME_COLOR);
        return frame;
    }
}
