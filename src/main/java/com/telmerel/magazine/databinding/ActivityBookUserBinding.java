/*
 * Wraps the inflated book-user layout, whose root is a LinearLayout, in an object holding typed
 * references to eight descendant views. The inflate overloads build the view tree from the layout
 * resource and pass its root to bind. bind looks up each required child by ID in a fixed order and
 * throws as soon as one is absent. After construction the object only hands out these references
 * and the root, and keeps no other state.
 */
package com.telmerel.magazine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cbman.roundimageview.RoundImageView;
import com.telmerel.magazine.R;

/**
 * Every field is final and set once by the private constructor, so instances come only from bind,
 * either called directly or through inflate.
 */
public final class ActivityBookUserBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView back;

    @NonNull
    public final Button follow;

    @NonNull
    public final TextView mContent;

    @NonNull
    public final TextView mName;

    @NonNull
    public final ImageView map;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RoundImageView uImg;

    @NonNull
    public final TextView xxx;

    private ActivityBookUserBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
            @NonNull Button follow, @NonNull TextView mContent, @NonNull TextView mName,
            @NonNull ImageView map, @NonNull RecyclerView recyclerView,
            @NonNull RoundImageView uImg, @NonNull TextView xxx) {
        this.rootView = rootView;
        this.back = back;
        this.follow = follow;
        this.mContent = mContent;
        this.mName = mName;
        this.map = map;
        this.recyclerView = recyclerView;
        this.uImg = uImg;
        this.xxx = xxx;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBookUserBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is
        // attached nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBookUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false stops the inflater from attaching the view, while a non-null parent still
        // supplies layout params. Attaching is done by hand below, so root is always the layout's
        // own root and never the parent.
        View root = inflater.inflate(R.layout.activity_book_user, parent, false);
        // When attachToParent is true the parent must be non-null, because addView is called on
        // it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBookUserBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump straight to the error path while id still
        // holds the ID just searched. For example, if the follow button is absent, id equals
        // R.id.follow when the block exits.
        missingId: {
            id = R.id.back;
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.follow;
            Button follow = ViewBindings.findChildViewById(rootView, id);
            if (follow == null) {
                break missingId;
            }

            id = R.id.m_content;
            TextView mContent = ViewBindings.findChildViewById(rootView, id);
            if (mContent == null) {
                break missingId;
            }

            id = R.id.m_name;
            TextView mName = ViewBindings.findChildViewById(rootView, id);
            if (mName == null) {
                break missingId;
            }

            id = R.id.map;
            ImageView map = ViewBindings.findChildViewById(rootView, id);
            if (map == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.u_img;
            RoundImageView uImg = ViewBindings.findChildViewById(rootView, id);
            if (uImg == null) {
                break missingId;
            }

            id = R.id.xxx;
            TextView xxx = ViewBindings.findChildViewById(rootView, id);
            if (xxx == null) {
                break missingId;
            }

            // Reached only when all eight lookups returned a view. The cast assumes the layout
            // root is a LinearLayout and throws ClassCastException otherwise.
            return new ActivityBookUserBinding((LinearLayout) rootView, back, follow, mContent,
                    mName, map, recyclerView, uImg, xxx);
        }
        // Turns the ID that failed into its resource name, so the exception message names the view
        // the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
