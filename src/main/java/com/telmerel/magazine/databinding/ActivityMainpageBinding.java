/*
 * Connects the ten required child views of the activity_mainpage layout to typed public fields
 * under a RelativeLayout root. inflate builds the layout and passes its root to bind. bind finds
 * each view by id in order and either returns a complete binding or throws, naming the first id it
 * could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cbman.roundimageview.RoundImageView;
import com.google.android.material.tabs.TabLayout;
import com.telmerel.magazine.R;
import com.telmerel.magazine.utils.WithoutScrollViewPager;

public final class ActivityMainpageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final ImageView cancel1;

  @NonNull
  public final Button confirm;

  @NonNull
  public final LinearLayout deleteChoose;

  @NonNull
  public final RelativeLayout dialog;

  @NonNull
  public final RoundImageView live;

  @NonNull
  public final TabLayout mTablayout;

  @NonNull
  public final TextView oName;

  @NonNull
  public final RelativeLayout shelfDelete;

  @NonNull
  public final WithoutScrollViewPager viewpager;

  /**
   * Only bind calls this, and only with all eleven references non-null.
   */
  private ActivityMainpageBinding(@NonNull RelativeLayout rootView, @NonNull Button cancel,
      @NonNull ImageView cancel1, @NonNull Button confirm, @NonNull LinearLayout deleteChoose,
      @NonNull RelativeLayout dialog, @NonNull RoundImageView live, @NonNull TabLayout mTablayout,
      @NonNull TextView oName, @NonNull RelativeLayout shelfDelete,
      @NonNull WithoutScrollViewPager viewpager) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.cancel1 = cancel1;
    this.confirm = confirm;
    this.deleteChoose = deleteChoose;
    this.dialog = dialog;
    this.live = live;
    this.mTablayout = mTablayout;
    this.oName = oName;
    this.shelfDelete = shelfDelete;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Creates the root with no parent and leaves it unattached; the caller decides where it goes.
   */
  @NonNull
  public static ActivityMainpageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the returned view is the layout root. Attaching, if asked for,
    // happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_mainpage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainpageBinding bind(@NonNull View rootView) {
    int id;
    // The label gives every failed lookup one exit path. id always holds the latest id searched.
    // So if cancel and cancel1 are found but confirm is missing, the throw reports confirm and
    // stops there.
    missingId: {
      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.cancel1;
      ImageView cancel1 = ViewBindings.findChildViewById(rootView, id);
      if (cancel1 == null) {
        break missingId;
      }

      id = R.id.confirm;
      Button confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.delete_choose;
      LinearLayout deleteChoose = ViewBindings.findChildViewById(rootView, id);
      if (deleteChoose == null) {
        break missingId;
      }

      id = R.id.dialog;
      RelativeLayout dialog = ViewBindings.findChildViewById(rootView, id);
      if (dialog == null) {
        break missingId;
      }

      id = R.id.live;
      RoundImageView live = ViewBindings.findChildViewById(rootView, id);
      if (live == null) {
        break missingId;
      }

      id = R.id.m_tablayout;
      // TabLayout comes from the Material Components library. A view under m_tablayout that is not
      // a TabLayout fails with ClassCastException at this assignment.
      TabLayout mTablayout = ViewBindings.findChildViewById(rootView, id);
      if (mTablayout == null) {
        break missingId;
      }

      id = R.id.o_name;
      TextView oName = ViewBindings.findChildViewById(rootView, id);
      if (oName == null) {
        break missingId;
      }

      id = R.id.shelf_delete;
      RelativeLayout shelfDelete = ViewBindings.findChildViewById(rootView, id);
      if (shelfDelete == null) {
        break missingId;
      }

      id = R.id.viewpager;
      // WithoutScrollViewPager is an app class; whatever view carries the viewpager id must be
      // that class.
      WithoutScrollViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ActivityMainpageBinding((RelativeLayout) rootView, cancel, cancel1, confirm,
          deleteChoose, dialog, live, mTablayout, oName, shelfDelete, viewpager);
    }
    // Reached only after a break, so id names a view that is really absent, and getResourceName
    // turns it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
