/*
 * Holds typed references to the views of the dia_goods_list layout: a RelativeLayout root
 * containing a RoundImageView, a RecyclerView and four TextViews. Callers get an instance from
 * inflate, which builds the layout and then delegates to bind, or from bind on a root that is
 * already inflated. bind looks up every required child by id and constructs the object only when
 * all six are present, so the public fields are never null once an instance exists.
 */
package com.telmerel.magazine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cbman.roundimageview.RoundImageView;
import com.telmerel.magazine.R;

public final class DiaGoodsListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundImageView dismiss;

  @NonNull
  public final RecyclerView goodsRecyclerview;

  @NonNull
  public final TextView inG;

  @NonNull
  public final TextView inM;

  @NonNull
  public final TextView inP;

  @NonNull
  public final TextView score;

  private DiaGoodsListBinding(@NonNull RelativeLayout rootView, @NonNull RoundImageView dismiss,
      @NonNull RecyclerView goodsRecyclerview, @NonNull TextView inG, @NonNull TextView inM,
      @NonNull TextView inP, @NonNull TextView score) {
    this.rootView = rootView;
    this.dismiss = dismiss;
    this.goodsRecyclerview = goodsRecyclerview;
    this.inG = inG;
    this.inM = inM;
    this.inP = inP;
    this.score = score;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiaGoodsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiaGoodsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params for the root.
    // Attaching is always done separately below, so passing attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.dia_goods_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiaGoodsListBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path, with id still
    // holding the id that was not found.
    missingId: {
      id = R.id.dismiss;
      RoundImageView dismiss = ViewBindings.findChildViewById(rootView, id);
      if (dismiss == null) {
        break missingId;
      }

      id = R.id.goods_recyclerview;
      RecyclerView goodsRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (goodsRecyclerview == null) {
        break missingId;
      }

      id = R.id.in_g;
      TextView inG = ViewBindings.findChildViewById(rootView, id);
      if (inG == null) {
        break missingId;
      }

      id = R.id.in_m;
      TextView inM = ViewBindings.findChildViewById(rootView, id);
      if (inM == null) {
        break missingId;
      }

      id = R.id.in_p;
      TextView inP = ViewBindings.findChildViewById(rootView, id);
      if (inP == null) {
        break missingId;
      }

      id = R.id.score;
      TextView score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout. Any other root type throws
      // ClassCastException here rather than a missing-id error.
      return new DiaGoodsListBinding((RelativeLayout) rootView, dismiss, goodsRecyclerview, inG,
          inM, inP, score);
    }
    // For example, if dismiss and goods_recyclerview resolve but in_g does not, id is R.id.in_g.
    // getResourceName turns it into its package:type/entry name ending in id/in_g, which the
    // message then carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
