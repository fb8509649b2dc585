/*
 * ViewPager whose touch handling follows one flag. While it is false, which is the default, the
 * pager neither intercepts nor consumes touches, so swipes cannot change the page and only
 * setCurrentItem moves it, as the tabs in GX_EjsCard do.
 */
package com.quaralia.gxfgy.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/*
 * Title:ViewPage控件禁止滑动
 *
 * @Description：禁止双方任意水平滑动
 */
public class CustomScrollViewPager extends ViewPager {
	private boolean scrollable = false;

	public CustomScrollViewPager(Context context) {
		super(context);
	}

	public CustomScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// 是否滚动功能
	public void setScrollable(boolean scrollable) {
		this.scrollable = scrollable;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return scrollable;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return scrollable;
	}
}
