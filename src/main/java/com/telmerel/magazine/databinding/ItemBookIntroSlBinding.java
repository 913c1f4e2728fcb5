/*
 * Wraps a view inflated from item_book_intro_sl in an immutable holder of seven named children
 * under a RelativeLayout root. Either inflate overload produces the view and delegates to bind.
 * bind alone decides whether every required child exists, and it returns the holder or throws a
 * NullPointerException with the name of the first missing id. It binds the same ids and types as
 * item_book_intro and item_book_intro_long.
 */
package com.telmerel.magazine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cbman.roundimageview.RoundImageView;
import com.telmerel.magazine.R;

public final class ItemBookIntroSlBinding  implements ViewBinding {

    @NonNull

    public final RoundImageView authorFace;

    @NonNull

    public final TextView authorName;

    @NonNull

    public final RoundImageView bookFace;

    @NonNull

    public final TextView bookInfo;

    @NonNull

    public final TextView bookName;

    @NonNull

    public final Button button;




    /**
     * Only bind constructs this, so the non-null fields rely on its checks.
     */
    private ItemBookIntroSlBinding(@NonNull RelativeLayout rootView,

            @NonNull RoundImageView authorFace,

            @NonNull TextView authorName,

            @NonNull RoundImageView bookFace,

            @NonNull TextView bookInfo,

            @NonNull TextView bookName,

            @NonNull Button button,

            @NonNull RelativeLayout rSub) {
        this.rootView = rootView;
        this.authorFace = authorFace;
        this.authorName = authorName;
        this.bookFace = bookFace;
        this.bookInfo = bookInfo;
        this.bookName = bookName;
        this.button = button;
        this.rSub = rSub;
    }

    @Override

    public RelativeLayout getRoot() {

        return rootView;
    }


    @NonNull

    public  static ItemBookIntroSlBinding inflate(@NonNull LayoutInflater inflater) {

        // Passing null as parent means the inflater generates no layout params from a container
        // for the root.
        return inflate(inflater, null, false);
    }    @NonNull
    private final RelativeLayout rootView;

    @NonNull

    public final RelativeLayout rSub;



    @NonNull

    public static ItemBookIntroSlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,boolean attachToParent) {

        // attachToRoot false keeps the returned view as the layout root; when attachToParent is
        // true, a null parent fails at addView.
        View root = inflater.inflate(R.layout.item_book_intro_sl, parent, false);

        if (attachToParent) {

            parent.addView(root);
        }

        return bind(root);
    }


    @NonNull

    public static ItemBookIntroSlBinding bind(@NonNull View rootView) {
        int id;

        // Lookups run in field order and stop at the first null. If book_info alone is missing,
        // authorFace, authorName and bookFace have already been found, the reported id is
        // book_info, and book_name, button and r_sub are not searched.
        missingId: {

            id = R.id.author_face;

            RoundImageView authorFace = ViewBindings.findChildViewById(rootView, R.id.author_face);

            if (authorFace == null) {
                break missingId;
            }


            id = R.id.author_name;

            TextView authorName = ViewBindings.findChildViewById(rootView, R.id.author_name);

            if (authorName == null) {
                break missingId;
            }


            id = R.id.book_face;

            RoundImageView bookFace = ViewBindings.findChildViewById(rootView, R.id.book_face);

            if (bookFace == null) {
                break missingId;
            }


            id = R.id.book_info;

            TextView bookInfo = ViewBindings.findChildViewById(rootView, R.id.book_info);

            if (bookInfo == null) {
                break missingId;
            }


            id = R.id.book_name;

            TextView bookName = ViewBindings.findChildViewById(rootView, R.id.book_name);

            if (bookName == null) {
                break missingId;
            }


            id = R.id.button;

            Button button = ViewBindings.findChildViewById(rootView, R.id.button);

            if (button == null) {
                break missingId;
            }


            id = R.id.r_sub;

            RelativeLayout rSub = ViewBindings.findChildViewById(rootView, R.id.r_sub);

            if (rSub == null) {
                break missingId;
            }


            // A ClassCastException here means the view given to bind has a root other than a
            // RelativeLayout.
            return new ItemBookIntroSlBinding((RelativeLayout) rootView , authorFace, authorName, bookFace, bookInfo, bookName, button, rSub);
        }

        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix followed by the name from getResourceName, such as
        // package:id/book_info.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


}
