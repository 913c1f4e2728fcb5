/*
 * Binds the item_live_comment layout: a RelativeLayout root with two TextViews and an ImageView,
 * looked up by ID into eachComment, hy and img. inflate creates the tree and passes it to bind.
 * bind returns a fully filled instance or throws, naming the first ID it could not find.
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

import com.telmerel.magazine.R;

public final class ItemLiveCommentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView eachComment;

  @NonNull
  public final TextView hy;

  @NonNull
  public final ImageView img;

  private ItemLiveCommentBinding(@NonNull RelativeLayout rootView, @NonNull TextView eachComment,
      @NonNull TextView hy, @NonNull ImageView img) {
    this.rootView = rootView;
    this.eachComment = eachComment;
    this.hy = hy;
    this.img = img;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params because attachToRoot is false. When attachToParent
    // is true, the next line adds the root itself, so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_live_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveCommentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run each_comment, hy, img; id is updated before each one, so a break leaves it
    // naming the view that was not found.
    missingId: {
      id = R.id.each_comment;
      TextView eachComment = ViewBindings.findChildViewById(rootView, id);
      if (eachComment == null) {
        break missingId;
      }

      id = R.id.hy;
      TextView hy = ViewBindings.findChildViewById(rootView, id);
      if (hy == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      return new ItemLiveCommentBinding((RelativeLayout) rootView, eachComment, hy, img);
    }
    // Example: if each_comment and hy are found but img is not, id holds R.id.img, and its
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
