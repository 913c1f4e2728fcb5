/*
 * Inflates the fragment_panda_video layout and holds typed references to its FrameLayout root and
 * nine child views, so callers reach them without repeated findViewById calls. Both inflate
 * overloads end in bind, which looks up each child by ID in a fixed order and builds the object
 * only when all nine are found. Otherwise it throws NullPointerException naming the first missing
 * ID. Every field is final and set once in the private constructor, so an instance always reflects
 * the view tree it was bound from.
 */
package com.telmerel.magazine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmerel.magazine.R;

public final class FragmentPandaVideoBinding implements ViewBinding {
  /**
   * The root stays private and is reached only through getRoot, which the ViewBinding interface
   * requires.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout exportArea;

  @NonNull
  public final LinearLayout gogone;

  @NonNull
  public final LinearLayout govisible;

  @NonNull
  public final LinearLayout pmArea;

  @NonNull
  public final RecyclerView r1;

  @NonNull
  public final RecyclerView r2;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final RecyclerView recyclerview2;

  @NonNull
  public final RecyclerView recyclerviewa;

  private FragmentPandaVideoBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout exportArea, @NonNull LinearLayout gogone,
      @NonNull LinearLayout govisible, @NonNull LinearLayout pmArea, @NonNull RecyclerView r1,
      @NonNull RecyclerView r2, @NonNull RecyclerView recyclerview,
      @NonNull RecyclerView recyclerview2, @NonNull RecyclerView recyclerviewa) {
    this.rootView = rootView;
    this.exportArea = exportArea;
    this.gogone = gogone;
    this.govisible = govisible;
    this.pmArea = pmArea;
    this.r1 = r1;
    this.r2 = r2;
    this.recyclerview = recyclerview;
    this.recyclerview2 = recyclerview2;
    this.recyclerviewa = recyclerviewa;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPandaVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPandaVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. Passing parent only lets it build layout params for
    // the root, and attaching is done by hand below, so a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_panda_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPandaVideoBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its ID for the error message.
    int id;
    // Each step stores the ID before its lookup, so after a break, id names exactly the view that
    // was not found. If both gogone and r2 are missing, the message names gogone because it is
    // checked first.
    missingId: {
      id = R.id.export_area;
      RelativeLayout exportArea = ViewBindings.findChildViewById(rootView, id);
      if (exportArea == null) {
        break missingId;
      }

      id = R.id.gogone;
      LinearLayout gogone = ViewBindings.findChildViewById(rootView, id);
      if (gogone == null) {
        break missingId;
      }

      id = R.id.govisible;
      LinearLayout govisible = ViewBindings.findChildViewById(rootView, id);
      if (govisible == null) {
        break missingId;
      }

      id = R.id.pm_area;
      LinearLayout pmArea = ViewBindings.findChildViewById(rootView, id);
      if (pmArea == null) {
        break missingId;
      }

      id = R.id.r1;
      RecyclerView r1 = ViewBindings.findChildViewById(rootView, id);
      if (r1 == null) {
        break missingId;
      }

      id = R.id.r2;
      RecyclerView r2 = ViewBindings.findChildViewById(rootView, id);
      if (r2 == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.recyclerview2;
      RecyclerView recyclerview2 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview2 == null) {
        break missingId;
      }

      id = R.id.recyclerviewa;
      RecyclerView recyclerviewa = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewa == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root type throws
      // ClassCastException here.
      return new FragmentPandaVideoBinding((FrameLayout) rootView, exportArea, gogone, govisible,
          pmArea, r1, r2, recyclerview, recyclerview2, recyclerviewa);
    }
    // getResourceName turns the numeric ID into a readable package:type/entry name, such as one
    // ending in id/pm_area.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
