/*
 * Lets a ViewPager inside a ScrollView take the height of the page now shown instead of an
 * unbounded or zero height. onMeasure measures every non-decor page with free height and picks the
 * page whose laid-out span contains scrollX. It then forces that page's height, or the tallest
 * page's if none matches, as an exact spec. A listener requests a new layout whenever paging comes
 * to rest, so the height follows the new page.
 */
package com.telmerel.magazine.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 放在 ScrollView 里的 ViewPager：高度跟随当前显示的页面，翻页停下后重新计算。
 */
public class ViewPagerForScrollView extends ViewPager {

    public ViewPagerForScrollView(Context context) {
        super(context);
        init();
    }

    public ViewPagerForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // Only the settled state re-measures; doing it during a drag would resize the
                // pager mid-swipe.
                if (state == SCROLL_STATE_IDLE) {
                    requestLayout();
                }
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        View current = null;
        int tallest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Decor views such as tab strips are not pages and don't set the height.
            if (((LayoutParams) child.getLayoutParams()).isDecor) {
                continue;
            }
            //当前页：已经摆放在可见位置的那一页
            if (child.getRight() > child.getLeft()
                    && child.getLeft() <= getScrollX() && getScrollX() < child.getRight()) {
                current = child;
            }
            child.measure(widthMeasureSpec, unspecified);
            tallest = Math.max(tallest, child.getMeasuredHeight());
        }
        int height = current != null ? current.getMeasuredHeight() : tallest;
        // A zero height leaves the parent's spec untouched rather than collapsing the pager.
        if (height > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
