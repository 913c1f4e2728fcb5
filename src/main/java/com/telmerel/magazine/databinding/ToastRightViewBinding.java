/*
 * Wraps the toast_right_view layout, a LinearLayout root holding a single TextView, through the
 * same inflate-then-bind path as the other bindings. bind is the only way to the private
 * constructor, and it succeeds only when the message child exists.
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

public final class ToastRightViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView message;

    private ToastRightViewBinding(@NonNull LinearLayout rootView, @NonNull TextView message) {
        this.rootView = rootView;
        this.message = message;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToastRightViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Calls the three-argument form with a null parent and false, so the root comes back
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToastRightViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.toast_right_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToastRightViewBinding bind(@NonNull View rootView) {
        String missingId;
        missingId: {
            // Looks for the framework id android.R.id.message; a TextView tagged with an
            // app-defined id of the same name would not be found.
            TextView message = ViewBindings.findChildViewById(rootView, android.R.id.message);
            if (message == null) {
                missingId = rootView.getResources().getResourceName(android.R.id.message);
                break missingId;
            }

            // The root must be a LinearLayout or the cast throws ClassCastException.
            return new ToastRightViewBinding((LinearLayout) rootView, message);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
