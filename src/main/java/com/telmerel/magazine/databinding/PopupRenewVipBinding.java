/*
 * Holds the popup_renew_vip layout's RelativeLayout root and its four TextView children. Both
 * inflate overloads inflate the layout detached, optionally add it to the given parent, and finish
 * in bind; bind can also wrap an existing tree. Each of the four ids is required: bind returns a
 * new instance only when all are found. Otherwise it throws a NullPointerException with the
 * resource name of the first one missing.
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

public final class PopupRenewVipBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView cancelChoose;

    @NonNull
    public final TextView confirmChoose;

    @NonNull
    public final TextView content;

    @NonNull
    public final TextView title;

    private PopupRenewVipBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancelChoose,
            @NonNull TextView confirmChoose, @NonNull TextView content, @NonNull TextView title) {
        this.rootView = rootView;
        this.cancelChoose = cancelChoose;
        this.confirmChoose = confirmChoose;
        this.content = content;
        this.title = title;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupRenewVipBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): the root is returned unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupRenewVipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.popup_renew_vip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupRenewVipBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so a missing one can be reported by name.
        int id;
        // Lookup order is cancel_choose, confirm_choose, content, title. For a tree that has the
        // first three but not title, control breaks out with id equal to R.id.title and that name
        // ends up in the message.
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

            id = R.id.content;
            TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root must be a RelativeLayout; otherwise the cast throws ClassCastException even
            // though every child was found.
            return new PopupRenewVipBinding((RelativeLayout) rootView, cancelChoose, confirmChoose,
                    content, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
