/*
 * Binds the wpl_chatdevice_fragment layout, whose only required child is a RelativeLayout, to a
 * typed field beside its LinearLayout root.
 */
package com.quaralia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quaralia.app.R;

public final class WplChatdeviceFragmentBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Typed RelativeLayout despite the ll prefix. The type comes from the lookup in bind, not from
   * the name.
   */
  public final RelativeLayout llComputer;

  private WplChatdeviceFragmentBinding(LinearLayout rootView,
      RelativeLayout llComputer) {
    this.rootView = rootView;
    this.llComputer = llComputer;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static WplChatdeviceFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WplChatdeviceFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wpl_chatdevice_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WplChatdeviceFragmentBinding bind(View rootView) {
    // With a single child there is only one possible failure, so the lookup throws directly
    // instead of using the labelled-block pattern of the larger bindings.
    RelativeLayout llComputer = rootView.findViewById(R.id.ll_computer);
    if (llComputer == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("llComputer"));
    }
    return new WplChatdeviceFragmentBinding((LinearLayout) rootView, llComputer);
  }
}
