/*
 * Binds the edit-info layout, whose root is a LinearLayout, to eleven typed views: text inputs,
 * labels, a button, a round image, a back image and two LinearLayouts. One of these, llEi, is the
 * root itself and is not looked up. inflate builds the tree and passes its root to bind. bind
 * resolves the other ten children by ID in a fixed order and throws naming the first one missing.
 * Callers reach the root both through getRoot and through llEi.
 */
package com.telmerel.magazine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cbman.roundimageview.RoundImageView;
import com.telmerel.magazine.R;

/**
 * Each field is fixed by the private constructor, so a binding always reflects the single view
 * tree it was built from.
 */
public final class ActivityEditInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView back;

    @NonNull
    public final TextView edit;

    @NonNull
    public final Button editConfirm;

    @NonNull
    public final RoundImageView ivUserimage;

    /**
     * Unlike lTime, which is a child found by ID, llEi refers to the same object that getRoot
     * returns.
     */
    @NonNull
    public final LinearLayout lTime;

    @NonNull
    public final LinearLayout llEi;

    @NonNull
    public final TextView sss;

    @NonNull
    public final TextView time;

    @NonNull
    public final EditText tvAutograph;

    @NonNull
    public final TextView tvGender;

    @NonNull
    public final EditText tvName;

    /**
     * llEi and rootView receive the same reference from bind.
     */
    private ActivityEditInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
            @NonNull TextView edit, @NonNull Button editConfirm,
            @NonNull RoundImageView ivUserimage, @NonNull LinearLayout lTime,
            @NonNull LinearLayout llEi, @NonNull TextView sss, @NonNull TextView time,
            @NonNull EditText tvAutograph, @NonNull TextView tvGender, @NonNull EditText tvName) {
        this.rootView = rootView;
        this.back = back;
        this.edit = edit;
        this.editConfirm = editConfirm;
        this.ivUserimage = ivUserimage;
        this.lTime = lTime;
        this.llEi = llEi;
        this.sss = sss;
        this.time = time;
        this.tvAutograph = tvAutograph;
        this.tvGender = tvGender;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEditInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEditInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching keeps root as the layout's top view. The parent, if given,
        // only provides layout params until the addView below.
        View root = inflater.inflate(R.layout.activity_edit_info, parent, false);
        // attachToParent true with a null parent throws NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEditInfoBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the ID being searched, so breaking out reports the right view. For example, a
        // missing tv_gender leaves id as R.id.tv_gender.
        missingId: {
            id = R.id.back;
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.edit;
            TextView edit = ViewBindings.findChildViewById(rootView, id);
            if (edit == null) {
                break missingId;
            }

            id = R.id.edit_confirm;
            Button editConfirm = ViewBindings.findChildViewById(rootView, id);
            if (editConfirm == null) {
                break missingId;
            }

            id = R.id.iv_userimage;
            RoundImageView ivUserimage = ViewBindings.findChildViewById(rootView, id);
            if (ivUserimage == null) {
                break missingId;
            }

            id = R.id.l_time;
            LinearLayout lTime = ViewBindings.findChildViewById(rootView, id);
            if (lTime == null) {
                break missingId;
            }

            // The root is used directly instead of being searched for, so no lookup can fail for
            // it and id is left unchanged. The cast throws ClassCastException if the root is not a
            // LinearLayout.
            LinearLayout llEi = (LinearLayout) rootView;

            id = R.id.sss;
            TextView sss = ViewBindings.findChildViewById(rootView, id);
            if (sss == null) {
                break missingId;
            }

            id = R.id.time;
            TextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            id = R.id.tv_autograph;
            // tvAutograph and tvName are EditTexts, while tvGender is a plain TextView, so the
            // layout must declare these exact classes or subclasses.
            EditText tvAutograph = ViewBindings.findChildViewById(rootView, id);
            if (tvAutograph == null) {
                break missingId;
            }

            id = R.id.tv_gender;
            TextView tvGender = ViewBindings.findChildViewById(rootView, id);
            if (tvGender == null) {
                break missingId;
            }

            id = R.id.tv_name;
            EditText tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // Reached only after all ten lookups succeed. The root is cast again here for the
            // rootView field.
            return new ActivityEditInfoBinding((LinearLayout) rootView, back, edit, editConfirm,
                    ivUserimage, lTime, llEi, sss, time, tvAutograph, tvGender, tvName);
        }
        // Converts the failing ID into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
