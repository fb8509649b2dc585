/*
 * Gives typed, non-null access to the wpl_signin_image_dialog layout: a Button, an ImageView and
 * two TextViews under a LinearLayout root. inflate builds the tree and delegates to bind, which
 * checks and wraps the four children.
 */
package com.quaralia.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaralia.app.R;

public final class WplSigninImageDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as Button, so click listeners can be set without a cast.
   */
  @NonNull
  public final Button btn;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  private WplSigninImageDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btn,
      @NonNull ImageView iv, @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btn = btn;
    this.iv = iv;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WplSigninImageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WplSigninImageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root joins it only through addView below,
    // and only when attachToParent is true.
    View root = inflater.inflate(R.layout.wpl_signin_image_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WplSigninImageDialogBinding bind(@NonNull View rootView) {
    // Each lookup records the field name so the exception can report the missing view.
    int id;
    String missingId;
    missingId: {
      // The first failed lookup exits the block at once, so a missing btn hides any later absence
      // of iv, tv_message or tv_title.
      id = R.id.btn;
      missingId = "btn";
      Button btn = rootView.findViewById(id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.iv;
      missingId = "iv";
      ImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.tv_message;
      missingId = "tvMessage";
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the top-level view to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new WplSigninImageDialogBinding((LinearLayout) rootView, btn, iv, tvMessage, tvTitle);
    }
    // The message ends with the field name rather than the numeric ID, e.g. "Missing required view
    // with ID: iv".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
