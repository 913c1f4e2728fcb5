/*
 * Binds the popup_choose_report layout, whose LinearLayout root holds a single ListView. Inflating
 * always goes through bind, which returns an instance only when the list child is found and
 * otherwise throws a NullPointerException naming its id.
 */
package com.telmerel.magazine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmerel.magazine.R;

public final class PopupChooseReportBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ListView list;

    private PopupChooseReportBinding(@NonNull LinearLayout rootView, @NonNull ListView list) {
        this.rootView = rootView;
        this.list = list;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupChooseReportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupChooseReportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.popup_choose_report, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupChooseReportBinding bind(@NonNull View rootView) {
        String missingId;
        // With just one required view, the resource name is resolved inside the block and kept in
        // the String missingId, which shares its name with the label; the throw below is reached
        // only through the break.
        missingId: {
            ListView list = ViewBindings.findChildViewById(rootView, R.id.list);
            if (list == null) {
                missingId = rootView.getResources().getResourceName(R.id.list);
                break missingId;
            }

            // rootView must be a LinearLayout, or this cast throws ClassCastException.
            return new PopupChooseReportBinding((LinearLayout) rootView, list);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
