/*
 * Binds the item_book_intro layout to an immutable holder over its RelativeLayout root: two
 * RoundImageViews, three TextViews, a Button and a nested RelativeLayout. The inflate overloads
 * create the tree from that layout and pass it to bind. bind resolves the seven children in field
 * order and either constructs the holder or throws a NullPointerException naming the first absent
 * id. It requires the same ids as the long and sl variants but reads a different layout resource.
 */
package com.telmerel.magazine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cbman.roundimageview.RoundImageView;
import com.telmerel.magazine.R;

public final class ItemBookIntroBinding  implements ViewBinding {

    @NonNull

    public final RoundImageView authorFace;

    @NonNull

    public final TextView authorName;

    @NonNull

    public final RoundImageView bookFace;

    @NonNull

    public final TextView bookInfo;

    @NonNull

    public final TextView bookName;

    @NonNull

    public final Button button;




    /**
     * Reached only from bind, which has already rejected every null child.
     */
    private ItemBookIntroBinding(@NonNull RelativeLayout rootView,

            @NonNull RoundImageView authorFace,

            @NonNull TextView authorName,

            @NonNull RoundImageView bookFace,

            @NonNull TextView bookInfo,

            @NonNull TextView bookName,

            @NonNull Button button,

            @NonNull RelativeLayout rSub) {
        this.rootView = rootView;
        this.authorFace = authorFace;
        this.authorName = authorName;
        this.bookFace = bookFace;
        this.bookInfo = bookInfo;
        this.bookName = bookName;
        this.button = button;
        this.rSub = rSub;
    }

    @Override

    public RelativeLayout getRoot() {

        return rootView;
    }


    @NonNull

    public  static ItemBookIntroBinding inflate(@NonNull LayoutInflater inflater) {

        // No parent is given, so the root gets no layout params from a container and is returned
        // unattached.
        return inflate(inflater, null, false);
    }    @NonNull
    private final RelativeLayout rootView;

    @NonNull

    public final RelativeLayout rSub;



    @NonNull

    public static ItemBookIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,boolean attachToParent) {

        // The parent is passed only for layout params; adding to it is a separate step below,
        // which throws if attachToParent is true while parent is null.
        View root = inflater.inflate(R.layout.item_book_intro, parent, false);

        if (attachToParent) {

            parent.addView(root);
        }

        return bind(root);
    }


    @NonNull

    public static ItemBookIntroBinding bind(@NonNull View rootView) {
        int id;

        // Each step sets id before searching, and a null result breaks out of the labeled block.
        // For example, if the button is missing, id equals R.id.button, r_sub is never looked up,
        // and the thrown message names button.
        missingId: {

            id = R.id.author_face;

            RoundImageView authorFace = ViewBindings.findChildViewById(rootView, R.id.author_face);

            if (authorFace == null) {
                break missingId;
            }


            id = R.id.author_name;

            TextView authorName = ViewBindings.findChildViewById(rootView, R.id.author_name);

            if (authorName == null) {
                break missingId;
            }


            id = R.id.book_face;

            RoundImageView bookFace = ViewBindings.findChildViewById(rootView, R.id.book_face);

            if (bookFace == null) {
                break missingId;
            }


            id = R.id.book_info;

            TextView bookInfo = ViewBindings.findChildViewById(rootView, R.id.book_info);

            if (bookInfo == null) {
                break missingId;
            }


            id = R.id.book_name;

            TextView bookName = ViewBindings.findChildViewById(rootView, R.id.book_name);

            if (bookName == null) {
                break missingId;
            }


            id = R.id.button;

            Button button = ViewBindings.findChildViewById(rootView, R.id.button);

            if (button == null) {
                break missingId;
            }


            id = R.id.r_sub;

            RelativeLayout rSub = ViewBindings.findChildViewById(rootView, R.id.r_sub);

            if (rSub == null) {
                break missingId;
            }


            // A root that is not a RelativeLayout fails here with ClassCastException, even after
            // all seven lookups have succeeded.
            return new ItemBookIntroBinding((RelativeLayout) rootView , authorFace, authorName, bookFace, bookInfo, bookName, button, rSub);
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


}
