/*
 * Binds the feedback screen, whose only required view is the content EditText under a LinearLayout
 * root. Both inflate overloads go through bind, which builds the binding or throws if et_content
 * is missing.
 */
package com.quaralia.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.quaralia.app.R;

public final class WplFeedbackActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etContent;

  private WplFeedbackActivityBinding(@NonNull LinearLayout rootView, @NonNull EditText etContent) {
    this.rootView = rootView;
    this.etContent = etContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WplFeedbackActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WplFeedbackActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wpl_feedback_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WplFeedbackActivityBinding bind(@NonNull View rootView) {
    // Set to the field name before the lookup, so the exception below can report which view was
    // absent.
    String missingId;
    missingId: {
      missingId = "etContent";
      EditText etContent = rootView.findViewById(R.id.et_content);
      if (etContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new WplFeedbackActivityBinding((LinearLayout) rootView, etContent);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
