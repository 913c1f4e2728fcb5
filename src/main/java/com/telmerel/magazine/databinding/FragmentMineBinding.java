/*
 * Holds typed references to the views of the fragment_mine layout, whose root is a FrameLayout.
 * Either inflate overload turns the layout resource into a view tree and hands the root to bind.
 * bind looks up twenty-one required children by id in a fixed order, from btn_sign_in to
 * vip_center. If all are found, it passes them to the private constructor; at the first missing
 * one it throws with that id's resource name. The fields are public and final, so callers read
 * them directly after one bind, and getRoot gives the top of the tree.
 */
package com.telmerel.magazine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cbman.roundimageview.RoundImageView;
import com.telmerel.magazine.R;

public final class FragmentMineBinding implements ViewBinding
{
    /**
     * This is the inflated root as passed to bind; it is exposed only through getRoot.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RelativeLayout btnSignIn;

    @NonNull
    public final RoundImageView editInfo;

    @NonNull
    public final LinearLayout follow;

    @NonNull
    public final ImageView imgLevel;

    @NonNull
    public final LinearLayout message;

    @NonNull
    public final TextView moreM;

    @NonNull
    public final TextView numCol;

    @NonNull
    public final TextView numFol;

    @NonNull
    public final TextView numMes;

    @NonNull
    public final TextView numSub;

    @NonNull
    public final RelativeLayout out;

    @NonNull
    public final RelativeLayout sendProblem;

    @NonNull
    public final RelativeLayout shelf;

    @NonNull
    public final LinearLayout subscribe1;

    @NonNull
    public final RelativeLayout systemM;

    @NonNull
    public final TextView textLevel;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final LinearLayout vCollect;

    @NonNull
    public final RelativeLayout vRecentRead;

    @NonNull
    public final RelativeLayout vipCenter;

    /**
     * The constructor is private, so bind is the only way to get an instance, and each argument it
     * passes has already been checked to be non-null.
     */
    private FragmentMineBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout btnSignIn,
            @NonNull RoundImageView editInfo, @NonNull LinearLayout follow, @NonNull ImageView imgLevel,
            @NonNull LinearLayout message, @NonNull TextView moreM, @NonNull TextView numCol,
            @NonNull TextView numFol, @NonNull TextView numMes, @NonNull TextView numSub,
            @NonNull RelativeLayout out, @NonNull RelativeLayout sendProblem, @NonNull RelativeLayout shelf,
            @NonNull LinearLayout subscribe1, @NonNull RelativeLayout systemM, @NonNull TextView textLevel,
            @NonNull TextView tvName, @NonNull TextView tvTime, @NonNull LinearLayout vCollect,
            @NonNull RelativeLayout vRecentRead, @NonNull RelativeLayout vipCenter)
    {
        this.rootView = rootView;
        this.btnSignIn = btnSignIn;
        this.editInfo = editInfo;
        this.follow = follow;
        this.imgLevel = imgLevel;
        this.message = message;
        this.moreM = moreM;
        this.numCol = numCol;
        this.numFol = numFol;
        this.numMes = numMes;
        this.numSub = numSub;
        this.out = out;
        this.sendProblem = sendProblem;
        this.shelf = shelf;
        this.subscribe1 = subscribe1;
        this.systemM = systemM;
        this.textLevel = textLevel;
        this.tvName = tvName;
        this.tvTime = tvTime;
        this.vCollect = vCollect;
        this.vRecentRead = vRecentRead;
        this.vipCenter = vipCenter;
    }

    /**
     * Returns the same FrameLayout that bind received, typed as FrameLayout rather than plain
     * View.
     */
    @Override
    @NonNull
    public FrameLayout getRoot()
    {
        return rootView;
    }

    /**
     * Inflates with no container, so the root gets no parent layout params and stays detached.
     */
    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater)
    {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, since attaching calls addView on it.
     */
    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent)
    {
        // The parent is passed so layout params can be derived from it. Attaching stays false and
        // happens by hand below, because inflating with attach set would return the parent, not
        // the layout root that bind needs.
        View root = inflater.inflate(R.layout.fragment_mine, parent, false);
        if (attachToParent)
        {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Expects the root of a fragment_mine tree, and the root must be a FrameLayout for the final
     * cast to succeed.
     */
    @NonNull
    public static FragmentMineBinding bind(@NonNull View rootView)
    {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        missingId:
        {
            // The check order decides which id the error names. For example, if both follow and
            // tv_name are missing, follow comes first and is the one reported.
            id = R.id.btn_sign_in;
            RelativeLayout btnSignIn = ViewBindings.findChildViewById(rootView, id);
            if (btnSignIn == null)
            {
                break missingId;
            }

            id = R.id.edit_info;
            RoundImageView editInfo = ViewBindings.findChildViewById(rootView, id);
            if (editInfo == null)
            {
                break missingId;
            }

            id = R.id.follow;
            LinearLayout follow = ViewBindings.findChildViewById(rootView, id);
            if (follow == null)
            {
                break missingId;
            }

            id = R.id.img_level;
            ImageView imgLevel = ViewBindings.findChildViewById(rootView, id);
            if (imgLevel == null)
            {
                break missingId;
            }

            id = R.id.message;
            LinearLayout message = ViewBindings.findChildViewById(rootView, id);
            if (message == null)
            {
                break missingId;
            }

            id = R.id.more_m;
            TextView moreM = ViewBindings.findChildViewById(rootView, id);
            if (moreM == null)
            {
                break missingId;
            }

            id = R.id.num_col;
            TextView numCol = ViewBindings.findChildViewById(rootView, id);
            if (numCol == null)
            {
                break missingId;
            }

            id = R.id.num_fol;
            TextView numFol = ViewBindings.findChildViewById(rootView, id);
            if (numFol == null)
            {
                break missingId;
            }

            id = R.id.num_mes;
            TextView numMes = ViewBindings.findChildViewById(rootView, id);
            if (numMes == null)
            {
                break missingId;
            }

            id = R.id.num_sub;
            TextView numSub = ViewBindings.findChildViewById(rootView, id);
            if (numSub == null)
            {
                break missingId;
            }

            id = R.id.out;
            RelativeLayout out = ViewBindings.findChildViewById(rootView, id);
            if (out == null)
            {
                break missingId;
            }

            id = R.id.send_problem;
            RelativeLayout sendProblem = ViewBindings.findChildViewById(rootView, id);
            if (sendProblem == null)
            {
                break missingId;
            }

            id = R.id.shelf;
            RelativeLayout shelf = ViewBindings.findChildViewById(rootView, id);
            if (shelf == null)
            {
                break missingId;
            }

            id = R.id.subscribe1;
            LinearLayout subscribe1 = ViewBindings.findChildViewById(rootView, id);
            if (subscribe1 == null)
            {
                break missingId;
            }

            id = R.id.system_m;
            RelativeLayout systemM = ViewBindings.findChildViewById(rootView, id);
            if (systemM == null)
            {
                break missingId;
            }

            id = R.id.text_level;
            TextView textLevel = ViewBindings.findChildViewById(rootView, id);
            if (textLevel == null)
            {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null)
            {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null)
            {
                break missingId;
            }

            id = R.id.v_collect;
            LinearLayout vCollect = ViewBindings.findChildViewById(rootView, id);
            if (vCollect == null)
            {
                break missingId;
            }

            id = R.id.v_recent_read;
            RelativeLayout vRecentRead = ViewBindings.findChildViewById(rootView, id);
            if (vRecentRead == null)
            {
                break missingId;
            }

            id = R.id.vip_center;
            RelativeLayout vipCenter = ViewBindings.findChildViewById(rootView, id);
            if (vipCenter == null)
            {
                break missingId;
            }

            // The root is cast only after all twenty-one lookups succeed. A root that is not a
            // FrameLayout therefore fails with ClassCastException only once every id has been
            // found.
            return new FragmentMineBinding((FrameLayout) rootView, btnSignIn, editInfo, follow, imgLevel, message,
                    moreM, numCol, numFol, numMes, numSub, out, sendProblem, shelf, subscribe1, systemM, textLevel,
                    tvName, tvTime, vCollect, vRecentRead, vipCenter);
        }
        // id still holds the lookup that failed, and getResourceName turns it into its
        // package:type/name form so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        // Binding fails with NullPointerException instead of returning a holder with some null
        // fields.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
