/*
 * Gives typed access to the book layout: two buttons, a RecyclerView and a plain View named vvv,
 * all under a RelativeLayout root. inflate creates the tree and hands it to bind, which checks
 * each id in turn and builds the binding only when all four are present.
 */
package com.telmerel.magazine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmerel.magazine.R;

public final class BookBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btn;

  @NonNull
  public final Button btnSpeech;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * Typed as a plain View, so a widget of any type with the id vvv satisfies the lookup.
   */
  @NonNull
  public final View vvv;

  private BookBinding(@NonNull RelativeLayout rootView, @NonNull Button btn,
      @NonNull Button btnSpeech, @NonNull RecyclerView recyclerview, @NonNull View vvv) {
    this.rootView = rootView;
    this.btn = btn;
    this.btnSpeech = btnSpeech;
    this.recyclerview = recyclerview;
    this.vvv = vvv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps the inflater from attaching the view itself, so the returned root is the
    // layout's RelativeLayout and not parent.
    View root = inflater.inflate(R.layout.book, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor and lands on the error path with id still
    // set to the failing lookup. For example, if btn and btn_speech were found but no view had the
    // recyclerview id, id is R.id.recyclerview.
    missingId: {
      id = R.id.btn;
      Button btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.btn_speech;
      Button btnSpeech = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeech == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.vvv;
      View vvv = ViewBindings.findChildViewById(rootView, id);
      if (vvv == null) {
        break missingId;
      }

      // Reached only when all four views were found; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new BookBinding((RelativeLayout) rootView, btn, btnSpeech, recyclerview, vvv);
    }
    // The resource name of the missing id goes into the message, so the exception states which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
