/*
 * Wraps the item_show_pic layout, a RelativeLayout root holding one RoundImageView named rimg. The
 * root is exposed twice, through getRoot and as rrr, and bind only needs to find rimg to build an
 * instance.
 */
package com.telmerel.magazine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cbman.roundimageview.RoundImageView;
import com.telmerel.magazine.R;

public final class ItemShowPicBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RoundImageView rimg;

    /**
     * Same object as rootView; bind supplies the root for both.
     */
    @NonNull
    public final RelativeLayout rrr;

    private ItemShowPicBinding(@NonNull RelativeLayout rootView, @NonNull RoundImageView rimg,
                               @NonNull RelativeLayout rrr) {
        this.rootView = rootView;
        this.rimg = rimg;
        this.rrr = rrr;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemShowPicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemShowPicBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_show_pic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemShowPicBinding bind(@NonNull View rootView) {
        // Only rimg is searched, so the sole way out through the break is a missing rimg, giving a
        // message ending in id/rimg.
        int id;
        missingId:
        {
            id = R.id.rimg;
            RoundImageView rimg = ViewBindings.findChildViewById(rootView, id);
            if (rimg == null) {
                break missingId;
            }

            // The root doubles as rrr, so no lookup or null check is needed here; the cast would
            // already fail if the root were not a RelativeLayout.
            RelativeLayout rrr = (RelativeLayout) rootView;

            return new ItemShowPicBinding((RelativeLayout) rootView, rimg, rrr);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
