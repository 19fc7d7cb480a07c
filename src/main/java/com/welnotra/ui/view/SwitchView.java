/*
 * Draws a pill-shaped on/off switch and flips it on each click. The constructor makes the view
 * clickable so taps reach performClick, which toggles isOpened through setOpened; setOpened stores
 * the flag and invalidates, and onDraw then paints the track color and knob position from that
 * flag.
 */
package com.welnotra.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 开关控件：点击切换开/关状态
 */
public class SwitchView extends View {
    private static final int COLOR_ON = 0xFF4395ED;
    private static final int COLOR_OFF = 0xFFDDDDDD;
    private static final int COLOR_KNOB = 0xFFFFFFFF;

    private boolean isOpened = false;
    /**
     * Paint and rect are reused on every draw, so onDraw allocates nothing.
     */
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF mRect = new RectF();

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public boolean isOpened() {
        return isOpened;
    }

    public void setOpened(boolean opened) {
        isOpened = opened;
        invalidate();
    }

    /**
     * 切换开关状态
     */
    public void toggleSwitch() {
        setOpened(!isOpened);
    }

    @Override
    public boolean performClick() {
        toggleSwitch();
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // At density 2 the wanted size is 100 by 60 px; resolveSize keeps an exact spec's size and
        // caps at an at-most limit.
        int width = resolveSize((int) (50 * density), widthMeasureSpec);
        int height = resolveSize((int) (30 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        float radius = height / 2;

        // 底部轨道
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(isOpened ? COLOR_ON : COLOR_OFF);
        mRect.set(0, 0, width, height);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);

        // 圆形按钮，开时在右边，关时在左边
        float knobRadius = radius - height / 15;
        float cx = isOpened ? width - radius : radius;
        mPaint.setColor(COLOR_KNOB);
        canvas.drawCircle(cx, radius, knobRadius, mPaint);
    }
}
