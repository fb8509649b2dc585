/*
 * Binds the ly_login_btn layout, whose root must be a FrameLayout, to typed fields for its
 * LoginProgressBar and its TextView. Each inflate overload inflates the layout and funnels into
 * bind. bind resolves both children by ID in a fixed order and either returns a fully populated
 * binding or throws.
 */
package com.quaralia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaralia.app.R;
import com.quaralia.app.widget.loginbtn.LoginProgressBar;

public final class LyLoginBtnBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LoginProgressBar progress;

  @NonNull
  public final TextView textview;

  private LyLoginBtnBinding(@NonNull FrameLayout rootView, @NonNull LoginProgressBar progress,
      @NonNull TextView textview) {
    this.rootView = rootView;
    this.progress = progress;
    this.textview = textview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LyLoginBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LyLoginBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ly_login_btn, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LyLoginBtnBinding bind(@NonNull View rootView) {
    // missingId holds the field name of the first view that was not found.
    int id;
    String missingId;
    // The lookups run in order and the first null breaks out, so if both children are absent the
    // message names only progress, as "Missing required view with ID: progress".
    missingId: {
      id = R.id.progress;
      missingId = "progress";
      LoginProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.textview;
      missingId = "textview";
      TextView textview = rootView.findViewById(id);
      if (textview == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a FrameLayout.
      return new LyLoginBtnBinding((FrameLayout) rootView, progress, textview);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
