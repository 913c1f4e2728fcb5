/*
 * Wraps the dialog_sendss layout and exposes only its LinearLayout root, with no child lookups.
 * inflate inflates the layout, optionally adds it to a parent and passes the root to bind.
 */
package com.telmerel.magazine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telmerel.magazine.R;

/**
 * Binding for dialog_sendss, which exposes no child views, only the root.
 */
public final class DialogSendssBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DialogSendssBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSendssBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSendssBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_sendss, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSendssBinding bind(@NonNull View rootView) {
    // This null check is the only validation bind performs; a root that is not a LinearLayout
    // instead fails with ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DialogSendssBinding((LinearLayout) rootView);
  }
}
