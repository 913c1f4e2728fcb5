/*
 * A callback interface that hands its implementer the clicked View together with an int position.
 */
package com.telmerel.magazine.utils;

import android.view.View;

public interface OnClickInAdp {
    void onItemClick(View view, int position);
}
