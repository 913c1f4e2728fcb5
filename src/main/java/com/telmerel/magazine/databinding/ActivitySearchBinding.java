/*
 * Gives typed access to the activity_search layout: a ScrollView root and sixteen children, among
 * them three TagFlowLayouts, an EditText with a searchDo TextView, and five RecyclerViews. Callers
 * reach bind either directly or through inflate, which inflates without attaching, adds to the
 * parent on request and then binds. bind resolves each id in declaration order and throws at the
 * first absent one, so a returned binding holds all sixteen views and none is null; the private
 * constructor only copies them into final fields.
 */
package com.telmerel.magazine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmerel.magazine.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class ActivitySearchBinding implements ViewBinding {
  /**
   * Root is private and read through getRoot, which returns it as a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView ca;

  @NonNull
  public final LinearLayout llSearchArea;

  @NonNull
  public final TextView ma;

  @NonNull
  public final TextView news;

  /**
   * pbFlowlayout1, pbFlowlayout2 and pcFlowlayout share the TagFlowLayout type and are told apart
   * only by their ids.
   */
  @NonNull
  public final TagFlowLayout pbFlowlayout1;

  @NonNull
  public final TagFlowLayout pbFlowlayout2;

  @NonNull
  public final TagFlowLayout pcFlowlayout;

  @NonNull
  public final TextView re;

  /**
   * recyclerview is a separate list from the four searchRecyclerview fields below; each is bound
   * to its own id.
   */
  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final EditText search;

  @NonNull
  public final TextView searchDo;

  @NonNull
  public final RecyclerView searchRecyclerviewCa;

  @NonNull
  public final RecyclerView searchRecyclerviewMa;

  @NonNull
  public final RecyclerView searchRecyclerviewNew;

  @NonNull
  public final RecyclerView searchRecyclerviewRe;

  /**
   * Private: bind is the only caller, and it passes views only after each non-null check.
   */
  private ActivitySearchBinding(@NonNull ScrollView rootView, @NonNull ImageView back,
      @NonNull TextView ca, @NonNull LinearLayout llSearchArea, @NonNull TextView ma,
      @NonNull TextView news, @NonNull TagFlowLayout pbFlowlayout1,
      @NonNull TagFlowLayout pbFlowlayout2, @NonNull TagFlowLayout pcFlowlayout,
      @NonNull TextView re, @NonNull RecyclerView recyclerview, @NonNull EditText search,
      @NonNull TextView searchDo, @NonNull RecyclerView searchRecyclerviewCa,
      @NonNull RecyclerView searchRecyclerviewMa, @NonNull RecyclerView searchRecyclerviewNew,
      @NonNull RecyclerView searchRecyclerviewRe) {
    this.rootView = rootView;
    this.back = back;
    this.ca = ca;
    this.llSearchArea = llSearchArea;
    this.ma = ma;
    this.news = news;
    this.pbFlowlayout1 = pbFlowlayout1;
    this.pbFlowlayout2 = pbFlowlayout2;
    this.pcFlowlayout = pcFlowlayout;
    this.re = re;
    this.recyclerview = recyclerview;
    this.search = search;
    this.searchDo = searchDo;
    this.searchRecyclerviewCa = searchRecyclerviewCa;
    this.searchRecyclerviewMa = searchRecyclerviewMa;
    this.searchRecyclerviewNew = searchRecyclerviewNew;
    this.searchRecyclerviewRe = searchRecyclerviewRe;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent, so the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; with attachToRoot false the returned view is
    // the layout's root, which is what bind expects to search.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A break skips the return below and lands on the throw, with id still set to the lookup that
    // failed.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.ca;
      TextView ca = ViewBindings.findChildViewById(rootView, id);
      if (ca == null) {
        break missingId;
      }

      id = R.id.ll_search_area;
      LinearLayout llSearchArea = ViewBindings.findChildViewById(rootView, id);
      if (llSearchArea == null) {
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

      id = R.id.pb_flowlayout1;
      // TagFlowLayout lookups behave like the rest: a view of another class under the id fails the
      // cast with a ClassCastException.
      TagFlowLayout pbFlowlayout1 = ViewBindings.findChildViewById(rootView, id);
      if (pbFlowlayout1 == null) {
        break missingId;
      }

      id = R.id.pb_flowlayout2;
      TagFlowLayout pbFlowlayout2 = ViewBindings.findChildViewById(rootView, id);
      if (pbFlowlayout2 == null) {
        break missingId;
      }

      id = R.id.pc_flowlayout;
      TagFlowLayout pcFlowlayout = ViewBindings.findChildViewById(rootView, id);
      if (pcFlowlayout == null) {
        break missingId;
      }

      id = R.id.re;
      TextView re = ViewBindings.findChildViewById(rootView, id);
      if (re == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.search;
      // search is declared as EditText, so a plain TextView under R.id.search fails this cast.
      EditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.search_do;
      TextView searchDo = ViewBindings.findChildViewById(rootView, id);
      if (searchDo == null) {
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

      // Reached only when all sixteen lookups succeeded; the ScrollView cast throws
      // ClassCastException if the layout root has another type.
      return new ActivitySearchBinding((ScrollView) rootView, back, ca, llSearchArea, ma, news,
          pbFlowlayout1, pbFlowlayout2, pcFlowlayout, re, recyclerview, search, searchDo,
          searchRecyclerviewCa, searchRecyclerviewMa, searchRecyclerviewNew, searchRecyclerviewRe);
    }
    // Example: with every view through search found but R.id.search_do absent, id is
    // R.id.search_do, the message names it, and the four searchRecyclerview lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
