/*
 * Shows a short or long Android toast through static helpers, and does nothing when the text is
 * null or empty or the context is null.
 */
package com.quaralia.ui.widget.toast;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 吐司工具类
 *
 */
public class ToastUtil {

	/**
	 * 弹出短时间Toast
	 */
	public static void toastShort(Context mContext, String str) {
		// TextUtils.isEmpty treats null and a zero-length string alike, so neither reaches
		// makeText.
		if (TextUtils.isEmpty(str))
			return;
		if (mContext != null) {
			Toast.makeText(mContext, str, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 弹出长时间Toast
	 */
	public static void toastLong(Context mContext, String str) {
		if (TextUtils.isEmpty(str))
			return;
		if (mContext != null) {
			Toast.makeText(mContext, str, Toast.LENGTH_LONG).show();
		}
	}
}
