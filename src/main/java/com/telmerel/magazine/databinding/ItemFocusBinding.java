/*
 * Binds the item_focus layout, a RelativeLayout root holding a button, an image view and a text
 * view, to typed fields. inflate creates the tree and hands it to bind, which resolves each child
 * by id and throws on the first absent one, so a returned binding never holds a null view.
 */
package com.telmerel.magazine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmerel.magazine.R;

public final class ItemFocusBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnFocus;

  @NonNull
  public final ImageView imgFocus;

  @NonNull
  public final TextView textFocus;

  private ItemFocusBinding(@NonNull RelativeLayout rootView, @NonNull Button btnFocus,
      @NonNull ImageView imgFocus, @NonNull TextView textFocus) {
    this.rootView = rootView;
    this.btnFocus = btnFocus;
    this.imgFocus = imgFocus;
    this.textFocus = textFocus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFocusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFocusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root because it is told not to attach; attaching afterwards
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_focus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFocusBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.btn_focus;
      // findChildViewById looks below the root, not at it; with btn_focus and text_focus both
      // absent the message names btn_focus.
      Button btnFocus = ViewBindings.findChildViewById(rootView, id);
      if (btnFocus == null) {
        break missingId;
      }

      id = R.id.img_focus;
      ImageView imgFocus = ViewBindings.findChildViewById(rootView, id);
      if (imgFocus == null) {
        break missingId;
      }

      id = R.id.text_focus;
      TextView textFocus = ViewBindings.findChildViewById(rootView, id);
      if (textFocus == null) {
        break missingId;
      }

      // The root is cast unchecked, so a non-RelativeLayout root throws ClassCastException.
      return new ItemFocusBinding((RelativeLayout) rootView, btnFocus, imgFocus, textFocus);
    }
    // id is the value assigned just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
