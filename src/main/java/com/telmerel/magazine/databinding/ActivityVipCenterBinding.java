/*
 * Collects the 19 required child views of the activity_vip_center layout under a ScrollView root
 * into final public fields: six ImageViews, nine TextViews, three RecyclerViews and one
 * ProgressBar. inflate inflates the layout, optionally adds it to a parent and passes the root to
 * bind. bind resolves every child by id in a fixed order and only calls the private constructor
 * once all 19 are found, so a binding never exists with a null field. If any lookup fails, bind
 * throws a NullPointerException naming that id.
 */
package com.telmerel.magazine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmerel.magazine.R;

/**
 * Binding for activity_vip_center with a ScrollView root: the user and level header, the level
 * progress, and the task, coupon and goods lists.
 */
public final class ActivityVipCenterBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RecyclerView couponRecyclerview;

  @NonNull
  public final TextView datetime;

  @NonNull
  public final RecyclerView goodsRecyclerview;

  @NonNull
  public final ImageView iconVip;

  @NonNull
  public final TextView iii;

  @NonNull
  public final ImageView imgLevel;

  /**
   * Comes from the id img_level2, a separate view from imgLevel.
   */
  @NonNull
  public final ImageView imgLevel2;

  @NonNull
  public final RecyclerView intagralRecyclerview;

  /**
   * Comes from the id m_mm, while the next field comes from the id mmm; the two are different
   * views whose field names differ only in letter case.
   */
  @NonNull
  public final TextView mMm;

  @NonNull
  public final TextView mmm;

  @NonNull
  public final TextView moreCoupon;

  @NonNull
  public final TextView moreGoods;

  @NonNull
  public final TextView nexti;

  @NonNull
  public final TextView nowi;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final ImageView question;

  @NonNull
  public final ImageView uImg;

  @NonNull
  public final TextView uName;

  /**
   * Private, so instances come only from bind; the parameters, fields and lookups all follow the
   * same alphabetical order of layout ids, and each argument is stored unchanged.
   */
  private ActivityVipCenterBinding(@NonNull ScrollView rootView, @NonNull ImageView back,
      @NonNull RecyclerView couponRecyclerview, @NonNull TextView datetime,
      @NonNull RecyclerView goodsRecyclerview, @NonNull ImageView iconVip, @NonNull TextView iii,
      @NonNull ImageView imgLevel, @NonNull ImageView imgLevel2,
      @NonNull RecyclerView intagralRecyclerview, @NonNull TextView mMm, @NonNull TextView mmm,
      @NonNull TextView moreCoupon, @NonNull TextView moreGoods, @NonNull TextView nexti,
      @NonNull TextView nowi, @NonNull ProgressBar pb, @NonNull ImageView question,
      @NonNull ImageView uImg, @NonNull TextView uName) {
    this.rootView = rootView;
    this.back = back;
    this.couponRecyclerview = couponRecyclerview;
    this.datetime = datetime;
    this.goodsRecyclerview = goodsRecyclerview;
    this.iconVip = iconVip;
    this.iii = iii;
    this.imgLevel = imgLevel;
    this.imgLevel2 = imgLevel2;
    this.intagralRecyclerview = intagralRecyclerview;
    this.mMm = mMm;
    this.mmm = mmm;
    this.moreCoupon = moreCoupon;
    this.moreGoods = moreGoods;
    this.nexti = nexti;
    this.nowi = nowi;
    this.pb = pb;
    this.question = question;
    this.uImg = uImg;
    this.uName = uName;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching and added afterwards only on request; with
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_vip_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipCenterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each of the 19 lookups sets id first and breaks out of the block on null, so the first
    // missing view ends the search. For example, if datetime is absent, the checks for back and
    // couponRecyclerview pass, id is left as R.id.datetime, and the later lookups never run.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.coupon_recyclerview;
      RecyclerView couponRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (couponRecyclerview == null) {
        break missingId;
      }

      id = R.id.datetime;
      TextView datetime = ViewBindings.findChildViewById(rootView, id);
      if (datetime == null) {
        break missingId;
      }

      id = R.id.goods_recyclerview;
      RecyclerView goodsRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (goodsRecyclerview == null) {
        break missingId;
      }

      id = R.id.icon_vip;
      ImageView iconVip = ViewBindings.findChildViewById(rootView, id);
      if (iconVip == null) {
        break missingId;
      }

      id = R.id.iii;
      TextView iii = ViewBindings.findChildViewById(rootView, id);
      if (iii == null) {
        break missingId;
      }

      id = R.id.img_level;
      ImageView imgLevel = ViewBindings.findChildViewById(rootView, id);
      if (imgLevel == null) {
        break missingId;
      }

      id = R.id.img_level2;
      ImageView imgLevel2 = ViewBindings.findChildViewById(rootView, id);
      if (imgLevel2 == null) {
        break missingId;
      }

      id = R.id.intagral_recyclerview;
      RecyclerView intagralRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (intagralRecyclerview == null) {
        break missingId;
      }

      id = R.id.m_mm;
      TextView mMm = ViewBindings.findChildViewById(rootView, id);
      if (mMm == null) {
        break missingId;
      }

      id = R.id.mmm;
      TextView mmm = ViewBindings.findChildViewById(rootView, id);
      if (mmm == null) {
        break missingId;
      }

      id = R.id.more_coupon;
      TextView moreCoupon = ViewBindings.findChildViewById(rootView, id);
      if (moreCoupon == null) {
        break missingId;
      }

      id = R.id.more_goods;
      TextView moreGoods = ViewBindings.findChildViewById(rootView, id);
      if (moreGoods == null) {
        break missingId;
      }

      id = R.id.nexti;
      TextView nexti = ViewBindings.findChildViewById(rootView, id);
      if (nexti == null) {
        break missingId;
      }

      id = R.id.nowi;
      TextView nowi = ViewBindings.findChildViewById(rootView, id);
      if (nowi == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar pb = ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.question;
      ImageView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      id = R.id.u_img;
      ImageView uImg = ViewBindings.findChildViewById(rootView, id);
      if (uImg == null) {
        break missingId;
      }

      id = R.id.u_name;
      TextView uName = ViewBindings.findChildViewById(rootView, id);
      if (uName == null) {
        break missingId;
      }

      // The root is cast to ScrollView without a check; a layout with another root type throws
      // ClassCastException here, after every child was found.
      return new ActivityVipCenterBinding((ScrollView) rootView, back, couponRecyclerview, datetime,
          goodsRecyclerview, iconVip, iii, imgLevel, imgLevel2, intagralRecyclerview, mMm, mmm,
          moreCoupon, moreGoods, nexti, nowi, pb, question, uImg, uName);
    }
    // getResourceName returns the full resource name in package:type/entry form, which is appended
    // to the fixed message text; every missing view gives the same exception type and differs only
    // in this name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
