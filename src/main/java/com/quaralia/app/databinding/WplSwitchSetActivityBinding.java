/*
 * Gives typed, non-null access to the wpl_switch_set_activity layout: a SwitchButton and two
 * TextViews under a LinearLayout root. inflate builds the tree and passes it to bind, which finds
 * each child by ID and returns them together, or throws naming the first one absent.
 */
package com.quaralia.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaralia.app.R;
import com.quaralia.ui.widget.SwitchButton;

public final class WplSwitchSetActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchButton sb;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTips;

  private WplSwitchSetActivityBinding(@NonNull LinearLayout rootView, @NonNull SwitchButton sb,
      @NonNull TextView tvText, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.sb = sb;
    this.tvText = tvText;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WplSwitchSetActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WplSwitchSetActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root, so it joins parent only through
    // addView, and only when requested.
    View root = inflater.inflate(R.layout.wpl_switch_set_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WplSwitchSetActivityBinding bind(@NonNull View rootView) {
    // Each lookup records the field name so the exception can report the missing view.
    int id;
    String missingId;
    missingId: {
      id = R.id.sb;
      missingId = "sb";
      // If the view with ID sb is not a SwitchButton, this assignment throws ClassCastException
      // before the null check is reached.
      SwitchButton sb = rootView.findViewById(id);
      if (sb == null) {
        break missingId;
      }

      id = R.id.tv_text;
      missingId = "tvText";
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      missingId = "tvTips";
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast requires the top-level view to be a
      // LinearLayout.
      return new WplSwitchSetActivityBinding((LinearLayout) rootView, sb, tvText, tvTips);
    }
    // Entered only through a break, so missingId names the earliest absent view, such as "tvText"
    // when tv_text is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
