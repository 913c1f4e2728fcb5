/*
 * Binds the dialog_comment_area layout: a RelativeLayout root with a RecyclerView under
 * recyclerview_l and a TextView under write_pc. inflate creates the tree from the layout resource
 * and passes it to bind. bind looks up both children and constructs the binding only when both
 * exist.
 */
package com.telmerel.magazine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmerel.magazine.R;

public final class DialogCommentAreaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerviewL;

  @NonNull
  public final TextView writePc;

  private DialogCommentAreaBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerviewL, @NonNull TextView writePc) {
    this.rootView = rootView;
    this.recyclerviewL = recyclerviewL;
    this.writePc = writePc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommentAreaBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without parent layout params; callers attach getRoot()
    // wherever they show it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommentAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied only for layout params. Attaching is deferred to addView so that the
    // inflater returns the root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_comment_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommentAreaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerview_l;
      RecyclerView recyclerviewL = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewL == null) {
        break missingId;
      }

      id = R.id.write_pc;
      TextView writePc = ViewBindings.findChildViewById(rootView, id);
      if (writePc == null) {
        break missingId;
      }

      return new DialogCommentAreaBinding((RelativeLayout) rootView, recyclerviewL, writePc);
    }
    // For example, when write_pc is absent, the block exits at the second check with id equal to
    // R.id.write_pc, and the message carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
