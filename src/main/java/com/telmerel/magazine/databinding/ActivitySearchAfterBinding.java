/*
 * Gives typed access to the activity_search_after layout: a ScrollView root and thirteen children,
 * among them an EditText, four RecyclerViews, a TabLayout and a NewViewpager. inflate inflates the
 * layout without attaching it, adds it to the parent only when asked, then hands it to bind. bind
 * searches the root for each id in declaration order, stops at the first one absent and throws
 * with its resource name; otherwise it passes all thirteen views to the private constructor, so
 * every public field is non-null from construction on.
 */
package com.telmerel.magazine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.telmerel.magazine.R;
import com.telmerel.magazine.utils.NewViewpager;

public final class ActivitySearchAfterBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * back is a TextView in this layout, unlike the ImageView back fields in the other bindings
   * here, and bind's lookup casts it to TextView.
   */
  @NonNull
  public final TextView back;

  @NonNull
  public final TextView ca;

  @NonNull
  public final LinearLayout llSearchaArea;

  @NonNull
  public final TextView ma;

  @NonNull
  public final TextView news;

  @NonNull
  public final TextView re;

  @NonNull
  public final EditText search;

  @NonNull
  public final RecyclerView searchRecyclerviewCa;

  @NonNull
  public final RecyclerView searchRecyclerviewMa;

  @NonNull
  public final RecyclerView searchRecyclerviewNew;

  @NonNull
  public final RecyclerView searchRecyclerviewRe;

  @NonNull
  public final TabLayout searchTab;

  @NonNull
  public final NewViewpager viewpager;

  private ActivitySearchAfterBinding(@NonNull ScrollView rootView, @NonNull TextView back,
      @NonNull TextView ca, @NonNull LinearLayout llSearchaArea, @NonNull TextView ma,
      @NonNull TextView news, @NonNull TextView re, @NonNull EditText search,
      @NonNull RecyclerView searchRecyclerviewCa, @NonNull RecyclerView searchRecyclerviewMa,
      @NonNull RecyclerView searchRecyclerviewNew, @NonNull RecyclerView searchRecyclerviewRe,
      @NonNull TabLayout searchTab, @NonNull NewViewpager viewpager) {
    this.rootView = rootView;
    this.back = back;
    this.ca = ca;
    this.llSearchaArea = llSearchaArea;
    this.ma = ma;
    this.news = news;
    this.re = re;
    this.search = search;
    this.searchRecyclerviewCa = searchRecyclerviewCa;
    this.searchRecyclerviewMa = searchRecyclerviewMa;
    this.searchRecyclerviewNew = searchRecyclerviewNew;
    this.searchRecyclerviewRe = searchRecyclerviewRe;
    this.searchTab = searchTab;
    this.viewpager = viewpager;
  }

  /**
   * Narrows the return type to ScrollView, the root class bind casts to.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchAfterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchAfterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so root stays the layout's own top view; the parent, if any, still
    // supplies its layout params.
    View root = inflater.inflate(R.layout.activity_search_after, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchAfterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before every lookup, so a break leaves it on the missing view's id for the code
    // after the block.
    missingId: {
      id = R.id.back;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.ca;
      TextView ca = ViewBindings.findChildViewById(rootView, id);
      if (ca == null) {
        break missingId;
      }

      // The id here is R.id.ll_searcha_area, distinct from R.id.ll_search_area used by the search
      // layout binding, so the two lookups are not interchangeable.
      id = R.id.ll_searcha_area;
      LinearLayout llSearchaArea = ViewBindings.findChildViewById(rootView, id);
      if (llSearchaArea == null) {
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

      id = R.id.re;
      TextView re = ViewBindings.findChildViewById(rootView, id);
      if (re == null) {
        break missingId;
      }

      id = R.id.search;
      EditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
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

      id = R.id.search_recyclerview_re;
      RecyclerView searchRecyclerviewRe = ViewBindings.findChildViewById(rootView, id);
      if (searchRecyclerviewRe == null) {
        break missingId;
      }

      id = R.id.search_tab;
      TabLayout searchTab = ViewBindings.findChildViewById(rootView, id);
      if (searchTab == null) {
        break missingId;
      }

      id = R.id.viewpager;
      // Must be a NewViewpager or subclass; any other view under R.id.viewpager fails this
      // assignment with a ClassCastException.
      NewViewpager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups passed; the cast throws ClassCastException unless
      // the root is a ScrollView.
      return new ActivitySearchAfterBinding((ScrollView) rootView, back, ca, llSearchaArea, ma,
          news, re, search, searchRecyclerviewCa, searchRecyclerviewMa, searchRecyclerviewNew,
          searchRecyclerviewRe, searchTab, viewpager);
    }
    // Example: if back through search are found but R.id.search_recyclerview_ca is absent, id
    // stops there and the message names that resource; the three later recyclers, the tab and the
    // pager are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
