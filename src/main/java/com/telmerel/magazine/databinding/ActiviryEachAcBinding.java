/*
 * Binds layout activiry_each_ac. inflate creates the tree from that layout. bind then checks for
 * nine required views under the RelativeLayout root, and the private constructor stores them in
 * final fields. Any missing view makes bind throw before an instance exists, so every field of a
 * returned binding is non-null and callers need no null checks. The fields are filled once, so
 * views later replaced in the tree are not reflected here.
 */
package com.telmerel.magazine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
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
import com.telmerel.magazine.R;

public final class ActiviryEachAcBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView author;

  @NonNull
  public final ImageView back;

  @NonNull
  public final Button follow;

  @NonNull
  public final ImageView ppp;

  @NonNull
  public final TextView timeRelease;

  @NonNull
  public final TextView uName;

  @NonNull
  public final RoundImageView userImg;

  @NonNull
  public final WebView webview;

  @NonNull
  public final LinearLayout www;

  private ActiviryEachAcBinding(@NonNull RelativeLayout rootView, @NonNull TextView author,
      @NonNull ImageView back, @NonNull Button follow, @NonNull ImageView ppp,
      @NonNull TextView timeRelease, @NonNull TextView uName, @NonNull RoundImageView userImg,
      @NonNull WebView webview, @NonNull LinearLayout www) {
    this.rootView = rootView;
    this.author = author;
    this.back = back;
    this.follow = follow;
    this.ppp = ppp;
    this.timeRelease = timeRelease;
    this.uName = uName;
    this.userImg = userImg;
    this.webview = webview;
    this.www = www;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActiviryEachAcBinding inflate(@NonNull LayoutInflater inflater) {
    // This short form passes no parent, so the inflated root gets no parent layout parameters and
    // stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActiviryEachAcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so attaching happens only through the guarded addView
    // below. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.activiry_each_ac, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActiviryEachAcBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.author;
      TextView author = ViewBindings.findChildViewById(rootView, id);
      if (author == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.follow;
      // findChildViewById returns whatever type the variable declares. A view of another class
      // under this id therefore fails here with ClassCastException, not with the missing-id
      // message.
      Button follow = ViewBindings.findChildViewById(rootView, id);
      if (follow == null) {
        break missingId;
      }

      id = R.id.ppp;
      ImageView ppp = ViewBindings.findChildViewById(rootView, id);
      if (ppp == null) {
        break missingId;
      }

      id = R.id.time_release;
      TextView timeRelease = ViewBindings.findChildViewById(rootView, id);
      if (timeRelease == null) {
        break missingId;
      }

      id = R.id.u_name;
      TextView uName = ViewBindings.findChildViewById(rootView, id);
      if (uName == null) {
        break missingId;
      }

      id = R.id.user_img;
      RoundImageView userImg = ViewBindings.findChildViewById(rootView, id);
      if (userImg == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      id = R.id.www;
      LinearLayout www = ViewBindings.findChildViewById(rootView, id);
      if (www == null) {
        break missingId;
      }

      // The layout's top element must be a RelativeLayout. Otherwise this cast throws even when
      // all nine children were found.
      return new ActiviryEachAcBinding((RelativeLayout) rootView, author, back, follow, ppp,
          timeRelease, uName, userImg, webview, www);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
