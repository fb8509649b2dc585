/*
 * Binds the frm_nb_style1 layout, a bar with a title and image and text views on its left and
 * right, to seventeen typed fields. The inflate overloads build the layout and pass its top view
 * to bind, which checks each child in a fixed order and constructs the binding only if all of them
 * are present. Some resource ids here are camel-case, such as nbLeftIv1, so for those views the
 * reported missing name matches the id exactly, while snake-case ids such as iv_arrow are reported
 * by their field name.
 */
package com.quaralia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaralia.app.R;
import com.quaralia.ui.widget.DrawableText;
import com.quaralia.ui.widget.NbImageView;
import com.quaralia.ui.widget.NbTextView;

/**
 * Holds only final view references fixed at construction; a binding belongs to one inflated
 * hierarchy and is not rebound.
 */
public final class FrmNbStyle1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final View line;

  @NonNull
  public final FrameLayout nbCustomTitleLayout;

  @NonNull
  public final NbImageView nbLeftIv1;

  @NonNull
  public final NbImageView nbLeftIv2;

  @NonNull
  public final DrawableText nbLeftTv1;

  @NonNull
  public final NbTextView nbLeftTv2;

  @NonNull
  public final NbImageView nbRightIv1;

  @NonNull
  public final NbImageView nbRightIv2;

  @NonNull
  public final NbImageView nbRightIv3;

  @NonNull
  public final NbImageView nbRightIv4;

  @NonNull
  public final NbTextView nbRightTv1;

  @NonNull
  public final NbTextView nbRightTv2;

  /**
   * Typed as a RelativeLayout while the top view is cast to LinearLayout, so this is a descendant
   * and never the same view that getRoot returns.
   */
  @NonNull
  public final RelativeLayout nbRoot;

  @NonNull
  public final TextView nbTitle;

  @NonNull
  public final TextView nbTitle2;

  @NonNull
  public final LinearLayout rlTitle;

  /**
   * Private; bind is the sole caller and passes only views it found, which is what keeps the
   * NonNull fields true.
   */
  private FrmNbStyle1Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivArrow,
      @NonNull View line, @NonNull FrameLayout nbCustomTitleLayout, @NonNull NbImageView nbLeftIv1,
      @NonNull NbImageView nbLeftIv2, @NonNull DrawableText nbLeftTv1, @NonNull NbTextView nbLeftTv2,
      @NonNull NbImageView nbRightIv1, @NonNull NbImageView nbRightIv2,
      @NonNull NbImageView nbRightIv3, @NonNull NbImageView nbRightIv4,
      @NonNull NbTextView nbRightTv1, @NonNull NbTextView nbRightTv2,
      @NonNull RelativeLayout nbRoot, @NonNull TextView nbTitle, @NonNull TextView nbTitle2,
      @NonNull LinearLayout rlTitle) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.line = line;
    this.nbCustomTitleLayout = nbCustomTitleLayout;
    this.nbLeftIv1 = nbLeftIv1;
    this.nbLeftIv2 = nbLeftIv2;
    this.nbLeftTv1 = nbLeftTv1;
    this.nbLeftTv2 = nbLeftTv2;
    this.nbRightIv1 = nbRightIv1;
    this.nbRightIv2 = nbRightIv2;
    this.nbRightIv3 = nbRightIv3;
    this.nbRightIv4 = nbRightIv4;
    this.nbRightTv1 = nbRightTv1;
    this.nbRightTv2 = nbRightTv2;
    this.nbRoot = nbRoot;
    this.nbTitle = nbTitle;
    this.nbTitle2 = nbTitle2;
    this.rlTitle = rlTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Gives back the LinearLayout cast in bind, the top of the inflated layout rather than any
    // parent.
    return rootView;
  }

  @NonNull
  public static FrmNbStyle1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout parameters and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrmNbStyle1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater size the root's layout parameters for it; attaching here
    // would make the inflater return the parent, which bind cannot use.
    View root = inflater.inflate(R.layout.frm_nb_style1, parent, false);
    // A true flag requires a non-null parent; the root becomes the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // An inflated layout lacking any required id fails inside bind, so no partial binding is
    // returned.
    return bind(root);
  }

  @NonNull
  public static FrmNbStyle1Binding bind(@NonNull View rootView) {
    // Each lookup records the binding name of the view, which is reported if it is missing.
    int id;
    String missingId;
    // Labeled block: the first failed lookup breaks to the throw, and the return inside is reached
    // only after all seventeen checks pass.
    missingId: {
      id = R.id.iv_arrow;
      missingId = "ivArrow";
      // The generic result is cast to ImageView at this assignment; a view with this id but
      // another class throws ClassCastException, not the missing-view error.
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.line;
      missingId = "line";
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.nbCustomTitleLayout;
      missingId = "nbCustomTitleLayout";
      FrameLayout nbCustomTitleLayout = rootView.findViewById(id);
      if (nbCustomTitleLayout == null) {
        break missingId;
      }

      id = R.id.nbLeftIv1;
      missingId = "nbLeftIv1";
      NbImageView nbLeftIv1 = rootView.findViewById(id);
      if (nbLeftIv1 == null) {
        break missingId;
      }

      id = R.id.nbLeftIv2;
      missingId = "nbLeftIv2";
      NbImageView nbLeftIv2 = rootView.findViewById(id);
      if (nbLeftIv2 == null) {
        break missingId;
      }

      id = R.id.nbLeftTv1;
      missingId = "nbLeftTv1";
      // The declared DrawableText type is what the cast checks, so the view with this id in the
      // layout must be that class or a subclass.
      DrawableText nbLeftTv1 = rootView.findViewById(id);
      if (nbLeftTv1 == null) {
        break missingId;
      }

      id = R.id.nbLeftTv2;
      missingId = "nbLeftTv2";
      NbTextView nbLeftTv2 = rootView.findViewById(id);
      if (nbLeftTv2 == null) {
        break missingId;
      }

      id = R.id.nbRightIv1;
      missingId = "nbRightIv1";
      NbImageView nbRightIv1 = rootView.findViewById(id);
      if (nbRightIv1 == null) {
        break missingId;
      }

      id = R.id.nbRightIv2;
      missingId = "nbRightIv2";
      NbImageView nbRightIv2 = rootView.findViewById(id);
      if (nbRightIv2 == null) {
        break missingId;
      }

      id = R.id.nbRightIv3;
      missingId = "nbRightIv3";
      NbImageView nbRightIv3 = rootView.findViewById(id);
      if (nbRightIv3 == null) {
        break missingId;
      }

      id = R.id.nbRightIv4;
      missingId = "nbRightIv4";
      NbImageView nbRightIv4 = rootView.findViewById(id);
      if (nbRightIv4 == null) {
        break missingId;
      }

      id = R.id.nbRightTv1;
      missingId = "nbRightTv1";
      NbTextView nbRightTv1 = rootView.findViewById(id);
      if (nbRightTv1 == null) {
        break missingId;
      }

      id = R.id.nbRightTv2;
      missingId = "nbRightTv2";
      NbTextView nbRightTv2 = rootView.findViewById(id);
      if (nbRightTv2 == null) {
        break missingId;
      }

      id = R.id.nbRoot;
      missingId = "nbRoot";
      RelativeLayout nbRoot = rootView.findViewById(id);
      if (nbRoot == null) {
        break missingId;
      }

      id = R.id.nbTitle;
      missingId = "nbTitle";
      TextView nbTitle = rootView.findViewById(id);
      if (nbTitle == null) {
        break missingId;
      }

      id = R.id.nbTitle2;
      missingId = "nbTitle2";
      TextView nbTitle2 = rootView.findViewById(id);
      if (nbTitle2 == null) {
        break missingId;
      }

      id = R.id.rl_title;
      missingId = "rlTitle";
      LinearLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      // The top view must itself be a LinearLayout; any other root type throws ClassCastException
      // even after every child lookup succeeded.
      return new FrmNbStyle1Binding((LinearLayout) rootView, ivArrow, line, nbCustomTitleLayout,
          nbLeftIv1, nbLeftIv2, nbLeftTv1, nbLeftTv2, nbRightIv1, nbRightIv2, nbRightIv3, nbRightIv4,
          nbRightTv1, nbRightTv2, nbRoot, nbTitle, nbTitle2, rlTitle);
    }
    // For instance, with nbRightIv3 absent the message is "Missing required view with ID:
    // nbRightIv3", and later views such as nbRightIv4 are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
