/*
 * Binds the live_control layout, a RelativeLayout root holding eighteen named children: three
 * FrameLayouts for buffering, error and loading, top and bottom LinearLayouts, and image, text,
 * progress and seek views. inflate builds the tree from R.layout.live_control and passes the root
 * to bind. bind looks up every child under the root in a fixed order and only then builds the
 * holder in one constructor call. Any child missing from the tree aborts binding with a
 * NullPointerException naming its id, so every public field of a returned instance refers to a
 * view.
 */
package com.telmerel.magazine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmerel.magazine.R;

public final class LiveControlBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout bufferingContainer;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final TextView danmuku;

  @NonNull
  public final FrameLayout errorContainer;

  @NonNull
  public final ImageView helpBack;

  @NonNull
  public final TextView helpCurrent;

  @NonNull
  public final TextView helpDefinition;

  @NonNull
  public final ImageView helpFloatClose;

  @NonNull
  public final ImageView helpFloatGoback;

  @NonNull
  public final ImageView helpFullscreen;

  @NonNull
  public final ProgressBar helpProgress;

  @NonNull
  public final SeekBar helpSeekbar;

  @NonNull
  public final ImageView helpStart;

  @NonNull
  public final TextView helpTitle;

  @NonNull
  public final TextView helpTotal;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final FrameLayout loadingContainer;

  /**
   * The constructor is private, so instances come only from bind, which supplies each argument
   * after its lookup has succeeded. The eighteen view parameters keep the order in which bind
   * finds them.
   */
  private LiveControlBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bufferingContainer, @NonNull ImageView cover, @NonNull TextView danmuku,
      @NonNull FrameLayout errorContainer, @NonNull ImageView helpBack,
      @NonNull TextView helpCurrent, @NonNull TextView helpDefinition,
      @NonNull ImageView helpFloatClose, @NonNull ImageView helpFloatGoback,
      @NonNull ImageView helpFullscreen, @NonNull ProgressBar helpProgress,
      @NonNull SeekBar helpSeekbar, @NonNull ImageView helpStart, @NonNull TextView helpTitle,
      @NonNull TextView helpTotal, @NonNull LinearLayout layoutBottom,
      @NonNull LinearLayout layoutTop, @NonNull FrameLayout loadingContainer) {
    this.rootView = rootView;
    this.bufferingContainer = bufferingContainer;
    this.cover = cover;
    this.danmuku = danmuku;
    this.errorContainer = errorContainer;
    this.helpBack = helpBack;
    this.helpCurrent = helpCurrent;
    this.helpDefinition = helpDefinition;
    this.helpFloatClose = helpFloatClose;
    this.helpFloatGoback = helpFloatGoback;
    this.helpFullscreen = helpFullscreen;
    this.helpProgress = helpProgress;
    this.helpSeekbar = helpSeekbar;
    this.helpStart = helpStart;
    this.helpTitle = helpTitle;
    this.helpTotal = helpTotal;
    this.layoutBottom = layoutBottom;
    this.layoutTop = layoutTop;
    this.loadingContainer = loadingContainer;
  }

  /**
   * Returns the same RelativeLayout object that bind received, not a new wrapper.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * This shortcut passes no parent and no attaching, so the root is inflated without a parent's
   * layout parameters.
   */
  @NonNull
  public static LiveControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that inflate returns the layout root that bind expects,
    // while a non-null parent still lets its layout parameters apply. When attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.live_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveControlBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    // Lookups run in alphabetical order of id name, and id is reassigned before each of the
    // eighteen. On a break, id holds the lookup that failed. For example, a tree missing both
    // help_seekbar and layout_top reports help_seekbar, the earlier of the two.
    missingId: {
      id = R.id.buffering_container;
      // findChildViewById hands back the found view as the declared type. A view with this id but
      // of another class fails here with a ClassCastException rather than taking the missing-id
      // path.
      FrameLayout bufferingContainer = ViewBindings.findChildViewById(rootView, id);
      if (bufferingContainer == null) {
        break missingId;
      }

      id = R.id.cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.danmuku;
      TextView danmuku = ViewBindings.findChildViewById(rootView, id);
      if (danmuku == null) {
        break missingId;
      }

      id = R.id.error_container;
      FrameLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.help_back;
      ImageView helpBack = ViewBindings.findChildViewById(rootView, id);
      if (helpBack == null) {
        break missingId;
      }

      id = R.id.help_current;
      TextView helpCurrent = ViewBindings.findChildViewById(rootView, id);
      if (helpCurrent == null) {
        break missingId;
      }

      id = R.id.help_definition;
      TextView helpDefinition = ViewBindings.findChildViewById(rootView, id);
      if (helpDefinition == null) {
        break missingId;
      }

      id = R.id.help_float_close;
      ImageView helpFloatClose = ViewBindings.findChildViewById(rootView, id);
      if (helpFloatClose == null) {
        break missingId;
      }

      id = R.id.help_float_goback;
      ImageView helpFloatGoback = ViewBindings.findChildViewById(rootView, id);
      if (helpFloatGoback == null) {
        break missingId;
      }

      id = R.id.help_fullscreen;
      ImageView helpFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (helpFullscreen == null) {
        break missingId;
      }

      id = R.id.help_progress;
      ProgressBar helpProgress = ViewBindings.findChildViewById(rootView, id);
      if (helpProgress == null) {
        break missingId;
      }

      id = R.id.help_seekbar;
      SeekBar helpSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (helpSeekbar == null) {
        break missingId;
      }

      id = R.id.help_start;
      ImageView helpStart = ViewBindings.findChildViewById(rootView, id);
      if (helpStart == null) {
        break missingId;
      }

      id = R.id.help_title;
      TextView helpTitle = ViewBindings.findChildViewById(rootView, id);
      if (helpTitle == null) {
        break missingId;
      }

      id = R.id.help_total;
      TextView helpTotal = ViewBindings.findChildViewById(rootView, id);
      if (helpTotal == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_top;
      LinearLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.loading_container;
      FrameLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      // This is reached only after all eighteen lookups succeed. The root is cast to
      // RelativeLayout here, so a layout whose root changed type fails with a ClassCastException.
      return new LiveControlBinding((RelativeLayout) rootView, bufferingContainer, cover, danmuku,
          errorContainer, helpBack, helpCurrent, helpDefinition, helpFloatClose, helpFloatGoback,
          helpFullscreen, helpProgress, helpSeekbar, helpStart, helpTitle, helpTotal, layoutBottom,
          layoutTop, loadingContainer);
    }
    // The message carries the full package:type/entry name of the failed id, for example ending in
    // id/help_back when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
