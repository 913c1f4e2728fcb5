/*
 * Binds the item_cartoon layout to an immutable holder with two TextViews, a RoundImageView and
 * the RelativeLayout root. bind resolves three children by id and exposes the root twice, as
 * getRoot() and as cr. The holder therefore fails to build only on a missing f_name, img_face or
 * read_nc, or on a root of the wrong type. Both inflate overloads end in bind.
 */
package com.telmerel.magazine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cbman.roundimageview.RoundImageView;
import com.telmerel.magazine.R;

public final class ItemCartoonBinding  implements ViewBinding {

    /**
     * Same object as the root; bind assigns it from a cast rather than a lookup.
     */
    @NonNull

    public final RelativeLayout cr;

    @NonNull

    public final TextView fName;

    @NonNull

    public final RoundImageView imgFace;

    @NonNull

    public final TextView readNc;




    private ItemCartoonBinding(@NonNull RelativeLayout rootView,

            @NonNull RelativeLayout cr,

            @NonNull TextView fName,

            @NonNull RoundImageView imgFace,

            @NonNull TextView readNc) {
        this.rootView = rootView;
        this.cr = cr;
        this.fName = fName;
        this.imgFace = imgFace;
        this.readNc = readNc;
    }

    @Override

    public RelativeLayout getRoot() {

        return rootView;
    }


    @NonNull

    public  static ItemCartoonBinding inflate(@NonNull LayoutInflater inflater) {

        // Returns a detached holder; no parent supplies layout params.
        return inflate(inflater, null, false);
    }    @NonNull
    private final RelativeLayout rootView;



    @NonNull

    public static ItemCartoonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,boolean attachToParent) {

        // Inflated unattached; attaching follows only on request and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_cartoon, parent, false);

        if (attachToParent) {

            parent.addView(root);
        }

        return bind(root);
    }


    @NonNull

    public static ItemCartoonBinding bind(@NonNull View rootView) {
        int id;

        missingId: {

            // This runs before any lookup, so a root that is not a RelativeLayout throws
            // ClassCastException before any id is checked.
            RelativeLayout cr = (RelativeLayout) rootView;

            id = R.id.f_name;

            TextView fName = ViewBindings.findChildViewById(rootView, R.id.f_name);

            if (fName == null) {
                break missingId;
            }


            id = R.id.img_face;

            RoundImageView imgFace = ViewBindings.findChildViewById(rootView, R.id.img_face);

            if (imgFace == null) {
                break missingId;
            }


            id = R.id.read_nc;

            TextView readNc = ViewBindings.findChildViewById(rootView, R.id.read_nc);

            if (readNc == null) {
                break missingId;
            }


            return new ItemCartoonBinding((RelativeLayout) rootView , cr, fName, imgFace, readNc);
        }

        // id is the last one assigned, that is, the first of f_name, img_face and read_nc that was
        // not found; for example, R.id.img_face when f_name resolved but img_face did not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


}
