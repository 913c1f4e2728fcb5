/*
 * Binds the dialog_binding layout, whose RelativeLayout root holds two Buttons, two EditTexts, two
 * TextViews and two LinearLayouts. inflate builds the tree from the layout resource and passes it
 * to bind. bind checks the eight children in a fixed order and constructs the binding only when
 * every one is found. Fields are final and set once in the private constructor, so a binding
 * always holds the views found at bind time.
 */
package com.telmerel.magazine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmerel.magazine.R;

public final class DialogBindingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final EditText code;

  @NonNull
  public final TextView getCode;

  @NonNull
  public final LinearLayout p;

  @NonNull
  public final TextView title;

  @NonNull
  public final EditText tvName;

  @NonNull
  public final LinearLayout v;

  /**
   * The private constructor is reachable only through bind, which guarantees that all eight
   * arguments are non-null.
   */
  private DialogBindingBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnConfirm, @NonNull EditText code, @NonNull TextView getCode,
      @NonNull LinearLayout p, @NonNull TextView title, @NonNull EditText tvName,
      @NonNull LinearLayout v) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.code = code;
    this.getCode = getCode;
    this.p = p;
    this.title = title;
    this.tvName = tvName;
    this.v = v;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBindingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_binding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBindingBinding bind(@NonNull View rootView) {
    int id;
    // Eight lookups run in order: btn_cancel, btn_confirm, code, get_code, p, title, tv_name, v.
    // Each one assigns id first, so the failure path knows which lookup returned null.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.code;
      EditText code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      // The lookup's generic result is cast to the declared type on assignment. A layout element
      // of another type under get_code therefore throws ClassCastException here instead of being
      // reported as missing.
      id = R.id.get_code;
      TextView getCode = ViewBindings.findChildViewById(rootView, id);
      if (getCode == null) {
        break missingId;
      }

      id = R.id.p;
      LinearLayout p = ViewBindings.findChildViewById(rootView, id);
      if (p == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_name;
      EditText tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.v;
      LinearLayout v = ViewBindings.findChildViewById(rootView, id);
      if (v == null) {
        break missingId;
      }

      return new DialogBindingBinding((RelativeLayout) rootView, btnCancel, btnConfirm, code,
          getCode, p, title, tvName, v);
    }
    // For instance, a layout where tv_name is absent but the first six ids exist fails with id
    // equal to R.id.tv_name, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
