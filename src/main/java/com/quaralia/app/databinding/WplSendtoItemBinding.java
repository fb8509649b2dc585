/*
 * Gives typed, non-null access to the three child views of the wpl_sendto_item layout and to its
 * LinearLayout root. Callers get an instance through inflate, which builds the tree and delegates
 * to bind, or through bind alone for a view that already exists.
 */
package com.quaralia.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaralia.app.R;

/**
 * All fields are final and assigned once, so a binding always refers to the same view tree it was
 * created from.
 */
public final class WplSendtoItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSend;

  @NonNull
  public final LinearLayout llSendItem;

  @NonNull
  public final TextView tvSendItemname;

  private WplSendtoItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llSend,
      @NonNull LinearLayout llSendItem, @NonNull TextView tvSendItemname) {
    this.rootView = rootView;
    this.llSend = llSend;
    this.llSendItem = llSendItem;
    this.tvSendItemname = tvSendItemname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WplSendtoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WplSendtoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at this step; the root joins parent solely through
    // addView when attachToParent is true.
    View root = inflater.inflate(R.layout.wpl_sendto_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WplSendtoItemBinding bind(@NonNull View rootView) {
    // Each lookup records the field name so the exception can report the missing view.
    int id;
    String missingId;
    missingId: {
      id = R.id.ll_send;
      missingId = "llSend";
      // findViewById searches rootView and all of its descendants, so llSend may sit at any depth
      // under the root.
      LinearLayout llSend = rootView.findViewById(id);
      if (llSend == null) {
        break missingId;
      }

      id = R.id.ll_send_item;
      missingId = "llSendItem";
      LinearLayout llSendItem = rootView.findViewById(id);
      if (llSendItem == null) {
        break missingId;
      }

      id = R.id.tv_send_itemname;
      missingId = "tvSendItemname";
      TextView tvSendItemname = rootView.findViewById(id);
      if (tvSendItemname == null) {
        break missingId;
      }

      // Reached only if all three lookups found a view; a root that is not a LinearLayout throws
      // ClassCastException at this cast.
      return new WplSendtoItemBinding((LinearLayout) rootView, llSend, llSendItem, tvSendItemname);
    }
    // Entered only by break, so missingId is the first absent field; if only tv_send_itemname is
    // missing, it reads "tvSendItemname".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
