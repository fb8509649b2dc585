/*
 * Gives typed access to the views of one module tile layout. `inflate` creates the tile from its
 * layout resource and passes the root to `bind`. `bind` resolves six children by id: two
 * ImageViews, two RelativeLayouts, a BadgeView and a TextView. It keeps them in public final
 * fields. Binding stops with a NullPointerException naming the first expected child that is
 * absent.
 */
package com.quaralia.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaralia.app.R;
import com.quaralia.ui.widget.BadgeView;

public final class WplModuleAdapterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBtn;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final BadgeView tvTips;

  @NonNull
  public final TextView tvTitle;

  private WplModuleAdapterBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBtn,
      @NonNull ImageView ivIcon, @NonNull RelativeLayout rlContainer, @NonNull RelativeLayout rlRoot,
      @NonNull BadgeView tvTips, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBtn = ivBtn;
    this.ivIcon = ivIcon;
    this.rlContainer = rlContainer;
    this.rlRoot = rlRoot;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WplModuleAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WplModuleAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that attaching happens only through the explicit `addView`
    // below. That call needs a non-null parent when `attachToParent` is true.
    View root = inflater.inflate(R.layout.wpl_module_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WplModuleAdapterBinding bind(@NonNull View rootView) {
    // Each lookup records the field name reported if that view is missing.
    int id;
    String missingId;
    // Lookups run in field order, and the first null result breaks out with `missingId` naming
    // that field.
    missingId: {
      missingId = "ivBtn";
      id = R.id.iv_btn;
      ImageView ivBtn = rootView.findViewById(id);
      if (ivBtn == null) {
        break missingId;
      }

      missingId = "ivIcon";
      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      missingId = "rlContainer";
      id = R.id.rl_container;
      RelativeLayout rlContainer = rootView.findViewById(id);
      if (rlContainer == null) {
        break missingId;
      }

      missingId = "rlRoot";
      id = R.id.rl_root;
      RelativeLayout rlRoot = rootView.findViewById(id);
      if (rlRoot == null) {
        break missingId;
      }

      missingId = "tvTips";
      id = R.id.tv_tips;
      // The generic `findViewById` makes this assignment throw ClassCastException if the view
      // under `tv_tips` is not a BadgeView.
      BadgeView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      missingId = "tvTitle";
      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all six views were found. The cast requires the bound root to be a
      // RelativeLayout.
      return new WplModuleAdapterBinding((RelativeLayout) rootView, ivBtn, ivIcon, rlContainer,
          rlRoot, tvTips, tvTitle);
    }
    // For example, if only `iv_icon` is missing, the message ends in `ivIcon`, since `ivBtn` was
    // found first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
