/*
 * Keeps one loading dialog for the page last registered with WithIt. A weak reference holds that
 * page, so the static field does not keep it alive. Both show and dismiss run on the owner's UI
 * thread.
 */
package com.telmerel.magazine.utils;

import android.app.Activity;

import com.telmerel.magazine.dialog.LoadingDialog;

import java.lang.ref.WeakReference;

/**
 * 加载中弹窗：WithIt 指定所在页面，setLoading 显示，releaseLoading 关闭。
 */
public class LoadingUtils {
    private static WeakReference<Activity> activityRef;
    private static LoadingDialog loadingDialog;

    public static void WithIt(Activity activity) {
        // Switching to another page first closes the dialog belonging to the previous one.
        if (activityRef == null || activityRef.get() != activity) {
            releaseLoading();
            activityRef = new WeakReference<>(activity);
        }
    }

    public static void setLoading() {
        final Activity activity = activityRef == null ? null : activityRef.get();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Checked again because the runnable may run after the page has started finishing.
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                // A new dialog is built when the owner page changed, so a dialog is never shown on
                // a stale page.
                if (loadingDialog == null || loadingDialog.getOwnerActivity() != activity) {
                    loadingDialog = new LoadingDialog(activity);
                    loadingDialog.setOwnerActivity(activity);
                    loadingDialog.setCanceledOnTouchOutside(false);
                }
                // Repeated setLoading calls do not stack dialogs.
                if (!loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
            }
        });
    }

    public static void releaseLoading() {
        // Copied to a local so that a later replacement of loadingDialog does not change which
        // dialog gets dismissed.
        final LoadingDialog dialog = loadingDialog;
        if (dialog == null) {
            return;
        }
        // The dialog's own owner is used rather than activityRef, so the dialog still closes after
        // WithIt has moved on to another page.
        Activity activity = dialog.getOwnerActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (dialog.isShowing() && !activity.isDestroyed()) {
                    dialog.dismiss();
                }
            }
        });
    }
}
