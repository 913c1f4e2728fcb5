/*
 * Holds typed references to the views of the fragment_main layout, whose root is a
 * ScrollBottomScrollView. Either inflate overload turns the layout resource into a view tree and
 * passes its root to bind. bind looks up fifteen required children by id in a fixed order. It then
 * either builds the holder through the private constructor or throws, naming the first id it could
 * not find. Callers read the public final fields and use getRoot as the top of the tree; no field
 * changes after construction.
 */
package com.telmerel.magazine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.cbman.roundimageview.RoundImageView;
import com.telmerel.magazine.R;
import com.telmerel.magazine.utils.ScrollBottomScrollView;

import me.relex.circleindicator.CircleIndicator;

public final class FragmentMainBinding implements ViewBinding
{
    @NonNull
    private final ScrollBottomScrollView rootView;

    @NonNull
    public final RoundImageView bookFace;

    @NonNull
    public final Button faceBtn;

    @NonNull
    public final TextView faceIntro;

    @NonNull
    public final TextView faceName;

    @NonNull
    public final CircleIndicator indicator;

    @NonNull
    public final TextView isBottom;

    @NonNull
    public final RecyclerView newR;

    @NonNull
    public final RecyclerView recyclerviewCartoon;

    @NonNull
    public final RecyclerView recyclerviewMessage;

    @NonNull
    public final ViewPager recyclerviewQuick;

    @NonNull
    public final RecyclerView recyclerviewReview2;

    /**
     * This is the same object as rootView: bind fills both from one cast of the root, so it has no
     * child lookup of its own.
     */
    @NonNull
    public final ScrollBottomScrollView scrollview;

    @NonNull
    public final LinearLayout to;

    @NonNull
    public final LinearLayout to2;

    @NonNull
    public final LinearLayout to3;

    @NonNull
    public final RecyclerView vR;

    /**
     * The constructor is private, so bind is the only way to get an instance, and it receives only
     * views already checked to be non-null.
     */
    private FragmentMainBinding(@NonNull ScrollBottomScrollView rootView, @NonNull RoundImageView bookFace,
            @NonNull Button faceBtn, @NonNull TextView faceIntro, @NonNull TextView faceName,
            @NonNull CircleIndicator indicator, @NonNull TextView isBottom, @NonNull RecyclerView newR,
            @NonNull RecyclerView recyclerviewCartoon, @NonNull RecyclerView recyclerviewMessage,
            @NonNull ViewPager recyclerviewQuick, @NonNull RecyclerView recyclerviewReview2,
            @NonNull ScrollBottomScrollView scrollview, @NonNull LinearLayout to, @NonNull LinearLayout to2,
            @NonNull LinearLayout to3, @NonNull RecyclerView vR)
    {
        this.rootView = rootView;
        this.bookFace = bookFace;
        this.faceBtn = faceBtn;
        this.faceIntro = faceIntro;
        this.faceName = faceName;
        this.indicator = indicator;
        this.isBottom = isBottom;
        this.newR = newR;
        this.recyclerviewCartoon = recyclerviewCartoon;
        this.recyclerviewMessage = recyclerviewMessage;
        this.recyclerviewQuick = recyclerviewQuick;
        this.recyclerviewReview2 = recyclerviewReview2;
        this.scrollview = scrollview;
        this.to = to;
        this.to2 = to2;
        this.to3 = to3;
        this.vR = vR;
    }

    @Override
    @NonNull
    public ScrollBottomScrollView getRoot()
    {
        return rootView;
    }

    /**
     * Inflates without a container, so the root gets no layout params from a parent and is not
     * attached anywhere.
     */
    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater)
    {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, because the attach step calls addView
     * on it.
     */
    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent)
    {
        // The parent is passed so the inflater can build layout params for the root. Attaching is
        // left false and done by hand below, because inflating with attach set would return the
        // parent and bind would get the wrong root.
        View root = inflater.inflate(R.layout.fragment_main, parent, false);
        if (attachToParent)
        {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Expects the root of a fragment_main tree that contains every id checked below. A root that
     * is not a ScrollBottomScrollView fails with ClassCastException at the cast further down.
     */
    @NonNull
    public static FragmentMainBinding bind(@NonNull View rootView)
    {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        missingId:
        {
            // Lookups run in this order, so when several views are missing only the earliest is
            // reported. For example, with both face_btn and to absent, the message names face_btn.
            id = R.id.book_face;
            RoundImageView bookFace = ViewBindings.findChildViewById(rootView, id);
            if (bookFace == null)
            {
                break missingId;
            }

            id = R.id.face_btn;
            Button faceBtn = ViewBindings.findChildViewById(rootView, id);
            if (faceBtn == null)
            {
                break missingId;
            }

            id = R.id.face_intro;
            TextView faceIntro = ViewBindings.findChildViewById(rootView, id);
            if (faceIntro == null)
            {
                break missingId;
            }

            id = R.id.face_name;
            TextView faceName = ViewBindings.findChildViewById(rootView, id);
            if (faceName == null)
            {
                break missingId;
            }

            id = R.id.indicator;
            CircleIndicator indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null)
            {
                break missingId;
            }

            id = R.id.is_bottom;
            TextView isBottom = ViewBindings.findChildViewById(rootView, id);
            if (isBottom == null)
            {
                break missingId;
            }

            id = R.id.new_r;
            RecyclerView newR = ViewBindings.findChildViewById(rootView, id);
            if (newR == null)
            {
                break missingId;
            }

            id = R.id.recyclerview_cartoon;
            RecyclerView recyclerviewCartoon = ViewBindings.findChildViewById(rootView, id);
            if (recyclerviewCartoon == null)
            {
                break missingId;
            }

            id = R.id.recyclerview_message;
            RecyclerView recyclerviewMessage = ViewBindings.findChildViewById(rootView, id);
            if (recyclerviewMessage == null)
            {
                break missingId;
            }

            id = R.id.recyclerview_quick;
            ViewPager recyclerviewQuick = ViewBindings.findChildViewById(rootView, id);
            if (recyclerviewQuick == null)
            {
                break missingId;
            }

            id = R.id.recyclerview_review2;
            RecyclerView recyclerviewReview2 = ViewBindings.findChildViewById(rootView, id);
            if (recyclerviewReview2 == null)
            {
                break missingId;
            }

            // The scroll view is the root itself. This cast runs before to, to2, to3 and v_r are
            // checked, so a wrongly typed root fails here even if those ids are also missing.
            ScrollBottomScrollView scrollview = (ScrollBottomScrollView) rootView;

            id = R.id.to;
            LinearLayout to = ViewBindings.findChildViewById(rootView, id);
            if (to == null)
            {
                break missingId;
            }

            id = R.id.to2;
            LinearLayout to2 = ViewBindings.findChildViewById(rootView, id);
            if (to2 == null)
            {
                break missingId;
            }

            id = R.id.to3;
            LinearLayout to3 = ViewBindings.findChildViewById(rootView, id);
            if (to3 == null)
            {
                break missingId;
            }

            id = R.id.v_r;
            RecyclerView vR = ViewBindings.findChildViewById(rootView, id);
            if (vR == null)
            {
                break missingId;
            }

            // This line is reached only when every lookup returned a view, so every field of the
            // new holder is non-null.
            return new FragmentMainBinding((ScrollBottomScrollView) rootView, bookFace, faceBtn, faceIntro, faceName,
                    indicator, isBottom, newR, recyclerviewCartoon, recyclerviewMessage, recyclerviewQuick,
                    recyclerviewReview2, scrollview, to, to2, to3, vR);
        }
        // The break leaves id at the failed lookup, and getResourceName turns that number into its
        // package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view ends binding with NullPointerException instead of yielding a holder with
        // null fields.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
