/*
 * Converts dp to whole pixels, rounding to the nearest: 3 dp at density 1.5 is 4.5, and adding 0.5
 * gives 5.
 */
package com.welnotra.uitls;

import android.content.Context;

public class DimenUtil {

    /**
     * dp转px
     */
    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
