/*
 * Binds the toast_right2_view layout: a LinearLayout root with one TextView. inflate creates the
 * tree, attaches it only when asked, and calls bind, which returns an instance only if the message
 * view is found.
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

public final class ToastRight2ViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView message;

    private ToastRight2ViewBinding(@NonNull LinearLayout rootView, @NonNull TextView message) {
        this.rootView = rootView;
        this.message = message;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToastRight2ViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToastRight2ViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.toast_right2_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToastRight2ViewBinding bind(@NonNull View rootView) {
        String missingId;
        missingId: {
            // The id is the platform's android.R.id.message, not one from the app's R class, so
            // the layout must give its TextView that framework id; getResourceName then reports it
            // from the android package.
            TextView message = ViewBindings.findChildViewById(rootView, android.R.id.message);
            if (message == null) {
                missingId = rootView.getResources().getResourceName(android.R.id.message);
                break missingId;
            }

            // Throws ClassCastException if rootView is not a LinearLayout.
            return new ToastRight2ViewBinding((LinearLayout) rootView, message);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
