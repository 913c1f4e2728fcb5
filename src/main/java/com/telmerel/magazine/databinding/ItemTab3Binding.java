/*
 * Wraps the item_tab3 layout: a FrameLayout root with two TextViews, tvTab and tvTab1. inflate
 * creates the tree and passes its root to bind, the only place an instance is built. bind checks
 * tv_tab and then tv_tab1, and throws on the first one missing.
 */
package com.telmerel.magazine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmerel.magazine.R;

public final class ItemTab3Binding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView tvTab;

    @NonNull
    public final TextView tvTab1;

    private ItemTab3Binding(@NonNull FrameLayout rootView, @NonNull TextView tvTab,
                            @NonNull TextView tvTab1) {
        this.rootView = rootView;
        this.tvTab = tvTab;
        this.tvTab1 = tvTab1;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTab3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTab3Binding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params during inflation, and attaching is done separately
        // below so bind sees the item root. attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.item_tab3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTab3Binding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.tv_tab;
            TextView tvTab = ViewBindings.findChildViewById(rootView, id);
            if (tvTab == null) {
                break missingId;
            }

            id = R.id.tv_tab1;
            TextView tvTab1 = ViewBindings.findChildViewById(rootView, id);
            if (tvTab1 == null) {
                break missingId;
            }

            return new ItemTab3Binding((FrameLayout) rootView, tvTab, tvTab1);
        }
        // Reached only through a break; id then holds the ID of the lookup that returned null, for
        // example R.id.tv_tab1 when tv_tab was found but tv_tab1 was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
