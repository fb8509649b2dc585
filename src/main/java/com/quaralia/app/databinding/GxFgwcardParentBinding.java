/*
 * Binds the views of layout gx_fgwcard_parent, inflated straight into a caller's parent, to typed
 * fields: one ConstraintLayout, four CardViews and one TextView. inflate adds the layout's views
 * to the parent and then calls bind on that same parent, so the parent is the root and every
 * lookup searches its whole subtree. bind resolves the six views in field order and either builds
 * the immutable binding or throws, naming the first view it could not find.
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

public final class GxFgwcardParentBinding implements ViewBinding {
  /**
   * Typed as a plain View because the root is whatever parent the caller handed to inflate, not a
   * view created from the layout.
   */
  private final View rootView;

  public final ConstraintLayout clFgwCardParent;

  public final CardView fgwcardOfMacroEconomy;

  public final CardView fgwcardOfProjectLibrary;

  public final CardView fgwcardOfSXJB;

  public final CardView fgwcardOfTodo;

  public final TextView gxTodoTextOfFgwCard;

  private GxFgwcardParentBinding(View rootView, ConstraintLayout clFgwCardParent,
      CardView fgwcardOfMacroEconomy, CardView fgwcardOfProjectLibrary,
      CardView fgwcardOfSXJB, CardView fgwcardOfTodo, TextView gxTodoTextOfFgwCard) {
    this.rootView = rootView;
    this.clFgwCardParent = clFgwCardParent;
    this.fgwcardOfMacroEconomy = fgwcardOfMacroEconomy;
    this.fgwcardOfProjectLibrary = fgwcardOfProjectLibrary;
    this.fgwcardOfSXJB = fgwcardOfSXJB;
    this.fgwcardOfTodo = fgwcardOfTodo;
    this.gxTodoTextOfFgwCard = gxTodoTextOfFgwCard;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * A parent is required because the inflated views are attached to it and it then serves as the
   * root; a null parent fails here with the message parent rather than later inside the inflater.
   */
  public static GxFgwcardParentBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.gx_fgwcard_parent, parent);
    // bind receives the parent, not the inflater's return value, so getRoot is the caller's
    // container; if that container already holds views with the same IDs, findViewById returns the
    // first match in its tree.
    return bind(parent);
  }

  public static GxFgwcardParentBinding bind(View rootView) {
    // Each missing view breaks out with its name; only a complete set is returned.
    String missingId;
    missingId: {
      ConstraintLayout clFgwCardParent = rootView.findViewById(R.id.cl_fgwCard_parent);
      if (clFgwCardParent == null) {
        missingId = "clFgwCardParent";
        break missingId;
      }
      CardView fgwcardOfMacroEconomy = rootView.findViewById(R.id.fgwcardOfMacroEconomy);
      if (fgwcardOfMacroEconomy == null) {
        missingId = "fgwcardOfMacroEconomy";
        break missingId;
      }
      CardView fgwcardOfProjectLibrary = rootView.findViewById(R.id.fgwcardOfProjectLibrary);
      if (fgwcardOfProjectLibrary == null) {
        missingId = "fgwcardOfProjectLibrary";
        break missingId;
      }
      CardView fgwcardOfSXJB = rootView.findViewById(R.id.fgwcardOfSXJB);
      if (fgwcardOfSXJB == null) {
        missingId = "fgwcardOfSXJB";
        break missingId;
      }
      CardView fgwcardOfTodo = rootView.findViewById(R.id.fgwcardOfTodo);
      if (fgwcardOfTodo == null) {
        missingId = "fgwcardOfTodo";
        break missingId;
      }
      TextView gxTodoTextOfFgwCard = rootView.findViewById(R.id.gxTodoTextOfFgwCard);
      if (gxTodoTextOfFgwCard == null) {
        missingId = "gxTodoTextOfFgwCard";
        break missingId;
      }
      return new GxFgwcardParentBinding(rootView, clFgwCardParent, fgwcardOfMacroEconomy,
          fgwcardOfProjectLibrary, fgwcardOfSXJB, fgwcardOfTodo, gxTodoTextOfFgwCard);
    }
    // Reached only through a break; for example, if cl_fgwCard_parent is found but
    // fgwcardOfMacroEconomy is not, the message ends with fgwcardOfMacroEconomy and no later view
    // is checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
