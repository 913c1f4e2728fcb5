/*
 * Gives typed access to the button_send Button and writeComment EditText of the dialog_commentw
 * layout. Both inflate overloads finish in bind, which requires both views under the
 * RelativeLayout root and otherwise throws, naming the missing id.
 */
package com.telmerel.magazine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmerel.magazine.R;

public final class DialogCommentwBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonSend;

  @NonNull
  public final EditText writeComment;

  private DialogCommentwBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonSend,
      @NonNull EditText writeComment) {
    this.rootView = rootView;
    this.buttonSend = buttonSend;
    this.writeComment = writeComment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommentwBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommentwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_commentw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommentwBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_send;
      Button buttonSend = ViewBindings.findChildViewById(rootView, id);
      if (buttonSend == null) {
        break missingId;
      }

      // This id is written in camel case, unlike the underscore ids elsewhere, so the generated
      // field name writeComment matches it exactly.
      id = R.id.writeComment;
      EditText writeComment = ViewBindings.findChildViewById(rootView, id);
      if (writeComment == null) {
        break missingId;
      }

      // Built only after both lookups succeed; each call makes a fresh binding, even for the same
      // root.
      return new DialogCommentwBinding((RelativeLayout) rootView, buttonSend, writeComment);
    }
    // id holds button_send if the first lookup failed and writeComment otherwise, so the message
    // always names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
