/*
 * Binds the cartoon_area layout, whose only looked-up child is a PDFViewPager, under a
 * RelativeLayout root. inflate creates the tree and passes it to bind, which checks that single id
 * and builds the binding; the root field refers to the same RelativeLayout that getRoot returns.
 */
package com.telmerel.magazine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmerel.magazine.R;

import es.voghdev.pdfviewpager.library.PDFViewPager;

public final class CartoonAreaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PDFViewPager pdfViewPager;

  /**
   * Holds the same object as rootView, exposed as a public field so callers can use the root
   * directly.
   */
  @NonNull
  public final RelativeLayout root;

  private CartoonAreaBinding(@NonNull RelativeLayout rootView,
      @NonNull PDFViewPager pdfViewPager, @NonNull RelativeLayout root) {
    this.rootView = rootView;
    this.pdfViewPager = pdfViewPager;
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartoonAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartoonAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned view is the layout root and not parent.
    View root = inflater.inflate(R.layout.cartoon_area, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartoonAreaBinding bind(@NonNull View rootView) {
    // Only one child is required, so a direct null check replaces the labelled block used when
    // there are several lookups; absence throws with the resource name of pdfViewPager.
    PDFViewPager pdfViewPager = ViewBindings.findChildViewById(rootView, R.id.pdfViewPager);
    if (pdfViewPager == null) {
      String missingId = rootView.getResources().getResourceName(R.id.pdfViewPager);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if rootView is not a RelativeLayout; the constructor then receives
    // the same object twice, as rootView and as root.
    RelativeLayout root = (RelativeLayout) rootView;

    return new CartoonAreaBinding((RelativeLayout) rootView, pdfViewPager, root);
  }
}
