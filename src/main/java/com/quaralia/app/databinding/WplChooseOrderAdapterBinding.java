/*
 * Binds the wpl_choose_order_adapter layout, a LinearLayout row containing a RoundedImageView,
 * three TextViews, a Button, an ImageView and two plain Views. inflate builds the row without
 * attaching it and calls addView only if asked. bind then resolves the eight IDs in order and
 * either constructs the binding or throws, naming the first absent one. Every reference is final
 * and set once in the private constructor, so a binding instance stays tied to the one row view it
 * was built from.
 */
package com.quaralia.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaralia.app.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class WplChooseOrderAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind casts to the imported RoundedImageView class, so the layout must declare that class under
   * choose_head_iv.
   */
  @NonNull
  public final RoundedImageView chooseHeadIv;

  @NonNull
  public final TextView chooseHeadTv;

  @NonNull
  public final Button choosePersonDeleteBtn;

  @NonNull
  public final View choosePersonLastline;

  @NonNull
  public final View choosePersonLine;

  @NonNull
  public final TextView choosePersonNameTv;

  @NonNull
  public final TextView choosePersonTitleTv;

  @NonNull
  public final ImageView ivMenu;

  /**
   * Private, so instances come only from bind, which has already found every argument non-null.
   */
  private WplChooseOrderAdapterBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView chooseHeadIv, @NonNull TextView chooseHeadTv,
      @NonNull Button choosePersonDeleteBtn, @NonNull View choosePersonLastline,
      @NonNull View choosePersonLine, @NonNull TextView choosePersonNameTv,
      @NonNull TextView choosePersonTitleTv, @NonNull ImageView ivMenu) {
    this.rootView = rootView;
    this.chooseHeadIv = chooseHeadIv;
    this.chooseHeadTv = chooseHeadTv;
    this.choosePersonDeleteBtn = choosePersonDeleteBtn;
    this.choosePersonLastline = choosePersonLastline;
    this.choosePersonLine = choosePersonLine;
    this.choosePersonNameTv = choosePersonNameTv;
    this.choosePersonTitleTv = choosePersonTitleTv;
    this.ivMenu = ivMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WplChooseOrderAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WplChooseOrderAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent with attachToParent false gives the row LayoutParams of the parent's type
    // without adding it. List adapters rely on this, since the list attaches rows itself.
    View root = inflater.inflate(R.layout.wpl_choose_order_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WplChooseOrderAdapterBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "chooseHeadIv";
      RoundedImageView chooseHeadIv = (RoundedImageView) rootView.findViewById(R.id.choose_head_iv);
      if (chooseHeadIv == null) {
        break missingId;
      }

      missingId = "chooseHeadTv";
      TextView chooseHeadTv = (TextView) rootView.findViewById(R.id.choose_head_tv);
      if (chooseHeadTv == null) {
        break missingId;
      }

      missingId = "choosePersonDeleteBtn";
      Button choosePersonDeleteBtn = (Button) rootView.findViewById(R.id.choose_person_delete_btn);
      if (choosePersonDeleteBtn == null) {
        break missingId;
      }

      missingId = "choosePersonLastline";
      // The two plain Views are looked up without casts, so they may be any View subclass in the
      // layout.
      View choosePersonLastline = rootView.findViewById(R.id.choose_person_lastline);
      if (choosePersonLastline == null) {
        break missingId;
      }

      missingId = "choosePersonLine";
      View choosePersonLine = rootView.findViewById(R.id.choose_person_line);
      if (choosePersonLine == null) {
        break missingId;
      }

      missingId = "choosePersonNameTv";
      TextView choosePersonNameTv = (TextView) rootView.findViewById(R.id.choose_person_name_tv);
      if (choosePersonNameTv == null) {
        break missingId;
      }

      missingId = "choosePersonTitleTv";
      TextView choosePersonTitleTv = (TextView) rootView.findViewById(R.id.choose_person_title_tv);
      if (choosePersonTitleTv == null) {
        break missingId;
      }

      missingId = "ivMenu";
      ImageView ivMenu = (ImageView) rootView.findViewById(R.id.iv_menu);
      if (ivMenu == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The argument order must match the
      // constructor's parameters: several share the types View or TextView, so a swap would still
      // compile.
      return new WplChooseOrderAdapterBinding((LinearLayout) rootView, chooseHeadIv, chooseHeadTv,
          choosePersonDeleteBtn, choosePersonLastline, choosePersonLine, choosePersonNameTv,
          choosePersonTitleTv, ivMenu);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
