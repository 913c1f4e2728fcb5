/*
 * Binds the coupon layout, whose root is a LinearLayout, to three typed child views: a back image,
 * a price label and a RecyclerView. inflate builds the tree and passes its root to bind. bind
 * looks up each child by ID in order and throws naming the first missing one.
 */
package com.telmerel.magazine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmerel.magazine.R;

public final class ActivityCouponBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView back;

    @NonNull
    public final TextView price;

    @NonNull
    public final RecyclerView recyclerview;

    private ActivityCouponBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
            @NonNull TextView price, @NonNull RecyclerView recyclerview) {
        this.rootView = rootView;
        this.back = back;
        this.price = price;
        this.recyclerview = recyclerview;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCouponBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent supplying layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCouponBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attaching here keeps root as this layout's own top view. Attaching, when requested,
        // happens right after.
        View root = inflater.inflate(R.layout.activity_coupon, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCouponBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out with id still set to the ID it searched. For example, a
        // missing price label leaves id as R.id.price.
        missingId: {
            id = R.id.back;
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.price;
            TextView price = ViewBindings.findChildViewById(rootView, id);
            if (price == null) {
                break missingId;
            }

            id = R.id.recyclerview;
            RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
            if (recyclerview == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout.
            return new ActivityCouponBinding((LinearLayout) rootView, back, price, recyclerview);
        }
        // Runs only after a break, and names the missing view by resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
