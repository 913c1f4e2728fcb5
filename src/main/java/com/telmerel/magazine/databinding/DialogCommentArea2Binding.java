/*
 * Holds the recyclerview_l RecyclerView and write_pc TextView of the dialog_comment_area2 layout
 * under its RelativeLayout root. It uses the same lookup ids and field types as
 * DialogCommentAreaBinding, but inflate loads the dialog_comment_area2 resource. bind requires
 * both children and throws, naming the first missing one.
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

public final class DialogCommentArea2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerviewL;

  @NonNull
  public final TextView writePc;

  private DialogCommentArea2Binding(@NonNull RelativeLayout rootView,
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
  public static DialogCommentArea2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommentArea2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource chosen here is the only behavioral difference from
    // DialogCommentAreaBinding's inflate.
    View root = inflater.inflate(R.layout.dialog_comment_area2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommentArea2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // recyclerview_l is checked before write_pc, so a layout lacking both reports
      // recyclerview_l.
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

      // The cast succeeds only when the layout root is a RelativeLayout.
      return new DialogCommentArea2Binding((RelativeLayout) rootView, recyclerviewL, writePc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
