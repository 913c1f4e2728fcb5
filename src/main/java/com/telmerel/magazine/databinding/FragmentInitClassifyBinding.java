/*
 * Binds the fragment_init_classify layout, whose root is a LinearLayout, to a Material TabLayout
 * and a WithoutScrollViewPager from the project's utils package. The inflate methods inflate the
 * layout, attach it only by an explicit addView when asked, and pass the root to bind. bind looks
 * up the tab layout first and then the pager. It either builds the binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.telmerel.magazine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.telmerel.magazine.R;
import com.telmerel.magazine.utils.WithoutScrollViewPager;

public final class FragmentInitClassifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tablayout;

  /**
   * Typed as the project's WithoutScrollViewPager, so the view under the viewpager id must be that
   * class or bind fails its cast.
   */
  @NonNull
  public final WithoutScrollViewPager viewpager;

  private FragmentInitClassifyBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout tablayout, @NonNull WithoutScrollViewPager viewpager) {
    this.rootView = rootView;
    this.tablayout = tablayout;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInitClassifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInitClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the layout root, not the parent, is what gets bound.
    View root = inflater.inflate(R.layout.fragment_init_classify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInitClassifyBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // tablayout is checked before viewpager, so when both are absent the error names tablayout.
      id = R.id.tablayout;
      TabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.viewpager;
      WithoutScrollViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both lookups succeed.
      return new FragmentInitClassifyBinding((LinearLayout) rootView, tablayout, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
