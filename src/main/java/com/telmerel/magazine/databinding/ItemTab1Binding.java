/*
 * Wraps the item_tab1 layout: a FrameLayout root with a TextView tvTab and a plain View named
 * view. inflate produces the tree and hands it to bind, which requires both children and names the
 * first missing one in its exception.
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

public final class ItemTab1Binding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView tvTab;

    @NonNull
    public final View view;

    private ItemTab1Binding(@NonNull FrameLayout rootView, @NonNull TextView tvTab,
                            @NonNull View view) {
        this.rootView = rootView;
        this.tvTab = tvTab;
        this.view = view;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTab1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTab1Binding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // parent lends only layout params to the inflater, and the addView below performs the
        // attach. So attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.item_tab1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTab1Binding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.tv_tab;
            TextView tvTab = ViewBindings.findChildViewById(rootView, id);
            if (tvTab == null) {
                break missingId;
            }

            // Reached only after tvTab was found; if view is then absent, the break leaves id at
            // R.id.view and the message ends in id/view.
            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            // The root must be a FrameLayout here, unlike the RelativeLayout roots of the rank and
            // search item bindings; any other type fails the cast.
            return new ItemTab1Binding((FrameLayout) rootView, tvTab, view);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
