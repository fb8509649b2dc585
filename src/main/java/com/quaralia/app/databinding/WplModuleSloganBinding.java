/*
 * Gives typed access to the slogan section's views. These are four NbImageView icons, a shortcut
 * LinearLayout, and date and week TextViews under a RelativeLayout root. The section can be
 * inflated on its own through `inflate`, or bound in place through `bind`.
 * WplModuleFragmentBinding uses `bind` on the view it finds under `slogan_include`. Either way,
 * `bind` resolves each child in field order and throws a NullPointerException naming the first one
 * missing. When this binding is nested, that exception propagates out of the fragment's bind.
 */
package com.quaralia.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaralia.app.R;
import com.quaralia.ui.widget.NbImageView;

public final class WplModuleSloganBinding implements ViewBinding {
  /**
   * `bind` casts its argument to RelativeLayout, so an included section must have that root type,
   * or ClassCastException is thrown.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NbImageView ivIcon1;

  @NonNull
  public final NbImageView ivIcon2;

  @NonNull
  public final NbImageView ivIcon3;

  @NonNull
  public final NbImageView ivIcon4;

  @NonNull
  public final LinearLayout llShortcut;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvWeek;

  private WplModuleSloganBinding(@NonNull RelativeLayout rootView, @NonNull NbImageView ivIcon1,
      @NonNull NbImageView ivIcon2, @NonNull NbImageView ivIcon3, @NonNull NbImageView ivIcon4,
      @NonNull LinearLayout llShortcut, @NonNull TextView tvDate, @NonNull TextView tvWeek) {
    this.rootView = rootView;
    this.ivIcon1 = ivIcon1;
    this.ivIcon2 = ivIcon2;
    this.ivIcon3 = ivIcon3;
    this.ivIcon4 = ivIcon4;
    this.llShortcut = llShortcut;
    this.tvDate = tvDate;
    this.tvWeek = tvWeek;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WplModuleSloganBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WplModuleSloganBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent resolves layout params only. Attaching is explicit below, and a true
    // `attachToParent` with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.wpl_module_slogan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WplModuleSloganBinding bind(@NonNull View rootView) {
    // Each lookup records the field name reported if that view is missing.
    int id;
    String missingId;
    // Breaking out on a null lookup leaves `missingId` naming that field. The four icons are
    // checked in numeric order, so a missing `iv_icon2` is reported before `iv_icon3` or
    // `iv_icon4` is searched.
    missingId: {
      missingId = "ivIcon1";
      id = R.id.iv_icon1;
      // Each icon lookup throws ClassCastException if the view under its id is not an NbImageView.
      NbImageView ivIcon1 = rootView.findViewById(id);
      if (ivIcon1 == null) {
        break missingId;
      }

      missingId = "ivIcon2";
      id = R.id.iv_icon2;
      NbImageView ivIcon2 = rootView.findViewById(id);
      if (ivIcon2 == null) {
        break missingId;
      }

      missingId = "ivIcon3";
      id = R.id.iv_icon3;
      NbImageView ivIcon3 = rootView.findViewById(id);
      if (ivIcon3 == null) {
        break missingId;
      }

      missingId = "ivIcon4";
      id = R.id.iv_icon4;
      NbImageView ivIcon4 = rootView.findViewById(id);
      if (ivIcon4 == null) {
        break missingId;
      }

      missingId = "llShortcut";
      id = R.id.ll_shortcut;
      LinearLayout llShortcut = rootView.findViewById(id);
      if (llShortcut == null) {
        break missingId;
      }

      missingId = "tvDate";
      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      missingId = "tvWeek";
      id = R.id.tv_week;
      TextView tvWeek = rootView.findViewById(id);
      if (tvWeek == null) {
        break missingId;
      }

      // Reached only when all seven children were found.
      return new WplModuleSloganBinding((RelativeLayout) rootView, ivIcon1, ivIcon2, ivIcon3,
          ivIcon4, llShortcut, tvDate, tvWeek);
    }
    // For example, if `tv_week` is absent, the message ends in `tvWeek`. In the fragment case,
    // that message replaces the fragment's own report.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
