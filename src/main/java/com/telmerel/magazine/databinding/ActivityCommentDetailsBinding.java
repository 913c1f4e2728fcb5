/*
 * Binds the comment-details layout, whose root is a RelativeLayout, to eight typed child views:
 * labels, a round image, a back image and a RecyclerView. The inflate overloads create the tree
 * from the layout resource and delegate to bind. bind resolves every child by ID in a fixed
 * sequence and throws an exception naming the first ID it cannot find. The resulting object
 * exposes those references and the root without keeping any other state.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cbman.roundimageview.RoundImageView;
import com.telmerel.magazine.R;

/**
 * Instances exist only through bind, because the constructor is private and takes every view
 * already resolved.
 */
public final class ActivityCommentDetailsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView back;

    @NonNull
    public final TextView childNum;

    @NonNull
    public final TextView commentP;

    @NonNull
    public final RoundImageView imgU;

    @NonNull
    public final TextView nameU;

    @NonNull
    public final RecyclerView recyclerview;

    @NonNull
    public final TextView timeAdd;

    @NonNull
    public final TextView writeC;

    /**
     * Every argument is already non-null when bind calls this constructor, since each lookup is
     * checked before it is reached.
     */
    private ActivityCommentDetailsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
            @NonNull TextView childNum, @NonNull TextView commentP,
            @NonNull RoundImageView imgU, @NonNull TextView nameU,
            @NonNull RecyclerView recyclerview, @NonNull TextView timeAdd,
            @NonNull TextView writeC) {
        this.rootView = rootView;
        this.back = back;
        this.childNum = childNum;
        this.commentP = commentP;
        this.imgU = imgU;
        this.nameU = nameU;
        this.recyclerview = recyclerview;
        this.timeAdd = timeAdd;
        this.writeC = writeC;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCommentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form that leaves the new view detached and without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCommentDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated without attaching, so the returned root is this layout's top view. When
        // parent is given, it is used only for layout params until the explicit addView below.
        View root = inflater.inflate(R.layout.activity_comment_details, parent, false);
        // attachToParent set to true requires a non-null parent. Otherwise this line throws
        // NullPointerException before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCommentDetailsBinding bind(@NonNull View rootView) {
        int id;
        // The break target keeps the last searched ID in id, so one error path serves all eight
        // lookups. For example, a missing time_add label leaves id equal to R.id.time_add.
        missingId: {
            id = R.id.back;
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.child_num;
            TextView childNum = ViewBindings.findChildViewById(rootView, id);
            if (childNum == null) {
                break missingId;
            }

            id = R.id.comment_p;
            TextView commentP = ViewBindings.findChildViewById(rootView, id);
            if (commentP == null) {
                break missingId;
            }

            id = R.id.img_u;
            // RoundImageView comes from a third-party library. The lookup casts to it, so the
            // layout must declare that exact class or a subclass under img_u.
            RoundImageView imgU = ViewBindings.findChildViewById(rootView, id);
            if (imgU == null) {
                break missingId;
            }

            id = R.id.name_u;
            TextView nameU = ViewBindings.findChildViewById(rootView, id);
            if (nameU == null) {
                break missingId;
            }

            id = R.id.recyclerview;
            RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
            if (recyclerview == null) {
                break missingId;
            }

            id = R.id.time_add;
            TextView timeAdd = ViewBindings.findChildViewById(rootView, id);
            if (timeAdd == null) {
                break missingId;
            }

            id = R.id.write_c;
            TextView writeC = ViewBindings.findChildViewById(rootView, id);
            if (writeC == null) {
                break missingId;
            }

            // Reached only when all eight children were found. The root must be a RelativeLayout
            // for the cast to succeed.
            return new ActivityCommentDetailsBinding((RelativeLayout) rootView, back, childNum,
                    commentP, imgU, nameU, recyclerview, timeAdd, writeC);
        }
        // Resolves the numeric ID to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
