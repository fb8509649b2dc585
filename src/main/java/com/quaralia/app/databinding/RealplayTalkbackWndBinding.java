/*
 * Binds the realplay_talkback_wnd layout, with a RelativeLayout root, to its ImageButton and its
 * Button. Both inflate overloads end in bind, which finds the two children by ID. bind either
 * returns a complete binding or throws a NullPointerException naming the first missing field.
 */
package com.quaralia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaralia.app.R;

public final class RealplayTalkbackWndBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton talkbackCloseBtn;

  @NonNull
  public final Button talkbackControlBtn;

  private RealplayTalkbackWndBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton talkbackCloseBtn, @NonNull Button talkbackControlBtn) {
    this.rootView = rootView;
    this.talkbackCloseBtn = talkbackCloseBtn;
    this.talkbackControlBtn = talkbackControlBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RealplayTalkbackWndBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to derive layout params from, so the caller must attach
    // getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RealplayTalkbackWndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.realplay_talkback_wnd, parent, false);
    // parent must be non-null here, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RealplayTalkbackWndBinding bind(@NonNull View rootView) {
    // missingId holds the field name of the first view that was not found.
    int id;
    String missingId;
    // Lookup order matters only for the message: with both children absent it ends in
    // "talkbackCloseBtn", not "talkbackControlBtn".
    missingId: {
      id = R.id.talkback_close_btn;
      missingId = "talkbackCloseBtn";
      ImageButton talkbackCloseBtn = rootView.findViewById(id);
      if (talkbackCloseBtn == null) {
        break missingId;
      }

      id = R.id.talkback_control_btn;
      missingId = "talkbackControlBtn";
      Button talkbackControlBtn = rootView.findViewById(id);
      if (talkbackControlBtn == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so any other root type throws ClassCastException here.
      return new RealplayTalkbackWndBinding((RelativeLayout) rootView, talkbackCloseBtn,
          talkbackControlBtn);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
