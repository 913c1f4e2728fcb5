/*
 * Wraps the item_sdasdasd layout, whose only exposed view is its RelativeLayout root. No children
 * are looked up, so bind cannot fail for a missing child, only for a null argument or a root of
 * another type. inflate builds the tree and passes it to bind unchanged.
 */
package com.telmerel.magazine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telmerel.magazine.R;

public final class ItemSdasdasdBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    private ItemSdasdasdBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSdasdasdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSdasdasdBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_sdasdasd, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSdasdasdBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException when the given root is not a RelativeLayout; nothing
        // else about the view is checked.
        return new ItemSdasdasdBinding((RelativeLayout) rootView);
    }
}
