/*
 * Binds the item_discover_view layout, a LinearLayout root holding a RecyclerView, a nested
 * LinearLayout and a TextView, to typed fields. inflate creates the tree and hands it to bind;
 * bind fails fast on the first required child it cannot find, and viewD refers to the same object
 * as the root.
 */
package com.telmerel.magazine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmerel.magazine.R;

public final class ItemDiscoverViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerviewView;

  @NonNull
  public final LinearLayout to;

  @NonNull
  public final LinearLayout viewD;

  @NonNull
  public final TextView viewName;

  private ItemDiscoverViewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerviewView, @NonNull LinearLayout to, @NonNull LinearLayout viewD,
      @NonNull TextView viewName) {
    this.rootView = rootView;
    this.recyclerviewView = recyclerviewView;
    this.to = to;
    this.viewD = viewD;
    this.viewName = viewName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscoverViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscoverViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent, if any, only shapes the root's layout params, and
    // the explicit add below attaches it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_discover_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscoverViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.recyclerview_view;
      // Checked first, so a layout missing both recyclerview_view and view_name reports
      // recyclerview_view.
      RecyclerView recyclerviewView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewView == null) {
        break missingId;
      }

      id = R.id.to;
      LinearLayout to = ViewBindings.findChildViewById(rootView, id);
      if (to == null) {
        break missingId;
      }

      // The root is never among the views searched by findChildViewById, so it is cast; a
      // non-LinearLayout root fails with ClassCastException.
      LinearLayout viewD = (LinearLayout) rootView;

      id = R.id.view_name;
      TextView viewName = ViewBindings.findChildViewById(rootView, id);
      if (viewName == null) {
        break missingId;
      }

      return new ItemDiscoverViewBinding((LinearLayout) rootView, recyclerviewView, to, viewD,
          viewName);
    }
    // id holds the id whose lookup returned null, since each assignment precedes its check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
