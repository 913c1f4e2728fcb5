/*
 * Binds the fragment_discover layout, whose root is a ScrollView, to a search ImageView, a
 * Material TabLayout and a ViewPagerForScrollView from the project's utils package. The scv field
 * is not looked up by id: bind casts the root itself into it, so scv and getRoot return the same
 * object. The other three views are found by id in a fixed order, and the first one missing ends
 * bind with a NullPointerException naming it.
 */
package com.telmerel.magazine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.telmerel.magazine.R;
import com.telmerel.magazine.utils.ViewPagerForScrollView;

public final class FragmentDiscoverBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Same object as rootView, because bind sets it by casting the root rather than by an id lookup.
   */
  @NonNull
  public final ScrollView scv;

  @NonNull
  public final ImageView search;

  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final ViewPagerForScrollView viewpager;

  private FragmentDiscoverBinding(@NonNull ScrollView rootView, @NonNull ScrollView scv,
      @NonNull ImageView search, @NonNull TabLayout tablayout,
      @NonNull ViewPagerForScrollView viewpager) {
    this.rootView = rootView;
    this.scv = scv;
    this.search = search;
    this.tablayout = tablayout;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; addView below attaches the root when asked, and bind always
    // receives the layout root.
    View root = inflater.inflate(R.layout.fragment_discover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The ScrollView cast of the root happens before any lookup, so a root of another type throws a
   * ClassCastException before any id is checked.
   */
  @NonNull
  public static FragmentDiscoverBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    ScrollView scv = (ScrollView) rootView;
    int id;
    missingId: {
      // Lookup order is search, tablayout, viewpager, and the first one missing is the one named
      // in the error.
      id = R.id.search;
      ImageView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.tablayout;
      TabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPagerForScrollView viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // rootView and scv are passed as the same ScrollView instance, once as the root and once as
      // the scv field.
      return new FragmentDiscoverBinding((ScrollView) rootView, scv, search, tablayout, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
