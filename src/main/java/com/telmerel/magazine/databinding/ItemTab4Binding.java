/*
 * Wraps the item_tab4 layout: a FrameLayout root with a TextView tvTab and an ImageView named
 * view. bind finds tv_tab and then view, and returns a binding only when both exist; inflate just
 * creates the tree and defers to bind.
 */
package com.telmerel.magazine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmerel.magazine.R;

public final class ItemTab4Binding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView tvTab;

    /**
     * Typed as ImageView, so the child with ID view in this layout must be an ImageView.
     * ItemTab1Binding and ItemTab5Binding take a child with that same ID as a plain View.
     */
    @NonNull
    public final ImageView view;

    private ItemTab4Binding(@NonNull FrameLayout rootView, @NonNull TextView tvTab,
                            @NonNull ImageView view) {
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
    public static ItemTab4Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTab4Binding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_tab4, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTab4Binding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Each ID is recorded in id before its search, so on a break the thrown message names
            // exactly the child that was not found, such as id/tv_tab if the first lookup fails.
            id = R.id.tv_tab;
            TextView tvTab = ViewBindings.findChildViewById(rootView, id);
            if (tvTab == null) {
                break missingId;
            }

            id = R.id.view;
            ImageView view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            return new ItemTab4Binding((FrameLayout) rootView, tvTab, view);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
