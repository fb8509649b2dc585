/*
 * Binds the views of layout gx_fourcard_parent_layout, inflated into a caller's parent, to one
 * ConstraintLayout and six CardView fields. inflate attaches the layout's views to the parent and
 * binds the parent itself as the root, so lookups run over the parent's whole subtree. bind checks
 * the seven views in field order and either returns the filled binding or throws, naming the first
 * one that is absent; none of the fields can be null.
 */
package com.quaralia.app.databinding;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;

import com.quaralia.app.R;

public final class GxFourcardParentLayoutBinding implements ViewBinding {
  /**
   * A plain View because the root is the caller's parent, whose class this code does not fix.
   */
  private final View rootView;

  public final ConstraintLayout clFourcardParent;

  public final CardView fourcardDeclare;

  public final CardView fourcardMore;

  public final CardView fourcardMyAssess;

  public final CardView fourcardMyConsultAndAdvice;

  public final CardView fourcardMyoffice;

  public final CardView fourcardProjectReport;

  private GxFourcardParentLayoutBinding(View rootView, ConstraintLayout clFourcardParent,
      CardView fourcardDeclare, CardView fourcardMore, CardView fourcardMyAssess,
      CardView fourcardMyConsultAndAdvice, CardView fourcardMyoffice,
      CardView fourcardProjectReport) {
    this.rootView = rootView;
    this.clFourcardParent = clFourcardParent;
    this.fourcardDeclare = fourcardDeclare;
    this.fourcardMore = fourcardMore;
    this.fourcardMyAssess = fourcardMyAssess;
    this.fourcardMyConsultAndAdvice = fourcardMyConsultAndAdvice;
    this.fourcardMyoffice = fourcardMyoffice;
    this.fourcardProjectReport = fourcardProjectReport;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Requires a parent because the layout's views are attached to it and the parent is then bound
   * as the root; null fails right away with the message parent.
   */
  public static GxFourcardParentLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.gx_fourcard_parent_layout, parent);
    return bind(parent);
  }

  public static GxFourcardParentLayoutBinding bind(View rootView) {
    // Each missing view breaks out with its name; only a complete set is returned.
    String missingId;
    missingId: {
      // Layout IDs here mix styles, such as cl_fourcard_parent and fourcard_myAssess, while each
      // error message is a fixed string, so renaming a view means changing its lookup and its
      // message together.
      ConstraintLayout clFourcardParent = rootView.findViewById(R.id.cl_fourcard_parent);
      if (clFourcardParent == null) {
        missingId = "clFourcardParent";
        break missingId;
      }
      CardView fourcardDeclare = rootView.findViewById(R.id.fourcard_declare);
      if (fourcardDeclare == null) {
        missingId = "fourcardDeclare";
        break missingId;
      }
      CardView fourcardMore = rootView.findViewById(R.id.fourcard_more);
      if (fourcardMore == null) {
        missingId = "fourcardMore";
        break missingId;
      }
      CardView fourcardMyAssess = rootView.findViewById(R.id.fourcard_myAssess);
      if (fourcardMyAssess == null) {
        missingId = "fourcardMyAssess";
        break missingId;
      }
      CardView fourcardMyConsultAndAdvice = rootView.findViewById(R.id.fourcard_myConsultAndAdvice);
      if (fourcardMyConsultAndAdvice == null) {
        missingId = "fourcardMyConsultAndAdvice";
        break missingId;
      }
      CardView fourcardMyoffice = rootView.findViewById(R.id.fourcard_myoffice);
      if (fourcardMyoffice == null) {
        missingId = "fourcardMyoffice";
        break missingId;
      }
      CardView fourcardProjectReport = rootView.findViewById(R.id.fourcard_project_report);
      if (fourcardProjectReport == null) {
        missingId = "fourcardProjectReport";
        break missingId;
      }
      return new GxFourcardParentLayoutBinding(rootView, clFourcardParent, fourcardDeclare,
          fourcardMore, fourcardMyAssess, fourcardMyConsultAndAdvice, fourcardMyoffice,
          fourcardProjectReport);
    }
    // For example, a layout without fourcard_more reports fourcardMore and never looks up the last
    // four cards.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
