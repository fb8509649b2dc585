/*
 * Binds an error dialog layout with a title, a message, positive and negative buttons, a divider
 * and a text view, all under a RelativeLayout root. inflate hands the new root to bind. bind finds
 * all eight views before constructing the binding, and otherwise throws a NullPointerException
 * naming the first missing field. The binding only holds references and does nothing to the views
 * itself.
 */
package com.quaralia.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaralia.app.R;
import com.quaralia.ui.widget.NbTextView;

public final class WplErrorSimpleDialogBinding implements ViewBinding {
  /**
   * Unlike the other bindings in this package, the root is a RelativeLayout, so both getRoot and
   * bind use that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnNegative;

  @NonNull
  public final Button btnPositive;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llChoose;

  @NonNull
  public final LinearLayout llNegative;

  @NonNull
  public final NbTextView ntvLook;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  private WplErrorSimpleDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnNegative, @NonNull Button btnPositive, @NonNull View line,
      @NonNull LinearLayout llChoose, @NonNull LinearLayout llNegative, @NonNull NbTextView ntvLook,
      @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.line = line;
    this.llChoose = llChoose;
    this.llNegative = llNegative;
    this.ntvLook = ntvLook;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WplErrorSimpleDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WplErrorSimpleDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that parent only supplies layout params; the later addView requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.wpl_error_simple_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WplErrorSimpleDialogBinding bind(@NonNull View rootView) {
    // Holds the binding field name of the first view that is not found
    String missingId;
    // Views are searched in field order. For example, if line is missing, btn_negative and
    // btn_positive were already found, but the block breaks and the message names line.
    missingId: {
      missingId = "btnNegative";
      Button btnNegative = rootView.findViewById(R.id.btn_negative);
      if (btnNegative == null) {
        break missingId;
      }

      missingId = "btnPositive";
      Button btnPositive = rootView.findViewById(R.id.btn_positive);
      if (btnPositive == null) {
        break missingId;
      }

      missingId = "line";
      // Bound as a plain View, so any view type with this id satisfies the check.
      View line = rootView.findViewById(R.id.line);
      if (line == null) {
        break missingId;
      }

      missingId = "llChoose";
      LinearLayout llChoose = rootView.findViewById(R.id.ll_choose);
      if (llChoose == null) {
        break missingId;
      }

      missingId = "llNegative";
      LinearLayout llNegative = rootView.findViewById(R.id.ll_negative);
      if (llNegative == null) {
        break missingId;
      }

      missingId = "ntvLook";
      NbTextView ntvLook = rootView.findViewById(R.id.ntv_look);
      if (ntvLook == null) {
        break missingId;
      }

      missingId = "tvMessage";
      TextView tvMessage = rootView.findViewById(R.id.tv_message);
      if (tvMessage == null) {
        break missingId;
      }

      // tv_title also appears in the edit-card item layout. Each lookup searches only under its
      // own root, so the shared id does not clash.
      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached when all eight views are found; the root must be a RelativeLayout or the cast
      // throws ClassCastException.
      return new WplErrorSimpleDialogBinding((RelativeLayout) rootView, btnNegative, btnPositive,
          line, llChoose, llNegative, ntvLook, tvMessage, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
