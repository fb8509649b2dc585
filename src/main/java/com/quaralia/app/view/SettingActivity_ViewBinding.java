/*
 * ButterKnife binding for SettingActivity that looks up the required ll_container LinearLayout and
 * sets the field back to null on unbind.
 */
package com.quaralia.app.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaralia.app.R;

public class SettingActivity_ViewBinding implements Unbinder {
	private SettingActivity target;

	public SettingActivity_ViewBinding(SettingActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public SettingActivity_ViewBinding(SettingActivity target, View source) {
		this.target = target;
		target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
	}

	@Override
	public void unbind() {
		SettingActivity target = this.target;
		// Unbinding twice throws, since the first call clears target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.llContainer = null;
	}
}
