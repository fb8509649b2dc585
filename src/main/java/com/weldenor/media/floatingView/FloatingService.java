/*
 * A started Service that, on each start command, adds one share-control bar as a system overlay in
 * the bottom eighth of the screen and removes it when destroyed. It registers itself as the bar's
 * ClickListener, but both callbacks have empty bodies, so toggling changes only the bar. Binding
 * is not supported.
 */
package com.weldenor.media.floatingView;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.view.Gravity;
import android.view.WindowManager;

//服务类，用于控制视图的创建和删除。
//将悬浮窗做成系统级别的，在所有界面都可以显示,一直显示，直到消失。
public class FloatingService extends Service implements FloatWindowShareView.ClickListener{

	// UI相关
	private FloatVideoView videoView;
	private FloatWindowShareView shareView;
	/**
	 * Cached on first use by getWindowManager; later calls ignore their context argument.
	 */
	private WindowManager windowManager;

	private WindowManager getWindowManager(Context context) {
		if (this.windowManager == null) {
			this.windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		}
		return this.windowManager;
	}

	private void createFloatWindow(Context context) {
		// The null guard keeps repeated start commands from adding a second bar.
		if (this.shareView == null ){

			shareView = new FloatWindowShareView(context,this);
			WindowManager windowManager = this.getWindowManager(context);
			int deviceWidth = windowManager.getDefaultDisplay().getWidth();
			int deviceHeight = windowManager.getDefaultDisplay().getHeight();
			WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
			if (Build.VERSION.SDK_INT >= 26) {
				layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
			} else {
				layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
			}
			layoutParams.format = 1;
			layoutParams.flags = 40;
			// TOP|LEFT makes y count from the top edge; on a 1920 px tall display y is 1920 - 240
			// = 1680, placing the bar in the last eighth of the screen.
			layoutParams.gravity =  Gravity.TOP|Gravity.LEFT;;
			int rootW = WindowManager.LayoutParams.WRAP_CONTENT;
			int rootH = WindowManager.LayoutParams.WRAP_CONTENT;
			layoutParams.width = rootW;
			layoutParams.height = rootH;
			layoutParams.x = 10;
			layoutParams.y = deviceHeight - deviceHeight/8;
			if (shareView.getParent() == null) {
				windowManager.addView(shareView, layoutParams);
			}
		}
	}

	/**
	 * 服务启动
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.e("FloatingService", "floating start command");
		createFloatWindow(this);
		// Returns the base Service default for the restart behaviour.
		return super.onStartCommand(intent, flags, startId);
	}
	/**
	 * 服务销毁
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		WindowManager windowManager = this.getWindowManager(this.getApplicationContext());
		// Removes the bar added in createFloatWindow and clears the field so a new start would add
		// a fresh one.
		windowManager.removeView(this.shareView);

		shareView = null;
	}



	/**
	 * 服务绑定
	 */
	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means the service can only be started, not bound.
		return null;
	}

	/**
	 * Empty body: toggling the bar has no effect outside it.
	 */
	@Override
	public void onOpenBtnClick(boolean b) {

	}

	/**
	 * Empty body: the bar still brings the app forward, but nothing else happens.
	 */
	@Override
	public void onStopShareClick() {

	}
}
