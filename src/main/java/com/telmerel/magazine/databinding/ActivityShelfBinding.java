/*
 * Binds activity_shelf's eleven required child views to typed fields: inflate builds the layout
 * unattached, optionally adds it to a parent, and passes the root to bind, which checks every id
 * in a fixed order and builds the binding only when all are found, otherwise throwing with the
 * first missing id's name.
 */
package com.telmerel.magazine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmerel.magazine.R;
import com.telmerel.magazine.utils.ScrollBottomScrollView;

/**
 * Binding for activity_shelf: the title bar, the bar shown while choosing books to delete, and the
 * book list in a scroll view that reports reaching its bottom.
 */
public final class ActivityShelfBinding implements ViewBinding {
  /**
   * bind casts the given view to RelativeLayout, so the layout's root must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView bookAllCancel;

  @NonNull
  public final TextView bookAllChoose;

  @NonNull
  public final TextView bookAllDelete;

  @NonNull
  public final TextView bookShelf;

  @NonNull
  public final LinearLayout ded;

  @NonNull
  public final TextView isBottom;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * The view under this id must be the app's ScrollBottomScrollView class, not a plain scroll
   * view, for the typed lookup to succeed.
   */
  @NonNull
  public final ScrollBottomScrollView scrollview;

  @NonNull
  public final ImageView search;

  @NonNull
  public final TextView shelfDelete;

  private ActivityShelfBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull TextView bookAllCancel, @NonNull TextView bookAllChoose,
      @NonNull TextView bookAllDelete, @NonNull TextView bookShelf, @NonNull LinearLayout ded,
      @NonNull TextView isBottom, @NonNull RecyclerView recyclerview,
      @NonNull ScrollBottomScrollView scrollview, @NonNull ImageView search,
      @NonNull TextView shelfDelete) {
    this.rootView = rootView;
    this.back = back;
    this.bookAllCancel = bookAllCancel;
    this.bookAllChoose = bookAllChoose;
    this.bookAllDelete = bookAllDelete;
    this.bookShelf = bookShelf;
    this.ded = ded;
    this.isBottom = isBottom;
    this.recyclerview = recyclerview;
    this.scrollview = scrollview;
    this.search = search;
    this.shelfDelete = shelfDelete;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShelfBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached; with attachToParent true it is then added to parent,
    // so a null parent with true throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_shelf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShelfBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Lookups run in alphabetical order of the id names; the first missing one ends the block,
      // so later views are never searched.
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.book_all_cancel;
      TextView bookAllCancel = ViewBindings.findChildViewById(rootView, id);
      if (bookAllCancel == null) {
        break missingId;
      }

      id = R.id.book_all_choose;
      TextView bookAllChoose = ViewBindings.findChildViewById(rootView, id);
      if (bookAllChoose == null) {
        break missingId;
      }

      id = R.id.book_all_delete;
      TextView bookAllDelete = ViewBindings.findChildViewById(rootView, id);
      if (bookAllDelete == null) {
        break missingId;
      }

      id = R.id.book_shelf;
      TextView bookShelf = ViewBindings.findChildViewById(rootView, id);
      if (bookShelf == null) {
        break missingId;
      }

      id = R.id.ded;
      // ded is looked up as a LinearLayout; a view of another type under that id fails the
      // assignment with ClassCastException instead of reaching the missing-id message.
      LinearLayout ded = ViewBindings.findChildViewById(rootView, id);
      if (ded == null) {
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

      id = R.id.scrollview;
      ScrollBottomScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.search;
      ImageView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.shelf_delete;
      TextView shelfDelete = ViewBindings.findChildViewById(rootView, id);
      if (shelfDelete == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view; the fields are final, so they stay
      // fixed for the binding's lifetime.
      return new ActivityShelfBinding((RelativeLayout) rootView, back, bookAllCancel, bookAllChoose,
          bookAllDelete, bookShelf, ded, isBottom, recyclerview, scrollview, search, shelfDelete);
    }
    // Example: if the layout lacks is_bottom, the six views before it are found, id holds
    // R.id.is_bottom, and getResourceName yields a name like com.telmerel.magazine:id/is_bottom
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException rather than a resource error, so code that
    // wants to handle a missing view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
