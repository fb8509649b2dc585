/*
 * Binds the wpl_card_item_adapter layout to typed fields. The layout is a LinearLayout row with an
 * icon, a trailing image, a RelativeLayout container and two text views. Either inflate path ends
 * in bind, which resolves the five children in field order and throws on the first one missing.
 * bind can also take a row view inflated elsewhere.
 */
package com.quaralia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaralia.app.R;

public final class WplCardItemAdapterBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView icon;

  public final ImageView ivRight;

  public final RelativeLayout rlBtn;

  public final TextView tvText;

  public final TextView tvTips;

  private WplCardItemAdapterBinding(LinearLayout rootView, ImageView icon,
      ImageView ivRight, RelativeLayout rlBtn, TextView tvText,
      TextView tvTips) {
    this.rootView = rootView;
    this.icon = icon;
    this.ivRight = ivRight;
    this.rlBtn = rlBtn;
    this.tvText = tvText;
    this.tvTips = tvTips;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static WplCardItemAdapterBinding inflate(LayoutInflater inflater) {
    // No parent is supplied, so inflating this way gives the root no container-based layout
    // params.
    return inflate(inflater, null, false);
  }

  public static WplCardItemAdapterBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only for layout params. Adding happens below when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.wpl_card_item_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WplCardItemAdapterBinding bind(View rootView) {
    // Breaks out with the field name of the first missing view.
    String id;
    missingId: {
      // The bare id R.id.icon is looked up the same way as the prefixed ones. The tv_tips here is
      // bound as a TextView, unlike the BadgeView bound at the same id in the about screen's
      // binding.
      ImageView icon = rootView.findViewById(R.id.icon);
      if (icon == null) {
        id = "icon";
        break missingId;
      }
      ImageView ivRight = rootView.findViewById(R.id.iv_right);
      if (ivRight == null) {
        id = "ivRight";
        break missingId;
      }
      RelativeLayout rlBtn = rootView.findViewById(R.id.rl_btn);
      if (rlBtn == null) {
        id = "rlBtn";
        break missingId;
      }
      TextView tvText = rootView.findViewById(R.id.tv_text);
      if (tvText == null) {
        id = "tvText";
        break missingId;
      }
      TextView tvTips = rootView.findViewById(R.id.tv_tips);
      if (tvTips == null) {
        id = "tvTips";
        break missingId;
      }
      // The root cast needs the row's top element to be a LinearLayout, or a ClassCastException is
      // thrown.
      return new WplCardItemAdapterBinding((LinearLayout) rootView, icon, ivRight, rlBtn, tvText,
          tvTips);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
