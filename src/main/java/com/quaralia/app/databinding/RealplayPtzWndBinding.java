/*
 * Binds the realplay_ptz_wnd layout, whose root must be a RelativeLayout, to six ImageButtons and
 * a LinearLayout. Both inflate overloads inflate the layout and delegate to bind, so every path to
 * an instance goes through the same ID checks. bind looks up the seven children in a fixed order
 * and stops at the first absent one, throwing a NullPointerException that carries its field name.
 * Otherwise it returns a binding whose fields all hold views found by searching the given root.
 */
package com.quaralia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaralia.app.R;

public final class RealplayPtzWndBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton ptzBottomBtn;

  @NonNull
  public final ImageButton ptzCloseBtn;

  @NonNull
  public final LinearLayout ptzControlLy;

  @NonNull
  public final ImageButton ptzFlipBtn;

  @NonNull
  public final ImageButton ptzLeftBtn;

  @NonNull
  public final ImageButton ptzRightBtn;

  @NonNull
  public final ImageButton ptzTopBtn;

  private RealplayPtzWndBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton ptzBottomBtn, @NonNull ImageButton ptzCloseBtn,
      @NonNull LinearLayout ptzControlLy, @NonNull ImageButton ptzFlipBtn,
      @NonNull ImageButton ptzLeftBtn, @NonNull ImageButton ptzRightBtn,
      @NonNull ImageButton ptzTopBtn) {
    this.rootView = rootView;
    this.ptzBottomBtn = ptzBottomBtn;
    this.ptzCloseBtn = ptzCloseBtn;
    this.ptzControlLy = ptzControlLy;
    this.ptzFlipBtn = ptzFlipBtn;
    this.ptzLeftBtn = ptzLeftBtn;
    this.ptzRightBtn = ptzRightBtn;
    this.ptzTopBtn = ptzTopBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RealplayPtzWndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RealplayPtzWndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps inflate from attaching the root; a non-null parent still supplies
    // layout params, and the addView below attaches it once.
    View root = inflater.inflate(R.layout.realplay_ptz_wnd, parent, false);
    // A true value needs a non-null parent, as addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RealplayPtzWndBinding bind(@NonNull View rootView) {
    // missingId holds the field name of the first view that was not found.
    int id;
    String missingId;
    // Each step stores the ID and field name before the lookup, so a break at any point leaves
    // missingId naming exactly the view that failed.
    missingId: {
      id = R.id.ptz_bottom_btn;
      missingId = "ptzBottomBtn";
      // The assignment casts the found view to ImageButton, so a view of another type under this
      // ID throws ClassCastException rather than the missing-view exception.
      ImageButton ptzBottomBtn = rootView.findViewById(id);
      if (ptzBottomBtn == null) {
        break missingId;
      }

      id = R.id.ptz_close_btn;
      missingId = "ptzCloseBtn";
      ImageButton ptzCloseBtn = rootView.findViewById(id);
      if (ptzCloseBtn == null) {
        break missingId;
      }

      id = R.id.ptz_control_ly;
      missingId = "ptzControlLy";
      LinearLayout ptzControlLy = rootView.findViewById(id);
      if (ptzControlLy == null) {
        break missingId;
      }

      id = R.id.ptz_flip_btn;
      missingId = "ptzFlipBtn";
      ImageButton ptzFlipBtn = rootView.findViewById(id);
      if (ptzFlipBtn == null) {
        break missingId;
      }

      id = R.id.ptz_left_btn;
      missingId = "ptzLeftBtn";
      ImageButton ptzLeftBtn = rootView.findViewById(id);
      if (ptzLeftBtn == null) {
        break missingId;
      }

      id = R.id.ptz_right_btn;
      missingId = "ptzRightBtn";
      ImageButton ptzRightBtn = rootView.findViewById(id);
      if (ptzRightBtn == null) {
        break missingId;
      }

      id = R.id.ptz_top_btn;
      missingId = "ptzTopBtn";
      ImageButton ptzTopBtn = rootView.findViewById(id);
      if (ptzTopBtn == null) {
        break missingId;
      }

      // Reached only once all seven lookups are non-null; a root that is not a RelativeLayout
      // fails this cast.
      return new RealplayPtzWndBinding((RelativeLayout) rootView, ptzBottomBtn, ptzCloseBtn,
          ptzControlLy, ptzFlipBtn, ptzLeftBtn, ptzRightBtn, ptzTopBtn);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
