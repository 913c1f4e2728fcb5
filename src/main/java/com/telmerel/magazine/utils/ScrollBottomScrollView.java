/*
 * Reports reaching the bottom of a ScrollView to one registered listener. onScrollChanged checks
 * each scroll step after the base class has handled it. It fires only on a downward step after
 * which the view can't scroll further down.
 */
package com.telmerel.magazine.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 滑动到底部时通知监听者的 ScrollView。
 */
public class ScrollBottomScrollView extends ScrollView {
    /**
     * At most one listener; registering again replaces it, and passing null turns reporting off.
     */
    private OnScrollBottomListener _listener;

    public ScrollBottomScrollView(Context context) {
        super(context);
    }

    public ScrollBottomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollBottomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Without a child there is no content to reach the bottom of.
        if (_listener == null || getChildCount() == 0) {
            return;
        }
        //向下滑动到底部
        if (t > oldt && !canScrollVertically(1)) {
            // Upward moves never trigger this, so the listener runs again only after the view
            // comes back down to the end.
            _listener.srollToBottom();
        }
    }

    public void registerOnScrollViewScrollToBottom(OnScrollBottomListener l) {
        _listener = l;
    }

    public interface OnScrollBottomListener {
        void srollToBottom();
    }
}
