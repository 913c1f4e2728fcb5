/*
 * Binds the item_ex_goods layout, a RelativeLayout root with a button, two text views and an image
 * view, to typed fields. The inflate overloads build the tree and pass it to bind, which finds
 * each child by id in a fixed order and throws on the first one absent.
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

public final class ItemExGoodsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btn;

  @NonNull
  public final TextView condition;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView name;

  private ItemExGoodsBinding(@NonNull RelativeLayout rootView, @NonNull Button btn,
      @NonNull TextView condition, @NonNull ImageView img, @NonNull TextView name) {
    this.rootView = rootView;
    this.btn = btn;
    this.condition = condition;
    this.img = img;
    this.name = name;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout's own root as the return value; attaching happens afterward
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_ex_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExGoodsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.btn;
      // Searches the root's descendants only; with btn and name both absent the message names btn,
      // the first checked.
      Button btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.condition;
      TextView condition = ViewBindings.findChildViewById(rootView, id);
      if (condition == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Unlike the children, the root is not checked: a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new ItemExGoodsBinding((RelativeLayout) rootView, btn, condition, img, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
