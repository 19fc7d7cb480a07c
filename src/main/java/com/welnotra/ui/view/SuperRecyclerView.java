/*
 * RecyclerView that asks its listener for more items when the last row comes into view. Each
 * scroll step and each return to idle checks the position. A call sets a busy flag that only
 * setHasMore clears, so the caller reports the result of each load through setHasMore to allow the
 * next call.
 */
package com.welnotra.ui.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 支持上拉加载的RecyclerView：setHasMore(true)后滑到最后一行时回调OnLoadMoreListener，
 * 回调后到下一次setHasMore之前不再回调。
 */
public class SuperRecyclerView extends RecyclerView {
    private OnLoadMoreListener mOnLoadMoreListener;
    private boolean hasMore = false;
    private boolean isLoadingMore = false;

    public SuperRecyclerView(Context context) {
        this(context, null);
    }

    public SuperRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }

    /**
     * 是否还有更多数据
     */
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        isLoadingMore = false;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        checkLoadMore();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            checkLoadMore();
        }
    }

    private void checkLoadMore() {
        // No call is made without more data, while a load is pending, without a listener or
        // adapter, or when the list is empty.
        if (!hasMore || isLoadingMore || mOnLoadMoreListener == null || getAdapter() == null) {
            return;
        }
        int itemCount = getAdapter().getItemCount();
        if (itemCount == 0) {
            return;
        }
        boolean atLast;
        if (getLayoutManager() instanceof LinearLayoutManager) {
            // With a linear layout the last row only has to be partly visible: 20 items with last
            // visible position 19 start a load. Other layout managers instead check that the list
            // cannot scroll any further down.
            atLast = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition() == itemCount - 1;
        } else {
            atLast = !canScrollVertically(1);
        }
        if (atLast) {
            isLoadingMore = true;
            mOnLoadMoreListener.onLoadMore(this);
        }
    }

    /**
     * 上拉加载监听
     */
    public interface OnLoadMoreListener {
        void onLoadMore(SuperRecyclerView recyclerView);
    }
}
