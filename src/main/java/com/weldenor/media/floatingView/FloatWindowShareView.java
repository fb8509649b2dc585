/*
 * A LinearLayout control bar inflated from floatview_share, with a toggle image button and a
 * stop-share text button hidden at start. Each toggle tap flips isOpen, shows or hides the
 * stop-share button, swaps the open and hide icons, and reports the new state through
 * ClickListener.onOpenBtnClick. Tapping stop-share brings the app's task to the front and then
 * calls onStopShareClick. Only the (Context, ClickListener) constructor sets up these views and
 * handlers; the two AttributeSet constructors leave every field unset.
 */
package com.weldenor.media.floatingView;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldenor.mediasdk.R;

import java.util.List;

public class FloatWindowShareView extends LinearLayout {
	private WindowManager windowManager;
	private Context context;
	private ImageButton open_btn;
	private TextView share_btn;
	/**
	 * Starts false to match the hidden stop-share button and the open icon set in the constructor.
	 */
	boolean isOpen = false;
	private View rootView;
	private ClickListener clickListener;



	/**
	 * flag carries the new open state after the toggle: true means the stop-share button is now
	 * visible.
	 */
	public interface ClickListener{
		void onOpenBtnClick(boolean flag);
		void onStopShareClick();
	}

	public FloatWindowShareView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FloatWindowShareView(Context _context, AttributeSet _attrs, int _default) {
		super(_context, _attrs, _default);
	}

	public FloatWindowShareView(final Context _context, final ClickListener _clickListener) {
		super(_context);
		context = _context;
		windowManager = (WindowManager) _context.getSystemService(Context.WINDOW_SERVICE);
		LayoutInflater.from(_context).inflate(R.layout.floatview_share, this);
		rootView = this.findViewById(R.id.share_view_layout);
		open_btn = (ImageButton)findViewById(R.id.open_btn);
		share_btn = (TextView)findViewById(R.id.share_btn);
		share_btn.setVisibility(GONE);
		open_btn.setImageDrawable(_context.getResources().getDrawable(R.drawable.open));
		// The handlers use the captured _clickListener parameter, not the field assigned below; a
		// null listener only skips the callback.
		open_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isOpen){
					share_btn.setVisibility(GONE);
					open_btn.setImageDrawable(_context.getResources().getDrawable(R.drawable.open));
					isOpen = false;
					if (_clickListener != null) {
						_clickListener.onOpenBtnClick(false);
					}
				}else{
					share_btn.setVisibility(VISIBLE);
					open_btn.setImageDrawable(_context.getResources().getDrawable(R.drawable.hide));
					isOpen = true;
					if (_clickListener != null) {
						_clickListener.onOpenBtnClick(true);
					}
				}
			}
		});
		share_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				//切回应用并通知停止共享
				moveToFront();
				if (_clickListener!=null){
					_clickListener.onStopShareClick();
				}
			}
		});
		clickListener = _clickListener;
		// Marks the bar clickable so taps on its background are handled by the bar itself.
		setClickable(true);
	}
	/**
	 * Moves every running task whose base activity string contains the package name to the front,
	 * bringing home along with it.
	 */
	private void moveToFront() {
		if(Build.VERSION.SDK_INT >= 11){
			ActivityManager activtyManager = (ActivityManager) context
					.getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningTaskInfo> runningTaskInfos = activtyManager
					.getRunningTasks(Integer.MAX_VALUE);
			for (int i = 0; i < runningTaskInfos.size(); i++) {
				Log.e("xk", "  "+ runningTaskInfos.get(i).baseActivity.toShortString()+"   ID: "+runningTaskInfos.get(i).id);
				Log.e("xk", "@@@@  "+ runningTaskInfos.get(i).baseActivity.toShortString());
				if (runningTaskInfos.get(i).baseActivity.toShortString().contains(context.getPackageName())) {
					activtyManager.moveTaskToFront(
							runningTaskInfos.get(i).id, ActivityManager.MOVE_TASK_WITH_HOME);
				}
			}
		}
	}
}
