/*
 * Guards both touch entry points of a ViewPager, turning an IllegalArgumentException from the base
 * handling into an ignored event, so a pinch on a zoomable page doesn't crash paging.
 */
package com.telmerel.magazine.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 杂志翻页用的 ViewPager，页面里是可以双指放大的图片：
 * 放大手势松开一指时 ViewPager 会因为触点序号越界抛出 IllegalArgumentException，这里忽略掉这次事件。
 */
public class ViewPagerWithMag extends ViewPager {

    public ViewPagerWithMag(Context context) {
        super(context);
    }

    public ViewPagerWithMag(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            // Not intercepting leaves the event with the child, so the zoomable image keeps the
            // gesture.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            // Reporting the event as unhandled drops just this one event; later events go through
            // the base class again.
            return false;
        }
    }
}
