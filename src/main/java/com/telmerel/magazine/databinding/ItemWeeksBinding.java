/*
 * Gathers the views of the item_weeks layout into one holder. inflate builds the tree from
 * R.layout.item_weeks, and bind searches below the root for eight children by id: fl, ico_err,
 * img_face, is_check1, ll_weeks, num_read, rq and weeks_name. Each child is cast to its field's
 * type. The root RelativeLayout fills both rootView and rrWeeks. The first child not found stops
 * the search and raises a NullPointerException that names its id.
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

public final class ItemWeeksBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView fl;

  @NonNull
  public final ImageView icoErr;

  @NonNull
  public final RoundImageView imgFace;

  @NonNull
  public final ImageView isCheck1;

  @NonNull
  public final LinearLayout llWeeks;

  @NonNull
  public final TextView numRead;

  @NonNull
  public final RelativeLayout rq;

  @NonNull
  public final RelativeLayout rrWeeks;

  @NonNull
  public final TextView weeksName;

  private ItemWeeksBinding(@NonNull RelativeLayout rootView, @NonNull ImageView fl,
      @NonNull ImageView icoErr, @NonNull RoundImageView imgFace, @NonNull ImageView isCheck1,
      @NonNull LinearLayout llWeeks, @NonNull TextView numRead, @NonNull RelativeLayout rq,
      @NonNull RelativeLayout rrWeeks, @NonNull TextView weeksName) {
    this.rootView = rootView;
    this.fl = fl;
    this.icoErr = icoErr;
    this.imgFace = imgFace;
    this.isCheck1 = isCheck1;
    this.llWeeks = llWeeks;
    this.numRead = numRead;
    this.rq = rq;
    this.rrWeeks = rrWeeks;
    this.weeksName = weeksName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeeksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeeksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root for bind. Passing
    // attachToParent as true requires a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.item_weeks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeeksBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    // Each failed check exits this block and skips the constructor, so a holder is never built
    // with a null field. id is updated before each lookup, so if ll_weeks fails, the message
    // reports ll_weeks even when num_read is missing too.
    missingId: {
      id = R.id.fl;
      ImageView fl = ViewBindings.findChildViewById(rootView, id);
      if (fl == null) {
        break missingId;
      }

      id = R.id.ico_err;
      ImageView icoErr = ViewBindings.findChildViewById(rootView, id);
      if (icoErr == null) {
        break missingId;
      }

      id = R.id.img_face;
      RoundImageView imgFace = ViewBindings.findChildViewById(rootView, id);
      if (imgFace == null) {
        break missingId;
      }

      id = R.id.is_check1;
      ImageView isCheck1 = ViewBindings.findChildViewById(rootView, id);
      if (isCheck1 == null) {
        break missingId;
      }

      id = R.id.ll_weeks;
      LinearLayout llWeeks = ViewBindings.findChildViewById(rootView, id);
      if (llWeeks == null) {
        break missingId;
      }

      id = R.id.num_read;
      TextView numRead = ViewBindings.findChildViewById(rootView, id);
      if (numRead == null) {
        break missingId;
      }

      id = R.id.rq;
      RelativeLayout rq = ViewBindings.findChildViewById(rootView, id);
      if (rq == null) {
        break missingId;
      }

      // rrWeeks is the root itself and is taken by cast, because findChildViewById does not match
      // the view it starts from.
      RelativeLayout rrWeeks = (RelativeLayout) rootView;

      id = R.id.weeks_name;
      TextView weeksName = ViewBindings.findChildViewById(rootView, id);
      if (weeksName == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Swapping two of the same type, such as
      // two ImageViews or two RelativeLayouts, would still compile but bind the wrong views.
      return new ItemWeeksBinding((RelativeLayout) rootView, fl, icoErr, imgFace, isCheck1, llWeeks,
          numRead, rq, rrWeeks, weeksName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
