/*
 * A ViewPager that ignores all touches, so pages change only from code, and the one-argument
 * setCurrentItem jumps without animation.
 */
package com.telmerel.magazine.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 不能左右滑动的 ViewPager，只能用 setCurrentItem 切换页面。
 */
public class WithoutScrollViewPager extends ViewPager {

    public WithoutScrollViewPager(Context context) {
        super(context);
    }

    public WithoutScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never intercepting lets the pages' own children receive every touch.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Not consuming touches means a swipe can never turn a page.
        return false;
    }

    /**
     * Only this overload is changed; setCurrentItem(int, boolean) with true still animates.
     */
    @Override
    public void setCurrentItem(int item) {
        //切换时不要滑动动画
        super.setCurrentItem(item, false);
    }
}
