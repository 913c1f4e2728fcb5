/*
 * Wraps the view tree of the fragment_classify_re layout and exposes sixteen of its child views as
 * final fields, next to a FrameLayout root. Callers either use one of the two inflate methods,
 * which inflate the layout and pass its root to bind, or call bind on a view tree they already
 * hold. bind looks up each child by id in a fixed order. It then either builds the binding through
 * the private constructor or throws a NullPointerException naming the first id it could not find.
 * Every field is set once, so a binding never changes after it is built.
 */
package com.telmerel.magazine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmerel.magazine.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class FragmentClassifyReBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot; it holds the same view object that was
   * passed to bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btt;

  @NonNull
  public final RelativeLayout exportArea;

  @NonNull
  public final LinearLayout gogone;

  @NonNull
  public final LinearLayout govisible;

  @NonNull
  public final LinearLayout pbArea;

  /**
   * Four fields have the TagFlowLayout type from the com.zhy flowlayout library; the other fields
   * are platform views or RecyclerViews.
   */
  @NonNull
  public final TagFlowLayout pbFlowlayout;

  @NonNull
  public final LinearLayout pcArea;

  @NonNull
  public final RelativeLayout pccArea;

  @NonNull
  public final TagFlowLayout pccFlowlayout;

  @NonNull
  public final RelativeLayout pcpArea;

  @NonNull
  public final TagFlowLayout pcpFlowlayout;

  @NonNull
  public final LinearLayout pmArea;

  @NonNull
  public final TagFlowLayout pmFlowlayout;

  @NonNull
  public final RecyclerView recyclerviewa;

  @NonNull
  public final RecyclerView recyclerviewb;

  @NonNull
  public final TextView ssm;

  private FragmentClassifyReBinding(@NonNull FrameLayout rootView, @NonNull TextView btt,
      @NonNull RelativeLayout exportArea, @NonNull LinearLayout gogone,
      @NonNull LinearLayout govisible, @NonNull LinearLayout pbArea,
      @NonNull TagFlowLayout pbFlowlayout, @NonNull LinearLayout pcArea,
      @NonNull RelativeLayout pccArea, @NonNull TagFlowLayout pccFlowlayout,
      @NonNull RelativeLayout pcpArea, @NonNull TagFlowLayout pcpFlowlayout,
      @NonNull LinearLayout pmArea, @NonNull TagFlowLayout pmFlowlayout,
      @NonNull RecyclerView recyclerviewa, @NonNull RecyclerView recyclerviewb,
      @NonNull TextView ssm) {
    this.rootView = rootView;
    this.btt = btt;
    this.exportArea = exportArea;
    this.gogone = gogone;
    this.govisible = govisible;
    this.pbArea = pbArea;
    this.pbFlowlayout = pbFlowlayout;
    this.pcArea = pcArea;
    this.pccArea = pccArea;
    this.pccFlowlayout = pccFlowlayout;
    this.pcpArea = pcpArea;
    this.pcpFlowlayout = pcpFlowlayout;
    this.pmArea = pmArea;
    this.pmFlowlayout = pmFlowlayout;
    this.recyclerviewa = recyclerviewa;
    this.recyclerviewb = recyclerviewb;
    this.ssm = ssm;
  }

  /**
   * Narrows the View return type of the ViewBinding interface to FrameLayout, so callers can use
   * FrameLayout methods without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the inflated root is attached nowhere and gets no layout
   * params generated from a parent.
   */
  @NonNull
  public static FragmentClassifyReBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClassifyReBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so this call returns the layout's own root rather
    // than the parent; the parent, when given, still supplies the layout params.
    View root = inflater.inflate(R.layout.fragment_classify_re, parent, false);
    // When attachToParent is true the root is added by hand, and bind below still receives the
    // layout root, not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClassifyReBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The lookup order decides which id the error reports: if both btt and ssm are absent, only
    // btt is named, because the first failure leaves the block.
    missingId: {
      id = R.id.btt;
      // findChildViewById searches the descendants of rootView. Its generic result is cast to the
      // declared type, so a view of another class under this id fails with a ClassCastException,
      // not the NullPointerException below.
      TextView btt = ViewBindings.findChildViewById(rootView, id);
      if (btt == null) {
        break missingId;
      }

      id = R.id.export_area;
      RelativeLayout exportArea = ViewBindings.findChildViewById(rootView, id);
      if (exportArea == null) {
        break missingId;
      }

      id = R.id.gogone;
      LinearLayout gogone = ViewBindings.findChildViewById(rootView, id);
      if (gogone == null) {
        break missingId;
      }

      id = R.id.govisible;
      LinearLayout govisible = ViewBindings.findChildViewById(rootView, id);
      if (govisible == null) {
        break missingId;
      }

      id = R.id.pb_area;
      LinearLayout pbArea = ViewBindings.findChildViewById(rootView, id);
      if (pbArea == null) {
        break missingId;
      }

      id = R.id.pb_flowlayout;
      TagFlowLayout pbFlowlayout = ViewBindings.findChildViewById(rootView, id);
      if (pbFlowlayout == null) {
        break missingId;
      }

      id = R.id.pc_area;
      LinearLayout pcArea = ViewBindings.findChildViewById(rootView, id);
      if (pcArea == null) {
        break missingId;
      }

      id = R.id.pcc_area;
      RelativeLayout pccArea = ViewBindings.findChildViewById(rootView, id);
      if (pccArea == null) {
        break missingId;
      }

      id = R.id.pcc_flowlayout;
      TagFlowLayout pccFlowlayout = ViewBindings.findChildViewById(rootView, id);
      if (pccFlowlayout == null) {
        break missingId;
      }

      id = R.id.pcp_area;
      RelativeLayout pcpArea = ViewBindings.findChildViewById(rootView, id);
      if (pcpArea == null) {
        break missingId;
      }

      id = R.id.pcp_flowlayout;
      TagFlowLayout pcpFlowlayout = ViewBindings.findChildViewById(rootView, id);
      if (pcpFlowlayout == null) {
        break missingId;
      }

      id = R.id.pm_area;
      LinearLayout pmArea = ViewBindings.findChildViewById(rootView, id);
      if (pmArea == null) {
        break missingId;
      }

      id = R.id.pm_flowlayout;
      TagFlowLayout pmFlowlayout = ViewBindings.findChildViewById(rootView, id);
      if (pmFlowlayout == null) {
        break missingId;
      }

      id = R.id.recyclerviewa;
      RecyclerView recyclerviewa = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewa == null) {
        break missingId;
      }

      id = R.id.recyclerviewb;
      RecyclerView recyclerviewb = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewb == null) {
        break missingId;
      }

      id = R.id.ssm;
      TextView ssm = ViewBindings.findChildViewById(rootView, id);
      if (ssm == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all sixteen lookups succeed, so a root of
      // another type fails here with a ClassCastException.
      return new FragmentClassifyReBinding((FrameLayout) rootView, btt, exportArea, gogone,
          govisible, pbArea, pbFlowlayout, pcArea, pccArea, pccFlowlayout, pcpArea, pcpFlowlayout,
          pmArea, pmFlowlayout, recyclerviewa, recyclerviewb, ssm);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message shows
    // a readable name rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns a partly filled binding; callers either get every
    // view or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
