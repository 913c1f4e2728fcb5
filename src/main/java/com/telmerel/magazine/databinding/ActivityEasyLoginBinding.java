/*
 * Binds the easy-login layout, whose root is a RelativeLayout, to eight typed child views: two
 * text inputs, a button, a radio button, labels and images. The inflate overloads build the tree
 * from the layout resource and then call bind. bind resolves every child by ID in a fixed order
 * and stops with an exception at the first absent one. The binding stores only these references
 * and the root, all fixed at construction.
 */
package com.telmerel.magazine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cbman.roundimageview.RoundImageView;
import com.telmerel.magazine.R;

/**
 * Fields are public and final, so callers read the views directly but cannot replace them after
 * bind.
 */
public final class ActivityEasyLoginBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final EditText code;

    @NonNull
    public final Button editConfirm;

    @NonNull
    public final TextView getCode;

    @NonNull
    public final RadioButton isRead;

    @NonNull
    public final ImageView plane;

    @NonNull
    public final TextView policy;

    @NonNull
    public final EditText tvName;

    @NonNull
    public final RoundImageView wx;

    /**
     * Called only from bind, once every lookup has produced a view.
     */
    private ActivityEasyLoginBinding(@NonNull RelativeLayout rootView, @NonNull EditText code,
            @NonNull Button editConfirm, @NonNull TextView getCode, @NonNull RadioButton isRead,
            @NonNull ImageView plane, @NonNull TextView policy, @NonNull EditText tvName,
            @NonNull RoundImageView wx) {
        this.rootView = rootView;
        this.code = code;
        this.editConfirm = editConfirm;
        this.getCode = getCode;
        this.isRead = isRead;
        this.plane = plane;
        this.policy = policy;
        this.tvName = tvName;
        this.wx = wx;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEasyLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the root gets no container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEasyLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false, so the result is the layout's own root. A
        // supplied parent still contributes layout params before the optional addView.
        View root = inflater.inflate(R.layout.activity_easy_login, parent, false);
        // With attachToParent true, a null parent makes this call throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEasyLoginBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block funnels every failed lookup to one throw. id is updated before each
        // search, so for a missing radio button it ends as R.id.is_read.
        missingId: {
            id = R.id.code;
            EditText code = ViewBindings.findChildViewById(rootView, id);
            if (code == null) {
                break missingId;
            }

            id = R.id.edit_confirm;
            Button editConfirm = ViewBindings.findChildViewById(rootView, id);
            if (editConfirm == null) {
                break missingId;
            }

            id = R.id.get_code;
            TextView getCode = ViewBindings.findChildViewById(rootView, id);
            if (getCode == null) {
                break missingId;
            }

            id = R.id.is_read;
            // The result is assigned as a RadioButton, so a view of another class under is_read
            // throws ClassCastException here rather than failing the null check.
            RadioButton isRead = ViewBindings.findChildViewById(rootView, id);
            if (isRead == null) {
                break missingId;
            }

            id = R.id.plane;
            ImageView plane = ViewBindings.findChildViewById(rootView, id);
            if (plane == null) {
                break missingId;
            }

            id = R.id.policy;
            TextView policy = ViewBindings.findChildViewById(rootView, id);
            if (policy == null) {
                break missingId;
            }

            id = R.id.tv_name;
            EditText tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.wx;
            RoundImageView wx = ViewBindings.findChildViewById(rootView, id);
            if (wx == null) {
                break missingId;
            }

            // Reached only when all eight children are present. The root must be a RelativeLayout
            // for this cast.
            return new ActivityEasyLoginBinding((RelativeLayout) rootView, code, editConfirm,
                    getCode, isRead, plane, policy, tvName, wx);
        }
        // The resource name of the first missing ID becomes part of the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
