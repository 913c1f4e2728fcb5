/*
 * Gives typed access to the activity_re layout: a LinearLayout root with back, name and
 * recyclerviewList. inflate inflates without attaching, adds the root to the parent only on
 * request, then passes it to bind, which checks the three ids in order and throws at the first
 * absent one.
 */
package com.telmerel.magazine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmerel.magazine.R;

public final class ActivityReBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView name;

  @NonNull
  public final RecyclerView recyclerviewList;

  /**
   * Only bind calls this, and only after every view was found, so no argument is null.
   */
  private ActivityReBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull TextView name, @NonNull RecyclerView recyclerviewList) {
    this.rootView = rootView;
    this.back = back;
    this.name = name;
    this.recyclerviewList = recyclerviewList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root is attached to nothing and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_re, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Breaking out of this block skips the return, so control reaches the throw only with id set
    // to a missing view.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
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

      // The cast requires the layout root to be a LinearLayout; otherwise a ClassCastException is
      // thrown.
      return new ActivityReBinding((LinearLayout) rootView, back, name, recyclerviewList);
    }
    // Example: if R.id.name is absent, back was found first, id holds R.id.name, and its resource
    // name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
