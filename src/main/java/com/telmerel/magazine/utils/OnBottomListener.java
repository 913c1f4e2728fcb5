/*
 * A callback interface with one no-argument method, onBottom, for implementers to handle a single
 * event.
 */
package com.telmerel.magazine.utils;

public interface OnBottomListener {
    public void onBottom();
}
