/*
 * Binds the fragment_classify layout's LinearLayout root to seven required children: five
 * TextViews (allBook and book1 to book4), a FrameLayout and an ImageView. Both inflate overloads
 * end in bind, which resolves the children by id in alphabetical id order and builds the binding
 * only when all seven are present. A missing child makes bind throw a NullPointerException naming
 * that child's resource, so holders of an instance can use every field without null checks.
 */
package com.telmerel.magazine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmerel.magazine.R;

/**
 * Binding for fragment_classify: the search icon, the five category labels and the frame the
 * category pages are added to.
 */
public final class FragmentClassifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView allBook;

  @NonNull
  public final TextView book1;

  @NonNull
  public final TextView book2;

  @NonNull
  public final TextView book3;

  @NonNull
  public final TextView book4;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ImageView search;

  /**
   * Private, so every instance comes through bind with all seven views already resolved; the
   * arguments are stored as given, with no copying or checks.
   */
  private FragmentClassifyBinding(@NonNull LinearLayout rootView, @NonNull TextView allBook,
      @NonNull TextView book1, @NonNull TextView book2, @NonNull TextView book3,
      @NonNull TextView book4, @NonNull FrameLayout frame, @NonNull ImageView search) {
    this.rootView = rootView;
    this.allBook = allBook;
    this.book1 = book1;
    this.book2 = book2;
    this.book3 = book3;
    this.book4 = book4;
    this.frame = frame;
    this.search = search;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClassifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added to parent only when attachToParent is true, in
    // which case parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_classify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClassifyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookup order is all_book, book1 to book4, frame, search. id is updated before each
    // lookup, so if for example book3 is missing, the first four checks pass, the break happens
    // with id equal to R.id.book3, and frame and search are never looked up.
    missingId: {
      id = R.id.all_book;
      TextView allBook = ViewBindings.findChildViewById(rootView, id);
      if (allBook == null) {
        break missingId;
      }

      id = R.id.book1;
      TextView book1 = ViewBindings.findChildViewById(rootView, id);
      if (book1 == null) {
        break missingId;
      }

      id = R.id.book2;
      TextView book2 = ViewBindings.findChildViewById(rootView, id);
      if (book2 == null) {
        break missingId;
      }

      id = R.id.book3;
      TextView book3 = ViewBindings.findChildViewById(rootView, id);
      if (book3 == null) {
        break missingId;
      }

      id = R.id.book4;
      TextView book4 = ViewBindings.findChildViewById(rootView, id);
      if (book4 == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.search;
      ImageView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check, so a layout with a different root type
      // throws ClassCastException here, after all seven lookups succeeded.
      return new FragmentClassifyBinding((LinearLayout) rootView, allBook, book1, book2, book3,
          book4, frame, search);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
