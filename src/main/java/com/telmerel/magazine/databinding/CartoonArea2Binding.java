/*
 * Exposes fourteen views of the cartoon_area2 layout as final fields on a RelativeLayout root:
 * image views, text labels and the containers around them. The two inflate methods create the tree
 * and defer to bind, and bind can also wrap a tree created elsewhere. bind looks each id up in
 * declaration order and either builds the binding with all fourteen views or throws an exception
 * naming the first one it could not find.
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

import com.telmerel.magazine.R;

public final class CartoonArea2Binding implements ViewBinding {
  /**
   * The outermost RelativeLayout, returned by getRoot; the fields named top and bottom are
   * separate RelativeLayouts found inside it, not this one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RelativeLayout bottom;

  @NonNull
  public final TextView bt;

  @NonNull
  public final TextView cataName;

  @NonNull
  public final ImageView ccata;

  @NonNull
  public final ImageView cim;

  @NonNull
  public final ImageView collectC;

  @NonNull
  public final ImageView commentC;

  @NonNull
  public final ImageView likeC;

  @NonNull
  public final RelativeLayout pdfController;

  @NonNull
  public final LinearLayout tbtb;

  @NonNull
  public final RelativeLayout top;

  @NonNull
  public final TextView tt;

  @NonNull
  public final TextView writeP;

  /**
   * Only bind reaches this constructor, once every one of the fourteen lookups has returned a
   * view, so none of the assignments below stores null.
   */
  private CartoonArea2Binding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull RelativeLayout bottom, @NonNull TextView bt, @NonNull TextView cataName,
      @NonNull ImageView ccata, @NonNull ImageView cim, @NonNull ImageView collectC,
      @NonNull ImageView commentC, @NonNull ImageView likeC, @NonNull RelativeLayout pdfController,
      @NonNull LinearLayout tbtb, @NonNull RelativeLayout top, @NonNull TextView tt,
      @NonNull TextView writeP) {
    this.rootView = rootView;
    this.back = back;
    this.bottom = bottom;
    this.bt = bt;
    this.cataName = cataName;
    this.ccata = ccata;
    this.cim = cim;
    this.collectC = collectC;
    this.commentC = commentC;
    this.likeC = likeC;
    this.pdfController = pdfController;
    this.tbtb = tbtb;
    this.top = top;
    this.tt = tt;
    this.writeP = writeP;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartoonArea2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root receives no layout parameters from a container and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartoonArea2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the cartoon_area2 root itself; attaching is handled
    // separately by the check below.
    View root = inflater.inflate(R.layout.cartoon_area2, parent, false);
    if (attachToParent) {
      // parent must be non-null here, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartoonArea2Binding bind(@NonNull View rootView) {
    // Records the id of the lookup in progress, so after a break it identifies which of the
    // fourteen views was missing.
    int id;
    // Any null lookup jumps past the return to the error path. For example, if back through like_c
    // are all found but pdf_controller is absent, id is R.id.pdf_controller, and tbtb, top, tt and
    // write_p are never searched.
    missingId: {
      id = R.id.back;
      // Returns null when no descendant of rootView carries this id; a matching view of a
      // different type throws ClassCastException at the assignment instead.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bottom;
      RelativeLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.bt;
      TextView bt = ViewBindings.findChildViewById(rootView, id);
      if (bt == null) {
        break missingId;
      }

      id = R.id.cata_name;
      TextView cataName = ViewBindings.findChildViewById(rootView, id);
      if (cataName == null) {
        break missingId;
      }

      id = R.id.ccata;
      ImageView ccata = ViewBindings.findChildViewById(rootView, id);
      if (ccata == null) {
        break missingId;
      }

      id = R.id.cim;
      ImageView cim = ViewBindings.findChildViewById(rootView, id);
      if (cim == null) {
        break missingId;
      }

      id = R.id.collect_c;
      ImageView collectC = ViewBindings.findChildViewById(rootView, id);
      if (collectC == null) {
        break missingId;
      }

      id = R.id.comment_c;
      ImageView commentC = ViewBindings.findChildViewById(rootView, id);
      if (commentC == null) {
        break missingId;
      }

      id = R.id.like_c;
      ImageView likeC = ViewBindings.findChildViewById(rootView, id);
      if (likeC == null) {
        break missingId;
      }

      id = R.id.pdf_controller;
      RelativeLayout pdfController = ViewBindings.findChildViewById(rootView, id);
      if (pdfController == null) {
        break missingId;
      }

      id = R.id.tbtb;
      LinearLayout tbtb = ViewBindings.findChildViewById(rootView, id);
      if (tbtb == null) {
        break missingId;
      }

      id = R.id.top;
      RelativeLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.tt;
      TextView tt = ViewBindings.findChildViewById(rootView, id);
      if (tt == null) {
        break missingId;
      }

      id = R.id.write_p;
      TextView writeP = ViewBindings.findChildViewById(rootView, id);
      if (writeP == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all lookups succeed; a root of another type throws
      // ClassCastException.
      return new CartoonArea2Binding((RelativeLayout) rootView, back, bottom, bt, cataName, ccata,
          cim, collectC, commentC, likeC, pdfController, tbtb, top, tt, writeP);
    }
    // Resolves the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The unchecked exception lets callers of bind and inflate skip a throws clause; the message
    // carries the missing view's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
