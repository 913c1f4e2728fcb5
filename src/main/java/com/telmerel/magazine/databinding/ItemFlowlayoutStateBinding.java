/*
 * Binds the item_flowlayout_state layout, whose root is a single TextView with no children to look
 * up, reachable only through getRoot. inflate creates the view and passes it to bind.
 */
package com.telmerel.magazine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telmerel.magazine.R;

public final class ItemFlowlayoutStateBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemFlowlayoutStateBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFlowlayoutStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFlowlayoutStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so the returned root is the layout's TextView;
    // asking to attach requires a non-null parent.
    View root = inflater.inflate(R.layout.item_flowlayout_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFlowlayoutStateBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting fails with ClassCastException if the root is not a TextView.
    return new ItemFlowlayoutStateBinding((TextView) rootView);
  }
}
