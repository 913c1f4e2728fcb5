/*
 * Binds the popup_sign layout, a RelativeLayout root with two TextView children, and returns them
 * as final fields. Callers get an instance from inflate, which creates the tree and hands it to
 * bind, or from bind on an existing tree. The private constructor runs only after both lookups
 * succeed.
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

public final class PopupSignBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView cancelChoose;

    @NonNull
    public final TextView confirmChoose;

    private PopupSignBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancelChoose,
            @NonNull TextView confirmChoose) {
        this.rootView = rootView;
        this.cancelChoose = cancelChoose;
        this.confirmChoose = confirmChoose;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupSignBinding inflate(@NonNull LayoutInflater inflater) {
        // The one-argument form passes a null parent and false, so it never attaches.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupSignBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so the parent only supplies layout params; the explicit addView then
        // attaches when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.popup_sign, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupSignBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so a missing one can be reported by name.
        int id;
        // confirm_choose is only looked up once cancel_choose is found, so a tree missing both
        // reports cancel_choose.
        missingId: {
            id = R.id.cancel_choose;
            TextView cancelChoose = ViewBindings.findChildViewById(rootView, id);
            if (cancelChoose == null) {
                break missingId;
            }

            id = R.id.confirm_choose;
            TextView confirmChoose = ViewBindings.findChildViewById(rootView, id);
            if (confirmChoose == null) {
                break missingId;
            }

            // ClassCastException here if rootView is not a RelativeLayout.
            return new PopupSignBinding((RelativeLayout) rootView, cancelChoose, confirmChoose);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
