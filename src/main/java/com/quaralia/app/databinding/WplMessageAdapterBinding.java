/*
 * Binds the wpl_message_adapter layout: a ConstraintLayout root and eleven required children.
 * These are a RoundedImageView, two ImageViews, a nested ConstraintLayout, two LinearLayouts, four
 * TextViews and a BadgeView. inflate builds the tree and hands its root to bind. bind resolves the
 * children by ID in a fixed order and throws a NullPointerException naming the first one it cannot
 * find. Once built, the binding holds final references to that single tree, and getRoot returns
 * its top view.
 */
package com.quaralia.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaralia.app.R;
import com.quaralia.ui.widget.BadgeView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class WplMessageAdapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivHead;

  @NonNull
  public final ImageView ivNodisturb;

  @NonNull
  public final ImageView ivOverhead;

  /**
   * Found by the ID lay_root, separately from rootView. If the root itself carried lay_root,
   * findViewById would return the root, and this field and rootView would be the same object.
   */
  @NonNull
  public final ConstraintLayout layRoot;

  @NonNull
  public final LinearLayout llLastline;

  @NonNull
  public final LinearLayout llLine;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDatetime;

  @NonNull
  public final TextView tvHead;

  @NonNull
  public final BadgeView tvTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so a binding exists only after bind has confirmed that all eleven children are
   * present.
   */
  private WplMessageAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivHead, @NonNull ImageView ivNodisturb,
      @NonNull ImageView ivOverhead, @NonNull ConstraintLayout layRoot,
      @NonNull LinearLayout llLastline, @NonNull LinearLayout llLine, @NonNull TextView tvContent,
      @NonNull TextView tvDatetime, @NonNull TextView tvHead, @NonNull BadgeView tvTips,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.ivNodisturb = ivNodisturb;
    this.ivOverhead = ivOverhead;
    this.layRoot = layRoot;
    this.llLastline = llLastline;
    this.llLine = llLine;
    this.tvContent = tvContent;
    this.tvDatetime = tvDatetime;
    this.tvHead = tvHead;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WplMessageAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WplMessageAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater returns the layout's root. When parent is
    // given, it only supplies layout parameters.
    View root = inflater.inflate(R.layout.wpl_message_adapter, parent, false);
    // A true flag with a null parent fails at addView, because parent is used without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WplMessageAdapterBinding bind(@NonNull View rootView) {
    // id holds the name of the view checked last; it is reported if that view is missing.
    String id;
    // The block runs its eleven lookups top to bottom, and the first null leaves the block at
    // once. Children after a missing one are therefore never searched.
    missingId: {
      id = "ivHead";
      // findViewById searches rootView and all of its descendants and returns null when no view
      // has the ID.
      RoundedImageView ivHead = rootView.findViewById(R.id.iv_head);
      if (ivHead == null) {
        break missingId;
      }

      id = "ivNodisturb";
      ImageView ivNodisturb = rootView.findViewById(R.id.iv_nodisturb);
      if (ivNodisturb == null) {
        break missingId;
      }

      id = "ivOverhead";
      ImageView ivOverhead = rootView.findViewById(R.id.iv_overhead);
      if (ivOverhead == null) {
        break missingId;
      }

      id = "layRoot";
      // Typed as ConstraintLayout, so a view with lay_root of another class fails with a
      // ClassCastException here, not with the missing-view message.
      ConstraintLayout layRoot = rootView.findViewById(R.id.lay_root);
      if (layRoot == null) {
        break missingId;
      }

      id = "llLastline";
      LinearLayout llLastline = rootView.findViewById(R.id.ll_lastline);
      if (llLastline == null) {
        break missingId;
      }

      id = "llLine";
      LinearLayout llLine = rootView.findViewById(R.id.ll_line);
      if (llLine == null) {
        break missingId;
      }

      id = "tvContent";
      TextView tvContent = rootView.findViewById(R.id.tv_content);
      if (tvContent == null) {
        break missingId;
      }

      id = "tvDatetime";
      TextView tvDatetime = rootView.findViewById(R.id.tv_datetime);
      if (tvDatetime == null) {
        break missingId;
      }

      id = "tvHead";
      TextView tvHead = rootView.findViewById(R.id.tv_head);
      if (tvHead == null) {
        break missingId;
      }

      id = "tvTips";
      BadgeView tvTips = rootView.findViewById(R.id.tv_tips);
      if (tvTips == null) {
        break missingId;
      }

      id = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws a ClassCastException even
      // though every child was found.
      return new WplMessageAdapterBinding((ConstraintLayout) rootView, ivHead, ivNodisturb,
          ivOverhead, layRoot, llLastline, llLine, tvContent, tvDatetime, tvHead, tvTips, tvTitle);
    }
    // Example: if every view up to tv_head is present but tv_tips is absent, id is "tvTips" and
    // the message is "Missing required view with ID: tvTips".
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
