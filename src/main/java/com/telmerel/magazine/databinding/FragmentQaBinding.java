/*
 * Inflates the fragment_qa layout and binds its RelativeLayout root and nine child views. The
 * inflate path always goes through bind, which checks each ID in order and either returns a fully
 * populated binding or throws NullPointerException for the first absent view. The private
 * constructor is the only place fields are set, so bind is the sole way to build an instance.
 */
package com.telmerel.magazine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmerel.magazine.R;

public final class FragmentQaBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView a;

  @NonNull
  public final LinearLayout aArea;

  @NonNull
  public final TextView b;

  @NonNull
  public final Button btn;

  @NonNull
  public final TextView c;

  @NonNull
  public final TextView d;

  @NonNull
  public final TextView other;

  @NonNull
  public final TextView question;

  @NonNull
  public final TextView score;

  /**
   * Parameters answerA to answerD are stored in fields a to d; their positions here must line up
   * with the arguments bind passes.
   */
  private FragmentQaBinding(@NonNull RelativeLayout rootView, @NonNull TextView answerA,
      @NonNull LinearLayout aArea, @NonNull TextView answerB, @NonNull Button btn,
      @NonNull TextView answerC, @NonNull TextView answerD, @NonNull TextView other,
      @NonNull TextView question, @NonNull TextView score) {
    this.rootView = rootView;
    this.a = answerA;
    this.aArea = aArea;
    this.b = answerB;
    this.btn = btn;
    this.c = answerC;
    this.d = answerD;
    this.other = other;
    this.question = question;
    this.score = score;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; parent only supplies layout params, and
    // attaching, if requested, follows. A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_qa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQaBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its ID for the error message.
    int id;
    // Lookups run in declaration order, and id is set before each one, so the thrown message names
    // the first view missing in that order. Example: with a_area and score both absent, it reports
    // a_area.
    missingId: {
      id = R.id.a;
      TextView answerA = ViewBindings.findChildViewById(rootView, id);
      if (answerA == null) {
        break missingId;
      }

      id = R.id.a_area;
      LinearLayout aArea = ViewBindings.findChildViewById(rootView, id);
      if (aArea == null) {
        break missingId;
      }

      id = R.id.b;
      TextView answerB = ViewBindings.findChildViewById(rootView, id);
      if (answerB == null) {
        break missingId;
      }

      id = R.id.btn;
      Button btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.c;
      TextView answerC = ViewBindings.findChildViewById(rootView, id);
      if (answerC == null) {
        break missingId;
      }

      id = R.id.d;
      TextView answerD = ViewBindings.findChildViewById(rootView, id);
      if (answerD == null) {
        break missingId;
      }

      id = R.id.other;
      TextView other = ViewBindings.findChildViewById(rootView, id);
      if (other == null) {
        break missingId;
      }

      id = R.id.question;
      TextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      id = R.id.score;
      TextView score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout, or ClassCastException is
      // thrown.
      return new FragmentQaBinding((RelativeLayout) rootView, answerA, aArea, answerB, btn,
          answerC, answerD, other, question, score);
    }
    // Converts the failing ID into a package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
