/*
 * Binds the popup_more layout, keeping its ConstraintLayout root and two TextView children.
 * inflate creates the tree without attaching, optionally adds it to the parent, and passes it to
 * bind. bind resolves both children before calling the private constructor, so a returned instance
 * never holds a missing view.
 */
package com.telmerel.magazine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmerel.magazine.R;

public final class PopupMoreBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView shareWx;

    @NonNull
    public final TextView shareWx2;

    private PopupMoreBinding(@NonNull ConstraintLayout rootView, @NonNull TextView shareWx,
            @NonNull TextView shareWx2) {
        this.rootView = rootView;
        this.shareWx = shareWx;
        this.shareWx2 = shareWx2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false gives the root layout params from that parent;
        // when attachToParent is true a non-null parent is needed for addView.
        View root = inflater.inflate(R.layout.popup_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupMoreBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so a missing one can be reported by name.
        int id;
        // share_wx is looked up before share_wx2; if both are absent the error names only
        // share_wx, since the block is left at the first null.
        missingId: {
            id = R.id.share_wx;
            TextView shareWx = ViewBindings.findChildViewById(rootView, id);
            if (shareWx == null) {
                break missingId;
            }

            id = R.id.share_wx2;
            TextView shareWx2 = ViewBindings.findChildViewById(rootView, id);
            if (shareWx2 == null) {
                break missingId;
            }

            // Fails with ClassCastException if rootView is not a ConstraintLayout.
            return new PopupMoreBinding((ConstraintLayout) rootView, shareWx, shareWx2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
