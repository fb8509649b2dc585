/*
 * Binds the views of layout gx_ll_threecard_layout, inflated into a caller's parent, to three
 * CardViews and a LinearLayout. inflate attaches the layout's views to the parent and binds the
 * parent as the root, and bind resolves the four views in field order, returning the binding only
 * when every one is found.
 */
package com.quaralia.app.databinding;

import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import com.quaralia.app.R;

public final class GxLlThreecardLayoutBinding implements ViewBinding {
  /**
   * Holds the caller's parent from inflate, not the LinearLayout gx_ll_threecard, which is bound
   * as an ordinary field below.
   */
  private final View rootView;

  public final CardView gxCardviewMacroEconomic;

  public final CardView gxCardviewMajorProjects;

  public final CardView gxCardviewProjectLibrary;

  public final LinearLayout gxLlThreecard;

  private GxLlThreecardLayoutBinding(View rootView, CardView gxCardviewMacroEconomic,
      CardView gxCardviewMajorProjects, CardView gxCardviewProjectLibrary,
      LinearLayout gxLlThreecard) {
    this.rootView = rootView;
    this.gxCardviewMacroEconomic = gxCardviewMacroEconomic;
    this.gxCardviewMajorProjects = gxCardviewMajorProjects;
    this.gxCardviewProjectLibrary = gxCardviewProjectLibrary;
    this.gxLlThreecard = gxLlThreecard;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static GxLlThreecardLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflated views join the given parent, and that parent, not a new view, is what bind and
    // getRoot use.
    inflater.inflate(R.layout.gx_ll_threecard_layout, parent);
    return bind(parent);
  }

  public static GxLlThreecardLayoutBinding bind(View rootView) {
    // Each missing view breaks out with its name; only a complete set is returned.
    String missingId;
    missingId: {
      CardView gxCardviewMacroEconomic = rootView.findViewById(R.id.gx_cardview_macro_economic);
      if (gxCardviewMacroEconomic == null) {
        missingId = "gxCardviewMacroEconomic";
        break missingId;
      }
      CardView gxCardviewMajorProjects = rootView.findViewById(R.id.gx_cardview_major_projects);
      if (gxCardviewMajorProjects == null) {
        missingId = "gxCardviewMajorProjects";
        break missingId;
      }
      CardView gxCardviewProjectLibrary = rootView.findViewById(R.id.gx_cardview_project_library);
      if (gxCardviewProjectLibrary == null) {
        missingId = "gxCardviewProjectLibrary";
        break missingId;
      }
      // Looked up as a child by its ID rather than taken as the root, because the root is the
      // caller's parent; if it is absent, all three cards were still found first.
      LinearLayout gxLlThreecard = rootView.findViewById(R.id.gx_ll_threecard);
      if (gxLlThreecard == null) {
        missingId = "gxLlThreecard";
        break missingId;
      }
      return new GxLlThreecardLayoutBinding(rootView, gxCardviewMacroEconomic, gxCardviewMajorProjects, gxCardviewProjectLibrary, gxLlThreecard);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
