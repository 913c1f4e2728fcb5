/*
 * Gives typed access to the activity_pbactivity layout: a RelativeLayout root and eleven child
 * views, each held in a final field. Instances come only from bind, either called directly on an
 * existing view tree or reached through inflate, which first inflates the layout; the private
 * constructor just stores what bind found. bind looks the children up in a fixed order and throws
 * at the first one missing, so a returned binding never carries a null view.
 */
package com.telmerel.magazine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmerel.magazine.R;
import com.telmerel.magazine.utils.ViewPagerWithMag;

public final class ActivityPbactivityBinding implements ViewBinding {
  /**
   * Private so the root is read through getRoot, whose return type narrows ViewBinding's View to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView bkname;

  @NonNull
  public final TextView bookName;

  @NonNull
  public final ImageView collectB;

  @NonNull
  public final ImageView likeB;

  @NonNull
  public final TextView pageName;

  @NonNull
  public final RelativeLayout pdfController;

  @NonNull
  public final RelativeLayout pdfViewArea;

  @NonNull
  public final ImageView pppiont;

  @NonNull
  public final ImageView upper;

  @NonNull
  public final ViewPagerWithMag viewpager;

  private ActivityPbactivityBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull TextView bkname, @NonNull TextView bookName, @NonNull ImageView collectB,
      @NonNull ImageView likeB, @NonNull TextView pageName, @NonNull RelativeLayout pdfController,
      @NonNull RelativeLayout pdfViewArea, @NonNull ImageView pppiont, @NonNull ImageView upper,
      @NonNull ViewPagerWithMag viewpager) {
    this.rootView = rootView;
    this.back = back;
    this.bkname = bkname;
    this.bookName = bookName;
    this.collectB = collectB;
    this.likeB = likeB;
    this.pageName = pageName;
    this.pdfController = pdfController;
    this.pdfViewArea = pdfViewArea;
    this.pppiont = pppiont;
    this.upper = upper;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPbactivityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from a parent and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPbactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // the parent; the parent, when given, still supplies layout params, and attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.activity_pbactivity, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPbactivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every lookup sets id before searching, so breaking out of this block leaves id on the first
    // view not found, and the code after the block reads it.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bkname;
      TextView bkname = ViewBindings.findChildViewById(rootView, id);
      if (bkname == null) {
        break missingId;
      }

      id = R.id.book_name;
      TextView bookName = ViewBindings.findChildViewById(rootView, id);
      if (bookName == null) {
        break missingId;
      }

      id = R.id.collect_b;
      ImageView collectB = ViewBindings.findChildViewById(rootView, id);
      if (collectB == null) {
        break missingId;
      }

      id = R.id.like_b;
      ImageView likeB = ViewBindings.findChildViewById(rootView, id);
      if (likeB == null) {
        break missingId;
      }

      id = R.id.page_name;
      TextView pageName = ViewBindings.findChildViewById(rootView, id);
      if (pageName == null) {
        break missingId;
      }

      id = R.id.pdf_controller;
      RelativeLayout pdfController = ViewBindings.findChildViewById(rootView, id);
      if (pdfController == null) {
        break missingId;
      }

      id = R.id.pdfViewArea;
      RelativeLayout pdfViewArea = ViewBindings.findChildViewById(rootView, id);
      if (pdfViewArea == null) {
        break missingId;
      }

      id = R.id.pppiont;
      ImageView pppiont = ViewBindings.findChildViewById(rootView, id);
      if (pppiont == null) {
        break missingId;
      }

      id = R.id.upper;
      ImageView upper = ViewBindings.findChildViewById(rootView, id);
      if (upper == null) {
        break missingId;
      }

      id = R.id.viewpager;
      // Must resolve to a ViewPagerWithMag or a subclass; another view class under this id fails
      // with a ClassCastException.
      ViewPagerWithMag viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast throws ClassCastException if the
      // layout root is not a RelativeLayout.
      return new ActivityPbactivityBinding((RelativeLayout) rootView, back, bkname, bookName,
          collectB, likeB, pageName, pdfController, pdfViewArea, pppiont, upper, viewpager);
    }
    // Example: with back and bkname found but R.id.book_name absent, id still holds
    // R.id.book_name, and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
