/*
 * Binds the fragmentt_good_r layout, a ScrollView root holding one RecyclerView, to an immutable
 * holder. The short inflate passes no parent, and the long one inflates and optionally attaches.
 * Both hand the new view to bind, which throws a NullPointerException naming the id if the
 * RecyclerView is absent.
 */
package com.telmerel.magazine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmerel.magazine.R;

public final class FragmenttGoodRBinding  implements ViewBinding {

    @NonNull

    public final RecyclerView recyclerview;



    private FragmenttGoodRBinding(@NonNull ScrollView rootView,

            @NonNull RecyclerView recyclerview) {
        this.rootView = rootView;
        this.recyclerview = recyclerview;
    }

    @Override

    public ScrollView getRoot() {

        return rootView;
    }


    @NonNull

    public  static FragmenttGoodRBinding inflate(@NonNull LayoutInflater inflater) {

        // With no parent, the inflater has no ViewGroup from which to build layout params for the
        // root.
        return inflate(inflater, null, false);
    }    @NonNull
    private final ScrollView rootView;



    @NonNull

    public static FragmenttGoodRBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,boolean attachToParent) {

        // Inflation never attaches by itself; attaching is done by addView only after a successful
        // inflate, and it needs parent to be non-null.
        View root = inflater.inflate(R.layout.fragmentt_good_r, parent, false);

        if (attachToParent) {

            parent.addView(root);
        }

        return bind(root);
    }


    @NonNull

    public static FragmenttGoodRBinding bind(@NonNull View rootView) {
        int id;

        missingId: {

            id = R.id.recyclerview;

            RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, R.id.recyclerview);

            if (recyclerview == null) {
                break missingId;
            }



            // The cast requires the given root to be a ScrollView; any other root throws
            // ClassCastException even though the child was found.
            return new FragmenttGoodRBinding((ScrollView) rootView , recyclerview);
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


}
