/*
 * Wraps the item_limited_activities layout, whose RelativeLayout root must contain one
 * RoundImageView with ID img_limited. inflate creates the tree and bind checks for that single
 * view, returning the wrapper or throwing a NullPointerException that names the ID.
 */
package com.telmerel.magazine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cbman.roundimageview.RoundImageView;
import com.telmerel.magazine.R;

public final class ItemLimitedActivitiesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundImageView imgLimited;

  private ItemLimitedActivitiesBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundImageView imgLimited) {
    this.rootView = rootView;
    this.imgLimited = imgLimited;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLimitedActivitiesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent-based layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLimitedActivitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching is requested; the addView call below does the
    // attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_limited_activities, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLimitedActivitiesBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the only way to leave this block by break is a missing img_limited, so
    // the error always names that ID.
    missingId: {
      id = R.id.img_limited;
      RoundImageView imgLimited = ViewBindings.findChildViewById(rootView, id);
      if (imgLimited == null) {
        break missingId;
      }

      return new ItemLimitedActivitiesBinding((RelativeLayout) rootView, imgLimited);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
