/*
 * Gives typed, non-null access to the 34 child views of the activity_intagral layout, whose root
 * is a FrameLayout. Either inflate overload leads into bind, which looks up every child by id in
 * alphabetical order of the id names. bind builds the binding only when all of them are found.
 * Four groups of seven views, addScore, circle, day and score, are each numbered 1 to 7 after
 * their layout ids. The object keeps only these references, and callers reach the whole tree
 * through getRoot.
 */
package com.telmerel.magazine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.telmerel.magazine.R;

public final class ActivityIntagralBinding implements ViewBinding {
    /**
     * Root of the tree. bind casts the view it receives to FrameLayout, so any other class throws
     * ClassCastException there.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Like circle, day and score below, this group has one field per suffix 1 to 7, each filled
     * from the add_score id with that suffix. Nothing in this class ties the groups together
     * beyond the shared numbering.
     */
    @NonNull
    public final LinearLayout addScore1;

    @NonNull
    public final LinearLayout addScore2;

    @NonNull
    public final LinearLayout addScore3;

    @NonNull
    public final LinearLayout addScore4;

    @NonNull
    public final LinearLayout addScore5;

    @NonNull
    public final LinearLayout addScore6;

    @NonNull
    public final LinearLayout addScore7;

    @NonNull
    public final ImageView back;

    /**
     * Seven RelativeLayout fields, each read from the circle id with the same number. A layout
     * that uses another class for any of these ids fails in bind on the cast.
     */
    @NonNull
    public final RelativeLayout circle1;

    @NonNull
    public final RelativeLayout circle2;

    @NonNull
    public final RelativeLayout circle3;

    @NonNull
    public final RelativeLayout circle4;

    @NonNull
    public final RelativeLayout circle5;

    @NonNull
    public final RelativeLayout circle6;

    @NonNull
    public final RelativeLayout circle7;

    /**
     * TextView fields filled from day1 to day7. All seven must exist, so a layout with fewer
     * numbered entries cannot be bound.
     */
    @NonNull
    public final TextView day1;

    @NonNull
    public final TextView day2;

    @NonNull
    public final TextView day3;

    @NonNull
    public final TextView day4;

    @NonNull
    public final TextView day5;

    @NonNull
    public final TextView day6;

    @NonNull
    public final TextView day7;

    @NonNull
    public final TextView intagralNum;

    @NonNull
    public final RecyclerView intagralRecyclerview;

    @NonNull
    public final TextView score1;

    @NonNull
    public final TextView score2;

    @NonNull
    public final TextView score3;

    @NonNull
    public final TextView score4;

    @NonNull
    public final TextView score5;

    @NonNull
    public final TextView score6;

    @NonNull
    public final TextView score7;

    @NonNull
    public final TextView signDays;

    @NonNull
    public final Button signNow;

    @NonNull
    public final SwitchButton sw;

    /**
     * Private, so instances come only from bind. Many parameters share a type (seven
     * LinearLayouts, seven RelativeLayouts, sixteen TextViews), so arguments in the wrong order
     * would still compile. The call in bind must therefore keep exactly this parameter order.
     */
    private ActivityIntagralBinding(@NonNull FrameLayout rootView,
            @NonNull LinearLayout addScore1, @NonNull LinearLayout addScore2,
            @NonNull LinearLayout addScore3, @NonNull LinearLayout addScore4,
            @NonNull LinearLayout addScore5, @NonNull LinearLayout addScore6,
            @NonNull LinearLayout addScore7, @NonNull ImageView back,
            @NonNull RelativeLayout circle1, @NonNull RelativeLayout circle2,
            @NonNull RelativeLayout circle3, @NonNull RelativeLayout circle4,
            @NonNull RelativeLayout circle5, @NonNull RelativeLayout circle6,
            @NonNull RelativeLayout circle7, @NonNull TextView day1, @NonNull TextView day2,
            @NonNull TextView day3, @NonNull TextView day4, @NonNull TextView day5,
            @NonNull TextView day6, @NonNull TextView day7, @NonNull TextView intagralNum,
            @NonNull RecyclerView intagralRecyclerview, @NonNull TextView score1,
            @NonNull TextView score2, @NonNull TextView score3, @NonNull TextView score4,
            @NonNull TextView score5, @NonNull TextView score6, @NonNull TextView score7,
            @NonNull TextView signDays, @NonNull Button signNow, @NonNull SwitchButton sw) {
        // Plain field copies with no checks. The fields are non-null only because bind passes
        // nothing it has not found.
        this.rootView = rootView;
        this.addScore1 = addScore1;
        this.addScore2 = addScore2;
        this.addScore3 = addScore3;
        this.addScore4 = addScore4;
        this.addScore5 = addScore5;
        this.addScore6 = addScore6;
        this.addScore7 = addScore7;
        this.back = back;
        this.circle1 = circle1;
        this.circle2 = circle2;
        this.circle3 = circle3;
        this.circle4 = circle4;
        this.circle5 = circle5;
        this.circle6 = circle6;
        this.circle7 = circle7;
        this.day1 = day1;
        this.day2 = day2;
        this.day3 = day3;
        this.day4 = day4;
        this.day5 = day5;
        this.day6 = day6;
        this.day7 = day7;
        this.intagralNum = intagralNum;
        this.intagralRecyclerview = intagralRecyclerview;
        this.score1 = score1;
        this.score2 = score2;
        this.score3 = score3;
        this.score4 = score4;
        this.score5 = score5;
        this.score6 = score6;
        this.score7 = score7;
        this.signDays = signDays;
        this.signNow = signNow;
        this.sw = sw;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityIntagralBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container and stays
        // detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityIntagralBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, is used only to build fitting layout params, and attachToRoot
        // stays false. Attaching happens below only on request, where a null parent would make
        // addView throw.
        View root = inflater.inflate(R.layout.activity_intagral, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional attach, so if it throws, the new root is already inside
        // parent.
        return bind(root);
    }

    @NonNull
    public static ActivityIntagralBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Each failed check breaks out of this labeled block with id left at the view just looked
        // up, so the code after the block reports that id. None of the views found so far are
        // kept.
        missingId: {
            // With several views absent, the first by id name is reported. For example, if
            // add_score3 and day5 are both missing, the message names add_score3.
            id = R.id.add_score1;
            LinearLayout addScore1 = ViewBindings.findChildViewById(rootView, id);
            if (addScore1 == null) {
                break missingId;
            }

            id = R.id.add_score2;
            LinearLayout addScore2 = ViewBindings.findChildViewById(rootView, id);
            if (addScore2 == null) {
                break missingId;
            }

            id = R.id.add_score3;
            LinearLayout addScore3 = ViewBindings.findChildViewById(rootView, id);
            if (addScore3 == null) {
                break missingId;
            }

            id = R.id.add_score4;
            LinearLayout addScore4 = ViewBindings.findChildViewById(rootView, id);
            if (addScore4 == null) {
                break missingId;
            }

            id = R.id.add_score5;
            LinearLayout addScore5 = ViewBindings.findChildViewById(rootView, id);
            if (addScore5 == null) {
                break missingId;
            }

            id = R.id.add_score6;
            LinearLayout addScore6 = ViewBindings.findChildViewById(rootView, id);
            if (addScore6 == null) {
                break missingId;
            }

            id = R.id.add_score7;
            LinearLayout addScore7 = ViewBindings.findChildViewById(rootView, id);
            if (addScore7 == null) {
                break missingId;
            }

            // findChildViewById returns whatever View subtype the variable asks for, so a view
            // with this id but another class throws ClassCastException on this assignment instead
            // of giving null.
            id = R.id.back;
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.circle1;
            RelativeLayout circle1 = ViewBindings.findChildViewById(rootView, id);
            if (circle1 == null) {
                break missingId;
            }

            id = R.id.circle2;
            RelativeLayout circle2 = ViewBindings.findChildViewById(rootView, id);
            if (circle2 == null) {
                break missingId;
            }

            id = R.id.circle3;
            RelativeLayout circle3 = ViewBindings.findChildViewById(rootView, id);
            if (circle3 == null) {
                break missingId;
            }

            id = R.id.circle4;
            RelativeLayout circle4 = ViewBindings.findChildViewById(rootView, id);
            if (circle4 == null) {
                break missingId;
            }

            id = R.id.circle5;
            RelativeLayout circle5 = ViewBindings.findChildViewById(rootView, id);
            if (circle5 == null) {
                break missingId;
            }

            id = R.id.circle6;
            RelativeLayout circle6 = ViewBindings.findChildViewById(rootView, id);
            if (circle6 == null) {
                break missingId;
            }

            id = R.id.circle7;
            RelativeLayout circle7 = ViewBindings.findChildViewById(rootView, id);
            if (circle7 == null) {
                break missingId;
            }

            // The seven day TextViews are checked one by one. If day4 is missing, day5 to day7 are
            // never looked up and id holds R.id.day4.
            id = R.id.day1;
            TextView day1 = ViewBindings.findChildViewById(rootView, id);
            if (day1 == null) {
                break missingId;
            }

            id = R.id.day2;
            TextView day2 = ViewBindings.findChildViewById(rootView, id);
            if (day2 == null) {
                break missingId;
            }

            id = R.id.day3;
            TextView day3 = ViewBindings.findChildViewById(rootView, id);
            if (day3 == null) {
                break missingId;
            }

            id = R.id.day4;
            TextView day4 = ViewBindings.findChildViewById(rootView, id);
            if (day4 == null) {
                break missingId;
            }

            id = R.id.day5;
            TextView day5 = ViewBindings.findChildViewById(rootView, id);
            if (day5 == null) {
                break missingId;
            }

            id = R.id.day6;
            TextView day6 = ViewBindings.findChildViewById(rootView, id);
            if (day6 == null) {
                break missingId;
            }

            id = R.id.day7;
            TextView day7 = ViewBindings.findChildViewById(rootView, id);
            if (day7 == null) {
                break missingId;
            }

            id = R.id.intagral_num;
            TextView intagralNum = ViewBindings.findChildViewById(rootView, id);
            if (intagralNum == null) {
                break missingId;
            }

            id = R.id.intagral_recyclerview;
            RecyclerView intagralRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (intagralRecyclerview == null) {
                break missingId;
            }

            // The score lookups come after intagral_num and intagral_recyclerview because the
            // order follows the id names, not the field groups.
            id = R.id.score1;
            TextView score1 = ViewBindings.findChildViewById(rootView, id);
            if (score1 == null) {
                break missingId;
            }

            id = R.id.score2;
            TextView score2 = ViewBindings.findChildViewById(rootView, id);
            if (score2 == null) {
                break missingId;
            }

            id = R.id.score3;
            TextView score3 = ViewBindings.findChildViewById(rootView, id);
            if (score3 == null) {
                break missingId;
            }

            id = R.id.score4;
            TextView score4 = ViewBindings.findChildViewById(rootView, id);
            if (score4 == null) {
                break missingId;
            }

            id = R.id.score5;
            TextView score5 = ViewBindings.findChildViewById(rootView, id);
            if (score5 == null) {
                break missingId;
            }

            id = R.id.score6;
            TextView score6 = ViewBindings.findChildViewById(rootView, id);
            if (score6 == null) {
                break missingId;
            }

            id = R.id.score7;
            TextView score7 = ViewBindings.findChildViewById(rootView, id);
            if (score7 == null) {
                break missingId;
            }

            // sign_days and sign_now are among the last checks. The binding is created only if
            // these and the final lookup pass.
            id = R.id.sign_days;
            TextView signDays = ViewBindings.findChildViewById(rootView, id);
            if (signDays == null) {
                break missingId;
            }

            id = R.id.sign_now;
            Button signNow = ViewBindings.findChildViewById(rootView, id);
            if (signNow == null) {
                break missingId;
            }

            id = R.id.sw;
            SwitchButton sw = ViewBindings.findChildViewById(rootView, id);
            if (sw == null) {
                break missingId;
            }

            // All 34 views are non-null here. The arguments follow the constructor's parameter
            // order, which swapping two same-typed views, such as score2 and score3, would break
            // without any compile error.
            return new ActivityIntagralBinding((FrameLayout) rootView, addScore1, addScore2,
                    addScore3, addScore4, addScore5, addScore6, addScore7, back, circle1, circle2,
                    circle3, circle4, circle5, circle6, circle7, day1, day2, day3, day4, day5, day6,
                    day7, intagralNum, intagralRecyclerview, score1, score2, score3, score4, score5,
                    score6, score7, signDays, signNow, sw);
        }
        // Reached only by a break. getResourceName turns id into its package:type/entry name so
        // the message identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
