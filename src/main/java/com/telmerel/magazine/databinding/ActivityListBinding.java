/*
 * Gives typed, non-null access to the six child views of the activity_list layout, whose root is a
 * LinearLayout. Both inflate overloads feed bind, which looks the views up by id in alphabetical
 * order. bind builds the binding only when all six exist and otherwise throws a
 * NullPointerException naming the first missing id.
 */
package com.telmerel.magazine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmerel.magazine.R;

public final class ActivityListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView back;

    @NonNull
    public final TextView cancel;

    /**
     * Typed as EditText, so bind fails on the cast if the layout places another view class under
     * the edit id.
     */
    @NonNull
    public final EditText edit;

    @NonNull
    public final TextView name;

    @NonNull
    public final RecyclerView recyclerviewList;

    @NonNull
    public final ImageView search;

    /**
     * Only bind calls this, with all six views found, so none of the public fields can be null.
     */
    private ActivityListBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
            @NonNull TextView cancel, @NonNull EditText edit, @NonNull TextView name,
            @NonNull RecyclerView recyclerviewList, @NonNull ImageView search) {
        this.rootView = rootView;
        this.back = back;
        this.cancel = cancel;
        this.edit = edit;
        this.name = name;
        this.recyclerviewList = recyclerviewList;
        this.search = search;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and nothing attached, so the root's layout params are not taken
        // from any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params while attachToRoot stays false. The optional attach
        // below needs parent to be non-null.
        View root = inflater.inflate(R.layout.activity_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityListBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // A failed lookup breaks out with id still naming that view, so the throw below reports
        // it. If name and search are both missing, only name is reported.
        missingId: {
            id = R.id.back;
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.cancel;
            TextView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.edit;
            EditText edit = ViewBindings.findChildViewById(rootView, id);
            if (edit == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.recyclerview_list;
            RecyclerView recyclerviewList = ViewBindings.findChildViewById(rootView, id);
            if (recyclerviewList == null) {
                break missingId;
            }

            id = R.id.search;
            ImageView search = ViewBindings.findChildViewById(rootView, id);
            if (search == null) {
                break missingId;
            }

            return new ActivityListBinding((LinearLayout) rootView, back, cancel, edit, name,
                    recyclerviewList, search);
        }
        // Reached only through a break. The message carries the package:type/entry name from
        // getResourceName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
