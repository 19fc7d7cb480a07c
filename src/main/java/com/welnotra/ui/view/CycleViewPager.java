/*
 * Image carousel that fills a ViewPager with one ImageView per Info, loads each image with Glide,
 * and advances one page every mDelay milliseconds on the main thread. setData rebuilds pages, dots
 * and adapter and restarts the timer. The page listener keeps the dots in step, pauses the timer
 * while the user drags, and after each settle jumps without animation from a copy page to the real
 * page it mirrors. Attaching to a window restarts the timer and detaching stops it.
 */
package com.welnotra.ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.welnotra.bean.Info;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：图片来自Info列表，底部指示点，按设定的间隔自动切换。
 * 多于一张图时循环：页面为 [最后一张, 第1张 ... 第n张, 第一张]，
 * 点击回调的position此时从1开始（第1张为1）；只有一张图时不循环，position为0。
 */
public class CycleViewPager extends FrameLayout {
    private ViewPager mViewPager;
    private LinearLayout mIndicatorLayout;
    private List<Info> mInfos = new ArrayList<Info>();
    private List<ImageView> mIndicators = new ArrayList<ImageView>();
    private ImageCycleViewListener mImageCycleViewListener;
    private int mSelectedRes;
    private int mUnselectedRes;
    private int mDelay = 3000;
    /**
     * True only when more than one image is set; it decides whether copy pages, dots and the timer
     * exist at all.
     */
    private boolean isCycle = false;
    /**
     * Set while the user drags, so that a timer step already in flight does nothing and leaves the
     * user's page alone.
     */
    private boolean isTouching = false;
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private Runnable mCycleRunnable = new Runnable() {
        @Override
        public void run() {
            // Returning early here also stops the runnable from rescheduling itself; startCycle,
            // on the next settle after a drag or on attach, posts it again.
            if (!isCycle || isTouching) {
                return;
            }
            int current = mViewPager.getCurrentItem();
            // With 3 images the pages are 0..4 and page 4 copies the first image; a step that
            // finds the pager there moves to page 1 first, so the animated step lands on page 2
            // instead of past the end.
            if (current >= mInfos.size() + 1) {
                // 停在末尾的副本页时先跳回第1张
                mViewPager.setCurrentItem(1, false);
                current = 1;
            }
            mViewPager.setCurrentItem(current + 1, true);
            // Each run schedules the next, so a single post keeps the carousel turning until
            // callbacks are removed.
            mHandler.postDelayed(this, mDelay);
        }
    };

    public CycleViewPager(Context context) {
        this(context, null);
    }

    public CycleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mIndicatorLayout = new LinearLayout(context);
        mIndicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        mIndicatorLayout.setGravity(Gravity.CENTER);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        mIndicatorLayout.setPadding(padding, padding, padding, padding);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.BOTTOM;
        addView(mIndicatorLayout, lp);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Dots follow the real image index, so a copy page lights the same dot as the
                // image it copies.
                setIndicator(getRealIndex(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    isTouching = true;
                    mHandler.removeCallbacks(mCycleRunnable);
                } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                    if (isCycle) {
                        // 停在首尾副本页时无动画跳到对应的真实页
                        int current = mViewPager.getCurrentItem();
                        // Page 0 copies the last image and page size+1 copies the first; jumping
                        // without animation once scrolling stops hides the wrap. With 3 images,
                        // settling on page 0 moves to page 3 and settling on page 4 moves to page
                        // 1.
                        if (current == 0) {
                            mViewPager.setCurrentItem(mInfos.size(), false);
                        } else if (current == mInfos.size() + 1) {
                            mViewPager.setCurrentItem(1, false);
                        }
                    }
                    // Only a settle that followed a user drag restarts the timer; settles after
                    // automatic steps leave the runnable that is already posted in place.
                    if (isTouching) {
                        isTouching = false;
                        startCycle();
                    }
                }
            }
        });
    }

    /**
     * 设置指示点图片
     */
    public void setIndicators(int selectedRes, int unselectedRes) {
        mSelectedRes = selectedRes;
        mUnselectedRes = unselectedRes;
    }

    /**
     * 设置自动切换的间隔（毫秒）
     */
    public void setDelay(int delay) {
        mDelay = delay;
    }

    /**
     * 是否循环（多于一张图时循环）
     */
    public boolean isCycle() {
        return isCycle;
    }

    /**
     * 设置轮播数据和点击监听
     */
    public void setData(List<Info> infos, ImageCycleViewListener listener) {
        // Pending steps are cancelled before the lists change, so the runnable never works with a
        // page count from the old data.
        mHandler.removeCallbacks(mCycleRunnable);
        // The list is copied, so later changes to the caller's list do not reach the carousel; an
        // empty list gives no pages, no dots and no timer.
        mInfos = new ArrayList<Info>(infos);
        mImageCycleViewListener = listener;
        isCycle = mInfos.size() > 1;

        List<ImageView> views = new ArrayList<ImageView>();
        if (isCycle) {
            // A copy of the last image comes first and a copy of the first image comes last,
            // giving n+2 pages for n images.
            views.add(createImageView(mInfos.size() - 1));
            for (int i = 0; i < mInfos.size(); i++) {
                views.add(createImageView(i));
            }
            views.add(createImageView(0));
        } else {
            for (int i = 0; i < mInfos.size(); i++) {
                views.add(createImageView(i));
            }
        }

        mIndicatorLayout.removeAllViews();
        mIndicators.clear();
        // Dots are made only when cycling, so a single image shows no dot and setIndicator loops
        // over an empty list.
        if (isCycle) {
            int margin = (int) (3 * getResources().getDisplayMetrics().density);
            for (int i = 0; i < mInfos.size(); i++) {
                ImageView indicator = new ImageView(getContext());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.setMargins(margin, 0, margin, 0);
                mIndicatorLayout.addView(indicator, lp);
                mIndicators.add(indicator);
            }
        }

        mViewPager.setAdapter(new CyclePagerAdapter(views));
        if (isCycle) {
            // Start on page 1, the first real image, because page 0 is the leading copy.
            mViewPager.setCurrentItem(1, false);
        }
        setIndicator(0);
        startCycle();
    }

    private ImageView createImageView(final int index) {
        final ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(getContext()).load(mInfos.get(index).getImageUrl()).into(imageView);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mImageCycleViewListener != null) {
                    // The reported position is 1-based when cycling (first image is 1) and 0-based
                    // with a single image; the two copy pages report the same values as the images
                    // they copy.
                    mImageCycleViewListener.onImageClick(mInfos.get(index),
                            isCycle ? index + 1 : index, imageView);
                }
            }
        });
        return imageView;
    }

    private int getRealIndex(int position) {
        if (!isCycle) {
            return position;
        }
        int size = mInfos.size();
        // Maps a pager position to a 0-based image index with wrap-around. With 3 images, position
        // 0 gives ((-1 % 3) + 3) % 3 = 2, position 1 gives 0, and position 4 gives 0. Adding size
        // first keeps Java's negative remainder from producing -1.
        return ((position - 1) % size + size) % size;
    }

    private void setIndicator(int selected) {
        for (int i = 0; i < mIndicators.size(); i++) {
            mIndicators.get(i).setImageResource(i == selected ? mSelectedRes : mUnselectedRes);
        }
    }

    private void startCycle() {
        // Removing first keeps at most one step pending, so repeated calls from attach, setData
        // and the end of a drag never make the carousel run faster.
        mHandler.removeCallbacks(mCycleRunnable);
        if (isCycle) {
            mHandler.postDelayed(mCycleRunnable, mDelay);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startCycle();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping the timer here keeps the main-thread handler from running steps for a view that
        // is no longer on screen.
        mHandler.removeCallbacks(mCycleRunnable);
        super.onDetachedFromWindow();
    }

    private static class CyclePagerAdapter extends PagerAdapter {
        private List<ImageView> mViews;

        CyclePagerAdapter(List<ImageView> views) {
            mViews = views;
        }

        @Override
        public int getCount() {
            return mViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page's view is created once in setData and reused; destroyItem only removes it
            // from the container, so it can be added again when the pager comes back to that
            // position.
            View view = mViews.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * 轮播图点击监听
     */
    public interface ImageCycleViewListener {
        void onImageClick(Info info, int position, View imageView);
    }
}
