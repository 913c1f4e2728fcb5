/*
 * Gives typed access to the views of the item_rank layout: a RelativeLayout root holding one
 * RoundImageView and two TextViews. Both inflate overloads end in bind, which is the only path
 * that builds an instance and which fails fast if any of the three children is absent.
 */
package com.telmerel.magazine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cbman.roundimageview.RoundImageView;
import com.telmerel.magazine.R;

public final class ItemRankBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RoundImageView imff;

    @NonNull
    public final TextView namee;

    @NonNull
    public final TextView sscore;

    private ItemRankBinding(@NonNull RelativeLayout rootView, @NonNull RoundImageView imff,
                            @NonNull TextView namee, @NonNull TextView sscore) {
        this.rootView = rootView;
        this.imff = imff;
        this.namee = namee;
        this.sscore = sscore;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRankBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRankBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater size the root for parent
        // without adding it. The addView below then does the attaching, and needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_rank, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRankBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its ID in id before searching, so a break leaves id naming the first
        // absent child. For example, if imff is found but namee is not, the message ends in
        // id/namee and sscore is never searched.
        missingId:
        {
            id = R.id.imff;
            RoundImageView imff = ViewBindings.findChildViewById(rootView, id);
            if (imff == null) {
                break missingId;
            }

            id = R.id.namee;
            TextView namee = ViewBindings.findChildViewById(rootView, id);
            if (namee == null) {
                break missingId;
            }

            id = R.id.sscore;
            TextView sscore = ViewBindings.findChildViewById(rootView, id);
            if (sscore == null) {
                break missingId;
            }

            return new ItemRankBinding((RelativeLayout) rootView, imff, namee, sscore);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
