/*
 * LinearLayoutManager created with only a context, so it keeps the default vertical orientation.
 */
package com.telmerel.magazine.utils;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class NewLinearLayoutManager extends LinearLayoutManager {

    public NewLinearLayoutManager(Context context) {
        super(context);
    }
}
