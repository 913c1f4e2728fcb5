/*
 * Binds the fragment_discover_d layout, whose root is a LinearLayout, to five child views. These
 * are a Banner from the com.youth banner library, a CircleIndicator from the me.relex library, a
 * TextView, a RecyclerView and an androidx ViewPager. The inflate methods inflate the layout and
 * pass its root to bind. bind looks up each child by id and either builds the binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.telmerel.magazine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.youth.banner.Banner;
import com.telmerel.magazine.R;

import me.relex.circleindicator.CircleIndicator;

public final class FragmentDiscoverDBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Banner type from the com.youth.banner library.
   */
  @NonNull
  public final Banner banner;

  /**
   * CircleIndicator type from the me.relex.circleindicator library.
   */
  @NonNull
  public final CircleIndicator indicator;

  /**
   * Found under the layout id is_bottom; the field name is the camelCase form of that id.
   */
  @NonNull
  public final TextView isBottom;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final ViewPager viewpager;

  private FragmentDiscoverDBinding(@NonNull LinearLayout rootView, @NonNull Banner banner,
      @NonNull CircleIndicator indicator, @NonNull TextView isBottom,
      @NonNull RecyclerView recyclerview, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.banner = banner;
    this.indicator = indicator;
    this.isBottom = isBottom;
    this.recyclerview = recyclerview;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoverDBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoverDBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root even when a parent is
    // given; the parent then only supplies layout params until addView runs.
    View root = inflater.inflate(R.layout.fragment_discover_d, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoverDBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run banner, indicator, is_bottom, recyclerview, viewpager, so for example a layout
    // lacking both indicator and viewpager reports indicator.
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.indicator;
      CircleIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.is_bottom;
      TextView isBottom = ViewBindings.findChildViewById(rootView, id);
      if (isBottom == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.viewpager;
      // The ViewPager field is the androidx type, so a view of another pager class under this id
      // fails the cast with a ClassCastException.
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The LinearLayout cast of the root runs only after all five lookups succeed.
      return new FragmentDiscoverDBinding((LinearLayout) rootView, banner, indicator, isBottom,
          recyclerview, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
