/*
 * Gives typed access to the views of one message-history row layout. `inflate` builds the view
 * tree from the layout resource and passes its root to `bind`. `bind` finds each child by resource
 * id and stores it in a final public field. Callers read and update those eight views directly, or
 * call `bind` on a row view they already hold. The first expected child that cannot be found stops
 * binding with a NullPointerException that names its field, so a layout that loses a view fails
 * here rather than at first use.
 */
package com.quaralia.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaralia.app.R;

public final class WplMessagehistoryAdapterBinding implements ViewBinding {
  /**
   * Private and exposed only through `getRoot`. `bind` casts whatever view it is given to
   * RelativeLayout, so the layout's top-level element must be that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivTips;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final View placeholder;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvFromtime;

  @NonNull
  public final TextView tvFromuser;

  @NonNull
  public final TextView tvSendtime;

  @NonNull
  public final TextView tvTitle;

  private WplMessagehistoryAdapterBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivTips, @NonNull LinearLayout llContent, @NonNull View placeholder,
      @NonNull TextView tvContent, @NonNull TextView tvFromtime, @NonNull TextView tvFromuser,
      @NonNull TextView tvSendtime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivTips = ivTips;
    this.llContent = llContent;
    this.placeholder = placeholder;
    this.tvContent = tvContent;
    this.tvFromtime = tvFromtime;
    this.tvFromuser = tvFromuser;
    this.tvSendtime = tvSendtime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater has no container against which to resolve the root's layout
   * attributes, so the returned root carries no parent-specific layout params.
   */
  @NonNull
  public static WplMessagehistoryAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WplMessagehistoryAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout attributes are resolved against it, but the attach
    // flag is always false here. Attaching happens in the next step only when requested. Passing
    // `attachToParent` true with a null parent throws NullPointerException at `addView`.
    View root = inflater.inflate(R.layout.wpl_messagehistory_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WplMessagehistoryAdapterBinding bind(@NonNull View rootView) {
    // Each lookup records the field name reported if that view is missing.
    int id;
    String missingId;
    // A failed lookup breaks out of this labelled block with `missingId` still naming that view,
    // which skips the constructor. Lookups run in field order, so only the first absent view is
    // reported and later ones are never searched.
    missingId: {
      missingId = "ivTips";
      id = R.id.iv_tips;
      // `findViewById` is generic, so this assignment throws ClassCastException if the view with
      // this id is not an ImageView.
      ImageView ivTips = rootView.findViewById(id);
      if (ivTips == null) {
        break missingId;
      }

      missingId = "llContent";
      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      missingId = "placeholder";
      id = R.id.placeholder;
      View placeholder = rootView.findViewById(id);
      if (placeholder == null) {
        break missingId;
      }

      missingId = "tvContent";
      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      missingId = "tvFromtime";
      id = R.id.tv_fromtime;
      TextView tvFromtime = rootView.findViewById(id);
      if (tvFromtime == null) {
        break missingId;
      }

      missingId = "tvFromuser";
      id = R.id.tv_fromuser;
      TextView tvFromuser = rootView.findViewById(id);
      if (tvFromuser == null) {
        break missingId;
      }

      missingId = "tvSendtime";
      id = R.id.tv_sendtime;
      TextView tvSendtime = rootView.findViewById(id);
      if (tvSendtime == null) {
        break missingId;
      }

      missingId = "tvTitle";
      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed.
      return new WplMessagehistoryAdapterBinding((RelativeLayout) rootView, ivTips, llContent,
          placeholder, tvContent, tvFromtime, tvFromuser, tvSendtime, tvTitle);
    }
    // For example, if `tv_content` is absent, the message ends in `tvContent`.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
