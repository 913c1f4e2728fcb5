/*
 * Binds the item_hot_activities layout, whose RelativeLayout root holds four RoundImageView
 * children fetched by ID into imgHot1 through imgHot4. inflate builds the tree and passes it to
 * bind. bind either returns an instance with all four fields set or throws a NullPointerException
 * naming the first absent ID.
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

public final class ItemHotActivitiesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundImageView imgHot1;

  @NonNull
  public final RoundImageView imgHot2;

  @NonNull
  public final RoundImageView imgHot3;

  @NonNull
  public final RoundImageView imgHot4;

  private ItemHotActivitiesBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundImageView imgHot1, @NonNull RoundImageView imgHot2,
      @NonNull RoundImageView imgHot3, @NonNull RoundImageView imgHot4) {
    this.rootView = rootView;
    this.imgHot1 = imgHot1;
    this.imgHot2 = imgHot2;
    this.imgHot3 = imgHot3;
    this.imgHot4 = imgHot4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotActivitiesBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and no attaching; the root
    // then has no layout params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotActivitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, since attachToRoot is false. The manual addView
    // below runs only when attachToParent is true, and then it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_hot_activities, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotActivitiesBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go from img_hot1 to img_hot4 and stop at the first null. id keeps the ID last tried,
    // so the code after the block can name it.
    missingId: {
      id = R.id.img_hot1;
      RoundImageView imgHot1 = ViewBindings.findChildViewById(rootView, id);
      if (imgHot1 == null) {
        break missingId;
      }

      id = R.id.img_hot2;
      RoundImageView imgHot2 = ViewBindings.findChildViewById(rootView, id);
      if (imgHot2 == null) {
        break missingId;
      }

      id = R.id.img_hot3;
      RoundImageView imgHot3 = ViewBindings.findChildViewById(rootView, id);
      if (imgHot3 == null) {
        break missingId;
      }

      id = R.id.img_hot4;
      RoundImageView imgHot4 = ViewBindings.findChildViewById(rootView, id);
      if (imgHot4 == null) {
        break missingId;
      }

      // The root given to bind is cast here, only after all four lookups succeed, so a root that
      // is not a RelativeLayout throws ClassCastException at this point.
      return new ItemHotActivitiesBinding((RelativeLayout) rootView, imgHot1, imgHot2, imgHot3,
          imgHot4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
