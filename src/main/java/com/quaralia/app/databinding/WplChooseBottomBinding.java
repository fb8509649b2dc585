/*
 * Holds typed references to the views of the wpl_choose_bottom layout: a RelativeLayout root
 * containing a check box, its label, a DrawableText and two LinearLayouts. Either inflate overload
 * builds the view tree and hands it to bind. bind looks each child up by ID and returns a binding
 * only when all five are present; otherwise it throws. The other bindings in this package call
 * bind on the view they find under bottom_action_bar, so that view must have this layout's
 * structure.
 */
package com.quaralia.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaralia.app.R;
import com.quaralia.ui.widget.DrawableText;

public final class WplChooseBottomBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it typed as RelativeLayout rather
   * than plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox choosePersonAllCb;

  @NonNull
  public final TextView choosePersonAllCbTv;

  @NonNull
  public final DrawableText choosePersonConfirmDt;

  @NonNull
  public final LinearLayout choosePersonEditLl;

  @NonNull
  public final LinearLayout llChooseall;

  private WplChooseBottomBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox choosePersonAllCb,
      @NonNull TextView choosePersonAllCbTv, @NonNull DrawableText choosePersonConfirmDt,
      @NonNull LinearLayout choosePersonEditLl, @NonNull LinearLayout llChooseall) {
    this.rootView = rootView;
    this.choosePersonAllCb = choosePersonAllCb;
    this.choosePersonAllCbTv = choosePersonAllCbTv;
    this.choosePersonConfirmDt = choosePersonConfirmDt;
    this.choosePersonEditLl = choosePersonEditLl;
    this.llChooseall = llChooseall;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WplChooseBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the inflater drops the root's layout_ attributes from the XML
    // and the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WplChooseBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the root gets LayoutParams of the parent's type. Attaching is
    // left to the addView below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.wpl_choose_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WplChooseBottomBinding bind(@NonNull View rootView) {
    String missingId;
    // Each lookup first records its field name, so a break leaves missingId naming the first
    // absent view. For example, if choose_person_all_cb is found but choose_person_all_cb_tv is
    // not, the exception reads Missing required view with ID: choosePersonAllCbTv.
    missingId: {
      missingId = "choosePersonAllCb";
      CheckBox choosePersonAllCb = (CheckBox) rootView.findViewById(R.id.choose_person_all_cb);
      if (choosePersonAllCb == null) {
        break missingId;
      }

      missingId = "choosePersonAllCbTv";
      TextView choosePersonAllCbTv = (TextView) rootView.findViewById(R.id.choose_person_all_cb_tv);
      if (choosePersonAllCbTv == null) {
        break missingId;
      }

      missingId = "choosePersonConfirmDt";
      DrawableText choosePersonConfirmDt = (DrawableText) rootView.findViewById(R.id.choose_person_confirm_dt);
      if (choosePersonConfirmDt == null) {
        break missingId;
      }

      missingId = "choosePersonEditLl";
      LinearLayout choosePersonEditLl = (LinearLayout) rootView.findViewById(R.id.choose_person_edit_ll);
      if (choosePersonEditLl == null) {
        break missingId;
      }

      missingId = "llChooseall";
      LinearLayout llChooseall = (LinearLayout) rootView.findViewById(R.id.ll_chooseall);
      if (llChooseall == null) {
        break missingId;
      }

      return new WplChooseBottomBinding((RelativeLayout) rootView, choosePersonAllCb, choosePersonAllCbTv,
          choosePersonConfirmDt, choosePersonEditLl, llChooseall);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
