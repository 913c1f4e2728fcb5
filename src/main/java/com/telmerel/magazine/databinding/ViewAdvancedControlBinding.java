/*
 * Binds the view_advanced_control layout, whose root is a FloatingClickableView, to six typed
 * child views. Both inflate overloads funnel into bind. bind looks the children up one by one in a
 * fixed order. It builds the binding only when all six are found. Otherwise it throws, naming the
 * first one that is missing. Callers then reach the children through the public final fields, and
 * the root through getRoot.
 */
package com.telmerel.magazine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cbman.roundimageview.RoundImageView;
import com.king.view.circleprogressview.CircleProgressView;
import com.wuadam.floatingview.FloatingClickableView;
import com.telmerel.magazine.R;

public final class ViewAdvancedControlBinding implements ViewBinding {
  @NonNull
  private final FloatingClickableView rootView;

  @NonNull
  public final ImageView closed;

  @NonNull
  public final RoundImageView contentImg;

  @NonNull
  public final RelativeLayout controlR;

  @NonNull
  public final CircleProgressView cpv;

  @NonNull
  public final RoundImageView imgDo;

  @NonNull
  public final ImageView startSpeech;

  private ViewAdvancedControlBinding(@NonNull FloatingClickableView rootView,
      @NonNull ImageView closed, @NonNull RoundImageView contentImg,
      @NonNull RelativeLayout controlR, @NonNull CircleProgressView cpv,
      @NonNull RoundImageView imgDo, @NonNull ImageView startSpeech) {
    this.rootView = rootView;
    this.closed = closed;
    this.contentImg = contentImg;
    this.controlR = controlR;
    this.cpv = cpv;
    this.imgDo = imgDo;
    this.startSpeech = startSpeech;
  }

  @Override
  @NonNull
  public FloatingClickableView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdvancedControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAdvancedControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching and added to the parent afterwards, so the root
    // returned by getRoot is always the layout's own top view. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_advanced_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAdvancedControlBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its ID in id before the lookup. When a lookup returns null, the break
    // leaves this block with id still holding that view's ID, which the code below reports. The
    // lookup order decides which ID is named when several are absent: if both cpv and img_do are
    // missing, the message names cpv.
    missingId: {
      id = R.id.closed;
      ImageView closed = ViewBindings.findChildViewById(rootView, id);
      if (closed == null) {
        break missingId;
      }

      id = R.id.content_img;
      RoundImageView contentImg = ViewBindings.findChildViewById(rootView, id);
      if (contentImg == null) {
        break missingId;
      }

      id = R.id.control_r;
      RelativeLayout controlR = ViewBindings.findChildViewById(rootView, id);
      if (controlR == null) {
        break missingId;
      }

      id = R.id.cpv;
      CircleProgressView cpv = ViewBindings.findChildViewById(rootView, id);
      if (cpv == null) {
        break missingId;
      }

      id = R.id.img_do;
      RoundImageView imgDo = ViewBindings.findChildViewById(rootView, id);
      if (imgDo == null) {
        break missingId;
      }

      id = R.id.start_speech;
      ImageView startSpeech = ViewBindings.findChildViewById(rootView, id);
      if (startSpeech == null) {
        break missingId;
      }

      // The cast requires the root view to be a FloatingClickableView. Binding a tree with any
      // other root throws ClassCastException, even when all six children are present.
      return new ViewAdvancedControlBinding((FloatingClickableView) rootView, closed, contentImg,
          controlR, cpv, imgDo, startSpeech);
    }
    // getResourceName converts the stored int ID into its resource name, so the exception names
    // which child the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
