/*
 * Binds the dialog_choose_wallpaper_state layout, a RelativeLayout root with five RelativeLayout
 * children under the ids b1 through b4 and ba. inflate creates the tree and delegates to bind,
 * which looks up the five children in order and returns the binding only if all are present.
 * Because each field is final and non-null, callers can use the fields directly without null
 * checks.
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

import com.telmerel.magazine.R;

public final class DialogChooseWallpaperStateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout b1;

  @NonNull
  public final RelativeLayout b2;

  @NonNull
  public final RelativeLayout b3;

  @NonNull
  public final RelativeLayout b4;

  @NonNull
  public final RelativeLayout ba;

  /**
   * Arguments follow the lookup order in bind. Swapping two of the RelativeLayout parameters would
   * still compile, since they share a type.
   */
  private DialogChooseWallpaperStateBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout b1, @NonNull RelativeLayout b2,
      @NonNull RelativeLayout b3, @NonNull RelativeLayout b4,
      @NonNull RelativeLayout ba) {
    this.rootView = rootView;
    this.b1 = b1;
    this.b2 = b2;
    this.b3 = b3;
    this.b4 = b4;
    this.ba = ba;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseWallpaperStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseWallpaperStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_choose_wallpaper_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseWallpaperStateBinding bind(@NonNull View rootView) {
    int id;
    // The ids are checked b1, b2, b3, b4, then ba, and the first one that finds no view ends the
    // block.
    missingId: {
      id = R.id.b1;
      RelativeLayout b1 = ViewBindings.findChildViewById(rootView, id);
      if (b1 == null) {
        break missingId;
      }

      id = R.id.b2;
      RelativeLayout b2 = ViewBindings.findChildViewById(rootView, id);
      if (b2 == null) {
        break missingId;
      }

      id = R.id.b3;
      RelativeLayout b3 = ViewBindings.findChildViewById(rootView, id);
      if (b3 == null) {
        break missingId;
      }

      id = R.id.b4;
      RelativeLayout b4 = ViewBindings.findChildViewById(rootView, id);
      if (b4 == null) {
        break missingId;
      }

      id = R.id.ba;
      RelativeLayout ba = ViewBindings.findChildViewById(rootView, id);
      if (ba == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, the same type as its five bound children.
      return new DialogChooseWallpaperStateBinding((RelativeLayout) rootView, b1,
          b2, b3, b4, ba);
    }
    // If b3 is missing, b1 and b2 were already found but are discarded, and the message names the
    // b3 id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
