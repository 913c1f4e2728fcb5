/*
 * Ties the activity_setting layout to typed view fields: inflate builds the layout and hands its
 * root to bind, which looks up each required child by id and either returns a binding holding them
 * all or throws naming the first missing id.
 */
package com.telmerel.magazine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmerel.magazine.R;

/**
 * Binding for activity_setting: the back icon and the three setting rows (clear cache, delete
 * account, log out).
 */
public final class ActivitySettingBinding implements ViewBinding {
  /**
   * The root must be a LinearLayout, because bind casts the view it is given to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView caches;

  @NonNull
  public final TextView cancellation;

  @NonNull
  public final Button out;

  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull TextView caches, @NonNull TextView cancellation, @NonNull Button out) {
    this.rootView = rootView;
    this.back = back;
    this.caches = caches;
    this.cancellation = cancellation;
    this.out = out;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached; when attachToParent is true it is then added to
    // parent, so a null parent with true throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the id that was not
      // found.
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.caches;
      TextView caches = ViewBindings.findChildViewById(rootView, id);
      if (caches == null) {
        break missingId;
      }

      id = R.id.cancellation;
      TextView cancellation = ViewBindings.findChildViewById(rootView, id);
      if (cancellation == null) {
        break missingId;
      }

      id = R.id.out;
      Button out = ViewBindings.findChildViewById(rootView, id);
      if (out == null) {
        break missingId;
      }

      return new ActivitySettingBinding((LinearLayout) rootView, back, caches, cancellation, out);
    }
    // Example: if cancellation is missing, back and caches are found, id holds R.id.cancellation,
    // and the message ends with its resource name such as com.telmerel.magazine:id/cancellation.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
