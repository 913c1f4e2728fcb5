/*
 * Binds layout activity_book_intro, the largest of these layouts. inflate builds the tree, and
 * bind looks up twenty-two required views under the RelativeLayout root. These include two
 * RecyclerViews, a TagFlowLayout, a ScaleRatingBar, a RoundImageView and three RelativeLayouts
 * under btn ids. The private constructor stores them all in final fields. The lookups are typed,
 * so the layout must declare these exact classes at their ids. Any absent view aborts bind with a
 * NullPointerException before an instance exists, so callers can use every field of a returned
 * binding without null checks.
 */
package com.telmerel.magazine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cbman.roundimageview.RoundImageView;
import com.willy.ratingbar.ScaleRatingBar;
import com.telmerel.magazine.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class ActivityBookIntroBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView bookAuthor;

  @NonNull
  public final RoundImageView bookImg;

  @NonNull
  public final TextView bookIntro;

  @NonNull
  public final TextView bookName;

  @NonNull
  public final TextView bookRead;

  @NonNull
  public final TextView bookScore;

  @NonNull
  public final TextView bookState;

  /**
   * btnCollect, btnRead and btnSelf are typed as RelativeLayout, not Button. Code that treats them
   * as buttons must work with that layout type.
   */
  @NonNull
  public final RelativeLayout btnCollect;

  @NonNull
  public final RelativeLayout btnRead;

  @NonNull
  public final RelativeLayout btnSelf;

  @NonNull
  public final TagFlowLayout cFlowlayout;

  @NonNull
  public final ImageView edit;

  @NonNull
  public final Button moreCatalog;

  @NonNull
  public final TextView orderName;

  @NonNull
  public final LinearLayout orderV;

  /**
   * recyclerviewC and recyclerviewL are two distinct lists that differ only by their id suffixes.
   * Mixing them up in caller code raises no error here; it only shows content in the other list.
   */
  @NonNull
  public final RecyclerView recyclerviewC;

  @NonNull
  public final RecyclerView recyclerviewL;

  @NonNull
  public final ScaleRatingBar simpleRatingBar;

  @NonNull
  public final TextView tCollect;

  @NonNull
  public final TextView tRead;

  @NonNull
  public final TextView tSelf;

  /**
   * Parameters are in the same alphabetical order as the lookups in bind and the arguments in the
   * call at the end of bind. A view added to the layout has to be inserted at the matching
   * position in all three places.
   */
  private ActivityBookIntroBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull TextView bookAuthor, @NonNull RoundImageView bookImg, @NonNull TextView bookIntro,
      @NonNull TextView bookName, @NonNull TextView bookRead, @NonNull TextView bookScore,
      @NonNull TextView bookState, @NonNull RelativeLayout btnCollect,
      @NonNull RelativeLayout btnRead, @NonNull RelativeLayout btnSelf,
      @NonNull TagFlowLayout cFlowlayout, @NonNull ImageView edit, @NonNull Button moreCatalog,
      @NonNull TextView orderName, @NonNull LinearLayout orderV,
      @NonNull RecyclerView recyclerviewC, @NonNull RecyclerView recyclerviewL,
      @NonNull ScaleRatingBar simpleRatingBar, @NonNull TextView tCollect, @NonNull TextView tRead,
      @NonNull TextView tSelf) {
    this.rootView = rootView;
    this.back = back;
    this.bookAuthor = bookAuthor;
    this.bookImg = bookImg;
    this.bookIntro = bookIntro;
    this.bookName = bookName;
    this.bookRead = bookRead;
    this.bookScore = bookScore;
    this.bookState = bookState;
    this.btnCollect = btnCollect;
    this.btnRead = btnRead;
    this.btnSelf = btnSelf;
    this.cFlowlayout = cFlowlayout;
    this.edit = edit;
    this.moreCatalog = moreCatalog;
    this.orderName = orderName;
    this.orderV = orderV;
    this.recyclerviewC = recyclerviewC;
    this.recyclerviewL = recyclerviewL;
    this.simpleRatingBar = simpleRatingBar;
    this.tCollect = tCollect;
    this.tRead = tRead;
    this.tSelf = tSelf;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated without parent layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; the guarded addView does. A null parent with
    // attachToParent true throws there.
    View root = inflater.inflate(R.layout.activity_book_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookIntroBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With twenty-two lookups in a row, the first missing id wins. A layout lacking only t_self
    // runs all twenty-one earlier finds before the break, and the message then names t_self.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.book_author;
      TextView bookAuthor = ViewBindings.findChildViewById(rootView, id);
      if (bookAuthor == null) {
        break missingId;
      }

      id = R.id.book_img;
      RoundImageView bookImg = ViewBindings.findChildViewById(rootView, id);
      if (bookImg == null) {
        break missingId;
      }

      id = R.id.book_intro;
      TextView bookIntro = ViewBindings.findChildViewById(rootView, id);
      if (bookIntro == null) {
        break missingId;
      }

      id = R.id.book_name;
      TextView bookName = ViewBindings.findChildViewById(rootView, id);
      if (bookName == null) {
        break missingId;
      }

      id = R.id.book_read;
      TextView bookRead = ViewBindings.findChildViewById(rootView, id);
      if (bookRead == null) {
        break missingId;
      }

      id = R.id.book_score;
      TextView bookScore = ViewBindings.findChildViewById(rootView, id);
      if (bookScore == null) {
        break missingId;
      }

      id = R.id.book_state;
      TextView bookState = ViewBindings.findChildViewById(rootView, id);
      if (bookState == null) {
        break missingId;
      }

      id = R.id.btn_collect;
      RelativeLayout btnCollect = ViewBindings.findChildViewById(rootView, id);
      if (btnCollect == null) {
        break missingId;
      }

      id = R.id.btn_read;
      RelativeLayout btnRead = ViewBindings.findChildViewById(rootView, id);
      if (btnRead == null) {
        break missingId;
      }

      id = R.id.btn_self;
      RelativeLayout btnSelf = ViewBindings.findChildViewById(rootView, id);
      if (btnSelf == null) {
        break missingId;
      }

      id = R.id.c_flowlayout;
      // TagFlowLayout and, further down, ScaleRatingBar come from outside libraries. If the layout
      // uses another class at these ids, the assignment throws ClassCastException instead of
      // reporting a missing view.
      TagFlowLayout cFlowlayout = ViewBindings.findChildViewById(rootView, id);
      if (cFlowlayout == null) {
        break missingId;
      }

      id = R.id.edit;
      ImageView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.more_catalog;
      Button moreCatalog = ViewBindings.findChildViewById(rootView, id);
      if (moreCatalog == null) {
        break missingId;
      }

      id = R.id.order_name;
      TextView orderName = ViewBindings.findChildViewById(rootView, id);
      if (orderName == null) {
        break missingId;
      }

      id = R.id.order_v;
      LinearLayout orderV = ViewBindings.findChildViewById(rootView, id);
      if (orderV == null) {
        break missingId;
      }

      id = R.id.recyclerview_c;
      RecyclerView recyclerviewC = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewC == null) {
        break missingId;
      }

      id = R.id.recyclerview_l;
      RecyclerView recyclerviewL = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewL == null) {
        break missingId;
      }

      id = R.id.simpleRatingBar;
      ScaleRatingBar simpleRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (simpleRatingBar == null) {
        break missingId;
      }

      id = R.id.t_collect;
      TextView tCollect = ViewBindings.findChildViewById(rootView, id);
      if (tCollect == null) {
        break missingId;
      }

      id = R.id.t_read;
      TextView tRead = ViewBindings.findChildViewById(rootView, id);
      if (tRead == null) {
        break missingId;
      }

      id = R.id.t_self;
      TextView tSelf = ViewBindings.findChildViewById(rootView, id);
      if (tSelf == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order exactly. The root cast requires the
      // layout's top element to be a RelativeLayout.
      return new ActivityBookIntroBinding((RelativeLayout) rootView, back, bookAuthor, bookImg,
          bookIntro, bookName, bookRead, bookScore, bookState, btnCollect, btnRead, btnSelf,
          cFlowlayout, edit, moreCatalog, orderName, orderV, recyclerviewC, recyclerviewL,
          simpleRatingBar, tCollect, tRead, tSelf);
    }
    // Runs only after a break. id still holds the failed lookup, and getResourceName turns it into
    // the full resource name used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
