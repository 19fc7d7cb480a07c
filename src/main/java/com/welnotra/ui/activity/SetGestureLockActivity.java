/*
 * Sets a gesture unlock pattern in two draws. The first pattern of at least four points is kept in
 * mAnswer and written through ConfigUtil under "gesture_lock_config", and a second draw must then
 * equal it exactly. A match saves true under the keys "true" and "hasLock", sets App.isOpen and
 * opens MainActivity; each mismatch uses one of three tries, and losing all three clears the
 * answer and returns to the first draw. A nine-cell grid above the lock shows the first draw's
 * points by switching entries of the static top_ids array between white and black images.
 */
package com.welnotra.ui.activity;

import android.content.Context;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.welnotra.base.App;
import com.welnotra.base.BaseActivity;
import com.welnotra.travelfinance.R;
import com.welnotra.ui.MainActivity;
import com.welnotra.ui.view.GestureLockViewGroup;
import com.welnotra.ui.view.LockPreviewView;
import com.welnotra.uitls.ConfigUtil;
import com.welnotra.uitls.LogUtil;
import com.welnotra.uitls.ShareUtil;

import java.util.Arrays;

public class SetGestureLockActivity extends BaseActivity{
    @BindView(R.id.id_gestureLockViewGroup)
    GestureLockViewGroup mGestureLockViewGroup;
    @BindView(R.id.lockPreview)
    LockPreviewView mLockPreview;
    @BindView(R.id.img_user_head)
    GridView img_user_head;
    @BindView(R.id.tv_warn)
    TextView tv_warn;
    /**
     * Null until a valid first draw; once set, the next draw counts as the confirmation.
     */
    private int[] mAnswer;
    /**
     * Tries left for the confirmation draw; set back to 3 when they run out.
     */
    private int mGestureErrorCount = 3;
    /**
     * True from a valid first draw until the tries run out; while it is set, the grid and preview
     * keep showing the first pattern.
     */
    private boolean confirming = false;

    /**
     * Static, so all instances of this activity share the nine entries and they keep their state
     * between launches; the adapter reads this same array.
     */
    private static int[] top_ids = { R.mipmap.gesture_white,
            R.mipmap.gesture_white, R.mipmap.gesture_white,
            R.mipmap.gesture_white, R.mipmap.gesture_white,
            R.mipmap.gesture_white, R.mipmap.gesture_white,
            R.mipmap.gesture_white, R.mipmap.gesture_white};///图片集合


    @Override
    protected int onGetViewId() {
        // On KitKat and later only, the translucent status and navigation flags are added before
        // the layout id is returned.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        return R.layout.activity_set_gesturelock;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        myadapter=new MyAdapter(this);
        img_user_head.setAdapter(myadapter);

        mGestureLockViewGroup.setUnMatchExceedBoundary(mGestureErrorCount);
        mGestureLockViewGroup.setOnGestureLockViewListener(new GestureLockViewGroup.OnGestureLockViewListener() {
            @Override
            public void onBlockSelected(int cId) {

            }
            @Override
            public void onGestureEvent(boolean matched) {
                // The matched argument is not read; the outcome comes only from comparing this
                // answer with mAnswer.
                int[] choose = mGestureLockViewGroup.getAnswer();
                if (!confirming){
                    resetTop();
                    setChoosedPoint(choose);
                    mLockPreview.setGesture(choose);
                }
                //第一次进入的时候保存手势密码
                if (mAnswer == null) {
                    // A draw of fewer than four points is rejected and leaves mAnswer null, so the
                    // user redraws the first pattern; exactly four points is accepted.
                    if (choose.length < 4) {
                        setErrorTitle("长度必须大于4");
                    } else {
                        setNormalTitle("再次绘制解锁图案");
                        confirming = true;
                        mGestureLockViewGroup.reset();
                        mAnswer = choose;
                        // The first pattern is stored here, before the second draw has confirmed
                        // it.
                        ConfigUtil.putObject("gesture_lock_config", mAnswer);
                    }
                }else if(Arrays.equals(choose, mAnswer)){//设置手势密码成功
                    setNormalTitle("设置成功");
                    resetTop();
                    ShareUtil.saveData(getApplicationContext(), "true", true);
                    ShareUtil.saveData(getApplicationContext(), "hasLock", true);
                    App.isOpen = true;
                    startActivity(MainActivity.class);
                    finish();
                }else {//一旦手势密码输入错误3次 重置手势密码
                    // Trace from 3: the first mismatch leaves 2 and the second leaves 1, and both
                    // ask for a redraw; the third reaches 0 and starts over from the first draw.
                    mGestureErrorCount -= 1;
                    if (mGestureErrorCount > 0) {
                        //重置手势密码
                        setErrorTitle("密码不匹配，请重新绘制");
                        mGestureLockViewGroup.reset();
                    }else{
                        mGestureErrorCount = 3;
                        mGestureLockViewGroup.reset();
                        setErrorTitle("连续输错三次，请重新设置手势密码！");
                        mAnswer = null;
                        confirming = false;
                    }
                }
            }

            @Override
            public void onUnmatchedExceedBoundary() {
            }
        });
    }

    /**
     * Red text plus a 500 ms shake animation on the warning line.
     */
    private void setErrorTitle(String string){
        tv_warn.setTextColor(getResources().getColor(R.color.ml_red));
        tv_warn.setText(string);
        YoYo.with(Techniques.Shake).duration(500).playOn(tv_warn);
    }

    private void setNormalTitle(String string){
        tv_warn.setTextColor(getResources().getColor(R.color.write));
        tv_warn.setText(string);
    }

    //图片适配器
    class MyAdapter extends BaseAdapter {
        /**
         * Holds a reference to the same array as top_ids, not a copy, so changes made by
         * setChoosedPoint and resetTop show up after notifyDataSetChanged.
         */
        private int[] imgs = top_ids;
        private Context context;

        MyAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return imgs.length;
        }
        @Override
        public Object getItem(int item) {
            // Both the item and its id are just the position.
            return item;
        }

        @Override
        public long getItemId(int id) {
            return id;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView;
            // Reuses the recycled view when the GridView passes one in, and creates and styles a
            // new ImageView only when it doesn't.
            if (convertView == null) {
                imageView = new ImageView(context);
                imageView.setAdjustViewBounds(true);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setPadding(0, 0, 0, 0);
            } else {
                imageView = (ImageView) convertView;
            }
            imageView.setImageResource(imgs[position]);
            return imageView;
        }
    }

    private MyAdapter myadapter;
    /**
     * 点击手势光标变黑
     * @param answer
     */
    public void setChoosedPoint(int[] answer) {
        LogUtil.d(answer.toString());
        // Answer values count points from 1, so each value i blackens cell i-1; for {1,5,9}, cells
        // 0, 4 and 8 turn black. Values must lie between 1 and 9 to fit the nine cells.
        for (int i : answer) {
            top_ids[i - 1] = R.mipmap.gesture_black;
        }
        myadapter.notifyDataSetChanged();
    }
    /**
     * 重置光标
     */

    private static void resetTop() {
        // Changes only the array; the grid redraws when setChoosedPoint calls notifyDataSetChanged
        // right after.
        for (int i = 0; i < top_ids.length; i++) {
            top_ids[i] = R.mipmap.gesture_white;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Each key listed below returns true, so the default handling, such as back finishing the
        // activity, does not run; any other key goes to super.
        boolean handled = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_HOME:
                handled = true;
                break;
            case KeyEvent.KEYCODE_BACK:
                handled = true;
                break;
            case KeyEvent.KEYCODE_CALL:
                handled = true;
                break;
            case KeyEvent.KEYCODE_STAR:
                handled = true;
                break;
            case KeyEvent.KEYCODE_SYM:
                handled = true;
                break;
            case KeyEvent.KEYCODE_VOLUME_UP:
                //调高音量
                handled = true;
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                //调低音量
                handled = true;
                break;
        }
        if (handled) {
            return handled;
        }
        return super.onKeyDown(keyCode, event);
    }
}
