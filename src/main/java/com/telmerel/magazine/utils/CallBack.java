/*
 * Callback for scroll state changes; each method receives the view and a number.
 */
package com.telmerel.magazine.utils;

import android.view.View;

/**
 * 回调监听
 */

public interface CallBack {

    void activeOnScrolled(View v, int num);

    void activeOnScrolling(View v, int num);

    void deactivate(View v, int num);

}
