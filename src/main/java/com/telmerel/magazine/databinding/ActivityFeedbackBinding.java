/*
 * Binds the feedback layout, whose root is a RelativeLayout, to five typed views: a back image,
 * two buttons, a text input and llFeedback, which is the root itself. inflate builds the tree from
 * the layout resource and passes its root to bind. bind looks up the four child views by ID in a
 * fixed order and throws naming the first missing one.
 */
package com.telmerel.magazine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmerel.magazine.R;

/**
 * All fields are final and set once from bind's results.
 */
public final class ActivityFeedbackBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView back;

    @NonNull
    public final Button chooseStyle;

    @NonNull
    public final EditText etLetter;

    /**
     * Same object as getRoot returns, not a separate child.
     */
    @NonNull
    public final RelativeLayout llFeedback;

    @NonNull
    public final Button sendSugguested;

    private ActivityFeedbackBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
            @NonNull Button chooseStyle, @NonNull EditText etLetter,
            @NonNull RelativeLayout llFeedback, @NonNull Button sendSugguested) {
        this.rootView = rootView;
        this.back = back;
        this.chooseStyle = chooseStyle;
        this.etLetter = etLetter;
        this.llFeedback = llFeedback;
        this.sendSugguested = sendSugguested;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent, so the view is neither attached nor given container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is kept false so root stays the layout's own top view. Attaching, if requested,
        // is done explicitly next.
        View root = inflater.inflate(R.layout.activity_feedback, parent, false);
        // A null parent with attachToParent true fails here with NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFeedbackBinding bind(@NonNull View rootView) {
        int id;
        // A missing child breaks out with id set to its ID. For example, an absent et_letter
        // leaves id as R.id.et_letter.
        missingId: {
            id = R.id.back;
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.choose_style;
            Button chooseStyle = ViewBindings.findChildViewById(rootView, id);
            if (chooseStyle == null) {
                break missingId;
            }

            id = R.id.et_letter;
            EditText etLetter = ViewBindings.findChildViewById(rootView, id);
            if (etLetter == null) {
                break missingId;
            }

            // Taken from the root without a lookup, so id still holds R.id.et_letter until the
            // next assignment. The cast requires a RelativeLayout root.
            RelativeLayout llFeedback = (RelativeLayout) rootView;

            id = R.id.send_sugguested;
            Button sendSugguested = ViewBindings.findChildViewById(rootView, id);
            if (sendSugguested == null) {
                break missingId;
            }

            // Runs once all four lookups have found their views.
            return new ActivityFeedbackBinding((RelativeLayout) rootView, back, chooseStyle,
                    etLetter, llFeedback, sendSugguested);
        }
        // Only reached by a break, and names the missing view by resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
