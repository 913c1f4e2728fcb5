/*
 * Binds the item_wallpaper_in layout into one holder. inflate builds the tree from
 * R.layout.item_wallpaper_in, and bind finds a RoundImageView img_wallpaper and a RelativeLayout
 * rr_w under the root, then stores the root twice, as rootView and as rrrW. A missing child ends
 * the walk with an exception that names it.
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

public final class ItemWallpaperInBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundImageView imgWallpaper;

  @NonNull
  public final RelativeLayout rrW;

  @NonNull
  public final RelativeLayout rrrW;

  private ItemWallpaperInBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundImageView imgWallpaper, @NonNull RelativeLayout rrW,
      @NonNull RelativeLayout rrrW) {
    this.rootView = rootView;
    this.imgWallpaper = imgWallpaper;
    this.rrW = rrW;
    this.rrrW = rrrW;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWallpaperInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWallpaperInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the layout root, not parent, is what bind receives. When
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.item_wallpaper_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWallpaperInBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      id = R.id.img_wallpaper;
      RoundImageView imgWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (imgWallpaper == null) {
        break missingId;
      }

      // Unlike rrrW below, rr_w is searched for below the root, so it is a nested RelativeLayout,
      // not the root itself.
      id = R.id.rr_w;
      RelativeLayout rrW = ViewBindings.findChildViewById(rootView, id);
      if (rrW == null) {
        break missingId;
      }

      // rrrW is the root cast again, so it shares its object with rootView.
      RelativeLayout rrrW = (RelativeLayout) rootView;

      return new ItemWallpaperInBinding((RelativeLayout) rootView, imgWallpaper, rrW, rrrW);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
