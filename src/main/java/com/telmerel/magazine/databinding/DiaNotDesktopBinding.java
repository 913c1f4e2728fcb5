/*
 * Wraps the dia_not_desktop layout, exposing two Buttons and two TextViews under a RelativeLayout
 * root. inflate creates the view tree and hands it to bind, which looks up each child in order.
 * bind returns a binding only if all four children exist; otherwise it throws, naming the first
 * missing id.
 */
package com.telmerel.magazine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmerel.magazine.R;

public final class DiaNotDesktopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final Button btnRe;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView title;

  private DiaNotDesktopBinding(@NonNull RelativeLayout rootView, @NonNull Button btnConfirm,
      @NonNull Button btnRe, @NonNull TextView content, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnRe = btnRe;
    this.content = content;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiaNotDesktopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiaNotDesktopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dia_not_desktop, parent, false);
    // Attaching here instead of through the inflater keeps the returned root as the inflated
    // layout itself, so bind always receives that layout and not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiaNotDesktopBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order: btn_confirm, btn_re, content, title. The first null ends
    // the search.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_re;
      Button btnRe = ViewBindings.findChildViewById(rootView, id);
      if (btnRe == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DiaNotDesktopBinding((RelativeLayout) rootView, btnConfirm, btnRe, content,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If both btn_confirm and btn_re are missing, only btn_confirm is reported, because the search
    // stops at the first gap.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
