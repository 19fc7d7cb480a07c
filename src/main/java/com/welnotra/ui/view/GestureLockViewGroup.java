/*
 * Draws a 3x3 grid of circles sized to the largest square that fits the view, and turns one touch
 * stroke into an ordered list of cell ids. Touching down clears the previous stroke, moving adds
 * each newly touched cell once, and lifting the finger ends the stroke, compares it with the
 * stored answer and counts misses. onDraw paints the cells and the connecting line from mChoose
 * and switches to the error color after a miss. The listener hears about each cell picked and each
 * finished stroke.
 */
package com.welnotra.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 3x3手势密码控件。格子按行从左上角开始编号1..9（与LockPreviewView一致）。
 * 手指抬起时结束一次手势：getAnswer()返回刚画的格子，回调onGestureEvent(是否与setAnswer的答案一致)；
 * 不一致的次数达到setUnMatchExceedBoundary设定值时回调onUnmatchedExceedBoundary()。
 */
public class GestureLockViewGroup extends ViewGroup {
    private static final int COUNT = 3;
    private static final int COLOR_NORMAL = 0xFFCCCCCC;
    private static final int COLOR_SELECTED = 0xFF4395ED;
    private static final int COLOR_ERROR = 0xFFFF4040;

    /**
     * Expected cell sequence; it is compared as a whole, so order and length must both match.
     */
    private int[] mAnswer;
    /**
     * Cells picked in the current stroke, in order and without repeats.
     */
    private List<Integer> mChoose = new ArrayList<Integer>();
    /**
     * Number of misses that triggers onUnmatchedExceedBoundary; the miss count starts over each
     * time it is reached.
     */
    private int mUnMatchExceedBoundary = 5;
    private int mUnMatchCount = 0;
    /**
     * Set when the finger lifts; it stops further moves from adding cells and lets onDraw show the
     * final result.
     */
    private boolean mFinished = false;
    private boolean mMatched = false;
    private float mCellSize;
    private float mRadius;
    private float mOffsetX;
    private float mOffsetY;
    private float mTouchX;
    private float mTouchY;
    private Paint mPaint;
    private Path mPath = new Path();
    private OnGestureLockViewListener mOnGestureLockViewListener;

    public GestureLockViewGroup(Context context) {
        this(context, null);
    }

    public GestureLockViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A ViewGroup skips onDraw by default, so this is needed for the grid to be painted.
        setWillNotDraw(false);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    /**
     * 设置正确的手势，可以为null（此时任何手势都不匹配）
     */
    public void setAnswer(int[] answer) {
        mAnswer = answer;
    }

    /**
     * 设置最大不匹配次数
     */
    public void setUnMatchExceedBoundary(int boundary) {
        mUnMatchExceedBoundary = boundary;
        mUnMatchCount = 0;
    }

    public void setOnGestureLockViewListener(OnGestureLockViewListener listener) {
        mOnGestureLockViewListener = listener;
    }

    /**
     * 刚画的手势（格子编号1..9，按选中顺序）
     */
    public int[] getAnswer() {
        int[] answer = new int[mChoose.size()];
        for (int i = 0; i < mChoose.size(); i++) {
            answer[i] = mChoose.get(i);
        }
        return answer;
    }

    /**
     * 清除画出的手势
     */
    public void reset() {
        mChoose.clear();
        mFinished = false;
        mMatched = false;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 不是固定大小的一边取另一边的长度，形成正方形
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // For example, with width EXACTLY 300 and height AT_MOST 500, height becomes min(500, 300)
        // = 300; when both sides are fixed, the given sizes are kept.
        if (widthMode != MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
            width = widthMode == MeasureSpec.UNSPECIFIED ? height : Math.min(width, height);
        } else if (heightMode != MeasureSpec.EXACTLY) {
            height = heightMode == MeasureSpec.UNSPECIFIED ? width : Math.min(height, width);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        // The grid uses the shorter side and is centered along the longer one: in a 300x400 view
        // each cell is 100 pixels, the circle radius is 30, and the grid starts 50 pixels down.
        float size = Math.min(width, height);
        mCellSize = size / COUNT;
        mRadius = mCellSize * 0.3f;
        mOffsetX = (width - size) / 2;
        mOffsetY = (height - size) / 2;
    }

    private float centerX(int cellId) {
        // Ids run 1..9 row by row; id 5 gives column 4 % 3 = 1 and row 4 / 3 = 1, so its center is
        // 1.5 cells in from the left and top of the grid.
        return mOffsetX + ((cellId - 1) % COUNT + 0.5f) * mCellSize;
    }

    private float centerY(int cellId) {
        return mOffsetY + ((cellId - 1) / COUNT + 0.5f) * mCellSize;
    }

    /**
     * 触摸点所在的格子编号，不在任何格子的圆内时返回0
     */
    private int getCellIdAt(float x, float y) {
        for (int id = 1; id <= COUNT * COUNT; id++) {
            float dx = x - centerX(id);
            float dy = y - centerY(id);
            // A touch counts only inside a cell's circle, not anywhere in its square, so the
            // finger can pass through the gaps between circles without picking cells.
            if (dx * dx + dy * dy <= mRadius * mRadius) {
                return id;
            }
        }
        return 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    // Keeps parents such as scroll containers from taking over the stroke once the
                    // finger starts to move.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                reset();
                selectAt(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mFinished) {
                    selectAt(x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!mFinished) {
                    mFinished = true;
                    invalidate();
                    // A tap or stroke that hit no circle ends quietly, with no listener call and
                    // no miss counted.
                    if (mChoose.size() > 0) {
                        onGestureEnd();
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                reset();
                break;
        }
        return true;
    }

    private void selectAt(float x, float y) {
        mTouchX = x;
        mTouchY = y;
        int cellId = getCellIdAt(x, y);
        // A cell already in the stroke is skipped, so crossing it again neither repeats it nor
        // fires onBlockSelected.
        if (cellId != 0 && !mChoose.contains(cellId)) {
            mChoose.add(cellId);
            if (mOnGestureLockViewListener != null) {
                mOnGestureLockViewListener.onBlockSelected(cellId);
            }
        }
        // Redraws on every move, even when no new cell was added, so the trailing line follows the
        // finger.
        invalidate();
    }

    private void onGestureEnd() {
        // Arrays.equals needs the same length and the same id at each position, so {1,2,3} matches
        // neither {3,2,1} nor {1,2,3,6}.
        mMatched = mAnswer != null && Arrays.equals(mAnswer, getAnswer());
        boolean exceed = false;
        if (!mMatched) {
            mUnMatchCount++;
            // Matches do not lower the count; with the default limit of 5, the fifth miss since
            // the limit was set or last reached triggers the extra callback and the count starts
            // again at zero.
            if (mUnMatchCount >= mUnMatchExceedBoundary) {
                mUnMatchCount = 0;
                exceed = true;
            }
        }
        if (mOnGestureLockViewListener != null) {
            // For a stroke that reaches the limit, onGestureEvent comes first and
            // onUnmatchedExceedBoundary follows.
            mOnGestureLockViewListener.onGestureEvent(mMatched);
            if (exceed) {
                mOnGestureLockViewListener.onUnmatchedExceedBoundary();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The error color applies only once a stroke has ended without a match; while the finger
        // is down, picked cells use the selected color.
        int selectedColor = (mFinished && !mMatched) ? COLOR_ERROR : COLOR_SELECTED;
        // Line width scales with cell size: 120-pixel cells give a 4-pixel ring and an 8-pixel
        // connecting line.
        float strokeWidth = mCellSize / 40 + 1;

        // 格子
        for (int id = 1; id <= COUNT * COUNT; id++) {
            boolean selected = mChoose.contains(id);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(strokeWidth);
            mPaint.setColor(selected ? selectedColor : COLOR_NORMAL);
            canvas.drawCircle(centerX(id), centerY(id), mRadius, mPaint);
            if (selected) {
                mPaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(centerX(id), centerY(id), mRadius / 3, mPaint);
            }
        }

        // 连线
        if (mChoose.size() > 0) {
            mPath.reset();
            for (int i = 0; i < mChoose.size(); i++) {
                int id = mChoose.get(i);
                if (i == 0) {
                    mPath.moveTo(centerX(id), centerY(id));
                } else {
                    mPath.lineTo(centerX(id), centerY(id));
                }
            }
            if (!mFinished) {
                // While the finger is down, the line continues from the last picked cell to the
                // touch point.
                mPath.lineTo(mTouchX, mTouchY);
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(strokeWidth * 2);
            mPaint.setColor(selectedColor);
            canvas.drawPath(mPath, mPaint);
        }
    }

    /**
     * 手势回调
     */
    public interface OnGestureLockViewListener {
        /**
         * 选中一个格子（编号1..9）
         */
        void onBlockSelected(int cId);

        /**
         * 一次手势结束，matched为是否与答案一致
         */
        void onGestureEvent(boolean matched);

        /**
         * 不匹配次数达到上限
         */
        void onUnmatchedExceedBoundary();
    }
}
