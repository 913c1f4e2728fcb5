/*
 * Gives typed access to the views of the item_re_book layout: a RelativeLayout root with a
 * RoundImageView, three TextViews and a nested RelativeLayout named rSub. The inflate overloads
 * only create the view tree and then delegate to bind. bind looks up all five children in a fixed
 * order and either returns a fully populated instance or throws.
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

import com.cbman.roundimageview.RoundImageView;
import com.telmerel.magazine.R;

public final class ItemReBookBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RoundImageView bookFace;

    @NonNull
    public final TextView bookInfo;

    @NonNull
    public final TextView bookName;

    @NonNull
    public final TextView oName;

    @NonNull
    public final RelativeLayout rSub;

    private ItemReBookBinding(@NonNull RelativeLayout rootView, @NonNull RoundImageView bookFace,
                              @NonNull TextView bookInfo, @NonNull TextView bookName,
                              @NonNull TextView oName, @NonNull RelativeLayout rSub) {
        this.rootView = rootView;
        this.bookFace = bookFace;
        this.bookInfo = bookInfo;
        this.bookName = bookName;
        this.oName = oName;
        this.rSub = rSub;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemReBookBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent there is no container to build layout params from, so the root's layout
        // attributes from the XML are not applied and the caller must add the view itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemReBookBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater only reads parent to build layout params, and attaching happens separately
        // below so bind always gets the item root. When attachToParent is true, parent must be
        // non-null.
        View root = inflater.inflate(R.layout.item_re_book, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemReBookBinding bind(@NonNull View rootView) {
        int id;
        // A break jumps past the return with id still holding the child just searched. For
        // example, if book_name is absent after book_face and book_info were found, the exception
        // names id/book_name, and o_name and r_sub are never looked up.
        missingId:
        {
            id = R.id.book_face;
            RoundImageView bookFace = ViewBindings.findChildViewById(rootView, id);
            if (bookFace == null) {
                break missingId;
            }

            id = R.id.book_info;
            TextView bookInfo = ViewBindings.findChildViewById(rootView, id);
            if (bookInfo == null) {
                break missingId;
            }

            id = R.id.book_name;
            TextView bookName = ViewBindings.findChildViewById(rootView, id);
            if (bookName == null) {
                break missingId;
            }

            id = R.id.o_name;
            TextView oName = ViewBindings.findChildViewById(rootView, id);
            if (oName == null) {
                break missingId;
            }

            id = R.id.r_sub;
            RelativeLayout rSub = ViewBindings.findChildViewById(rootView, id);
            if (rSub == null) {
                break missingId;
            }

            // A root of any type other than RelativeLayout fails this cast with
            // ClassCastException.
            return new ItemReBookBinding((RelativeLayout) rootView, bookFace, bookInfo, bookName,
                    oName, rSub);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
