/*
 * Wraps the notification_speech layout, a LinearLayout root with no child views exposed. inflate
 * builds it from R.layout.notification_speech, and bind casts the given view into the holder.
 */
package com.telmerel.magazine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telmerel.magazine.R;

public final class NotificationSpeechBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private NotificationSpeechBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationSpeechBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationSpeechBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notification_speech, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationSpeechBinding bind(@NonNull View rootView) {
    // With no lookups, this check alone rejects a null root, throwing a NullPointerException with
    // the message rootView. A root that is not a LinearLayout fails on the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new NotificationSpeechBinding((LinearLayout) rootView);
  }
}
