/*
 * Wraps the views of layout a. The inflate methods build the view tree from that layout and hand
 * it to bind. bind finds the back and edit views under the root and keeps them, with the
 * LinearLayout root, in final fields, so a caller looks each view up only once. getRoot returns
 * that root for use as a screen's content or as a child of another view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmerel.magazine.R;

public final class ABinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView edit;

  private ABinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull TextView edit) {
    this.rootView = rootView;
    this.back = back;
    this.edit = edit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ABinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ABinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches the view, so a given parent only supplies layout parameters.
    // Attaching is left to addView below, which throws when attachToParent is true and parent is
    // null.
    View root = inflater.inflate(R.layout.a, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ABinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so a break leaves it holding the view that was not found. The
    // throw after the block runs only after such a break; finding both views returns the binding
    // instead.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.edit;
      TextView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      return new ABinding((LinearLayout) rootView, back, edit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
