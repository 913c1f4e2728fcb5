/*
 * Binds the collection layout, whose root is a LinearLayout, to six typed view references, among
 * them a TabLayout and a ViewPager. inflate builds the tree from the layout resource and passes
 * its root to bind. bind finds each child by ID in a fixed order and throws on the first one it
 * cannot find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telmerel.magazine.R;

/**
 * Holds references only, fixed at construction. Any behaviour such as wiring the tabs to the pager
 * belongs to whoever uses this object.
 */
public final class ActivityCollectionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView back;

    @NonNull
    public final LinearLayout delete;

    @NonNull
    public final TextView edit;

    @NonNull
    public final TextView selectAll;

    @NonNull
    public final TabLayout tablayout;

    @NonNull
    public final ViewPager viewpager;

    private ActivityCollectionBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
            @NonNull LinearLayout delete, @NonNull TextView edit, @NonNull TextView selectAll,
            @NonNull TabLayout tablayout, @NonNull ViewPager viewpager) {
        this.rootView = rootView;
        this.back = back;
        this.delete = delete;
        this.edit = edit;
        this.selectAll = selectAll;
        this.tablayout = tablayout;
        this.viewpager = viewpager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCollectionBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCollectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The false flag keeps root as the layout's own top view, because inflating with attach
        // set to true would return the parent instead.
        View root = inflater.inflate(R.layout.activity_collection, parent, false);
        // A null parent combined with attachToParent set to true fails here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCollectionBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so when the block exits early it identifies the
        // first missing view. For example, a layout lacking select_all exits with id set to
        // R.id.select_all.
        missingId: {
            id = R.id.back;
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.delete;
            LinearLayout delete = ViewBindings.findChildViewById(rootView, id);
            if (delete == null) {
                break missingId;
            }

            id = R.id.edit;
            TextView edit = ViewBindings.findChildViewById(rootView, id);
            if (edit == null) {
                break missingId;
            }

            id = R.id.select_all;
            TextView selectAll = ViewBindings.findChildViewById(rootView, id);
            if (selectAll == null) {
                break missingId;
            }

            id = R.id.tablayout;
            // A view of the wrong class under this ID would fail at the assignment with
            // ClassCastException, not at the null check.
            TabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
            if (tablayout == null) {
                break missingId;
            }

            id = R.id.viewpager;
            ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
            if (viewpager == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so a layout with a different root type cannot be
            // bound.
            return new ActivityCollectionBinding((LinearLayout) rootView, back, delete, edit,
                    selectAll, tablayout, viewpager);
        }
        // Reached only after a break, and reports the missing view by resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
