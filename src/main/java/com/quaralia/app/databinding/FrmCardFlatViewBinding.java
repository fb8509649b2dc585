/*
 * Binds the frm_card_flat_view layout to typed fields so callers can reach its views without their
 * own lookups. Either inflate overload builds the layout and hands its top view to bind. bind
 * looks up seventeen child views in a fixed order and either returns a binding holding all of them
 * or throws at the first one that is absent, so a binding never exists with a view missing.
 * getRoot then returns that same top view, a LinearLayout, for the caller to place or show.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaralia.app.R;
import com.quaralia.ui.widget.NbImageView;
import com.quaralia.ui.widget.NbTextView;
import com.quaralia.ui.widget.ObservableScrollView;

/**
 * The only state is the view references set once by the constructor; every field is final, so a
 * binding stays tied to the single hierarchy it was built from.
 */
public final class FrmCardFlatViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NbImageView ivNvBtn;

  @NonNull
  public final ImageView ivNvIcon;

  @NonNull
  public final NbImageView ivOverturnBtn;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llAction;

  @NonNull
  public final LinearLayout llBtn1;

  @NonNull
  public final LinearLayout llBtn2;

  @NonNull
  public final LinearLayout llBtn3;

  @NonNull
  public final LinearLayout llNvTip;

  @NonNull
  public final RelativeLayout rlNv;

  @NonNull
  public final ObservableScrollView svContent;

  @NonNull
  public final NbTextView tvBtn1;

  @NonNull
  public final NbTextView tvBtn2;

  @NonNull
  public final NbTextView tvBtn3;

  @NonNull
  public final NbTextView tvNvBtn;

  @NonNull
  public final TextView tvNvTip;

  @NonNull
  public final TextView tvNvTitle;

  /**
   * Private, so bind is the only way to create an instance; bind passes only lookups it has
   * already checked against null, which is what the NonNull fields rely on.
   */
  private FrmCardFlatViewBinding(@NonNull LinearLayout rootView, @NonNull NbImageView ivNvBtn,
      @NonNull ImageView ivNvIcon, @NonNull NbImageView ivOverturnBtn, @NonNull View line,
      @NonNull LinearLayout llAction, @NonNull LinearLayout llBtn1, @NonNull LinearLayout llBtn2,
      @NonNull LinearLayout llBtn3, @NonNull LinearLayout llNvTip, @NonNull RelativeLayout rlNv,
      @NonNull ObservableScrollView svContent, @NonNull NbTextView tvBtn1,
      @NonNull NbTextView tvBtn2, @NonNull NbTextView tvBtn3, @NonNull NbTextView tvNvBtn,
      @NonNull TextView tvNvTip, @NonNull TextView tvNvTitle) {
    this.rootView = rootView;
    this.ivNvBtn = ivNvBtn;
    this.ivNvIcon = ivNvIcon;
    this.ivOverturnBtn = ivOverturnBtn;
    this.line = line;
    this.llAction = llAction;
    this.llBtn1 = llBtn1;
    this.llBtn2 = llBtn2;
    this.llBtn3 = llBtn3;
    this.llNvTip = llNvTip;
    this.rlNv = rlNv;
    this.svContent = svContent;
    this.tvBtn1 = tvBtn1;
    this.tvBtn2 = tvBtn2;
    this.tvBtn3 = tvBtn3;
    this.tvNvBtn = tvNvBtn;
    this.tvNvTip = tvNvTip;
    this.tvNvTitle = tvNvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This is the view that was passed to bind and cast there; after inflate it is the layout's
    // own top view, never the parent container.
    return rootView;
  }

  @NonNull
  public static FrmCardFlatViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not derived from any container and the view
    // is left unattached; the caller must add getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrmCardFlatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters that suit it.
    // Attaching is held back because an attaching inflate returns the parent instead of the new
    // view, and bind needs the new view.
    View root = inflater.inflate(R.layout.frm_card_flat_view, parent, false);
    // A true attachToParent requires a non-null parent; addView places the root as the parent's
    // last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any child missing from the inflated layout makes bind throw here, before the caller gets a
    // binding.
    return bind(root);
  }

  @NonNull
  public static FrmCardFlatViewBinding bind(@NonNull View rootView) {
    // Each lookup records the binding name of the view, which is reported if it is missing.
    int id;
    String missingId;
    // Labeled block: each failed lookup breaks out to the throw below and skips the return, so the
    // exception is reached only when a view is missing.
    missingId: {
      id = R.id.iv_nv_btn;
      missingId = "ivNvBtn";
      // findViewById searches rootView itself and its descendants. Its generic result is cast to
      // the declared type at this assignment, so a view with the right id but another class throws
      // ClassCastException, not the missing-view error.
      NbImageView ivNvBtn = rootView.findViewById(id);
      if (ivNvBtn == null) {
        break missingId;
      }

      // Lookups run in a fixed order and the first failure decides the message; if both ivNvIcon
      // and line were absent, the exception would name ivNvIcon.
      id = R.id.iv_nv_icon;
      missingId = "ivNvIcon";
      ImageView ivNvIcon = rootView.findViewById(id);
      if (ivNvIcon == null) {
        break missingId;
      }

      id = R.id.iv_overturn_btn;
      missingId = "ivOverturnBtn";
      NbImageView ivOverturnBtn = rootView.findViewById(id);
      if (ivOverturnBtn == null) {
        break missingId;
      }

      id = R.id.line;
      missingId = "line";
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_action;
      missingId = "llAction";
      LinearLayout llAction = rootView.findViewById(id);
      if (llAction == null) {
        break missingId;
      }

      id = R.id.ll_btn1;
      missingId = "llBtn1";
      LinearLayout llBtn1 = rootView.findViewById(id);
      if (llBtn1 == null) {
        break missingId;
      }

      id = R.id.ll_btn2;
      missingId = "llBtn2";
      LinearLayout llBtn2 = rootView.findViewById(id);
      if (llBtn2 == null) {
        break missingId;
      }

      id = R.id.ll_btn3;
      missingId = "llBtn3";
      LinearLayout llBtn3 = rootView.findViewById(id);
      if (llBtn3 == null) {
        break missingId;
      }

      id = R.id.ll_nv_tip;
      missingId = "llNvTip";
      LinearLayout llNvTip = rootView.findViewById(id);
      if (llNvTip == null) {
        break missingId;
      }

      id = R.id.rl_nv;
      missingId = "rlNv";
      RelativeLayout rlNv = rootView.findViewById(id);
      if (rlNv == null) {
        break missingId;
      }

      id = R.id.sv_content;
      missingId = "svContent";
      ObservableScrollView svContent = rootView.findViewById(id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.tv_btn1;
      missingId = "tvBtn1";
      NbTextView tvBtn1 = rootView.findViewById(id);
      if (tvBtn1 == null) {
        break missingId;
      }

      id = R.id.tv_btn2;
      missingId = "tvBtn2";
      NbTextView tvBtn2 = rootView.findViewById(id);
      if (tvBtn2 == null) {
        break missingId;
      }

      id = R.id.tv_btn3;
      missingId = "tvBtn3";
      NbTextView tvBtn3 = rootView.findViewById(id);
      if (tvBtn3 == null) {
        break missingId;
      }

      id = R.id.tv_nv_btn;
      missingId = "tvNvBtn";
      NbTextView tvNvBtn = rootView.findViewById(id);
      if (tvNvBtn == null) {
        break missingId;
      }

      id = R.id.tv_nv_tip;
      missingId = "tvNvTip";
      TextView tvNvTip = rootView.findViewById(id);
      if (tvNvTip == null) {
        break missingId;
      }

      id = R.id.tv_nv_title;
      missingId = "tvNvTitle";
      TextView tvNvTitle = rootView.findViewById(id);
      if (tvNvTitle == null) {
        break missingId;
      }

      // The cast requires the root itself to be a LinearLayout; any other root type throws
      // ClassCastException even when every child was found.
      return new FrmCardFlatViewBinding((LinearLayout) rootView, ivNvBtn, ivNvIcon, ivOverturnBtn,
          line, llAction, llBtn1, llBtn2, llBtn3, llNvTip, rlNv, svContent, tvBtn1, tvBtn2, tvBtn3,
          tvNvBtn, tvNvTip, tvNvTitle);
    }
    // For example, a layout without tv_nv_title gives "Missing required view with ID: tvNvTitle",
    // which is the binding field name and not the resource id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
