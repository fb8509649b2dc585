/*
 * View binding for GX_SettingActivity in the ButterKnife style: it assigns the six view fields
 * from the given root view and wires the edit-info view's debounced click to editPersonalInfo().
 * unbind nulls those fields, detaches the listener and may run only once.
 */
package com.quaralia.gxfgy.acty;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaralia.app.R;

public class GX_SettingActivity_ViewBinding implements Unbinder {
  private GX_SettingActivity target;

  /**
   * Held so unbind can remove the click listener from the edit-info view.
   */
  private View view2131296695;

  public GX_SettingActivity_ViewBinding(GX_SettingActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole screen.
    this(target, target.getWindow().getDecorView());
  }

  public GX_SettingActivity_ViewBinding(final GX_SettingActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails fast when the id is absent or of a different view type, naming the target
    // field.
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvHead = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tvHead'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlUser = Utils.findRequiredViewAsType(source, R.id.rl_user, "field 'rlUser'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_edit_my_info, "method 'editPersonalInfo'");
    view2131296695 = view;
    // Repeated rapid taps are collapsed, so the personal-info screen is not opened twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editPersonalInfo();
      }
    });
  }

  @Override
  public void unbind() {
    GX_SettingActivity target = this.target;
    // A second unbind call throws rather than running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the activity from holding its views after unbinding.
    target.llContainer = null;
    target.ivHead = null;
    target.tvHead = null;
    target.tvName = null;
    target.tvTitle = null;
    target.rlUser = null;

    // Detaches the listener so the view no longer calls back into the target.
    view2131296695.setOnClickListener(null);
    view2131296695 = null;
  }
}
