// Stand-in for com.hjq.toast.ToastUtils (toast library): shows a real android.widget.Toast on the main
// thread, with the layout set by setView (its android.R.id.message TextView gets the text) and the gravity set
// by setGravity, at once (show) or after a delay (delayedShow). May be called from any thread.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public final class ToastUtils {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static Application sApplication;
    private static int sLayoutId;
    private static int sGravity = -1;

    private ToastUtils() {
    }

    public static void init(Application application) {
        sApplication = application;
    }

    public static void setView(int layoutId) {
        sLayoutId = layoutId;
    }

    public static void setGravity(int gravity) {
        sGravity = gravity;
    }

    public static void show(Object text) {
        delayedShow(text, 0);
    }

    public static void delayedShow(Object text, long delayMillis) {
        final CharSequence message = String.valueOf(text);
        final int layoutId = sLayoutId;
        final int gravity = sGravity;
        HANDLER.postDelayed(new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(sApplication, message, Toast.LENGTH_SHORT);
                if (layoutId != 0) {
                    View view = LayoutInflater.from(sApplication).inflate(layoutId, null);
                    TextView messageView = view.findViewById(android.R.id.message);
                    if (messageView == null && view instanceof TextView) {
                        messageView = (TextView) view;
                    }
                    if (messageView != null) {
                        messageView.setText(message);
                    }
                    toast.setView(view);
                }
                if (gravity != -1) {
                    toast.setGravity(gravity, 0, 0);
                }
                toast.show();
            }
        }, delayMillis);
    }
}
