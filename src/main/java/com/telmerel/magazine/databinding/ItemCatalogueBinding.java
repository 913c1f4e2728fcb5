/*
 * Binds the item_catalogue layout, whose root is a single TextView, so the root and
 * catalogueItemText are the same view. inflate builds the view and passes it to bind; bind only
 * checks and casts.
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

public final class ItemCatalogueBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView catalogueItemText;

  private ItemCatalogueBinding(@NonNull TextView rootView, @NonNull TextView catalogueItemText) {
    this.rootView = rootView;
    this.catalogueItemText = catalogueItemText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCatalogueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCatalogueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_catalogue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCatalogueBinding bind(@NonNull View rootView) {
    // Reports a null root by name before the cast below would fail on it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is done: the root is the text view, and a root of any other type fails this
    // cast with ClassCastException.
    TextView catalogueItemText = (TextView) rootView;

    return new ItemCatalogueBinding((TextView) rootView, catalogueItemText);
  }
}
