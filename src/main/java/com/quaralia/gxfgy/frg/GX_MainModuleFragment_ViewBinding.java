/*
 * Connects GX_MainModuleFragment to its layout in the Butter Knife style. The constructor finds
 * the five views in source by ID and assigns them to the fragment's package-private fields, with
 * findRequiredView failing if a view is missing or of the wrong type. unbind clears those fields.
 */
package com.quaralia.gxfgy.frg;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaralia.app.R;
import com.quaralia.ui.widget.ObservableScrollView;

public class GX_MainModuleFragment_ViewBinding implements Unbinder {
  private GX_MainModuleFragment target;

  public GX_MainModuleFragment_ViewBinding(GX_MainModuleFragment target, View source) {
    this.target = target;

    target.llNbbarParent = Utils.findRequiredViewAsType(source, R.id.ll_nbbar, "field 'llNbbarParent'", LinearLayout.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ObservableScrollView.class);
    target.flag = Utils.findRequiredView(source, R.id.view_flag, "field 'flag'");
  }

  @Override
  public void unbind() {
    GX_MainModuleFragment target = this.target;
    // unbind works once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llNbbarParent = null;
    target.ivBg = null;
    target.llContainer = null;
    target.sv = null;
    target.flag = null;
  }
}
