/*
 * Gives typed access to the item_wall_paper_a layout. Under the root it finds a RoundImageView
 * img_wallpaper, an ImageView is_check1 and a TextView wallpaper_name, and it holds the root
 * RelativeLayout twice, as rootView and as rWall. inflate builds the tree from
 * R.layout.item_wall_paper_a, and bind either fills the holder or throws if a child is missing.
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

public final class ItemWallPaperABinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundImageView imgWallpaper;

  @NonNull
  public final ImageView isCheck1;

  @NonNull
  public final RelativeLayout rWall;

  @NonNull
  public final TextView wallpaperName;

  private ItemWallPaperABinding(@NonNull RelativeLayout rootView,
      @NonNull RoundImageView imgWallpaper, @NonNull ImageView isCheck1,
      @NonNull RelativeLayout rWall, @NonNull TextView wallpaperName) {
    this.rootView = rootView;
    this.imgWallpaper = imgWallpaper;
    this.isCheck1 = isCheck1;
    this.rWall = rWall;
    this.wallpaperName = wallpaperName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWallPaperABinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWallPaperABinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root for bind, not parent.
    // Passing attachToParent as true requires a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.item_wall_paper_a, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWallPaperABinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    // Lookups run img_wallpaper, then is_check1, then wallpaper_name. The first null stops the
    // walk, so only that id is reported even if later ones are also absent.
    missingId: {
      id = R.id.img_wallpaper;
      RoundImageView imgWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (imgWallpaper == null) {
        break missingId;
      }

      id = R.id.is_check1;
      ImageView isCheck1 = ViewBindings.findChildViewById(rootView, id);
      if (isCheck1 == null) {
        break missingId;
      }

      // rWall needs no lookup because it is the root cast to RelativeLayout. If the layout's root
      // changed type, this cast would fail with a ClassCastException rather than this block's
      // NullPointerException.
      RelativeLayout rWall = (RelativeLayout) rootView;

      id = R.id.wallpaper_name;
      TextView wallpaperName = ViewBindings.findChildViewById(rootView, id);
      if (wallpaperName == null) {
        break missingId;
      }

      return new ItemWallPaperABinding((RelativeLayout) rootView, imgWallpaper, isCheck1, rWall,
          wallpaperName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
