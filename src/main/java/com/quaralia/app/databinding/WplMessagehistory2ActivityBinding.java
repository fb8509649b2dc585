/*
 * Binds the wpl_messagehistory2_activity layout: a LinearLayout root with two LinearLayouts, a
 * ViewPager, two NbTextViews and an ImageView. inflate creates the tree and passes its root to
 * bind. bind checks the six children by ID in a fixed order and throws a NullPointerException
 * naming the first one it cannot find. After construction every field points into that one tree,
 * and getRoot returns the LinearLayout at its top.
 */
package com.quaralia.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quaralia.app.R;
import com.quaralia.ui.widget.NbTextView;

public final class WplMessagehistory2ActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSlide;

  @NonNull
  public final LinearLayout llType;

  @NonNull
  public final ViewPager msgVp;

  @NonNull
  public final NbTextView tvAllMessage;

  @NonNull
  public final NbTextView tvUnreadMsg;

  @NonNull
  public final ImageView viewSlide;

  /**
   * Private, so callers obtain instances only through bind, which rejects any tree missing one of
   * the six IDs.
   */
  private WplMessagehistory2ActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llSlide, @NonNull LinearLayout llType, @NonNull ViewPager msgVp,
      @NonNull NbTextView tvAllMessage, @NonNull NbTextView tvUnreadMsg,
      @NonNull ImageView viewSlide) {
    this.rootView = rootView;
    this.llSlide = llSlide;
    this.llType = llType;
    this.msgVp = msgVp;
    this.tvAllMessage = tvAllMessage;
    this.tvUnreadMsg = tvUnreadMsg;
    this.viewSlide = viewSlide;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WplMessagehistory2ActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given layout parameters from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WplMessagehistory2ActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the return value is the layout's own root even when a parent
    // is supplied.
    View root = inflater.inflate(R.layout.wpl_messagehistory2_activity, parent, false);
    // parent must be non-null when this flag is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WplMessagehistory2ActivityBinding bind(@NonNull View rootView) {
    // id holds the name of the view checked last; it is reported if that view is missing.
    String id;
    // Each step sets id before its lookup. The first null breaks out of the block, so later
    // children are not searched.
    missingId: {
      id = "llSlide";
      LinearLayout llSlide = rootView.findViewById(R.id.ll_slide);
      if (llSlide == null) {
        break missingId;
      }

      id = "llType";
      LinearLayout llType = rootView.findViewById(R.id.ll_type);
      if (llType == null) {
        break missingId;
      }

      id = "msgVp";
      // ViewPager is the declared type, so a view with msg_vp of an unrelated class causes a
      // ClassCastException, not the missing-view message.
      ViewPager msgVp = rootView.findViewById(R.id.msg_vp);
      if (msgVp == null) {
        break missingId;
      }

      id = "tvAllMessage";
      NbTextView tvAllMessage = rootView.findViewById(R.id.tv_all_message);
      if (tvAllMessage == null) {
        break missingId;
      }

      id = "tvUnreadMsg";
      NbTextView tvUnreadMsg = rootView.findViewById(R.id.tv_unread_msg);
      if (tvUnreadMsg == null) {
        break missingId;
      }

      id = "viewSlide";
      ImageView viewSlide = rootView.findViewById(R.id.view_slide);
      if (viewSlide == null) {
        break missingId;
      }

      // Succeeds only when the root is a LinearLayout; any other type makes this cast throw.
      return new WplMessagehistory2ActivityBinding((LinearLayout) rootView, llSlide, llType, msgVp,
          tvAllMessage, tvUnreadMsg, viewSlide);
    }
    // Example: if ll_slide, ll_type and msg_vp exist but tv_all_message does not, the message is
    // "Missing required view with ID: tvAllMessage".
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
