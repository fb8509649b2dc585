/*
 * Binds the wpl_about_activity layout, a RelativeLayout with fourteen required children, to public
 * final fields that callers read after inflation. Both inflate overloads end in bind, which looks
 * up each child by id in a fixed order. It stops at the first absent child with a
 * NullPointerException naming that field. One child, tvTips, is typed as BadgeView from the ui
 * widget package, so the layout must place that class at tv_tips; every other child is a framework
 * widget.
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
import com.quaralia.ui.widget.BadgeView;

public final class WplAboutActivityBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout to match the cast in bind, letting getRoot return the narrower type.
   */
  private final RelativeLayout rootView;

  public final ImageView ivIcon;

  public final LinearLayout llAppinfo;

  public final RelativeLayout rlIntro;

  public final RelativeLayout rlPrivacy;

  public final RelativeLayout rlShare;

  public final RelativeLayout rlUpdate;

  public final RelativeLayout rlUpdateLogs;

  public final TextView tvAppname;

  public final TextView tvArrow;

  public final TextView tvCopyright;

  public final TextView tvNoupdate;

  public final TextView tvProvision;

  public final BadgeView tvTips;

  public final TextView tvVersion;

  private WplAboutActivityBinding(RelativeLayout rootView, ImageView ivIcon,
      LinearLayout llAppinfo, RelativeLayout rlIntro,
      RelativeLayout rlPrivacy, RelativeLayout rlShare,
      RelativeLayout rlUpdate, RelativeLayout rlUpdateLogs,
      TextView tvAppname, TextView tvArrow, TextView tvCopyright,
      TextView tvNoupdate, TextView tvProvision, BadgeView tvTips,
      TextView tvVersion) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.llAppinfo = llAppinfo;
    this.rlIntro = rlIntro;
    this.rlPrivacy = rlPrivacy;
    this.rlShare = rlShare;
    this.rlUpdate = rlUpdate;
    this.rlUpdateLogs = rlUpdateLogs;
    this.tvAppname = tvAppname;
    this.tvArrow = tvArrow;
    this.tvCopyright = tvCopyright;
    this.tvNoupdate = tvNoupdate;
    this.tvProvision = tvProvision;
    this.tvTips = tvTips;
    this.tvVersion = tvVersion;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static WplAboutActivityBinding inflate(LayoutInflater inflater) {
    // A null parent and a false attach flag mean the root's layout attributes are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  public static WplAboutActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by addView after inflation rather than by the inflater. A null
    // parent combined with true throws at that call.
    View root = inflater.inflate(R.layout.wpl_about_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WplAboutActivityBinding bind(View rootView) {
    // Breaks out with the field name of the first missing view.
    String id;
    missingId: {
      ImageView ivIcon = rootView.findViewById(R.id.iv_icon);
      if (ivIcon == null) {
        id = "ivIcon";
        break missingId;
      }
      LinearLayout llAppinfo = rootView.findViewById(R.id.ll_appinfo);
      if (llAppinfo == null) {
        id = "llAppinfo";
        break missingId;
      }
      RelativeLayout rlIntro = rootView.findViewById(R.id.rl_intro);
      if (rlIntro == null) {
        id = "rlIntro";
        break missingId;
      }
      RelativeLayout rlPrivacy = rootView.findViewById(R.id.rl_privacy);
      if (rlPrivacy == null) {
        id = "rlPrivacy";
        break missingId;
      }
      RelativeLayout rlShare = rootView.findViewById(R.id.rl_share);
      if (rlShare == null) {
        id = "rlShare";
        break missingId;
      }
      RelativeLayout rlUpdate = rootView.findViewById(R.id.rl_update);
      if (rlUpdate == null) {
        id = "rlUpdate";
        break missingId;
      }
      // The resource id mixes cases (rl_updateLogs) while the field is rlUpdateLogs. The exception
      // text uses the field name.
      RelativeLayout rlUpdateLogs = rootView.findViewById(R.id.rl_updateLogs);
      if (rlUpdateLogs == null) {
        id = "rlUpdateLogs";
        break missingId;
      }
      TextView tvAppname = rootView.findViewById(R.id.tv_appname);
      if (tvAppname == null) {
        id = "tvAppname";
        break missingId;
      }
      TextView tvArrow = rootView.findViewById(R.id.tv_arrow);
      if (tvArrow == null) {
        id = "tvArrow";
        break missingId;
      }
      TextView tvCopyright = rootView.findViewById(R.id.tv_copyright);
      if (tvCopyright == null) {
        id = "tvCopyright";
        break missingId;
      }
      TextView tvNoupdate = rootView.findViewById(R.id.tv_noupdate);
      if (tvNoupdate == null) {
        id = "tvNoupdate";
        break missingId;
      }
      TextView tvProvision = rootView.findViewById(R.id.tv_provision);
      if (tvProvision == null) {
        id = "tvProvision";
        break missingId;
      }
      // The lookup's result type is set by the assignment, so a view at tv_tips that is not a
      // BadgeView throws ClassCastException rather than the missing-view message.
      BadgeView tvTips = rootView.findViewById(R.id.tv_tips);
      if (tvTips == null) {
        id = "tvTips";
        break missingId;
      }
      TextView tvVersion = rootView.findViewById(R.id.tv_version);
      if (tvVersion == null) {
        id = "tvVersion";
        break missingId;
      }
      // Reached only after all fourteen lookups succeed, so every field of the new binding is
      // non-null.
      return new WplAboutActivityBinding((RelativeLayout) rootView, ivIcon, llAppinfo, rlIntro,
          rlPrivacy, rlShare, rlUpdate, rlUpdateLogs, tvAppname, tvArrow, tvCopyright, tvNoupdate,
          tvProvision, tvTips, tvVersion);
    }
    // Example: a layout lacking tv_copyright but containing every id checked before it yields
    // "Missing required view with ID: tvCopyright".
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
