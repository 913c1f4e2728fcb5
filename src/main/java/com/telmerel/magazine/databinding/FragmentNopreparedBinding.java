/*
 * Holds typed references to the image, container and text views of the fragment_noprepared layout,
 * whose root is a RelativeLayout. inflate turns the layout into a view tree and passes the root to
 * bind. bind finds the three required children by id, in order, and wraps them through the private
 * constructor. If any child is missing, it throws with the first missing id's name. It looks up
 * the same ids as FragmentNoprepared2Binding; only the layout resource it inflates differs.
 */
package com.telmerel.magazine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmerel.magazine.R;

public final class FragmentNopreparedBinding implements ViewBinding
{
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView nopreparedImg;

    @NonNull
    public final LinearLayout nopreparedLl;

    @NonNull
    public final TextView nopreparedText;

    /**
     * The constructor is private, so bind is the only path to an instance, and it supplies only
     * views already found.
     */
    private FragmentNopreparedBinding(@NonNull RelativeLayout rootView, @NonNull ImageView nopreparedImg,
            @NonNull LinearLayout nopreparedLl, @NonNull TextView nopreparedText)
    {
        this.rootView = rootView;
        this.nopreparedImg = nopreparedImg;
        this.nopreparedLl = nopreparedLl;
        this.nopreparedText = nopreparedText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot()
    {
        return rootView;
    }

    @NonNull
    public static FragmentNopreparedBinding inflate(@NonNull LayoutInflater inflater)
    {
        // With no parent, the root gets no container layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNopreparedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent)
    {
        // Attach stays false so that the returned view is the layout root. With attach set,
        // inflate would return the parent and bind would search the wrong tree.
        View root = inflater.inflate(R.layout.fragment_noprepared, parent, false);
        if (attachToParent)
        {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Expects the root of a fragment_noprepared tree that holds all three ids, and the root must
     * be a RelativeLayout for the cast below.
     */
    @NonNull
    public static FragmentNopreparedBinding bind(@NonNull View rootView)
    {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        missingId:
        {
            // Checked in this order, so if both the container and the text are missing,
            // noprepared_ll is the one reported.
            id = R.id.noprepared_img;
            ImageView nopreparedImg = ViewBindings.findChildViewById(rootView, id);
            if (nopreparedImg == null)
            {
                break missingId;
            }

            id = R.id.noprepared_ll;
            LinearLayout nopreparedLl = ViewBindings.findChildViewById(rootView, id);
            if (nopreparedLl == null)
            {
                break missingId;
            }

            id = R.id.noprepared_text;
            TextView nopreparedText = ViewBindings.findChildViewById(rootView, id);
            if (nopreparedText == null)
            {
                break missingId;
            }

            // This is reached only after all three lookups succeed, so every field of the new
            // holder is non-null.
            return new FragmentNopreparedBinding((RelativeLayout) rootView, nopreparedImg, nopreparedLl,
                    nopreparedText);
        }
        // id still holds the lookup that failed, and getResourceName turns it into its readable
        // package:type/name form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
