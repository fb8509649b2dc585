/*
 * Binds the views of layout gx_fivecard_parent_layout, inflated directly into a caller's parent,
 * to typed fields: one ConstraintLayout, five CardViews and one TextView. inflate attaches the
 * layout's views to the parent and then calls bind with that parent as the root, so each lookup
 * searches the parent's full subtree, including any views it already held. bind looks up the seven
 * views in field order and returns a binding only when all are found; otherwise it throws with the
 * name of the first missing view.
 */
package com.quaralia.app.databinding;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import com.quaralia.app.R;

public final class GxFivecardParentLayoutBinding implements ViewBinding {
  /**
   * Kept as a plain View since it is the caller's parent passed in through inflate, whatever its
   * class, and getRoot hands it back unchanged.
   */
  private final View rootView;

  public final ConstraintLayout clFiveCardParent;

  public final CardView fivecardOfInvestLibrary;

  public final CardView fivecardOfMacroEconomy;

  public final CardView fivecardOfMyInvestPlan;

  public final CardView fivecardOfMySpeciality;

  public final CardView fivecardOfTodo;

  public final TextView gxTodoTextOfFiveCard;

  private GxFivecardParentLayoutBinding(View rootView, ConstraintLayout clFiveCardParent,
      CardView fivecardOfInvestLibrary, CardView fivecardOfMacroEconomy,
      CardView fivecardOfMyInvestPlan, CardView fivecardOfMySpeciality, CardView fivecardOfTodo,
      TextView gxTodoTextOfFiveCard) {
    this.rootView = rootView;
    this.clFiveCardParent = clFiveCardParent;
    this.fivecardOfInvestLibrary = fivecardOfInvestLibrary;
    this.fivecardOfMacroEconomy = fivecardOfMacroEconomy;
    this.fivecardOfMyInvestPlan = fivecardOfMyInvestPlan;
    this.fivecardOfMySpeciality = fivecardOfMySpeciality;
    this.fivecardOfTodo = fivecardOfTodo;
    this.gxTodoTextOfFiveCard = gxTodoTextOfFiveCard;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no detached variant: the layout's views go straight into the parent, so a null parent
   * throws at once with the message parent.
   */
  public static GxFivecardParentLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.gx_fivecard_parent_layout, parent);
    // The parent doubles as the root here, so fields can point at views that were in the parent
    // before this layout was added if their IDs match.
    return bind(parent);
  }

  public static GxFivecardParentLayoutBinding bind(View rootView) {
    // Each missing view breaks out with its name; only a complete set is returned.
    String missingId;
    missingId: {
      ConstraintLayout clFiveCardParent = rootView.findViewById(R.id.cl_fiveCard_parent);
      if (clFiveCardParent == null) {
        missingId = "clFiveCardParent";
        break missingId;
      }
      CardView fivecardOfInvestLibrary = rootView.findViewById(R.id.fivecardOfInvestLibrary);
      if (fivecardOfInvestLibrary == null) {
        missingId = "fivecardOfInvestLibrary";
        break missingId;
      }
      CardView fivecardOfMacroEconomy = rootView.findViewById(R.id.fivecardOfMacroEconomy);
      if (fivecardOfMacroEconomy == null) {
        missingId = "fivecardOfMacroEconomy";
        break missingId;
      }
      CardView fivecardOfMyInvestPlan = rootView.findViewById(R.id.fivecardOfMyInvestPlan);
      if (fivecardOfMyInvestPlan == null) {
        missingId = "fivecardOfMyInvestPlan";
        break missingId;
      }
      CardView fivecardOfMySpeciality = rootView.findViewById(R.id.fivecardOfMySpeciality);
      if (fivecardOfMySpeciality == null) {
        missingId = "fivecardOfMySpeciality";
        break missingId;
      }
      CardView fivecardOfTodo = rootView.findViewById(R.id.fivecardOfTodo);
      if (fivecardOfTodo == null) {
        missingId = "fivecardOfTodo";
        break missingId;
      }
      // Checked last, so a layout missing both fivecardOfTodo and this TextView reports only
      // fivecardOfTodo.
      TextView gxTodoTextOfFiveCard = rootView.findViewById(R.id.gxTodoTextOfFiveCard);
      if (gxTodoTextOfFiveCard == null) {
        missingId = "gxTodoTextOfFiveCard";
        break missingId;
      }
      return new GxFivecardParentLayoutBinding(rootView, clFiveCardParent, fivecardOfInvestLibrary,
          fivecardOfMacroEconomy, fivecardOfMyInvestPlan, fivecardOfMySpeciality, fivecardOfTodo,
          gxTodoTextOfFiveCard);
    }
    // missingId is always set before each break, so the message always names exactly one view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
