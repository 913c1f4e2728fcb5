/*
 * Wraps the item_room_name layout, whose RelativeLayout root holds one TextView exposed as
 * roomName. Instances come only from bind, reached either directly with an existing root or
 * through inflate, and bind refuses to build one unless the TextView is present.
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

public final class ItemRoomNameBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView roomName;

    private ItemRoomNameBinding(@NonNull RelativeLayout rootView, @NonNull TextView roomName) {
        this.rootView = rootView;
        this.roomName = roomName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRoomNameBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no container to build layout params from, so the root's
        // own layout attributes are not applied and the caller must add the view itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRoomNameBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_room_name, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRoomNameBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.room_name;
            TextView roomName = ViewBindings.findChildViewById(rootView, id);
            if (roomName == null) {
                break missingId;
            }

            return new ItemRoomNameBinding((RelativeLayout) rootView, roomName);
        }
        // Reached only by the break above, when room_name is absent; getResourceName turns the
        // numeric ID into a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
