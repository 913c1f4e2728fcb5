/*
 * Binds the item_goods_inlist layout. bind looks up seven child views by ID under a RelativeLayout
 * root and keeps them in final fields. Both inflate overloads build the view tree first and then
 * hand it to bind. If any of the IDs is absent, bind throws rather than returning a partly filled
 * object, so every public field is non-null once an instance exists.
 */
package com.telmerel.magazine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cbman.roundimageview.RoundImageView;
import com.telmerel.magazine.R;

public final class ItemGoodsInlistBinding implements ViewBinding {
  /**
   * Root of the item; getRoot returns this same object. bind fills it by casting its argument, so
   * a root that is not a RelativeLayout fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btn;

  @NonNull
  public final TextView content;

  @NonNull
  public final RoundImageView goodUrl;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView price;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  private ItemGoodsInlistBinding(@NonNull RelativeLayout rootView, @NonNull Button btn,
      @NonNull TextView content, @NonNull RoundImageView goodUrl, @NonNull TextView name,
      @NonNull TextView price, @NonNull RecyclerView recyclerView, @NonNull TextView title) {
    this.rootView = rootView;
    this.btn = btn;
    this.content = content;
    this.goodUrl = goodUrl;
    this.name = name;
    this.price = price;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoodsInlistBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoodsInlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: the parent only lets the inflater build fitting layout
    // params for the root. Attaching happens through addView on the next line, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_goods_inlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoodsInlistBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a null result that breaks out of this block leaves id
    // naming that view. Lookups run in alphabetical order of ID name, and only the first missing
    // one is reported.
    missingId: {
      id = R.id.btn;
      Button btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.good_url;
      RoundImageView goodUrl = ViewBindings.findChildViewById(rootView, id);
      if (goodUrl == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemGoodsInlistBinding((RelativeLayout) rootView, btn, content, goodUrl, name,
          price, recyclerView, title);
    }
    // Example: if btn is found but content is not, id still holds R.id.content, and the message
    // ends with that ID's resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
