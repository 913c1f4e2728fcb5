/*
 * Produces an immutable holder for the item_book_intro_long layout, whose RelativeLayout root
 * contains two RoundImageViews, three TextViews, a Button and an inner RelativeLayout. Every
 * holder is created through bind, whether the caller inflates here or passes an existing view.
 * bind searches for each child in turn and aborts at the first absent id with a
 * NullPointerException. Its fields and lookup order match the other book intro bindings; only the
 * inflated layout differs.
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

public final class ItemBookIntroLongBinding  implements ViewBinding {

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




    private ItemBookIntroLongBinding(@NonNull RelativeLayout rootView,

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

    public  static ItemBookIntroLongBinding inflate(@NonNull LayoutInflater inflater) {

        // Shortcut with no parent and no attaching; the caller is responsible for adding getRoot()
        // to a container.
        return inflate(inflater, null, false);
    }    @NonNull
    private final RelativeLayout rootView;

    @NonNull

    public final RelativeLayout rSub;



    @NonNull

    public static ItemBookIntroLongBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,boolean attachToParent) {

        // Inflation itself never attaches; addView below does so only on request, and then needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_book_intro_long, parent, false);

        if (attachToParent) {

            parent.addView(root);
        }

        return bind(root);
    }


    @NonNull

    public static ItemBookIntroLongBinding bind(@NonNull View rootView) {
        int id;

        // The labeled block is the single exit for every failed lookup. break skips the
        // constructor call and lands on the message code with id still holding the id whose lookup
        // returned null, for example R.id.book_face when author_face and author_name were found.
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


            // rootView is cast here, so it must be a RelativeLayout or a ClassCastException
            // results.
            return new ItemBookIntroLongBinding((RelativeLayout) rootView , authorFace, authorName, bookFace, bookInfo, bookName, button, rSub);
        }

        // getResourceName turns the numeric id back into its package:id/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


}
