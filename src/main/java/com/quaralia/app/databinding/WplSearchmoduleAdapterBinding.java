/*
 * Gives typed, non-null access to the views of the wpl_searchmodule_adapter layout. Both inflate
 * overloads build the view tree and pass its root to bind. bind finds each required child by ID
 * and packs them, with the root, into one immutable object, or throws if any is absent.
 */
package com.quaralia.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaralia.app.R;
import com.quaralia.ui.widget.NbTextView;

/**
 * Every public field is final and set once by the private constructor, so instances can only come
 * from inflate or bind, and each bound view has already been checked.
 */
public final class WplSearchmoduleAdapterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final TextView line;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final NbTextView tvContent;

  private WplSearchmoduleAdapterBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivHead,
      @NonNull TextView line, @NonNull RelativeLayout rl, @NonNull NbTextView tvContent) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.line = line;
    this.rl = rl;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WplSearchmoduleAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WplSearchmoduleAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive the root's layout params from it, while false stops
    // the inflater from attaching; attaching happens only through the addView call below.
    View root = inflater.inflate(R.layout.wpl_searchmodule_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WplSearchmoduleAdapterBinding bind(@NonNull View rootView) {
    // Each lookup records the field name so the exception can report the missing view.
    int id;
    String missingId;
    missingId: {
      id = R.id.iv_head;
      missingId = "ivHead";
      ImageView ivHead = rootView.findViewById(id);
      // A null here breaks out of the labelled block, so the remaining lookups are skipped and
      // control falls straight to the throw.
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.line;
      missingId = "line";
      TextView line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.rl;
      missingId = "rl";
      RelativeLayout rl = rootView.findViewById(id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.tv_content;
      missingId = "tvContent";
      NbTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // The cast requires the layout's top-level view to be a RelativeLayout; any other root type
      // throws ClassCastException here.
      return new WplSearchmoduleAdapterBinding((RelativeLayout) rootView, ivHead, line, rl,
          tvContent);
    }
    // Only reached through a break, so missingId names the first absent view: with iv_head present
    // and line absent, the message ends in "line".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
