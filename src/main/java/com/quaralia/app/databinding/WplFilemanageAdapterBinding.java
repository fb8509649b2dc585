/*
 * Gives typed access to the eight child views of the wpl_filemanage_adapter layout under a
 * RelativeLayout root. Both inflate overloads end in bind. bind fetches the children in order and
 * stops at the first absent one with a NullPointerException naming its field; otherwise it passes
 * them, with the root, to the private constructor.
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

public final class WplFilemanageAdapterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final LinearLayout llLastline;

  @NonNull
  public final LinearLayout llLine;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDatetime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only from bind, which has already ensured that every argument is non-null.
   */
  private WplFilemanageAdapterBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCheck,
      @NonNull ImageView ivHead, @NonNull LinearLayout llLastline, @NonNull LinearLayout llLine,
      @NonNull RelativeLayout rlRoot, @NonNull TextView tvContent, @NonNull TextView tvDatetime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.ivHead = ivHead;
    this.llLastline = llLastline;
    this.llLine = llLine;
    this.rlRoot = rlRoot;
    this.tvContent = tvContent;
    this.tvDatetime = tvDatetime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WplFilemanageAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WplFilemanageAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false makes LayoutInflater return the layout root itself,
    // still sized with layout params for parent. Attaching is done below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.wpl_filemanage_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WplFilemanageAdapterBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // A null lookup stores its field name and breaks past the constructor to the throw. For
    // instance, a layout lacking ll_lastline fails after ivCheck and ivHead were found, with
    // "Missing required view with ID: llLastline".
    missingId: {
      id = R.id.iv_check;
      ImageView ivCheck = rootView.findViewById(id);
      if (ivCheck == null) {
        missingName = "ivCheck";
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        missingName = "ivHead";
        break missingId;
      }

      id = R.id.ll_lastline;
      LinearLayout llLastline = rootView.findViewById(id);
      if (llLastline == null) {
        missingName = "llLastline";
        break missingId;
      }

      id = R.id.ll_line;
      LinearLayout llLine = rootView.findViewById(id);
      if (llLine == null) {
        missingName = "llLine";
        break missingId;
      }

      // findViewById also matches rootView itself, so if the root carries rl_root this resolves to
      // the same object getRoot returns.
      id = R.id.rl_root;
      RelativeLayout rlRoot = rootView.findViewById(id);
      if (rlRoot == null) {
        missingName = "rlRoot";
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        missingName = "tvContent";
        break missingId;
      }

      id = R.id.tv_datetime;
      TextView tvDatetime = rootView.findViewById(id);
      if (tvDatetime == null) {
        missingName = "tvDatetime";
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        missingName = "tvTitle";
        break missingId;
      }

      // Requires the given root to be a RelativeLayout; anything else throws ClassCastException
      // here.
      return new WplFilemanageAdapterBinding((RelativeLayout) rootView, ivCheck, ivHead, llLastline,
          llLine, rlRoot, tvContent, tvDatetime, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
