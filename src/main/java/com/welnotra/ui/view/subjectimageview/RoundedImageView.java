/*
 * Clips an ImageView's image to a rounded rectangle with 6 dp corners. onSizeChanged rebuilds the
 * clip path whenever the view's size changes, and onDraw clips the canvas to that path around the
 * normal image drawing.
 */
package com.welnotra.ui.view.subjectimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角ImageView，绘制时按圆角矩形裁剪
 */
public class RoundedImageView extends ImageView {
    private static final float RADIUS_DP = 6;
    private float mRadius;
    private Path mClipPath = new Path();
    private RectF mRect = new RectF();

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converts dp to px once; for example, 6 dp at density 3 gives 18 px.
        mRadius = RADIUS_DP * context.getResources().getDisplayMetrics().density;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // 4.3以下硬件加速不支持clipPath
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mRect.set(0, 0, w, h);
        mClipPath.reset();
        mClipPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Saving and restoring to the count keeps the clip from reaching anything drawn after
        // onDraw. The background is drawn before onDraw, so it is not rounded.
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
