/*
 * ButterKnife binding that fills SearchActivity's package-visible view fields from the layout and
 * clears them again on unbind.
 */
package com.quaralia.app.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaralia.app.R;

public class SearchActivity_ViewBinding implements Unbinder {

	private SearchActivity target;

	public SearchActivity_ViewBinding(SearchActivity target) {
		// Without an explicit source, views are looked up from the window's decor view, so the
		// activity's content must already be set.
		this(target, target.getWindow().getDecorView());
	}

	public SearchActivity_ViewBinding(SearchActivity target, View source) {
		this.target = target;
		// Each lookup is required: a missing id or wrong view type fails here instead of leaving a
		// null field.
		target.llResultTitle = Utils.findRequiredViewAsType(source, R.id.ll_result_title, "field 'llResultTitle'", LinearLayout.class);
		target.resultParentView = Utils.findRequiredView(source, R.id.sv_result, "field 'resultParentView'");
		target.promptParentView = Utils.findRequiredView(source, R.id.ll_prompt, "field 'promptParentView'");
		target.canSearhModuleView = Utils.findRequiredView(source, R.id.ll_module, "field 'canSearhModuleView'");
		target.rvModule = Utils.findRequiredViewAsType(source, R.id.rv_module, "field 'rvModule'", RecyclerView.class);
	}

	@Override
	public void unbind() {
		SearchActivity target = this.target;
		// A second unbind throws, because the first one clears target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.llResultTitle = null;
		target.resultParentView = null;
		target.promptParentView = null;
		target.canSearhModuleView = null;
		target.rvModule = null;
	}
}
