// Stand-in for com.wuadam.floatingview.FloatingView (floating view library): shows the caller's view
// floating over the activity's content (showOverlayActivity), placed by the FloatingViewConfig, and removes
// it again (hide). A FloatingClickableView root can be dragged to move it.
package com.wuadam.floatingview;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class FloatingView {
    private final Context mContext;
    private final View mView;
    private final FloatingViewConfig mConfig;

    public FloatingView(Context context, View view, FloatingViewConfig config) {
        mContext = context;
        mView = view;
        mConfig = config;
    }

    public void showOverlayActivity() {
        if (mView.getParent() != null) {
            return;
        }
        ViewGroup content = ((Activity) mContext).findViewById(android.R.id.content);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, mConfig.gravity.value);
        lp.setMargins(mConfig.paddingLeft, mConfig.paddingTop, mConfig.paddingRight, mConfig.paddingBottom);
        content.addView(mView, lp);
    }

    public void hide() {
        ViewGroup parent = (ViewGroup) mView.getParent();
        if (parent != null) {
            parent.removeView(mView);
        }
    }
}
