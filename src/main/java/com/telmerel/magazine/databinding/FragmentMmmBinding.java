/*
 * Holds the single RecyclerView of the fragment_mmm layout, whose root is a RelativeLayout.
 * inflate builds the tree and calls bind, which either wraps the root and list or throws naming
 * the missing id.
 */
package com.telmerel.magazine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmerel.magazine.R;

public final class FragmentMmmBinding implements ViewBinding
{
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RecyclerView recyclerviewList;

    private FragmentMmmBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView recyclerviewList)
    {
        this.rootView = rootView;
        this.recyclerviewList = recyclerviewList;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot()
    {
        return rootView;
    }

    @NonNull
    public static FragmentMmmBinding inflate(@NonNull LayoutInflater inflater)
    {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMmmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent)
    {
        // Attach is false here so the returned view is the layout root; attaching happens below
        // only when asked, and parent must then be non-null.
        View root = inflater.inflate(R.layout.fragment_mmm, parent, false);
        if (attachToParent)
        {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must contain recyclerview_list and must be a RelativeLayout, or the cast below
     * throws ClassCastException.
     */
    @NonNull
    public static FragmentMmmBinding bind(@NonNull View rootView)
    {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        missingId:
        {
            id = R.id.recyclerview_list;
            RecyclerView recyclerviewList = ViewBindings.findChildViewById(rootView, id);
            if (recyclerviewList == null)
            {
                break missingId;
            }

            return new FragmentMmmBinding((RelativeLayout) rootView, recyclerviewList);
        }
        // This is reached only when the single lookup failed, so the message always names
        // recyclerview_list.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
