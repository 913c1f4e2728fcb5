/*
 * Wraps the pop_delete_book layout, exposing its RelativeLayout root and three TextView children
 * as final fields. The one-argument inflate delegates to the three-argument one, which inflates
 * and then calls bind; bind can also be called directly on a tree inflated elsewhere. Construction
 * goes only through bind, after each required child has been located.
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

public final class PopDeleteBookBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView cancelChoose;

    @NonNull
    public final TextView confirmChoose;

    @NonNull
    public final TextView content;

    private PopDeleteBookBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancelChoose,
            @NonNull TextView confirmChoose, @NonNull TextView content) {
        this.rootView = rootView;
        this.cancelChoose = cancelChoose;
        this.confirmChoose = confirmChoose;
        this.content = content;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopDeleteBookBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching: the caller receives a detached root and must add it to a
        // container or window itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopDeleteBookBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.pop_delete_book, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopDeleteBookBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so a missing one can be reported by name.
        int id;
        // Checks run cancel_choose, confirm_choose, content; the first null breaks out with id
        // still set to that view. For example, a layout missing only content fails with
        // R.id.content's resource name even though the other two were found.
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

            // Requires the root to be a RelativeLayout, else the cast throws ClassCastException.
            return new PopDeleteBookBinding((RelativeLayout) rootView, cancelChoose,
                    confirmChoose, content);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
