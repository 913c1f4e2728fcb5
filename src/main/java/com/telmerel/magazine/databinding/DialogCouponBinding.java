/*
 * Wraps the dialog_coupon layout, whose only bound child is the recyclerview_c RecyclerView under
 * a RelativeLayout root. inflate builds the view tree and passes it to bind, which returns a
 * binding only when that RecyclerView is found.
 */
package com.telmerel.magazine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmerel.magazine.R;

public final class DialogCouponBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerviewC;

  private DialogCouponBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerviewC) {
    this.rootView = rootView;
    this.recyclerviewC = recyclerviewC;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent true requires a non-null parent, since addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.dialog_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCouponBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the failure path can only ever report recyclerview_c.
    missingId: {
      id = R.id.recyclerview_c;
      RecyclerView recyclerviewC = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewC == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a RelativeLayout.
      return new DialogCouponBinding((RelativeLayout) rootView, recyclerviewC);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
