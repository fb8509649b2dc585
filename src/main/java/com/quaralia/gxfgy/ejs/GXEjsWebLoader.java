/*
 * Hosts a web page described by an EJSBean in its own activity. The bean comes from the saved
 * state or the launching intent, is handed to a GXEjsFragment, and is written back to the state
 * bundle when the activity saves its state. Back presses, permission results, activity results and
 * connectivity broadcasts are passed on to the fragment's WebloaderControl. The connectivity
 * receiver is registered in onCreate and unregistered in onDestroy.
 */
package com.quaralia.gxfgy.ejs;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.quaralia.app.R;
import com.quaralia.core.receiver.FrmBroadcastReceiver;
import com.quaralia.core.util.device.DeviceUtil;
import com.quaralia.ejs.bean.EJSBean;
import com.quaralia.ejs.control.WebloaderControl;
import com.quaralia.ui.baseactivity.FrmBaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * EJS 加载器
 *
 */
public class GXEjsWebLoader extends FrmBaseActivity implements FrmBroadcastReceiver.ReceiverAction {

	// 框架Fragment，用于将框架的事件等分拆到Fragment
	public GXEjsFragment fragment;
	// 网络变化广播接收器
	public FrmBroadcastReceiver broadcastReceiver;
	// Activity数据对象
	public EJSBean bean;

	/**
	 * 页面创建时初始化数据、加入Fragment并注册网络变化广播
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 隐藏原来的ActionBar
		pageControl.getNbBar().hide();
		// The bean has to be read before any fragment is created, because addFragment passes it to
		// GXEjsFragment.newInstance.
		initEJSBean(savedInstanceState);
		if (savedInstanceState != null) {
			// After recreation the fragment manager has already put the old fragment back into
			// baseContent, so it is reused here instead of a second one being added on top.
			fragment = (GXEjsFragment) getSupportFragmentManager().findFragmentById(R.id.baseContent);
		}
		if (fragment == null) {
			addFragment(R.id.baseContent);
		}
		// 注册网络变化广播接收器
		registerNetChangeReceiver();
	}

	/**
	 * 提取ejsbean
	 *
	 */
	public void initEJSBean(Bundle savedInstanceState) {

		// Saved state is checked first so a restored page keeps the bean it had. If neither source
		// holds a bean, a data error toast is shown and the activity finishes.
		if (savedInstanceState != null && savedInstanceState.containsKey("bean")) {
			bean = (EJSBean) savedInstanceState.getSerializable("bean");
		} else if (getIntent().hasExtra("bean")) {
			bean = (EJSBean) getIntent().getSerializableExtra("bean");
		}
		if (bean == null) {
			toast(getString(R.string.status_data_error));
			finish();
		}
	}

	/**
	 * 在视图文件中加入Fragment
	 *
	 */
	public void addFragment(int container) {
		fragment = GXEjsFragment.newInstance(bean);
		getSupportFragmentManager().beginTransaction().add(container, fragment).commit();
	}

	/**
	 * 注册网络变化广播
	 *
	 */
	public void registerNetChangeReceiver() {
		// The null check keeps the receiver from being registered twice if this method is called
		// again.
		if (broadcastReceiver == null) {
			broadcastReceiver = new FrmBroadcastReceiver(this);
			IntentFilter filter = new IntentFilter();
			filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
			registerReceiver(broadcastReceiver, filter);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 注销网络变化广播接收器
		if (broadcastReceiver != null) {
			unregisterReceiver(broadcastReceiver);
		}
		// 清空pageControl可能占用的内存资源
		if (pageControl != null) {
			pageControl = null;
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		if (bean != null) {
			outState.putSerializable("bean", bean);
		}
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

		// This runs after onCreate, so it only replaces the bean already read by initEJSBean with
		// the same saved value.
		if (savedInstanceState.containsKey("bean")) {
			bean = (EJSBean) savedInstanceState.getSerializable("bean");
		}
	}

	@Override
	public void onBackPressed() {
		// A page that registered OnClickBack handles back itself. Otherwise the web view steps
		// back in its history, unless it has no history, shows the blank page or is on the bean's
		// start URL; in those cases onNbBack closes the activity. Example: on pageUrl the activity
		// closes even if canGoBack is true.
		WebloaderControl control = fragment.getWebloaderControl();
		if (control != null) {
			if (control.autoCallbackEvent.isRegist("OnClickBack")) {
				control.autoCallbackEvent.onClickBack();
			} else {
				String webViewUrl = control.wv.getUrl();
				if (!control.wv.canGoBack() || TextUtils.equals(webViewUrl, WebloaderControl.BLANK)
						|| bean.pageUrl.equals(webViewUrl)) {
					// 网页返回到第一层时，物理按键退出界面
					super.onNbBack();
				} else {
					control.wv.goBack();
				}
			}
		} else {
			super.onNbBack();
		}
	}

	/**
	 * 网络变化时回调，通知网页网络类型
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action != null && action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
			// A broadcast can arrive before the fragment or its control exists; nothing is sent to
			// the page then.
			if (fragment == null) {
				return;
			}
			WebloaderControl control = fragment.getWebloaderControl();
			if (control == null) {
				return;
			}

			// 触发网络变化回调
			if (control.autoCallbackEvent.isRegist("OnNetChanged")) {
				// The page receives a map with the single key netWorkType, filled in by DeviceUtil
				// for the receiving context.
				Map<String, Object> result = new HashMap<String, Object>();
				result.put("netWorkType", DeviceUtil.getNetWorkType(context));
				control.autoCallbackEvent.onNetChanged(result);
			}
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		fragment.getWebloaderControl().onRequestPermissionsResult(requestCode, permissions,
				grantResults);
	}

	/**
	 * 页面返回结果，requestCode只取低16位
	 *
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A request started from a support fragment carries the fragment's index in the upper 16
		// bits. Masking recovers the code that was passed in: for example, 0x00012001 & 0xffff
		// gives 0x2001, which is 8193, the camera code in GXFileChooser.
		fragment.getWebloaderControl().onResult(requestCode & 0xffff, resultCode, data);
	}

	/**
	 * 页面跳转
	 *
	 * @param context
	 * @param ejsBean
	 *            EJS参数
	 */
	public static void go(Context context, EJSBean ejsBean) {
		// The bean travels as a Serializable extra under "bean", the same key that initEJSBean
		// reads.
		Intent intent = new Intent(context, GXEjsWebLoader.class);
		intent.putExtra("bean", ejsBean);
		context.startActivity(intent);
	}

	/**
	 * 页面跳转
	 *
	 * @param context
	 * @param url
	 *            EJS的页面URL
	 */
	public static void go(Context context, String url) {
		// Wraps the URL in a new EJSBean and opens it the same way as the overload above.
		go(context, new EJSBean(url));
	}
}
