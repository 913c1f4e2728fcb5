/*
 * Gives typed, non-null access to the eight child views of the activity_follow layout. Either
 * inflate overload builds the tree and passes its root to bind. bind looks up each child by id and
 * calls the private constructor only after every lookup succeeds. The first missing child ends the
 * search with a NullPointerException naming its id. The object holds no state beyond these view
 * references, and getRoot returns the LinearLayout the tree starts from.
 */
package com.telmerel.magazine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmerel.magazine.R;

public final class ActivityFollowBinding implements ViewBinding {
    /**
     * Root of the inflated tree. bind casts its argument to LinearLayout, so a layout whose root
     * is another class fails there with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView back;

    @NonNull
    public final LinearLayout govisible;

    @NonNull
    public final ImageView ivUpdown;

    @NonNull
    public final TextView noRecommend;

    @NonNull
    public final LinearLayout recommendArea;

    @NonNull
    public final RecyclerView recyclerviewFocus;

    @NonNull
    public final RecyclerView recyclerviewRe;

    @NonNull
    public final TextView tvUpdown;

    private ActivityFollowBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
            @NonNull LinearLayout govisible, @NonNull ImageView ivUpdown,
            @NonNull TextView noRecommend, @NonNull LinearLayout recommendArea,
            @NonNull RecyclerView recyclerviewFocus, @NonNull RecyclerView recyclerviewRe,
            @NonNull TextView tvUpdown) {
        this.rootView = rootView;
        this.back = back;
        this.govisible = govisible;
        this.ivUpdown = ivUpdown;
        this.noRecommend = noRecommend;
        this.recommendArea = recommendArea;
        this.recyclerviewFocus = recyclerviewFocus;
        this.recyclerviewRe = recyclerviewRe;
        this.tvUpdown = tvUpdown;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFollowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFollowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving the parent while passing false lets the inflater build layout params for that
        // parent without attaching. Attaching happens below only on request, and then parent must
        // not be null.
        View root = inflater.inflate(R.layout.activity_follow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFollowBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // A failed lookup breaks out of this labeled block with id still holding the missing view,
        // skipping the constructor. Lookups run in alphabetical order of id names, so if govisible
        // and tv_updown are both absent, id ends as R.id.govisible.
        missingId: {
            id = R.id.back;
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.govisible;
            LinearLayout govisible = ViewBindings.findChildViewById(rootView, id);
            if (govisible == null) {
                break missingId;
            }

            id = R.id.iv_updown;
            ImageView ivUpdown = ViewBindings.findChildViewById(rootView, id);
            if (ivUpdown == null) {
                break missingId;
            }

            id = R.id.no_recommend;
            TextView noRecommend = ViewBindings.findChildViewById(rootView, id);
            if (noRecommend == null) {
                break missingId;
            }

            id = R.id.recommend_area;
            LinearLayout recommendArea = ViewBindings.findChildViewById(rootView, id);
            if (recommendArea == null) {
                break missingId;
            }

            id = R.id.recyclerview_focus;
            RecyclerView recyclerviewFocus = ViewBindings.findChildViewById(rootView, id);
            if (recyclerviewFocus == null) {
                break missingId;
            }

            id = R.id.recyclerview_re;
            RecyclerView recyclerviewRe = ViewBindings.findChildViewById(rootView, id);
            if (recyclerviewRe == null) {
                break missingId;
            }

            id = R.id.tv_updown;
            TextView tvUpdown = ViewBindings.findChildViewById(rootView, id);
            if (tvUpdown == null) {
                break missingId;
            }

            return new ActivityFollowBinding((LinearLayout) rootView, back, govisible, ivUpdown,
                    noRecommend, recommendArea, recyclerviewFocus, recyclerviewRe, tvUpdown);
        }
        // getResourceName gives the full name in package:type/entry form, so the message shows
        // which view is missing rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
