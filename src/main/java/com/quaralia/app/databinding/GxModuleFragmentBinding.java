/*
 * Binds layout gx_module_fragment, whose root must be a RelativeLayout, to seven typed fields,
 * including the app's own MyLinearyLayout and ObservableScrollView widgets. Either inflate
 * overload inflates the layout detached, optionally adds it to a parent, and calls bind, which
 * resolves the seven children in field order. A binding is returned only when every child is
 * found; otherwise bind throws with the name of the first one missing.
 */
package com.quaralia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaralia.app.R;
import com.quaralia.gxfgy.widget.MyLinearyLayout;
import com.quaralia.ui.widget.ObservableScrollView;

public final class GxModuleFragmentBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView gxTvHello;

  public final ImageView ivBg;

  public final LinearLayout llContainer;

  public final LinearLayout llNbbar;

  public final MyLinearyLayout llTitle;

  public final ObservableScrollView sv;

  /**
   * Held as a plain View, so callers get only the base View methods for view_flag without a cast.
   */
  public final View viewFlag;

  private GxModuleFragmentBinding(RelativeLayout rootView, TextView gxTvHello, ImageView ivBg,
      LinearLayout llContainer, LinearLayout llNbbar, MyLinearyLayout llTitle,
      ObservableScrollView sv, View viewFlag) {
    this.rootView = rootView;
    this.gxTvHello = gxTvHello;
    this.ivBg = ivBg;
    this.llContainer = llContainer;
    this.llNbbar = llNbbar;
    this.llTitle = llTitle;
    this.sv = sv;
    this.viewFlag = viewFlag;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static GxModuleFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GxModuleFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Never attached by the inflater itself; with attachToParent true, the root is added through
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.gx_module_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GxModuleFragmentBinding bind(View rootView) {
    // Each missing view breaks out with its name; only a complete set is returned.
    String missingId;
    missingId: {
      TextView gxTvHello = rootView.findViewById(R.id.gx_tv_hello);
      if (gxTvHello == null) {
        missingId = "gxTvHello";
        break missingId;
      }
      ImageView ivBg = rootView.findViewById(R.id.iv_bg);
      if (ivBg == null) {
        missingId = "ivBg";
        break missingId;
      }
      LinearLayout llContainer = rootView.findViewById(R.id.ll_container);
      if (llContainer == null) {
        missingId = "llContainer";
        break missingId;
      }
      LinearLayout llNbbar = rootView.findViewById(R.id.ll_nbbar);
      if (llNbbar == null) {
        missingId = "llNbbar";
        break missingId;
      }
      // findViewById's return is assigned to the declared type, so if ll_title in the layout is
      // not a MyLinearyLayout, this line throws ClassCastException instead of reaching the null
      // check.
      MyLinearyLayout llTitle = rootView.findViewById(R.id.ll_title);
      if (llTitle == null) {
        missingId = "llTitle";
        break missingId;
      }
      ObservableScrollView sv = rootView.findViewById(R.id.sv);
      if (sv == null) {
        missingId = "sv";
        break missingId;
      }
      // The last of seven lookups; a layout missing both iv_bg and sv reports only ivBg, because
      // the chain stops at the first null.
      View viewFlag = rootView.findViewById(R.id.view_flag);
      if (viewFlag == null) {
        missingId = "viewFlag";
        break missingId;
      }
      // The RelativeLayout cast runs only after all seven children are found, so a root of another
      // class throws here.
      return new GxModuleFragmentBinding((RelativeLayout) rootView, gxTvHello, ivBg, llContainer,
          llNbbar, llTitle, sv, viewFlag);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
