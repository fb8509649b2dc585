/*
 * Wraps the edit screen layout, exposing its text field, clear icon and two LinearLayouts beside
 * the LinearLayout root. Both inflate overloads go through bind. bind looks the four views up
 * under the root and constructs the binding only when all of them exist, and otherwise throws
 * naming the first missing one.
 */
package com.quaralia.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quaralia.app.R;

public final class WplEditActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomlien;

  @NonNull
  public final EditText et;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final LinearLayout toplien;

  /**
   * Private, so every instance comes from bind with all four views already found.
   */
  private WplEditActivityBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bottomlien,
      @NonNull EditText et, @NonNull ImageView ivClear, @NonNull LinearLayout toplien) {
    this.rootView = rootView;
    this.bottomlien = bottomlien;
    this.et = et;
    this.ivClear = ivClear;
    this.toplien = toplien;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WplEditActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WplEditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only provides layout params; when attachToParent is true the
    // root is added afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.wpl_edit_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WplEditActivityBinding bind(@NonNull View rootView) {
    // Holds the binding field name of the first view that is not found
    String missingId;
    // Searched in field order. For example, if et is absent, bottomlien was already found, but the
    // block breaks and the message names et; iv_clear and toplien are then not searched.
    missingId: {
      missingId = "bottomlien";
      LinearLayout bottomlien = rootView.findViewById(R.id.bottomlien);
      if (bottomlien == null) {
        break missingId;
      }

      missingId = "et";
      EditText et = rootView.findViewById(R.id.et);
      if (et == null) {
        break missingId;
      }

      missingId = "ivClear";
      ImageView ivClear = rootView.findViewById(R.id.iv_clear);
      if (ivClear == null) {
        break missingId;
      }

      missingId = "toplien";
      LinearLayout toplien = rootView.findViewById(R.id.toplien);
      if (toplien == null) {
        break missingId;
      }

      // Reached only when all four views exist; the root must be a LinearLayout or the cast
      // throws.
      return new WplEditActivityBinding((LinearLayout) rootView, bottomlien, et, ivClear, toplien);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
