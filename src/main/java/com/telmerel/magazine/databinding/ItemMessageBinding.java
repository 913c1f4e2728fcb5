/*
 * Binds the item_message layout: nineteen views under a RelativeLayout root, including two inner
 * RelativeLayouts and a LinearLayout, are fetched by ID and kept in final fields. inflate builds
 * the tree and always ends in bind. bind runs its lookups in alphabetical order of ID name and
 * stops at the first one that comes back null. A complete instance therefore has every field
 * non-null; otherwise a NullPointerException names the first absent ID.
 */
package com.telmerel.magazine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cbman.roundimageview.RoundImageView;
import com.telmerel.magazine.R;

public final class ItemMessageBinding implements ViewBinding {
  /**
   * Root of the message item; getRoot returns this same object, set from the view passed to bind
   * after a cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icoErr;

  @NonNull
  public final ImageView isCheck;

  @NonNull
  public final ImageView isCheck3;

  @NonNull
  public final TextView mC;

  @NonNull
  public final TextView mC3;

  @NonNull
  public final RoundImageView mImg;

  @NonNull
  public final RoundImageView mImg3;

  @NonNull
  public final TextView mName;

  @NonNull
  public final TextView mName3;

  @NonNull
  public final RelativeLayout rM;

  @NonNull
  public final RelativeLayout rM3;

  @NonNull
  public final TextView readLike;

  @NonNull
  public final TextView readLike3;

  @NonNull
  public final RelativeLayout shanchu;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView time3;

  @NonNull
  public final TextView vName;

  @NonNull
  public final LinearLayout vm;

  @NonNull
  public final TextView zd;

  /**
   * Private, so only bind builds instances. Eleven of the twenty parameters are TextViews and
   * several more share a type, so two swapped arguments would still compile and silently bind the
   * wrong view. The call in bind must match this order exactly.
   */
  private ItemMessageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icoErr,
      @NonNull ImageView isCheck, @NonNull ImageView isCheck3, @NonNull TextView mC,
      @NonNull TextView mC3, @NonNull RoundImageView mImg, @NonNull RoundImageView mImg3,
      @NonNull TextView mName, @NonNull TextView mName3, @NonNull RelativeLayout rM,
      @NonNull RelativeLayout rM3, @NonNull TextView readLike, @NonNull TextView readLike3,
      @NonNull RelativeLayout shanchu, @NonNull TextView time, @NonNull TextView time3,
      @NonNull TextView vName, @NonNull LinearLayout vm, @NonNull TextView zd) {
    this.rootView = rootView;
    this.icoErr = icoErr;
    this.isCheck = isCheck;
    this.isCheck3 = isCheck3;
    this.mC = mC;
    this.mC3 = mC3;
    this.mImg = mImg;
    this.mImg3 = mImg3;
    this.mName = mName;
    this.mName3 = mName3;
    this.rM = rM;
    this.rM3 = rM3;
    this.readLike = readLike;
    this.readLike3 = readLike3;
    this.shanchu = shanchu;
    this.time = time;
    this.time3 = time3;
    this.vName = vName;
    this.vm = vm;
    this.zd = zd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and attachToParent false, so the root
    // gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater uses the parent only to create layout params. Adding
    // the root happens through the explicit addView below, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageBinding bind(@NonNull View rootView) {
    int id;
    // Before each of the nineteen lookups, its ID is stored in id. A null result breaks out of
    // this block, skipping every later lookup, and id is left naming the missing view for the
    // message below.
    missingId: {
      id = R.id.ico_err;
      ImageView icoErr = ViewBindings.findChildViewById(rootView, id);
      if (icoErr == null) {
        break missingId;
      }

      id = R.id.is_check;
      ImageView isCheck = ViewBindings.findChildViewById(rootView, id);
      if (isCheck == null) {
        break missingId;
      }

      id = R.id.is_check3;
      ImageView isCheck3 = ViewBindings.findChildViewById(rootView, id);
      if (isCheck3 == null) {
        break missingId;
      }

      id = R.id.m_c;
      TextView mC = ViewBindings.findChildViewById(rootView, id);
      if (mC == null) {
        break missingId;
      }

      id = R.id.m_c3;
      TextView mC3 = ViewBindings.findChildViewById(rootView, id);
      if (mC3 == null) {
        break missingId;
      }

      id = R.id.m_img;
      RoundImageView mImg = ViewBindings.findChildViewById(rootView, id);
      if (mImg == null) {
        break missingId;
      }

      id = R.id.m_img3;
      RoundImageView mImg3 = ViewBindings.findChildViewById(rootView, id);
      if (mImg3 == null) {
        break missingId;
      }

      id = R.id.m_name;
      TextView mName = ViewBindings.findChildViewById(rootView, id);
      if (mName == null) {
        break missingId;
      }

      id = R.id.m_name3;
      TextView mName3 = ViewBindings.findChildViewById(rootView, id);
      if (mName3 == null) {
        break missingId;
      }

      id = R.id.r_m;
      // rM, rM3 and shanchu are fetched as RelativeLayout and vm as LinearLayout; a view with one
      // of these IDs but another type throws ClassCastException rather than yielding null.
      RelativeLayout rM = ViewBindings.findChildViewById(rootView, id);
      if (rM == null) {
        break missingId;
      }

      id = R.id.r_m3;
      RelativeLayout rM3 = ViewBindings.findChildViewById(rootView, id);
      if (rM3 == null) {
        break missingId;
      }

      id = R.id.read_like;
      TextView readLike = ViewBindings.findChildViewById(rootView, id);
      if (readLike == null) {
        break missingId;
      }

      id = R.id.read_like3;
      TextView readLike3 = ViewBindings.findChildViewById(rootView, id);
      if (readLike3 == null) {
        break missingId;
      }

      id = R.id.shanchu;
      RelativeLayout shanchu = ViewBindings.findChildViewById(rootView, id);
      if (shanchu == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.time3;
      TextView time3 = ViewBindings.findChildViewById(rootView, id);
      if (time3 == null) {
        break missingId;
      }

      id = R.id.v_name;
      TextView vName = ViewBindings.findChildViewById(rootView, id);
      if (vName == null) {
        break missingId;
      }

      id = R.id.vm;
      LinearLayout vm = ViewBindings.findChildViewById(rootView, id);
      if (vm == null) {
        break missingId;
      }

      id = R.id.zd;
      TextView zd = ViewBindings.findChildViewById(rootView, id);
      if (zd == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeed. The cast of rootView happens only at this
      // point, so a wrong root type shows up only after every child has been found.
      return new ItemMessageBinding((RelativeLayout) rootView, icoErr, isCheck, isCheck3, mC, mC3,
          mImg, mImg3, mName, mName3, rM, rM3, readLike, readLike3, shanchu, time, time3, vName, vm,
          zd);
    }
    // Example: if every view up to read_like3 is found but shanchu is not, id holds R.id.shanchu,
    // and the message ends with its package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
