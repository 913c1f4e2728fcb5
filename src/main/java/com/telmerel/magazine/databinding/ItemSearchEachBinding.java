/*
 * Wraps the item_search_each layout, a LinearLayout root with one TextView exposed as searchText.
 * inflate creates the tree and forwards its root to bind, which performs the single lookup and
 * returns the binding or throws if the TextView is absent.
 */
package com.telmerel.magazine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmerel.magazine.R;

public final class ItemSearchEachBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView searchText;

    private ItemSearchEachBinding(@NonNull LinearLayout rootView, @NonNull TextView searchText) {
        this.rootView = rootView;
        this.searchText = searchText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSearchEachBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSearchEachBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only lends layout params to the inflater. The real attach is the addView below,
        // taken only when attachToParent is true, and it then needs a non-null parent.
        View root = inflater.inflate(R.layout.item_search_each, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSearchEachBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.search_text;
            TextView searchText = ViewBindings.findChildViewById(rootView, id);
            if (searchText == null) {
                break missingId;
            }

            // Unlike the RelativeLayout-rooted item bindings, this one expects the root to be a
            // LinearLayout; any other root type fails this cast.
            return new ItemSearchEachBinding((LinearLayout) rootView, searchText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
