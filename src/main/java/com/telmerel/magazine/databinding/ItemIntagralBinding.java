/*
 * Binds the item_intagral layout: a RelativeLayout root holding a Button, an ImageView and two
 * TextViews, found by ID and kept as workBtn, workImg, workIntro and workName. Callers either go
 * through inflate, which creates the tree and forwards it to bind, or pass an already inflated
 * view straight to bind. Either way, a missing ID ends in a NullPointerException naming it.
 */
package com.telmerel.magazine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmerel.magazine.R;

public final class ItemIntagralBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button workBtn;

  @NonNull
  public final ImageView workImg;

  @NonNull
  public final TextView workIntro;

  @NonNull
  public final TextView workName;

  private ItemIntagralBinding(@NonNull RelativeLayout rootView, @NonNull Button workBtn,
      @NonNull ImageView workImg, @NonNull TextView workIntro, @NonNull TextView workName) {
    this.rootView = rootView;
    this.workBtn = workBtn;
    this.workImg = workImg;
    this.workIntro = workIntro;
    this.workName = workName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIntagralBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIntagralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but with
    // attachToRoot false. Adding to the parent is left to the explicit addView, which requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_intagral, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIntagralBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id; a null result breaks out with id still set, so the
    // throw below reports exactly that view. Lookup order is work_btn, work_img, work_intro, then
    // work_name.
    missingId: {
      id = R.id.work_btn;
      Button workBtn = ViewBindings.findChildViewById(rootView, id);
      if (workBtn == null) {
        break missingId;
      }

      id = R.id.work_img;
      ImageView workImg = ViewBindings.findChildViewById(rootView, id);
      if (workImg == null) {
        break missingId;
      }

      id = R.id.work_intro;
      TextView workIntro = ViewBindings.findChildViewById(rootView, id);
      if (workIntro == null) {
        break missingId;
      }

      id = R.id.work_name;
      TextView workName = ViewBindings.findChildViewById(rootView, id);
      if (workName == null) {
        break missingId;
      }

      return new ItemIntagralBinding((RelativeLayout) rootView, workBtn, workImg, workIntro,
          workName);
    }
    // Reached only through a break. getResourceName turns the int ID back into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
