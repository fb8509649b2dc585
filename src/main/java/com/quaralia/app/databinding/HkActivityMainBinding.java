/*
 * Binds layout hk_activity_main, whose root must be a RelativeLayout, to three Button fields. Each
 * inflate overload creates the views detached, adds them to a parent only on request, and passes
 * the root to bind, which finds the buttons in order and throws with the first missing name.
 */
package com.quaralia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.quaralia.app.R;

public final class HkActivityMainBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final Button playbackButton;

  public final Button previewButton;

  public final Button voicetalkButton;

  private HkActivityMainBinding(RelativeLayout rootView, Button playbackButton,
      Button previewButton, Button voicetalkButton) {
    this.rootView = rootView;
    this.playbackButton = playbackButton;
    this.previewButton = previewButton;
    this.voicetalkButton = voicetalkButton;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so layout parameters that depend on a parent are not resolved, and the
   * caller attaches getRoot later.
   */
  public static HkActivityMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HkActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches; addView below does, only when attachToParent is true, and that
    // case needs a non-null parent.
    View root = inflater.inflate(R.layout.hk_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HkActivityMainBinding bind(View rootView) {
    // Each missing view breaks out with its name; only a complete set is returned.
    String missingId;
    missingId: {
      Button playbackButton = rootView.findViewById(R.id.playback_button);
      if (playbackButton == null) {
        missingId = "playbackButton";
        break missingId;
      }
      Button previewButton = rootView.findViewById(R.id.preview_button);
      if (previewButton == null) {
        missingId = "previewButton";
        break missingId;
      }
      Button voicetalkButton = rootView.findViewById(R.id.voicetalk_button);
      if (voicetalkButton == null) {
        missingId = "voicetalkButton";
        break missingId;
      }
      // The cast to RelativeLayout comes after all three buttons are found, so a root of another
      // class fails here.
      return new HkActivityMainBinding((RelativeLayout) rootView, playbackButton, previewButton,
          voicetalkButton);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
