/*
 * Binds the item_catalog layout, a RelativeLayout root holding three text views, two image views
 * and a nested RelativeLayout, to typed fields. The inflate overloads build the tree and pass it
 * to bind, which resolves each child by id; rrCat is the root itself.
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

public final class ItemCatalogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addTme;

  @NonNull
  public final TextView catName;

  @NonNull
  public final TextView catNum;

  @NonNull
  public final ImageView catalogImg;

  @NonNull
  public final ImageView lclc;

  /**
   * Same object as the root: bind casts the root instead of searching for it.
   */
  @NonNull
  public final RelativeLayout rrCat;

  @NonNull
  public final RelativeLayout rrCata;

  @NonNull
  public final TextView lnln;

  private ItemCatalogBinding(@NonNull RelativeLayout rootView, @NonNull TextView addTme,
      @NonNull TextView catName, @NonNull TextView catNum, @NonNull ImageView catalogImg,
      @NonNull ImageView lclc, @NonNull RelativeLayout rrCat, @NonNull RelativeLayout rrCata,
      @NonNull TextView lnln) {
    this.rootView = rootView;
    this.addTme = addTme;
    this.catName = catName;
    this.catNum = catNum;
    this.catalogImg = catalogImg;
    this.lclc = lclc;
    this.rrCat = rrCat;
    this.rrCata = rrCata;
    this.lnln = lnln;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout's own root as the result; the parent only supplies layout
    // params, and attaching is done below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_catalog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCatalogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.add_tme;
      // findChildViewById searches below rootView, not rootView itself; lookups run in this fixed
      // order, so with cat_num and lnln both absent the message names cat_num.
      TextView addTme = ViewBindings.findChildViewById(rootView, id);
      if (addTme == null) {
        break missingId;
      }

      id = R.id.cat_name;
      TextView catName = ViewBindings.findChildViewById(rootView, id);
      if (catName == null) {
        break missingId;
      }

      id = R.id.cat_num;
      TextView catNum = ViewBindings.findChildViewById(rootView, id);
      if (catNum == null) {
        break missingId;
      }

      id = R.id.catalog_img;
      ImageView catalogImg = ViewBindings.findChildViewById(rootView, id);
      if (catalogImg == null) {
        break missingId;
      }

      id = R.id.lclc;
      ImageView lclc = ViewBindings.findChildViewById(rootView, id);
      if (lclc == null) {
        break missingId;
      }

      id = R.id.lnln;
      TextView lnln = ViewBindings.findChildViewById(rootView, id);
      if (lnln == null) {
        break missingId;
      }

      // The root cannot match a child search, so it is cast; a root that is not a RelativeLayout
      // throws ClassCastException rather than the missing-view error.
      RelativeLayout rrCat = (RelativeLayout) rootView;

      id = R.id.rr_cata;
      RelativeLayout rrCata = ViewBindings.findChildViewById(rootView, id);
      if (rrCata == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed, so no field is null.
      return new ItemCatalogBinding((RelativeLayout) rootView, addTme, catName, catNum, catalogImg,
          lclc, rrCat, rrCata, lnln);
    }
    // id still holds the id whose lookup returned null, because each assignment precedes its
    // check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
