/*
 * Inflates the fragment_pk layout and binds its ScrollView root plus twelve child views to public
 * final fields. The one-argument inflate delegates to the three-argument form, which inflates
 * detached, optionally adds the root to a parent and then calls bind. bind searches for each child
 * in turn and returns a new binding only after all twelve lookups succeed; the first failure ends
 * the search and becomes a NullPointerException carrying that view's resource name. No state is
 * shared between instances; each call builds a fresh object around the given tree.
 */
package com.telmerel.magazine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class FragmentPkBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as ScrollView so callers need no cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final Button panda2048;

  @NonNull
  public final Button panda20481;

  @NonNull
  public final Button pandaHero;

  @NonNull
  public final Button pandaHero1;

  @NonNull
  public final Button pandaQa;

  @NonNull
  public final LinearLayout phb;

  @NonNull
  public final Button questionAnswer;

  @NonNull
  public final TextView ra;

  @NonNull
  public final Button ranking;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final LinearLayout ssss;

  /**
   * The parameter order here must match the argument order in bind, since all views of the same
   * type (nine of them Button or LinearLayout) would be swapped silently by a mismatch.
   */
  private FragmentPkBinding(@NonNull ScrollView rootView, @NonNull ImageView back,
      @NonNull Button panda2048, @NonNull Button panda20481, @NonNull Button pandaHero,
      @NonNull Button pandaHero1, @NonNull Button pandaQa, @NonNull LinearLayout phb,
      @NonNull Button questionAnswer, @NonNull TextView ra, @NonNull Button ranking,
      @NonNull RecyclerView recyclerview, @NonNull LinearLayout ssss) {
    this.rootView = rootView;
    this.back = back;
    this.panda2048 = panda2048;
    this.panda20481 = panda20481;
    this.pandaHero = pandaHero;
    this.pandaHero1 = pandaHero1;
    this.pandaQa = pandaQa;
    this.phb = phb;
    this.questionAnswer = questionAnswer;
    this.ra = ra;
    this.ranking = ranking;
    this.recyclerview = recyclerview;
    this.ssss = ssss;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPkBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container until the caller
    // attaches it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false in this call, so the root is added by the following step
    // instead. A true flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_pk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPkBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its ID for the error message.
    int id;
    // id is updated before every lookup, so the break leaves it holding the failed ID. Field names
    // drop the underscores of their IDs, so R.id.panda_20481 fills panda20481 and
    // R.id.question_answer fills questionAnswer.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.panda2048;
      Button panda2048 = ViewBindings.findChildViewById(rootView, id);
      if (panda2048 == null) {
        break missingId;
      }

      id = R.id.panda_20481;
      Button panda20481 = ViewBindings.findChildViewById(rootView, id);
      if (panda20481 == null) {
        break missingId;
      }

      id = R.id.panda_hero;
      Button pandaHero = ViewBindings.findChildViewById(rootView, id);
      if (pandaHero == null) {
        break missingId;
      }

      id = R.id.panda_hero1;
      Button pandaHero1 = ViewBindings.findChildViewById(rootView, id);
      if (pandaHero1 == null) {
        break missingId;
      }

      id = R.id.panda_qa;
      Button pandaQa = ViewBindings.findChildViewById(rootView, id);
      if (pandaQa == null) {
        break missingId;
      }

      id = R.id.phb;
      LinearLayout phb = ViewBindings.findChildViewById(rootView, id);
      if (phb == null) {
        break missingId;
      }

      id = R.id.question_answer;
      Button questionAnswer = ViewBindings.findChildViewById(rootView, id);
      if (questionAnswer == null) {
        break missingId;
      }

      id = R.id.ra;
      TextView ra = ViewBindings.findChildViewById(rootView, id);
      if (ra == null) {
        break missingId;
      }

      id = R.id.ranking;
      Button ranking = ViewBindings.findChildViewById(rootView, id);
      if (ranking == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.ssss;
      LinearLayout ssss = ViewBindings.findChildViewById(rootView, id);
      if (ssss == null) {
        break missingId;
      }

      // Reached only after all twelve lookups passed; the cast requires the inflated root to be a
      // ScrollView.
      return new FragmentPkBinding((ScrollView) rootView, back, panda2048, panda20481, pandaHero,
          pandaHero1, pandaQa, phb, questionAnswer, ra, ranking, recyclerview, ssss);
    }
    // The message joins the fixed prefix with a name like package:id/ranking, telling which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
