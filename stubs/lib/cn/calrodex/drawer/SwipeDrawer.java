// Stand-in for cn.calrodex.drawer.SwipeDrawer (the swipe-drawer library's ViewGroup). Only the type that the
// library's own OnDrawerChange, OnDrawerState and OnDrawerSwitch interfaces name; no app file uses it.
package cn.calrodex.drawer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class SwipeDrawer extends ViewGroup {

    public SwipeDrawer(Context context) {
        super(context);
    }

    public SwipeDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(0, 0, r - l, b - t);
        }
    }
}
