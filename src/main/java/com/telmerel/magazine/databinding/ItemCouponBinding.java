/*
 * Binds the item_coupon layout, a RelativeLayout root with two image views, a button and three
 * text views, to typed fields. inflate creates the tree and hands it to bind, which looks each
 * child up by id and fails on the first one absent; couR and the root are the same object.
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

public final class ItemCouponBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bgCoupon;

  @NonNull
  public final Button btn;

  @NonNull
  public final RelativeLayout couR;

  @NonNull
  public final ImageView ibtn;

  @NonNull
  public final TextView intagralPrice;

  @NonNull
  public final TextView money;

  @NonNull
  public final TextView title;

  private ItemCouponBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bgCoupon,
      @NonNull Button btn, @NonNull RelativeLayout couR, @NonNull ImageView ibtn,
      @NonNull TextView intagralPrice, @NonNull TextView money, @NonNull TextView title) {
    this.rootView = rootView;
    this.bgCoupon = bgCoupon;
    this.btn = btn;
    this.couR = couR;
    this.ibtn = ibtn;
    this.intagralPrice = intagralPrice;
    this.money = money;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only provides layout params here; attaching is done separately so
    // bind gets the layout's root, not the parent. Asking to attach needs a non-null parent.
    View root = inflater.inflate(R.layout.item_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.bg_coupon;
      // Lookups happen in declaration order, so with both bg_coupon and title absent the exception
      // names bg_coupon.
      ImageView bgCoupon = ViewBindings.findChildViewById(rootView, id);
      if (bgCoupon == null) {
        break missingId;
      }

      id = R.id.btn;
      Button btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      // findChildViewById skips the root view itself, so the root is cast rather than looked up; a
      // root of another type throws ClassCastException here.
      RelativeLayout couR = (RelativeLayout) rootView;

      id = R.id.ibtn;
      ImageView ibtn = ViewBindings.findChildViewById(rootView, id);
      if (ibtn == null) {
        break missingId;
      }

      id = R.id.intagral_price;
      TextView intagralPrice = ViewBindings.findChildViewById(rootView, id);
      if (intagralPrice == null) {
        break missingId;
      }

      id = R.id.money;
      TextView money = ViewBindings.findChildViewById(rootView, id);
      if (money == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemCouponBinding((RelativeLayout) rootView, bgCoupon, btn, couR, ibtn,
          intagralPrice, money, title);
    }
    // getResourceName turns the numeric id left from the failed lookup into a readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
