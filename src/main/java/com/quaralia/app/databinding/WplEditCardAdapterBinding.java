/*
 * Holds the typed views of one edit-card item layout: three icons, a title and four LinearLayout
 * containers under a LinearLayout root. The three-argument inflate creates a fresh item from the
 * layout, and bind can instead wrap an existing item view. Both reach the private constructor only
 * after all eight views are found. Otherwise bind throws a NullPointerException naming the first
 * field whose view is missing.
 */
package com.quaralia.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaralia.app.R;

public final class WplEditCardAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBtn;

  @NonNull
  public final ImageView ivDrag;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final LinearLayout llDrag;

  @NonNull
  public final LinearLayout llLastline;

  @NonNull
  public final LinearLayout llLine;

  @NonNull
  public final TextView tvTitle;

  private WplEditCardAdapterBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBtn,
      @NonNull ImageView ivDrag, @NonNull ImageView ivIcon, @NonNull LinearLayout llBtn,
      @NonNull LinearLayout llDrag, @NonNull LinearLayout llLastline, @NonNull LinearLayout llLine,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBtn = ivBtn;
    this.ivDrag = ivDrag;
    this.ivIcon = ivIcon;
    this.llBtn = llBtn;
    this.llDrag = llDrag;
    this.llLastline = llLastline;
    this.llLine = llLine;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WplEditCardAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false, the item takes the parent's layout params but is not added to it.
   * With true, addView attaches it at once, which requires a non-null parent.
   */
  @NonNull
  public static WplEditCardAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wpl_edit_card_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each call performs eight findViewById searches, so keeping the returned binding avoids
   * repeating them for the same view.
   */
  @NonNull
  public static WplEditCardAdapterBinding bind(@NonNull View rootView) {
    // Holds the binding field name of the first view that is not found
    String missingId;
    // Lookups follow field order and the first missing view ends the block. For example, if
    // ll_lastline is absent, ivBtn through llDrag were found, the message names llLastline, and
    // ll_line and tv_title are never searched.
    missingId: {
      missingId = "ivBtn";
      ImageView ivBtn = rootView.findViewById(R.id.iv_btn);
      if (ivBtn == null) {
        break missingId;
      }

      missingId = "ivDrag";
      ImageView ivDrag = rootView.findViewById(R.id.iv_drag);
      if (ivDrag == null) {
        break missingId;
      }

      missingId = "ivIcon";
      ImageView ivIcon = rootView.findViewById(R.id.iv_icon);
      if (ivIcon == null) {
        break missingId;
      }

      missingId = "llBtn";
      LinearLayout llBtn = rootView.findViewById(R.id.ll_btn);
      if (llBtn == null) {
        break missingId;
      }

      missingId = "llDrag";
      LinearLayout llDrag = rootView.findViewById(R.id.ll_drag);
      if (llDrag == null) {
        break missingId;
      }

      missingId = "llLastline";
      LinearLayout llLastline = rootView.findViewById(R.id.ll_lastline);
      if (llLastline == null) {
        break missingId;
      }

      missingId = "llLine";
      LinearLayout llLine = rootView.findViewById(R.id.ll_line);
      if (llLine == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // All eight views exist at this point; the cast requires the root to be a LinearLayout.
      return new WplEditCardAdapterBinding((LinearLayout) rootView, ivBtn, ivDrag, ivIcon, llBtn,
          llDrag, llLastline, llLine, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
