/*
 * Ties the activity_setting_wallpaper layout to typed fields for its back icon, set button and
 * preview image: inflate builds the layout and passes its root to bind, which returns a binding
 * only when every child is found and otherwise throws naming the missing id.
 */
package com.telmerel.magazine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmerel.magazine.R;

/**
 * Binding for activity_setting_wallpaper: the back icon, the set-as button and the wallpaper
 * preview.
 */
public final class ActivitySettingWallpaperBinding implements ViewBinding {
  /**
   * bind casts the given view to RelativeLayout, so the layout's root must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final Button setting;

  @NonNull
  public final ImageView wallpaper;

  private ActivitySettingWallpaperBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull Button setting, @NonNull ImageView wallpaper) {
    this.rootView = rootView;
    this.back = back;
    this.setting = setting;
    this.wallpaper = wallpaper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached first; with attachToParent true the root is then added to parent, which
    // must not be null in that case.
    View root = inflater.inflate(R.layout.activity_setting_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingWallpaperBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Lookups run back, setting, wallpaper; the first missing view ends the block and later ones
      // are never searched.
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.setting;
      Button setting = ViewBindings.findChildViewById(rootView, id);
      if (setting == null) {
        break missingId;
      }

      id = R.id.wallpaper;
      ImageView wallpaper = ViewBindings.findChildViewById(rootView, id);
      if (wallpaper == null) {
        break missingId;
      }

      // Reached only when all three views exist.
      return new ActivitySettingWallpaperBinding((RelativeLayout) rootView, back, setting,
          wallpaper);
    }
    // If only wallpaper is missing, id still holds R.id.wallpaper when the block breaks, so the
    // exception names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
