/*
 * View binding for GX_ModuleCardManageActivity in the ButterKnife style: it assigns both grids
 * from the given root view and wires the recover view's debounced click to recover(). unbind
 * clears the fields and the listener and may run only once.
 */
package com.quaralia.gxfgy.acty;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaralia.app.R;

public class GX_ModuleCardManageActivity_ViewBinding implements Unbinder {
  private GX_ModuleCardManageActivity target;

  /**
   * Kept so unbind can detach the click listener from the recover view.
   */
  private View view2131297226;

  public GX_ModuleCardManageActivity_ViewBinding(GX_ModuleCardManageActivity target) {
    // Binding against the decor view lets the lookups search the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  public GX_ModuleCardManageActivity_ViewBinding(final GX_ModuleCardManageActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequired* fails when the id is missing or of another type, naming the field in the
    // message.
    target.rvFav = Utils.findRequiredViewAsType(source, R.id.rv_fav, "field 'rvFav'", RecyclerView.class);
    target.rvOther = Utils.findRequiredViewAsType(source, R.id.rv_other, "field 'rvOther'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_recover, "method 'recover'");
    view2131297226 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so recover does not run twice from one
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recover();
      }
    });
  }

  @Override
  public void unbind() {
    GX_ModuleCardManageActivity target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFav = null;
    target.rvOther = null;

    view2131297226.setOnClickListener(null);
    view2131297226 = null;
  }
}
