/*
 * Inflates the fragment_search_all layout and binds its LinearLayout root with three TextViews and
 * three RecyclerViews. inflate defers to bind, which looks up all six IDs in order and builds the
 * binding only when every one is found; the first miss is reported as a NullPointerException
 * carrying that view's resource name. Fields are final and assigned once, so the binding always
 * refers to the same tree.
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

import com.telmerel.magazine.R;

public final class FragmentSearchAllBinding implements ViewBinding {
  /**
   * Reached through getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ca;

  @NonNull
  public final TextView ma;

  @NonNull
  public final TextView news;

  @NonNull
  public final RecyclerView searchRecyclerviewCa;

  @NonNull
  public final RecyclerView searchRecyclerviewMa;

  @NonNull
  public final RecyclerView searchRecyclerviewNew;

  /**
   * Argument order from bind must match this parameter order; the three RecyclerViews share one
   * type, so a swap would not fail to compile.
   */
  private FragmentSearchAllBinding(@NonNull LinearLayout rootView, @NonNull TextView ca,
      @NonNull TextView ma, @NonNull TextView news, @NonNull RecyclerView searchRecyclerviewCa,
      @NonNull RecyclerView searchRecyclerviewMa, @NonNull RecyclerView searchRecyclerviewNew) {
    this.rootView = rootView;
    this.ca = ca;
    this.ma = ma;
    this.news = news;
    this.searchRecyclerviewCa = searchRecyclerviewCa;
    this.searchRecyclerviewMa = searchRecyclerviewMa;
    this.searchRecyclerviewNew = searchRecyclerviewNew;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; parent only shapes the layout params, and a true
    // attachToParent needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.fragment_search_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchAllBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its ID for the error message.
    int id;
    // Setting id before each lookup leaves the failing ID in it after a break. With news and
    // search_recyclerview_ma both missing, the message names news, since it is checked first.
    missingId: {
      id = R.id.ca;
      TextView ca = ViewBindings.findChildViewById(rootView, id);
      if (ca == null) {
        break missingId;
      }

      id = R.id.ma;
      TextView ma = ViewBindings.findChildViewById(rootView, id);
      if (ma == null) {
        break missingId;
      }

      id = R.id.news;
      TextView news = ViewBindings.findChildViewById(rootView, id);
      if (news == null) {
        break missingId;
      }

      id = R.id.search_recyclerview_ca;
      RecyclerView searchRecyclerviewCa = ViewBindings.findChildViewById(rootView, id);
      if (searchRecyclerviewCa == null) {
        break missingId;
      }

      id = R.id.search_recyclerview_ma;
      RecyclerView searchRecyclerviewMa = ViewBindings.findChildViewById(rootView, id);
      if (searchRecyclerviewMa == null) {
        break missingId;
      }

      id = R.id.search_recyclerview_new;
      RecyclerView searchRecyclerviewNew = ViewBindings.findChildViewById(rootView, id);
      if (searchRecyclerviewNew == null) {
        break missingId;
      }

      // The cast requires the root of fragment_search_all to be a LinearLayout.
      return new FragmentSearchAllBinding((LinearLayout) rootView, ca, ma, news,
          searchRecyclerviewCa, searchRecyclerviewMa, searchRecyclerviewNew);
    }
    // The ID is turned into a package:type/entry name so the message shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
