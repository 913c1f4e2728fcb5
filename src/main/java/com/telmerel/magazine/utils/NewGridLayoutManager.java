/*
 * A GridLayoutManager whose vertical scrolling can be switched off at run time. The constructors
 * only pass their arguments on to GridLayoutManager.
 */
package com.telmerel.magazine.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

public class NewGridLayoutManager extends GridLayoutManager {
    /**
     * Starts true, so the grid scrolls like a plain GridLayoutManager until
     * setScrollEnabled(false) is called.
     */
    private boolean isScrollEnabled = true;
    public NewGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public NewGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public NewGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    /**
     * Returning false stops the RecyclerView from scrolling vertically. When enabled, it still
     * defers to the parent, so a horizontal grid never scrolls vertically.
     */
    @Override
    public boolean canScrollVertically() {
        //这个方法是为纵向滚动添加的，横向滚动的话可以加在canScrollHorizontally（）方法中
        return isScrollEnabled && super.canScrollVertically();
    }

}
