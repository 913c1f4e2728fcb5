/*
 * Binds the item_c_comment layout into an immutable holder: a RelativeLayout root with nine
 * required children, namely a RoundImageView, two ImageViews, five TextViews and a nested
 * RelativeLayout. inflate builds the tree and calls bind. bind locates the children one by one, in
 * the same order as the constructor parameters, and builds no holder if any is absent. A caller
 * therefore gets either all nine views non-null or a NullPointerException naming the first id not
 * found.
 */
package com.telmerel.magazine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cbman.roundimageview.RoundImageView;
import com.telmerel.magazine.R;

public final class ItemCCommentBinding  implements ViewBinding {

    @NonNull

    public final TextView commentP;

    @NonNull

    public final RoundImageView imgU;

    @NonNull

    public final ImageView likeIt;

    @NonNull

    public final TextView likeNum;

    @NonNull

    public final TextView nameU;

    @NonNull

    public final TextView reComment;

    /**
     * Separate from reComment: this one is bound from R.id.reComment2 and is an ImageView, not a
     * TextView.
     */
    @NonNull

    public final ImageView reComment2;

    @NonNull

    public final RelativeLayout rr;

    @NonNull

    public final TextView timeAdd;




    /**
     * Private; called only at the end of bind, after all nine lookups have returned views.
     */
    private ItemCCommentBinding(@NonNull RelativeLayout rootView,

            @NonNull TextView commentP,

            @NonNull RoundImageView imgU,

            @NonNull ImageView likeIt,

            @NonNull TextView likeNum,

            @NonNull TextView nameU,

            @NonNull TextView reComment,

            @NonNull ImageView reComment2,

            @NonNull RelativeLayout rr,

            @NonNull TextView timeAdd) {
        this.rootView = rootView;
        this.commentP = commentP;
        this.imgU = imgU;
        this.likeIt = likeIt;
        this.likeNum = likeNum;
        this.nameU = nameU;
        this.reComment = reComment;
        this.reComment2 = reComment2;
        this.rr = rr;
        this.timeAdd = timeAdd;
    }

    @Override

    public RelativeLayout getRoot() {

        return rootView;
    }


    @NonNull

    public  static ItemCCommentBinding inflate(@NonNull LayoutInflater inflater) {

        // Equivalent to the three-argument form with a null parent and no attaching.
        return inflate(inflater, null, false);
    }    @NonNull
    private final RelativeLayout rootView;



    @NonNull

    public static ItemCCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,boolean attachToParent) {

        // The parent is given to the inflater only for layout params; attaching is done afterwards
        // by addView, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_c_comment, parent, false);

        if (attachToParent) {

            parent.addView(root);
        }

        return bind(root);
    }


    @NonNull

    public static ItemCCommentBinding bind(@NonNull View rootView) {
        int id;

        // id is reassigned before each of the nine searches, so a break leaves it at the failing
        // id. For example, with comment_p through name_u present and reComment absent, id is
        // R.id.reComment, and reComment2, rr and time_add are skipped.
        missingId: {

            id = R.id.comment_p;

            TextView commentP = ViewBindings.findChildViewById(rootView, R.id.comment_p);

            if (commentP == null) {
                break missingId;
            }


            id = R.id.img_u;

            RoundImageView imgU = ViewBindings.findChildViewById(rootView, R.id.img_u);

            if (imgU == null) {
                break missingId;
            }


            id = R.id.like_it;

            ImageView likeIt = ViewBindings.findChildViewById(rootView, R.id.like_it);

            if (likeIt == null) {
                break missingId;
            }


            id = R.id.like_num;

            TextView likeNum = ViewBindings.findChildViewById(rootView, R.id.like_num);

            if (likeNum == null) {
                break missingId;
            }


            id = R.id.name_u;

            TextView nameU = ViewBindings.findChildViewById(rootView, R.id.name_u);

            if (nameU == null) {
                break missingId;
            }


            id = R.id.reComment;

            TextView reComment = ViewBindings.findChildViewById(rootView, R.id.reComment);

            if (reComment == null) {
                break missingId;
            }


            id = R.id.reComment2;

            ImageView reComment2 = ViewBindings.findChildViewById(rootView, R.id.reComment2);

            if (reComment2 == null) {
                break missingId;
            }


            id = R.id.rr;

            RelativeLayout rr = ViewBindings.findChildViewById(rootView, R.id.rr);

            if (rr == null) {
                break missingId;
            }


            id = R.id.time_add;

            TextView timeAdd = ViewBindings.findChildViewById(rootView, R.id.time_add);

            if (timeAdd == null) {
                break missingId;
            }


            // The root must be a RelativeLayout for this cast; otherwise a ClassCastException is
            // thrown.
            return new ItemCCommentBinding((RelativeLayout) rootView , commentP, imgU, likeIt, likeNum, nameU, reComment, reComment2, rr, timeAdd);
        }

        String missingId = rootView.getResources().getResourceName(id);
        // The resulting message has the form Missing required view with ID: package:id/reComment.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


}
