/*
 * Binds the item_m_comment layout: eight views under a RelativeLayout root, among them an inner
 * RelativeLayout rrcr, a RoundImageView, an ImageView and five TextViews. inflate builds the view
 * tree and always ends in bind. bind fetches each view by ID in alphabetical order of ID name and
 * either returns an instance with every field set or throws, naming the first ID it could not
 * find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cbman.roundimageview.RoundImageView;
import com.telmerel.magazine.R;

public final class ItemMCommentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView commentP;

  @NonNull
  public final RoundImageView imgU;

  @NonNull
  public final ImageView likeIt;

  @NonNull
  public final TextView likeNum;

  @NonNull
  public final TextView nameU;

  @NonNull
  public final TextView reComment;

  @NonNull
  public final RelativeLayout rrcr;

  @NonNull
  public final TextView timeAdd;

  /**
   * Private, so bind is the only way to create an instance. Five of the parameters are TextViews,
   * so arguments passed in the wrong order would still compile; the call in bind must keep this
   * order.
   */
  private ItemMCommentBinding(@NonNull RelativeLayout rootView, @NonNull TextView commentP,
      @NonNull RoundImageView imgU, @NonNull ImageView likeIt, @NonNull TextView likeNum,
      @NonNull TextView nameU, @NonNull TextView reComment, @NonNull RelativeLayout rrcr,
      @NonNull TextView timeAdd) {
    this.rootView = rootView;
    this.commentP = commentP;
    this.imgU = imgU;
    this.likeIt = likeIt;
    this.likeNum = likeNum;
    this.nameU = nameU;
    this.reComment = reComment;
    this.rrcr = rrcr;
    this.timeAdd = timeAdd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving the root without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true; attaching is done by addView below,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_m_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMCommentBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the ID being looked up, from comment_p to time_add. The first null lookup breaks
    // out with id still naming that view, and lookups after it never run.
    missingId: {
      id = R.id.comment_p;
      TextView commentP = ViewBindings.findChildViewById(rootView, id);
      if (commentP == null) {
        break missingId;
      }

      id = R.id.img_u;
      RoundImageView imgU = ViewBindings.findChildViewById(rootView, id);
      if (imgU == null) {
        break missingId;
      }

      id = R.id.like_it;
      ImageView likeIt = ViewBindings.findChildViewById(rootView, id);
      if (likeIt == null) {
        break missingId;
      }

      id = R.id.like_num;
      TextView likeNum = ViewBindings.findChildViewById(rootView, id);
      if (likeNum == null) {
        break missingId;
      }

      id = R.id.name_u;
      TextView nameU = ViewBindings.findChildViewById(rootView, id);
      if (nameU == null) {
        break missingId;
      }

      id = R.id.reComment;
      TextView reComment = ViewBindings.findChildViewById(rootView, id);
      if (reComment == null) {
        break missingId;
      }

      id = R.id.rrcr;
      // rrcr is fetched as a RelativeLayout; a view with this ID of another type fails the
      // assignment with ClassCastException rather than returning null.
      RelativeLayout rrcr = ViewBindings.findChildViewById(rootView, id);
      if (rrcr == null) {
        break missingId;
      }

      id = R.id.time_add;
      TextView timeAdd = ViewBindings.findChildViewById(rootView, id);
      if (timeAdd == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; rootView is cast here, so a root that is not
      // a RelativeLayout throws ClassCastException.
      return new ItemMCommentBinding((RelativeLayout) rootView, commentP, imgU, likeIt, likeNum,
          nameU, reComment, rrcr, timeAdd);
    }
    // Example: if reComment is absent, id holds R.id.reComment, and the message reports its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
