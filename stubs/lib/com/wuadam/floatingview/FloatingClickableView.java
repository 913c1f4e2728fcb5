// Stand-in for com.wuadam.floatingview.FloatingClickableView (floating view library): the root of a
// floating view (view_advanced_control). Taps go to its children; a drag moves the whole view.
package com.wuadam.floatingview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class FloatingClickableView extends FrameLayout {
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private float mLastX;
    private float mLastY;

    public FloatingClickableView(Context context) {
        this(context, null);
    }

    public FloatingClickableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getRawX();
                mDownY = mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getRawX() - mDownX) > mTouchSlop || Math.abs(ev.getRawY() - mDownY) > mTouchSlop) {
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getRawX();
                mDownY = mLastY = ev.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                setTranslationX(getTranslationX() + ev.getRawX() - mLastX);
                setTranslationY(getTranslationY() + ev.getRawY() - mLastY);
                mLastX = ev.getRawX();
                mLastY = ev.getRawY();
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
