/*
 * Binds the realplay_quality_items layout, a LinearLayout root holding four Buttons, to typed
 * fields. Either inflate overload inflates the layout and calls bind, which finds each Button by
 * ID in field order. bind returns a binding only when all four are present; otherwise a
 * NullPointerException names the first absent one.
 */
package com.quaralia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaralia.app.R;

public final class RealplayQualityItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each Button field is final and set only through bind, so it is never null on a returned
   * instance.
   */
  @NonNull
  public final Button qualityBalancedBtn;

  @NonNull
  public final Button qualityFlunetBtn;

  @NonNull
  public final Button qualityHdBtn;

  @NonNull
  public final Button qualitySuperHdBtn;

  private RealplayQualityItemsBinding(@NonNull LinearLayout rootView,
      @NonNull Button qualityBalancedBtn, @NonNull Button qualityFlunetBtn,
      @NonNull Button qualityHdBtn, @NonNull Button qualitySuperHdBtn) {
    this.rootView = rootView;
    this.qualityBalancedBtn = qualityBalancedBtn;
    this.qualityFlunetBtn = qualityFlunetBtn;
    this.qualityHdBtn = qualityHdBtn;
    this.qualitySuperHdBtn = qualitySuperHdBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RealplayQualityItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RealplayQualityItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, a given parent only shapes the root's layout params, and the
    // addView below performs the single attach, which needs a non-null parent.
    View root = inflater.inflate(R.layout.realplay_quality_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RealplayQualityItemsBinding bind(@NonNull View rootView) {
    // missingId holds the field name of the first view that was not found.
    int id;
    String missingId;
    missingId: {
      id = R.id.quality_balanced_btn;
      missingId = "qualityBalancedBtn";
      // If the view found under this ID is not a Button, this assignment throws
      // ClassCastException.
      Button qualityBalancedBtn = rootView.findViewById(id);
      if (qualityBalancedBtn == null) {
        break missingId;
      }

      id = R.id.quality_flunet_btn;
      missingId = "qualityFlunetBtn";
      Button qualityFlunetBtn = rootView.findViewById(id);
      if (qualityFlunetBtn == null) {
        break missingId;
      }

      id = R.id.quality_hd_btn;
      missingId = "qualityHdBtn";
      Button qualityHdBtn = rootView.findViewById(id);
      if (qualityHdBtn == null) {
        break missingId;
      }

      // Checked last: if only qualitySuperHdBtn is absent the message reads "Missing required view
      // with ID: qualitySuperHdBtn", but an earlier absent Button would be reported instead.
      id = R.id.quality_super_hd_btn;
      missingId = "qualitySuperHdBtn";
      Button qualitySuperHdBtn = rootView.findViewById(id);
      if (qualitySuperHdBtn == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException otherwise.
      return new RealplayQualityItemsBinding((LinearLayout) rootView, qualityBalancedBtn,
          qualityFlunetBtn, qualityHdBtn, qualitySuperHdBtn);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
