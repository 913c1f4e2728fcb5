/*
 * Binds layout activiry_news in the same way: inflate builds the tree, bind finds fifteen required
 * views below the RelativeLayout root, and the private constructor keeps them in final fields. Two
 * of them, collectI and likeI, are typed as ButtonView from the app's utils package, so the layout
 * must use that class at those ids. A missing view aborts bind with an exception, so a returned
 * binding has every field set. The references are taken once and are not looked up again later.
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
import com.telmerel.magazine.utils.ButtonView;

public final class ActiviryNewsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView author;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ButtonView collectI;

  @NonNull
  public final TextView collectIn;

  @NonNull
  public final Button follow;

  @NonNull
  public final ButtonView likeI;

  @NonNull
  public final TextView likeIn;

  @NonNull
  public final ImageView listener;

  @NonNull
  public final RelativeLayout mSv;

  @NonNull
  public final ImageView share;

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

  private ActiviryNewsBinding(@NonNull RelativeLayout rootView, @NonNull TextView author,
      @NonNull ImageView back, @NonNull ButtonView collectI, @NonNull TextView collectIn,
      @NonNull Button follow, @NonNull ButtonView likeI, @NonNull TextView likeIn,
      @NonNull ImageView listener, @NonNull RelativeLayout mSv, @NonNull ImageView share,
      @NonNull TextView timeRelease, @NonNull TextView uName, @NonNull RoundImageView userImg,
      @NonNull WebView webview, @NonNull LinearLayout www) {
    this.rootView = rootView;
    this.author = author;
    this.back = back;
    this.collectI = collectI;
    this.collectIn = collectIn;
    this.follow = follow;
    this.likeI = likeI;
    this.likeIn = likeIn;
    this.listener = listener;
    this.mSv = mSv;
    this.share = share;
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
  public static ActiviryNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout parameters and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActiviryNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout parameters here. Attaching is done by the addView call
    // guarded by attachToParent, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activiry_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActiviryNewsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups follow the alphabetical order of the id names. Suppose a layout lacks both like_in
    // and share: the break fires at like_in, and share is never searched. Once like_in exists, the
    // next bind reports share.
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

      id = R.id.collect_i;
      // collectI and likeI are both looked up as ButtonView. A plain Button or any other class at
      // these ids makes the assignment throw ClassCastException rather than report a missing id.
      ButtonView collectI = ViewBindings.findChildViewById(rootView, id);
      if (collectI == null) {
        break missingId;
      }

      id = R.id.collect_in;
      TextView collectIn = ViewBindings.findChildViewById(rootView, id);
      if (collectIn == null) {
        break missingId;
      }

      id = R.id.follow;
      Button follow = ViewBindings.findChildViewById(rootView, id);
      if (follow == null) {
        break missingId;
      }

      id = R.id.like_i;
      ButtonView likeI = ViewBindings.findChildViewById(rootView, id);
      if (likeI == null) {
        break missingId;
      }

      id = R.id.like_in;
      TextView likeIn = ViewBindings.findChildViewById(rootView, id);
      if (likeIn == null) {
        break missingId;
      }

      id = R.id.listener;
      ImageView listener = ViewBindings.findChildViewById(rootView, id);
      if (listener == null) {
        break missingId;
      }

      id = R.id.m_sv;
      RelativeLayout mSv = ViewBindings.findChildViewById(rootView, id);
      if (mSv == null) {
        break missingId;
      }

      id = R.id.share;
      ImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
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

      // Arguments must follow the constructor's parameter order, which matches the lookup order
      // above. The root cast needs the layout's top element to be a RelativeLayout.
      return new ActiviryNewsBinding((RelativeLayout) rootView, author, back, collectI, collectIn,
          follow, likeI, likeIn, listener, mSv, share, timeRelease, uName, userImg, webview, www);
    }
    // Reached only through a break. getResourceName turns the int id left from the failed lookup
    // into its full resource name, so the message names the view instead of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
