/*
 * Holds typed references to the views of the activity_vip_re layout, so callers can reach them
 * without repeated id lookups. A caller can inflate the layout through either inflate method, and
 * both end in bind, or it can pass an already inflated tree to bind directly. bind looks up eleven
 * views by id in a fixed order and calls the private constructor only after it has found all of
 * them, so every public field of an existing instance is non-null.
 */
package com.telmerel.magazine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cbman.roundimageview.RoundImageView;
import com.telmerel.magazine.R;

public final class ActivityVipReBinding implements ViewBinding {
  /**
   * Outermost view of the layout, returned by getRoot; it is the same object that was passed to
   * bind, cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RecyclerView channelRecyclerview;

  @NonNull
  public final TextView endNum;

  @NonNull
  public final RecyclerView packageRecyclerview;

  @NonNull
  public final RelativeLayout payArea;

  @NonNull
  public final TextView payC;

  @NonNull
  public final TextView priceNum;

  @NonNull
  public final RelativeLayout tishi;

  @NonNull
  public final RelativeLayout toPay;

  @NonNull
  public final RoundImageView uImg;

  @NonNull
  public final TextView uName;

  private ActivityVipReBinding(@NonNull FrameLayout rootView, @NonNull ImageView back,
      @NonNull RecyclerView channelRecyclerview, @NonNull TextView endNum,
      @NonNull RecyclerView packageRecyclerview, @NonNull RelativeLayout payArea,
      @NonNull TextView payC, @NonNull TextView priceNum, @NonNull RelativeLayout tishi,
      @NonNull RelativeLayout toPay, @NonNull RoundImageView uImg, @NonNull TextView uName) {
    this.rootView = rootView;
    this.back = back;
    this.channelRecyclerview = channelRecyclerview;
    this.endNum = endNum;
    this.packageRecyclerview = packageRecyclerview;
    this.payArea = payArea;
    this.payC = payC;
    this.priceNum = priceNum;
    this.tishi = tishi;
    this.toPay = toPay;
    this.uImg = uImg;
    this.uName = uName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipReBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the new root is not attached anywhere and gets no layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipReBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the layout's own root rather than parent; a non-null
    // parent still supplies the layout parameters for that root.
    View root = inflater.inflate(R.layout.activity_vip_re, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipReBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break out of the labelled block it holds the id of
    // the first view that was not found.
    int id;
    // Each failed lookup breaks to the error path below, and only when all eleven succeed does
    // control reach the return inside. For example, if channel_recyclerview and end_num are both
    // absent, the break happens at channel_recyclerview and end_num is never searched.
    missingId: {
      id = R.id.back;
      // findChildViewById returns null when no view under rootView has the id; a view with the id
      // but of another type throws ClassCastException at the assignment instead of reaching the
      // null check.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.channel_recyclerview;
      RecyclerView channelRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (channelRecyclerview == null) {
        break missingId;
      }

      id = R.id.end_num;
      TextView endNum = ViewBindings.findChildViewById(rootView, id);
      if (endNum == null) {
        break missingId;
      }

      id = R.id.package_recyclerview;
      RecyclerView packageRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (packageRecyclerview == null) {
        break missingId;
      }

      id = R.id.pay_area;
      RelativeLayout payArea = ViewBindings.findChildViewById(rootView, id);
      if (payArea == null) {
        break missingId;
      }

      id = R.id.pay_c;
      TextView payC = ViewBindings.findChildViewById(rootView, id);
      if (payC == null) {
        break missingId;
      }

      id = R.id.price_num;
      TextView priceNum = ViewBindings.findChildViewById(rootView, id);
      if (priceNum == null) {
        break missingId;
      }

      id = R.id.tishi;
      RelativeLayout tishi = ViewBindings.findChildViewById(rootView, id);
      if (tishi == null) {
        break missingId;
      }

      id = R.id.to_pay;
      RelativeLayout toPay = ViewBindings.findChildViewById(rootView, id);
      if (toPay == null) {
        break missingId;
      }

      id = R.id.u_img;
      RoundImageView uImg = ViewBindings.findChildViewById(rootView, id);
      if (uImg == null) {
        break missingId;
      }

      id = R.id.u_name;
      TextView uName = ViewBindings.findChildViewById(rootView, id);
      if (uName == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; any other root type throws
      // ClassCastException here, after every lookup has passed.
      return new ActivityVipReBinding((FrameLayout) rootView, back, channelRecyclerview, endNum,
          packageRecyclerview, payArea, payC, priceNum, tishi, toPay, uImg, uName);
    }
    // Resolves the numeric id left by the failed lookup to its full resource name, in the
    // package:type/entry form, so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
