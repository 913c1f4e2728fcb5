/*
 * Scroll listener that fires onLoadMore when the list comes to rest with its last item fully
 * visible after a forward scroll. onScrolled records the direction, and onScrollStateChanged
 * checks it once scrolling stops.
 */
package com.telmerel.magazine.utils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表滑到最后一项并停下时调用 onLoadMore 加载下一页（横向、纵向都可以）。
 */
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
    //是否正在向后（右/下）滑动
    private boolean isSlidingForward = false;

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Needs a LinearLayoutManager or one of its subclasses for
        // findLastCompletelyVisibleItemPosition.
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (newState == RecyclerView.SCROLL_STATE_IDLE && manager != null) {
            int lastItemPosition = manager.findLastCompletelyVisibleItemPosition();
            int itemCount = manager.getItemCount();
            // With 20 items, the last fully visible position must be 19, and the latest scroll
            // step must have moved right or down.
            if (lastItemPosition == itemCount - 1 && isSlidingForward) {
                onLoadMore();
            }
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Only the latest scroll step counts, so a list that last moved backward does not load
        // more.
        isSlidingForward = dx > 0 || dy > 0;
    }

    public abstract void onLoadMore();
}
