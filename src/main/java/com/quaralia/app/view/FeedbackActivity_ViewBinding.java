/*
 * Butter Knife binder that finds the required EditText et_content under the given root view and
 * stores it in the activity's etContent, then nulls that field again on unbind.
 */
package com.quaralia.app.view;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaralia.app.R;

/**
 * Butter Knife binding for FeedbackActivity: et_content → etContent.
 */
public class FeedbackActivity_ViewBinding implements Unbinder {
	private FeedbackActivity target;

	public FeedbackActivity_ViewBinding(FeedbackActivity target) {
		// With no root given, the activity window's decor view is searched.
		this(target, target.getWindow().getDecorView());
	}

	public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
		this.target = target;
		target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
	}

	@Override
	public void unbind() {
		FeedbackActivity target = this.target;
		// A second unbind throws, because the first one nulls target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.etContent = null;
	}
}
