/*
 * Binds the fragment_web layout to a typed holder whose root is a ConstraintLayout and whose
 * single required child is a WebView. Both inflate overloads end in bind, which looks up the child
 * by id and builds the immutable holder, so a holder never exists without its WebView.
 */
package com.telmerel.magazine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmerel.magazine.R;

public final class FragmentWebBinding  implements ViewBinding {

    @NonNull

    public final WebView gameview;



    /**
     * Private, so instances come only from bind, after the WebView lookup has succeeded.
     */
    private FragmentWebBinding(@NonNull ConstraintLayout rootView,

            @NonNull WebView gameview) {
        this.rootView = rootView;
        this.gameview = gameview;
    }

    @Override

    public ConstraintLayout getRoot() {

        return rootView;
    }


    @NonNull

    public  static FragmentWebBinding inflate(@NonNull LayoutInflater inflater) {

        return inflate(inflater, null, false);
    }    @NonNull
    private final ConstraintLayout rootView;



    @NonNull

    public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,boolean attachToParent) {

        // Inflation never attaches here, so the parent only supplies layout params; when
        // attachToParent is true, parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.fragment_web, parent, false);

        if (attachToParent) {

            parent.addView(root);
        }

        return bind(root);
    }


    @NonNull

    public static FragmentWebBinding bind(@NonNull View rootView) {
        int id;

        // A break leaves this block with id still set, and the thrown message names that id; a
        // root that is not a ConstraintLayout fails instead with ClassCastException at the cast.
        missingId: {

            id = R.id.gameview;

            WebView gameview = ViewBindings.findChildViewById(rootView, R.id.gameview);

            if (gameview == null) {
                break missingId;
            }



            return new FragmentWebBinding((ConstraintLayout) rootView , gameview);
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


}
