/*
 * Binds the views of the activity_preview layout to typed fields, so callers reach them without
 * repeated lookups. Either inflate overload creates the view tree and hands it to bind. bind looks
 * up twenty descendant views by resource ID in a fixed order and stops at the first absent one.
 * Otherwise it passes them all, with the ScrollView root, to the private constructor. The result
 * holds only final references, so if views are later replaced in the tree, its fields keep
 * pointing at the original objects.
 */
package com.quaralia.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quaralia.app.R;
import com.quaralia.app.hikvision.widget.AutoHideView;
import com.quaralia.app.hikvision.widget.PlayWindowContainer;

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot. Every child field is
 * non-null once constructed, because bind rejects a missing view before the constructor runs.
 */
public final class ActivityPreviewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type is narrowed to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AutoHideView autoHideView;

  @NonNull
  public final Button captureButton;

  @NonNull
  public final SwitchCompat decodeSwitch;

  @NonNull
  public final TextView digitalScaleText;

  /**
   * Typed as PlayWindowContainer here, so the view carrying frame_layout in this layout must be
   * that class or a subclass.
   */
  @NonNull
  public final PlayWindowContainer frameLayout;

  @NonNull
  public final ImageView imgDown;

  @NonNull
  public final ImageView imgLeft;

  @NonNull
  public final ImageView imgRight;

  @NonNull
  public final ImageView imgTop;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button recordButton;

  @NonNull
  public final TextView recordFilePathText;

  @NonNull
  public final TextView resultHintText;

  @NonNull
  public final TextInputEditText reviewUriEdit;

  @NonNull
  public final SwitchCompat smartSwitch;

  @NonNull
  public final Button soundButton;

  @NonNull
  public final Button start;

  @NonNull
  public final Button stop;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final TextureView textureView;

  /**
   * Private, so every instance comes from bind, which has already found each argument. The
   * constructor only stores references and does no checks of its own.
   */
  private ActivityPreviewBinding(@NonNull ScrollView rootView, @NonNull AutoHideView autoHideView,
      @NonNull Button captureButton, @NonNull SwitchCompat decodeSwitch,
      @NonNull TextView digitalScaleText, @NonNull PlayWindowContainer frameLayout,
      @NonNull ImageView imgDown, @NonNull ImageView imgLeft, @NonNull ImageView imgRight,
      @NonNull ImageView imgTop, @NonNull ProgressBar progressBar, @NonNull Button recordButton,
      @NonNull TextView recordFilePathText, @NonNull TextView resultHintText,
      @NonNull TextInputEditText reviewUriEdit, @NonNull SwitchCompat smartSwitch,
      @NonNull Button soundButton, @NonNull Button start, @NonNull Button stop,
      @NonNull TextInputLayout textInputLayout, @NonNull TextureView textureView) {
    this.rootView = rootView;
    this.autoHideView = autoHideView;
    this.captureButton = captureButton;
    this.decodeSwitch = decodeSwitch;
    this.digitalScaleText = digitalScaleText;
    this.frameLayout = frameLayout;
    this.imgDown = imgDown;
    this.imgLeft = imgLeft;
    this.imgRight = imgRight;
    this.imgTop = imgTop;
    this.progressBar = progressBar;
    this.recordButton = recordButton;
    this.recordFilePathText = recordFilePathText;
    this.resultHintText = resultHintText;
    this.reviewUriEdit = reviewUriEdit;
    this.smartSwitch = smartSwitch;
    this.soundButton = soundButton;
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
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout parameters from a container and is returned
    // detached. The caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can derive layout parameters for the root, but attach
    // is fixed to false. Attaching, when asked for, happens separately below.
    View root = inflater.inflate(R.layout.activity_preview, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true. With a null parent this throws
      // a NullPointerException after inflation has already happened.
      parent.addView(root);
    }
    // Binding the freshly inflated tree makes a layout that lacks any required ID fail here,
    // rather than at first field use.
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    // Each failed lookup breaks out of this labelled block with missingId naming that view,
    // jumping straight to the throw. Only when all twenty lookups succeed does the return inside
    // the block run.
    missingId: {
      missingId = "autoHideView";
      // findViewById searches rootView itself and its descendants. The cast throws
      // ClassCastException if the view with that ID has another class, which is separate from the
      // missing-view path.
      AutoHideView autoHideView = (AutoHideView) rootView.findViewById(R.id.auto_hide_view);
      if (autoHideView == null) {
        break missingId;
      }

      missingId = "captureButton";
      Button captureButton = (Button) rootView.findViewById(R.id.capture_button);
      if (captureButton == null) {
        break missingId;
      }

      missingId = "decodeSwitch";
      SwitchCompat decodeSwitch = (SwitchCompat) rootView.findViewById(R.id.decode_switch);
      if (decodeSwitch == null) {
        break missingId;
      }

      missingId = "digitalScaleText";
      TextView digitalScaleText = (TextView) rootView.findViewById(R.id.digital_scale_text);
      if (digitalScaleText == null) {
        break missingId;
      }

      missingId = "frameLayout";
      PlayWindowContainer frameLayout = (PlayWindowContainer) rootView.findViewById(R.id.frame_layout);
      if (frameLayout == null) {
        break missingId;
      }

      missingId = "imgDown";
      ImageView imgDown = (ImageView) rootView.findViewById(R.id.img_down);
      if (imgDown == null) {
        break missingId;
      }

      missingId = "imgLeft";
      ImageView imgLeft = (ImageView) rootView.findViewById(R.id.img_left);
      if (imgLeft == null) {
        break missingId;
      }

      missingId = "imgRight";
      ImageView imgRight = (ImageView) rootView.findViewById(R.id.img_right);
      if (imgRight == null) {
        break missingId;
      }

      missingId = "imgTop";
      ImageView imgTop = (ImageView) rootView.findViewById(R.id.img_top);
      if (imgTop == null) {
        break missingId;
      }

      missingId = "progressBar";
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(R.id.progress_bar);
      if (progressBar == null) {
        break missingId;
      }

      missingId = "recordButton";
      Button recordButton = (Button) rootView.findViewById(R.id.record_button);
      if (recordButton == null) {
        break missingId;
      }

      missingId = "recordFilePathText";
      TextView recordFilePathText = (TextView) rootView.findViewById(R.id.record_file_path_text);
      if (recordFilePathText == null) {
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

      missingId = "smartSwitch";
      SwitchCompat smartSwitch = (SwitchCompat) rootView.findViewById(R.id.smart_switch);
      if (smartSwitch == null) {
        break missingId;
      }

      missingId = "soundButton";
      Button soundButton = (Button) rootView.findViewById(R.id.sound_button);
      if (soundButton == null) {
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
      TextureView textureView = (TextureView) rootView.findViewById(R.id.texture_view);
      if (textureView == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so bind throws ClassCastException for a
      // non-ScrollView root even when every child is present.
      return new ActivityPreviewBinding((ScrollView) rootView, autoHideView, captureButton,
          decodeSwitch, digitalScaleText, frameLayout, imgDown, imgLeft, imgRight, imgTop,
          progressBar, recordButton, recordFilePathText, resultHintText, reviewUriEdit,
          smartSwitch, soundButton, start, stop, textInputLayout, textureView);
    }
    // Reached only through a break. Example: if auto_hide_view exists but capture_button does not,
    // missingId was last set to "captureButton", and the message reads "Missing required view with
    // ID: captureButton". It names the field, not the resource ID, and only the first missing view
    // in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
