/*
 * Binds the item_activities layout, whose RelativeLayout root holds a RoundImageView, to an
 * immutable holder. bind requires only that one child. rHA is not looked up but is the root
 * itself, so rHA and getRoot() return the same object. Both inflate overloads route through bind.
 */
package com.telmerel.magazine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cbman.roundimageview.RoundImageView;
import com.telmerel.magazine.R;

public final class ItemActivitiesBinding  implements ViewBinding {

    @NonNull

    public final RoundImageView activity;




    private ItemActivitiesBinding(@NonNull RelativeLayout rootView,

            @NonNull RoundImageView activity,

            @NonNull RelativeLayout rHA) {
        this.rootView = rootView;
        this.activity = activity;
        this.rHA = rHA;
    }

    @Override

    public RelativeLayout getRoot() {

        return rootView;
    }


    @NonNull

    public  static ItemActivitiesBinding inflate(@NonNull LayoutInflater inflater) {

        return inflate(inflater, null, false);
    }    @NonNull
    private final RelativeLayout rootView;

    /**
     * Same reference as rootView, set from the same cast in bind.
     */
    @NonNull

    public final RelativeLayout rHA;



    @NonNull

    public static ItemActivitiesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,boolean attachToParent) {

        // Inflates unattached; when attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.item_activities, parent, false);

        if (attachToParent) {

            parent.addView(root);
        }

        return bind(root);
    }


    @NonNull

    public static ItemActivitiesBinding bind(@NonNull View rootView) {
        int id;

        // If the image is missing, control leaves the block with id equal to R.id.activity, and
        // the resource name of that id goes into the thrown message.
        missingId: {

            id = R.id.activity;

            RoundImageView activity = ViewBindings.findChildViewById(rootView, R.id.activity);

            if (activity == null) {
                break missingId;
            }


            // This step cannot fail as a lookup, only as a cast: a root that is not a
            // RelativeLayout throws ClassCastException here.
            RelativeLayout rHA = (RelativeLayout) rootView;

            return new ItemActivitiesBinding((RelativeLayout) rootView , activity, rHA);
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


}
