/*
 * Binds the item_book layout to an immutable holder: a RelativeLayout root with two
 * RoundImageViews, three TextViews, a Button and a nested RelativeLayout. inflate creates the view
 * tree, optionally adds it to a parent, then calls bind. bind fetches each child by id in a fixed
 * order and stops at the first one absent. Only a fully resolved set of seven children reaches the
 * private constructor, so every public field is non-null once a holder exists.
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

public final class ItemBookBinding  implements ViewBinding {

    @NonNull

    public final RoundImageView authorFace;

    @NonNull

    public final TextView authorName;

    @NonNull

    public final TextView bookInfo;

    @NonNull

    public final TextView bookName;

    @NonNull

    public final RoundImageView imgFace;

    @NonNull

    public final Button isCheck;




    /**
     * Private; bind is the only caller and passes views it has already checked for null.
     */
    private ItemBookBinding(@NonNull RelativeLayout rootView,

            @NonNull RoundImageView authorFace,

            @NonNull TextView authorName,

            @NonNull TextView bookInfo,

            @NonNull TextView bookName,

            @NonNull RoundImageView imgFace,

            @NonNull Button isCheck,

            @NonNull RelativeLayout rSub) {
        this.rootView = rootView;
        this.authorFace = authorFace;
        this.authorName = authorName;
        this.bookInfo = bookInfo;
        this.bookName = bookName;
        this.imgFace = imgFace;
        this.isCheck = isCheck;
        this.rSub = rSub;
    }

    @Override

    public RelativeLayout getRoot() {

        return rootView;
    }


    @NonNull

    public  static ItemBookBinding inflate(@NonNull LayoutInflater inflater) {

        // Equivalent to inflate(inflater, null, false): the result is detached and its root gets
        // no layout params derived from a parent.
        return inflate(inflater, null, false);
    }    @NonNull
    private final RelativeLayout rootView;

    @NonNull

    public final RelativeLayout rSub;



    @NonNull

    public static ItemBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,boolean attachToParent) {

        // attachToRoot is always false here, so the returned view is the layout's own root rather
        // than the parent; attaching, which needs a non-null parent, happens next.
        View root = inflater.inflate(R.layout.item_book, parent, false);

        if (attachToParent) {

            parent.addView(root);
        }

        return bind(root);
    }


    @NonNull

    public static ItemBookBinding bind(@NonNull View rootView) {
        int id;

        // id is overwritten before each lookup, so after a break it holds the first missing id.
        // For example, if author_face, author_name and book_info resolve but book_name does not,
        // id holds R.id.book_name, and img_face, is_check and r_sub are never searched.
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


            id = R.id.img_face;

            RoundImageView imgFace = ViewBindings.findChildViewById(rootView, R.id.img_face);

            if (imgFace == null) {
                break missingId;
            }


            id = R.id.is_check;

            Button isCheck = ViewBindings.findChildViewById(rootView, R.id.is_check);

            if (isCheck == null) {
                break missingId;
            }


            id = R.id.r_sub;

            RelativeLayout rSub = ViewBindings.findChildViewById(rootView, R.id.r_sub);

            if (rSub == null) {
                break missingId;
            }


            return new ItemBookBinding((RelativeLayout) rootView , authorFace, authorName, bookInfo, bookName, imgFace, isCheck, rSub);
        }

        // getResourceName gives the full resource name in the form package:id/entry, so the
        // message reads like Missing required view with ID: package:id/book_name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


}
