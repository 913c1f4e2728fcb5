/*
 * Connects the six required child views of the activity_mm layout to typed fields under a
 * LinearLayout root. inflate builds the view tree and passes its root to bind. bind resolves each
 * id in turn and builds the binding only when all six are present; otherwise it throws, naming the
 * first missing id.
 */
package com.telmerel.magazine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmerel.magazine.R;

public final class ActivityMmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final EditText edit;

  @NonNull
  public final TextView name;

  @NonNull
  public final RecyclerView recyclerviewList;

  @NonNull
  public final ImageView search;

  private ActivityMmBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull TextView cancel, @NonNull EditText edit, @NonNull TextView name,
      @NonNull RecyclerView recyclerviewList, @NonNull ImageView search) {
    this.rootView = rootView;
    this.back = back;
    this.cancel = cancel;
    this.edit = edit;
    this.name = name;
    this.recyclerviewList = recyclerviewList;
    this.search = search;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMmBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false returns a detached root whose size does not depend on any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind receives the layout root. A true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_mm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMmBinding bind(@NonNull View rootView) {
    int id;
    // Each check jumps past the return to the throw below. The first null lookup ends the search,
    // and id keeps that view's id.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.edit;
      // The view under the edit id must be an EditText; a plain TextView or any other class fails
      // this assignment with ClassCastException.
      EditText edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.recyclerview_list;
      RecyclerView recyclerviewList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewList == null) {
        break missingId;
      }

      id = R.id.search;
      ImageView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, matching the type of the rootView field and of getRoot.
      return new ActivityMmBinding((LinearLayout) rootView, back, cancel, edit, name,
          recyclerviewList, search);
    }
    // Converts the numeric id of the first view not found into its name, such as
    // package:id/search, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
