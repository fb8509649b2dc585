/*
 * Binds the frm_card_float_view layout to twenty typed fields. It follows the same path as
 * FrmCardFlatViewBinding: an inflate overload builds the layout, bind looks up each child in a
 * fixed order, and the binding is built only when all of them are found. The differences are three
 * more views (ivNvBtn2, llBottom, llTitleContanier) and ivNvBtn, which is held as a plain
 * ImageView rather than an NbImageView. Because of that, code that works with both card bindings
 * cannot treat ivNvBtn as the same type in each.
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

public final class FrmCardFloatViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ImageView, so this lookup accepts any ImageView in the layout, and callers get only
   * ImageView methods through this field.
   */
  @NonNull
  public final ImageView ivNvBtn;

  @NonNull
  public final ImageView ivNvBtn2;

  @NonNull
  public final ImageView ivNvIcon;

  @NonNull
  public final NbImageView ivOverturnBtn;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llAction;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llBtn1;

  @NonNull
  public final LinearLayout llBtn2;

  @NonNull
  public final LinearLayout llBtn3;

  @NonNull
  public final LinearLayout llNvTip;

  @NonNull
  public final LinearLayout llTitleContanier;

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
   * Reachable only from bind, which passes each view after its null check; the argument order must
   * match the order used in bind's return statement, since several parameters share the
   * LinearLayout type and a swap would still compile.
   */
  private FrmCardFloatViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivNvBtn,
      @NonNull ImageView ivNvBtn2, @NonNull ImageView ivNvIcon, @NonNull NbImageView ivOverturnBtn,
      @NonNull View line, @NonNull LinearLayout llAction, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llBtn1, @NonNull LinearLayout llBtn2, @NonNull LinearLayout llBtn3,
      @NonNull LinearLayout llNvTip, @NonNull LinearLayout llTitleContanier,
      @NonNull RelativeLayout rlNv, @NonNull ObservableScrollView svContent,
      @NonNull NbTextView tvBtn1, @NonNull NbTextView tvBtn2, @NonNull NbTextView tvBtn3,
      @NonNull NbTextView tvNvBtn, @NonNull TextView tvNvTip, @NonNull TextView tvNvTitle) {
    this.rootView = rootView;
    this.ivNvBtn = ivNvBtn;
    this.ivNvBtn2 = ivNvBtn2;
    this.ivNvIcon = ivNvIcon;
    this.ivOverturnBtn = ivOverturnBtn;
    this.line = line;
    this.llAction = llAction;
    this.llBottom = llBottom;
    this.llBtn1 = llBtn1;
    this.llBtn2 = llBtn2;
    this.llBtn3 = llBtn3;
    this.llNvTip = llNvTip;
    this.llTitleContanier = llTitleContanier;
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
    // Returns the same LinearLayout that bind received; it is the inflated top view, not the
    // container passed to inflate.
    return rootView;
  }

  @NonNull
  public static FrmCardFloatViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view detached and without parent-derived layout parameters; the caller adds
    // getRoot() to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrmCardFloatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters here. Attaching during inflation would
    // make the inflater return the parent, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.frm_card_float_view, parent, false);
    // Only a true attachToParent touches parent, so that case needs a non-null parent; the root is
    // added as its last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws if the inflated layout lacks any of the twenty ids, so inflate either returns a
    // complete binding or fails.
    return bind(root);
  }

  @NonNull
  public static FrmCardFloatViewBinding bind(@NonNull View rootView) {
    // Each lookup records the binding name of the view, which is reported if it is missing.
    int id;
    String missingId;
    // Every null check breaks out of this block, skipping the return; the throw after the block is
    // therefore reached only when a lookup failed.
    missingId: {
      id = R.id.iv_nv_btn;
      missingId = "ivNvBtn";
      // The generic findViewById result is cast to the variable's type here; a view with this id
      // but of an unrelated class throws ClassCastException instead of the missing-view error.
      ImageView ivNvBtn = rootView.findViewById(id);
      if (ivNvBtn == null) {
        break missingId;
      }

      // A view missing from the layout is reported only if every earlier lookup succeeded; if
      // ivNvBtn and ivNvBtn2 were both absent, only ivNvBtn would be named.
      id = R.id.iv_nv_btn2;
      missingId = "ivNvBtn2";
      ImageView ivNvBtn2 = rootView.findViewById(id);
      if (ivNvBtn2 == null) {
        break missingId;
      }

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

      id = R.id.ll_bottom;
      missingId = "llBottom";
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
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

      id = R.id.ll_title_contanier;
      missingId = "llTitleContanier";
      LinearLayout llTitleContanier = rootView.findViewById(id);
      if (llTitleContanier == null) {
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

      // The root cast needs the top view itself to be a LinearLayout, checked only after all
      // children are found; a root of another type throws ClassCastException at this point.
      return new FrmCardFloatViewBinding((LinearLayout) rootView, ivNvBtn, ivNvBtn2, ivNvIcon,
          ivOverturnBtn, line, llAction, llBottom, llBtn1, llBtn2, llBtn3, llNvTip, llTitleContanier,
          rlNv, svContent, tvBtn1, tvBtn2, tvBtn3, tvNvBtn, tvNvTip, tvNvTitle);
    }
    // missingId holds the name from the last lookup before the break, e.g. "llBottom" when
    // ll_bottom is absent, giving "Missing required view with ID: llBottom".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
