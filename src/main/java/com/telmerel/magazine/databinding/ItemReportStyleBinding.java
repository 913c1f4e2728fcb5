/*
 * Wraps the item_report_style layout, a RelativeLayout root with a single required TextView, so
 * callers reach that TextView as a field instead of searching for it. inflate builds the tree and
 * hands its root to bind, which performs the one lookup and returns the binding or throws.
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

import com.telmerel.magazine.R;

public final class ItemReportStyleBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView textview;

    private ItemReportStyleBinding(@NonNull RelativeLayout rootView, @NonNull TextView textview) {
        this.rootView = rootView;
        this.textview = textview;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemReportStyleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemReportStyleBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // parent only supplies layout params here. The view is added afterwards if attachToParent
        // is set, and that step requires parent to be non-null.
        View root = inflater.inflate(R.layout.item_report_style, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemReportStyleBinding bind(@NonNull View rootView) {
        int id;
        // With one child the block has a single exit: if textview is not found, id still equals
        // R.id.textview and the message ends in id/textview.
        missingId:
        {
            id = R.id.textview;
            TextView textview = ViewBindings.findChildViewById(rootView, id);
            if (textview == null) {
                break missingId;
            }

            return new ItemReportStyleBinding((RelativeLayout) rootView, textview);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
