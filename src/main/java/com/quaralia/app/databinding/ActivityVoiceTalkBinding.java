/*
 * Gives typed access to eight descendant views of the activity_voice_talk layout beneath its
 * ScrollView root. The one-argument inflate goes through the three-argument form, which may attach
 * the root to a parent and then calls bind. bind finds each view by ID and throws naming the first
 * one absent. Otherwise it builds a holder whose references never change.
 */
package com.quaralia.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quaralia.app.R;

public final class ActivityVoiceTalkBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Here frame_layout is a plain FrameLayout, while the preview binding casts the same ID constant
   * to PlayWindowContainer. The two layouts therefore need not use the same view class for that
   * ID.
   */
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView resultHintText;

  @NonNull
  public final TextInputEditText reviewUriEdit;

  @NonNull
  public final Button start;

  @NonNull
  public final Button stop;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final TextureView textureView;

  /**
   * Private; every argument comes from a successful lookup in bind.
   */
  private ActivityVoiceTalkBinding(@NonNull ScrollView rootView, @NonNull FrameLayout frameLayout,
      @NonNull ProgressBar progressBar, @NonNull TextView resultHintText,
      @NonNull TextInputEditText reviewUriEdit, @NonNull Button start, @NonNull Button stop,
      @NonNull TextInputLayout textInputLayout, @NonNull TextureView textureView) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.progressBar = progressBar;
    this.resultHintText = resultHintText;
    this.reviewUriEdit = reviewUriEdit;
    this.start = start;
    this.stop = stop;
    this.textInputLayout = textInputLayout;
    this.textureView = textureView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVoiceTalkBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root is returned detached and without parent-derived
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoiceTalkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false in the inflater call. Attaching, when requested, is done by addView
    // below once inflation completes.
    View root = inflater.inflate(R.layout.activity_voice_talk, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; otherwise this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoiceTalkBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    // Breaking out of this labelled block is the only way to reach the throw after it. Success
    // returns from inside the block.
    missingId: {
      missingId = "frameLayout";
      FrameLayout frameLayout = (FrameLayout) rootView.findViewById(R.id.frame_layout);
      if (frameLayout == null) {
        break missingId;
      }

      missingId = "progressBar";
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(R.id.progress_bar);
      if (progressBar == null) {
        break missingId;
      }

      missingId = "resultHintText";
      TextView resultHintText = (TextView) rootView.findViewById(R.id.result_hint_text);
      if (resultHintText == null) {
        break missingId;
      }

      missingId = "reviewUriEdit";
      TextInputEditText reviewUriEdit = (TextInputEditText) rootView.findViewById(R.id.review_uri_edit);
      if (reviewUriEdit == null) {
        break missingId;
      }

      missingId = "start";
      Button start = (Button) rootView.findViewById(R.id.start);
      if (start == null) {
        break missingId;
      }

      missingId = "stop";
      Button stop = (Button) rootView.findViewById(R.id.stop);
      if (stop == null) {
        break missingId;
      }

      missingId = "textInputLayout";
      TextInputLayout textInputLayout = (TextInputLayout) rootView.findViewById(R.id.text_input_layout);
      if (textInputLayout == null) {
        break missingId;
      }

      missingId = "textureView";
      // The cast throws ClassCastException if texture_view is some other class, and that failure
      // is not reported through missingId.
      TextureView textureView = (TextureView) rootView.findViewById(R.id.texture_view);
      if (textureView == null) {
        break missingId;
      }

      // Casts the root to ScrollView, so a different root class fails here with
      // ClassCastException.
      return new ActivityVoiceTalkBinding((ScrollView) rootView, frameLayout, progressBar,
          resultHintText, reviewUriEdit, start, stop, textInputLayout, textureView);
    }
    // Example: if result_hint_text is absent, frameLayout and progressBar were already found and
    // missingId was set to "resultHintText". The message is "Missing required view with ID:
    // resultHintText", and the later views are never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
