/*
 * Wraps the item_search_news layout: a RelativeLayout root holding three TextViews named content,
 * contentTime and titleName. The root is exposed both through getRoot and as the field ll. bind
 * checks the three TextViews in a fixed order and throws on the first one missing, while ll needs
 * no lookup.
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

public final class ItemSearchNewsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView content;

    @NonNull
    public final TextView contentTime;

    /**
     * Refers to the same object as rootView, since bind passes the root in for both.
     */
    @NonNull
    public final RelativeLayout ll;

    @NonNull
    public final TextView titleName;

    private ItemSearchNewsBinding(@NonNull RelativeLayout rootView, @NonNull TextView content,
                                  @NonNull TextView contentTime, @NonNull RelativeLayout ll,
                                  @NonNull TextView titleName) {
        this.rootView = rootView;
        this.content = content;
        this.contentTime = contentTime;
        this.ll = ll;
        this.titleName = titleName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSearchNewsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSearchNewsBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_search_news, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSearchNewsBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Lookups run content, then content_time, then title_name. If content_time is absent,
            // id still holds R.id.content_time when the break fires, and title_name is never
            // searched.
            id = R.id.content;
            TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.content_time;
            TextView contentTime = ViewBindings.findChildViewById(rootView, id);
            if (contentTime == null) {
                break missingId;
            }

            // The root itself is used as ll rather than searched for, so this step can never break
            // out of the block and id is left unchanged.
            RelativeLayout ll = (RelativeLayout) rootView;

            id = R.id.title_name;
            TextView titleName = ViewBindings.findChildViewById(rootView, id);
            if (titleName == null) {
                break missingId;
            }

            return new ItemSearchNewsBinding((RelativeLayout) rootView, content, contentTime, ll,
                    titleName);
        }
        // getResourceName converts the ID left in id into its full resource name, so the message
        // names the exact child that was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
