/*
 * Wraps the item_tab5 layout: a FrameLayout root with a TextView tvTab and a plain View named
 * view. Instances are built only in bind, which inflate reaches after creating the tree, and bind
 * throws unless both children are found.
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

public final class ItemTab5Binding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView tvTab;

    @NonNull
    public final View view;

    private ItemTab5Binding(@NonNull FrameLayout rootView, @NonNull TextView tvTab,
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
    public static ItemTab5Binding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no layout params from a container, so its layout
        // attributes from the XML are not applied and the caller must add it to a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTab5Binding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_tab5, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTab5Binding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.tv_tab;
            TextView tvTab = ViewBindings.findChildViewById(rootView, id);
            if (tvTab == null) {
                break missingId;
            }

            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            return new ItemTab5Binding((FrameLayout) rootView, tvTab, view);
        }
        // Runs only after a break, when id holds the ID whose search returned null, for instance
        // R.id.view when tv_tab was found. The name built from it makes the message point at that
        // child.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
