/*
 * Draws a 3×3 grid of bitmaps as a small preview of a gesture pattern, drawing chosen cells with
 * the selected image. setGesture turns a list of cell numbers into the boolean grid and triggers a
 * redraw. onMeasure sizes the view from the unselected bitmap and the gap, and onDraw places each
 * cell at its grid position.
 */
package com.welnotra.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.welnotra.travelfinance.R;
import com.welnotra.uitls.DimenUtil;

//准备一个boolean[] [] 3 3大小数据
//准备一个默认的图片 一个选中的图片
//重写其中的两个方法:onMeasure,onDraw
//让onDraw方法进行布局的绘制,通过数组的值决定以哪个图片进行绘制。
//布局可以使用逻辑去写,也可以使用canvas.drawBitmap();直接通过坐标的方式进行绘制。
public class LockPreviewView extends View {
    private Bitmap mNorBitmap;//默认的图片
    private Bitmap mSelBitmap;//选中的图片
    /**
     * Indexed [column][row]: onDraw uses the first index for x and the second for y.
     */
    private boolean[][] mGesture = new boolean[3][3];//准备一个数组 默认值

    private int mWidth;
    private int mHeight;

    private int mItemSize;
    private int mGap;
    public LockPreviewView(Context context) {
        this(context,null);
    }
    public LockPreviewView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LockPreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //准备默认的图片 选中的图片
        mGap = DimenUtil.dp2px(context,3);
        mNorBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.gesture_white);
        mSelBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.gesture_black);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //计算每个item的大小
        //计算宽度和高度
        mWidth = mNorBitmap.getWidth() * 3 + mGap * 2;
        mHeight = mWidth;
        mItemSize = mNorBitmap.getWidth();
        //必须调用
        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //3 3绘制图形的布局
        for (int i = 0; i < mGesture.length; i++) {
            for (int j = 0; j < mGesture[i].length; j++) {
                //获取x 和y 的坐标
                int left = (mItemSize + mGap) * i;
                int top = (mItemSize + mGap) * j;
                //绘制图形的布局
                // 通过true 和false进行绘制哪个图片
                canvas.drawBitmap(mGesture[i][j] ? mSelBitmap : mNorBitmap, left, top, null);
            }
        }
    }

    public void setGesture(int[] gesture){
        //给我一个数组,把对应位置置为true
        for (int i = 0; i < mGesture.length; i++) {
            for (int j = 0; j < mGesture[i].length; j++) {
                // Cells are numbered row by row from 1: column i, row j gives j×3+i+1, so {1, 5,
                // 9} selects the diagonal from top left to bottom right.
                int num = i + j * 3+1;
                boolean flag  = false;
                //进行数据判断
                for (int n:gesture) {
                    if(num==n){
                        //表示进行选中
                        flag = true;
                        break;
                    }
                }
                //设置数组的值
                mGesture[i][j] = flag;
            }
        }
        //让视图进行重绘 ,重新调用onDraw方法 --->invalidate();
        invalidate();
    }
}
