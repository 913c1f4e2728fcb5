/*
 * Wraps the item_tab2 layout: a FrameLayout root with an ImageView named select and a TextView
 * named tvTab2. Both inflate overloads delegate to bind after inflating. bind searches select
 * first, then tv_tab2, and returns an instance only when both are present.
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

public final class ItemTab2Binding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView select;

    @NonNull
    public final TextView tvTab2;

    private ItemTab2Binding(@NonNull FrameLayout rootView, @NonNull ImageView select,
                            @NonNull TextView tvTab2) {
        this.rootView = rootView;
        this.select = select;
        this.tvTab2 = tvTab2;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTab2Binding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the inflater cannot build layout params for the root, so the root's
        // layout attributes from the XML are not applied and the caller must attach it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTab2Binding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_tab2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTab2Binding bind(@NonNull View rootView) {
        int id;
        // Each ID is assigned before its lookup, so id always names the child whose search just
        // failed. For instance, a missing select ends the block at once, with the message ending
        // in id/select.
        missingId:
        {
            id = R.id.select;
            ImageView select = ViewBindings.findChildViewById(rootView, id);
            if (select == null) {
                break missingId;
            }

            id = R.id.tv_tab2;
            TextView tvTab2 = ViewBindings.findChildViewById(rootView, id);
            if (tvTab2 == null) {
                break missingId;
            }

            return new ItemTab2Binding((FrameLayout) rootView, select, tvTab2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
