/*
 * Wraps an inflated loading_text_view layout, whose root must be a LinearLayout, and exposes its
 * single TextView as the loadingText field. Both inflate overloads inflate the layout and hand the
 * root to bind, which looks up the child by ID and builds the instance. bind can also be called
 * directly on a view that was inflated elsewhere.
 */
package com.quaralia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaralia.app.R;

public final class LoadingTextViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView loadingText;

  private LoadingTextViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView loadingText) {
    this.rootView = rootView;
    this.loadingText = loadingText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets a non-null parent supply the root's layout params without attaching it,
    // so the root is attached at most once, by the addView below.
    View root = inflater.inflate(R.layout.loading_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingTextViewBinding bind(@NonNull View rootView) {
    // missingId holds the field name of the first view that was not found.
    int id;
    String missingId;
    missingId: {
      id = R.id.loading_text;
      missingId = "loadingText";
      TextView loadingText = rootView.findViewById(id);
      if (loadingText == null) {
        break missingId;
      }

      return new LoadingTextViewBinding((LinearLayout) rootView, loadingText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
