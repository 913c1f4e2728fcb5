/*
 * Binds the item_game_name layout, a RelativeLayout root with an image view and a text view, to
 * typed fields; kuai2 is the root itself. inflate creates the tree and passes it to bind, which
 * looks up the two children and throws naming the first one missing.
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

public final class ItemGameNameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView kuai;

  @NonNull
  public final RelativeLayout kuai2;

  @NonNull
  public final TextView name;

  private ItemGameNameBinding(@NonNull RelativeLayout rootView, @NonNull ImageView kuai,
      @NonNull RelativeLayout kuai2, @NonNull TextView name) {
    this.rootView = rootView;
    this.kuai = kuai;
    this.kuai2 = kuai2;
    this.name = name;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done after inflation so bind receives the layout's root; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_game_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameNameBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.kuai;
      ImageView kuai = ViewBindings.findChildViewById(rootView, id);
      if (kuai == null) {
        break missingId;
      }

      // findChildViewById does not match the root view itself, so the root is cast here; a root of
      // another type throws ClassCastException.
      RelativeLayout kuai2 = (RelativeLayout) rootView;

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new ItemGameNameBinding((RelativeLayout) rootView, kuai, kuai2, name);
    }
    // The message names kuai if both lookups fail, since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
