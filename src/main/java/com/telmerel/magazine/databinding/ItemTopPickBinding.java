/*
 * Collects the views of the item_top_pick layout into one holder. inflate turns
 * R.layout.item_top_pick into a view tree, and bind searches below its root for change,
 * recyclerview_v, view_area and view_name, in that order. The search leaves the labelled block at
 * the first child it does not find. The root itself fills both rootView and rrr, so those two
 * fields refer to the same RelativeLayout.
 */
package com.telmerel.magazine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmerel.magazine.R;

public final class ItemTopPickBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView change;

  @NonNull
  public final RecyclerView recyclerviewV;

  @NonNull
  public final RelativeLayout rrr;

  @NonNull
  public final LinearLayout viewArea;

  @NonNull
  public final TextView viewName;

  private ItemTopPickBinding(@NonNull RelativeLayout rootView, @NonNull TextView change,
      @NonNull RecyclerView recyclerviewV, @NonNull RelativeLayout rrr,
      @NonNull LinearLayout viewArea, @NonNull TextView viewName) {
    this.rootView = rootView;
    this.change = change;
    this.recyclerviewV = recyclerviewV;
    this.rrr = rrr;
    this.viewArea = viewArea;
    this.viewName = viewName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopPickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflated root, not parent, reaches bind. When
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.item_top_pick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopPickBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    // id is overwritten before each lookup, so on a break it holds the id that failed. If both
    // recyclerview_v and view_name are absent, the message names recyclerview_v because it is
    // checked first.
    missingId: {
      id = R.id.change;
      TextView change = ViewBindings.findChildViewById(rootView, id);
      if (change == null) {
        break missingId;
      }

      id = R.id.recyclerview_v;
      RecyclerView recyclerviewV = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewV == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only below the root, so the root's own entry is
      // filled by this cast, which has no null check.
      RelativeLayout rrr = (RelativeLayout) rootView;

      id = R.id.view_area;
      LinearLayout viewArea = ViewBindings.findChildViewById(rootView, id);
      if (viewArea == null) {
        break missingId;
      }

      id = R.id.view_name;
      TextView viewName = ViewBindings.findChildViewById(rootView, id);
      if (viewName == null) {
        break missingId;
      }

      return new ItemTopPickBinding((RelativeLayout) rootView, change, recyclerviewV, rrr,
          viewArea, viewName);
    }
    // getResourceName yields the full package:type/entry name of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
