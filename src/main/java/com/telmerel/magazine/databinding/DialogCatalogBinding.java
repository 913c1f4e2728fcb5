/*
 * Exposes the order_d_t TextView, order_d_v LinearLayout and recyclerview_l RecyclerView of the
 * dialog_catalog layout. inflate turns the layout resource into a view tree and passes it to bind.
 * bind fetches the three children by id in that order and builds the binding together with the
 * RelativeLayout root. Any child that cannot be found stops binding with a NullPointerException
 * naming its id.
 */
package com.telmerel.magazine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmerel.magazine.R;

public final class DialogCatalogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView orderDT;

  @NonNull
  public final LinearLayout orderDV;

  @NonNull
  public final RecyclerView recyclerviewL;

  private DialogCatalogBinding(@NonNull RelativeLayout rootView, @NonNull TextView orderDT,
      @NonNull LinearLayout orderDV, @NonNull RecyclerView recyclerviewL) {
    this.rootView = rootView;
    this.orderDT = orderDT;
    this.orderDV = orderDV;
    this.recyclerviewL = recyclerviewL;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the inflater returns the layout root itself, which is what bind
    // expects to cast to RelativeLayout.
    View root = inflater.inflate(R.layout.dialog_catalog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCatalogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.order_d_t;
      TextView orderDT = ViewBindings.findChildViewById(rootView, id);
      if (orderDT == null) {
        break missingId;
      }

      id = R.id.order_d_v;
      LinearLayout orderDV = ViewBindings.findChildViewById(rootView, id);
      if (orderDV == null) {
        break missingId;
      }

      // recyclerview_l is also used by the comment area bindings. Lookups are limited to the views
      // under rootView, so the same id in another layout does not interfere.
      id = R.id.recyclerview_l;
      RecyclerView recyclerviewL = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewL == null) {
        break missingId;
      }

      // Returns a new object on every call; bind does not cache a binding per root.
      return new DialogCatalogBinding((RelativeLayout) rootView, orderDT, orderDV, recyclerviewL);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
