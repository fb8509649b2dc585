package com.quaralia.ejs.view;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.quaralia.core.receiver.FrmBroadcastReceiver;
import com.quaralia.core.util.device.DeviceUtil;
import com.quaralia.ejs.R;
import com.quaralia.ejs.bean.EJSBean;
import com.quaralia.ejs.control.WebloaderControl;
import com.quaralia.ui.baseactivity.FrmBaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Full-screen activity that hosts one EJSFragment for a bean passed in the launch intent. It hides
 * its own navigation bar and, for openStyle 1, uses bottom slide animations and disables
 * slide-to-close. Back presses, connectivity broadcasts, permission results and activity results
 * are forwarded to the fragment's WebloaderControl, so the page can handle them through registered
 * callbacks.
 */
public class EJSWebLoader extends FrmBaseActivity implements FrmBroadcastReceiver.ReceiverAction {
    public FrmBroadcastReceiver broadcastReceiver;
    public EJSFragment fragment;
    public EJSBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        pageControl.getNbBar().hide();//隐藏导航条;


        // The bean must be known before the openStyle check. When neither the saved state nor the
        // intent has one, initEJSBean shows an error toast and finishes.
        initEJSBean(savedInstanceState);


        if (bean != null && bean.openStyle == 1) {// 底部
            overridePendingTransition(R.anim.frm_epth5_slide_in_from_bottom, R.anim.frm_epth5_slide_out_to_bottom);
            pageControl.enableSlidClose(false);
        }

        // After recreation the fragment manager has already restored the fragment in baseContent.
        // It is looked up instead of added again, so two fragments are not stacked.
        if (savedInstanceState != null) {
            fragment = (EJSFragment) getSupportFragmentManager().findFragmentById(R.id.baseContent);
        }
        if (fragment == null) {
            addFragment(R.id.baseContent);
        }

        registerNetChangeReceiver();
    }

    public void initEJSBean(Bundle savedInstanceState){
        // A saved bean takes priority over the intent extra, so state restored after process
        // recreation wins.
        if (savedInstanceState != null && savedInstanceState.containsKey("bean")) {
            bean = (EJSBean) savedInstanceState.getSerializable("bean");
        } else if (getIntent().hasExtra("bean")) {
            bean = (EJSBean) getIntent().getSerializableExtra("bean");
        }
        if (bean == null) {
            this.toast(getString(R.string.status_data_error));
            finish();
        }
    }

    public void addFragment(int frameLayoutID) {
        fragment = EJSFragment.newInstance(bean);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(frameLayoutID, fragment).commit();
    }





    /**
     * 描述:设置网络监听
     */
    public void registerNetChangeReceiver() {
        // The null check keeps the connectivity receiver registered at most once; onDestroy
        // unregisters it.
        if (broadcastReceiver == null) {
            broadcastReceiver = new FrmBroadcastReceiver(this);
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(broadcastReceiver, filter);
        }
    }



    @Override
    public void finish() {
        super.finish();
        // The bottom animation is applied again when closing, so a bottom-opened page also leaves
        // with the bottom animation.
        if (bean != null && bean.openStyle == 1) {// 底部
            overridePendingTransition(R.anim.frm_epth5_slide_in_from_bottom, R.anim.frm_epth5_slide_out_to_bottom);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
        }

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
        if (savedInstanceState.containsKey("bean")) {
            bean = (EJSBean) savedInstanceState.getSerializable("bean");
        }
    }

    @Override
    public void onBackPressed() {
        WebloaderControl control = fragment.getWebloaderControl();
        if (control != null) {
            // The page handles back itself if it registered "OnClickBack"; otherwise the control
            // steps back a page. The base back handling is used only when the fragment has no
            // control.
            if (control.autoCallbackEvent.isRegist("OnClickBack")) {
                control.autoCallbackEvent.onClickBack();
            } else {
                control.loadLastPage(false);
            }
        } else {
            super.onNbBack();
        }
    }


    /*
     * 广播接受网络的监控情况
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            if (null == fragment) {
                return;
            }
            WebloaderControl control = fragment.getWebloaderControl();
            if (control != null) {
                // Network changes reach the page only if it registered "OnNetChanged", with the
                // current network type under "netWorkType".
                if (control.autoCallbackEvent.isRegist("OnNetChanged")) {
                    Map<String, Object> paramNew = new HashMap<String, Object>();
                    int netWorkType = DeviceUtil.getNetWorkType(context);
                    paramNew.put("netWorkType", netWorkType);

                    control.autoCallbackEvent.onNetChanged(paramNew);
                }
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        fragment.getWebloaderControl().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Keeps only the low 16 bits, because the support library packs a fragment index into the
        // upper bits for requests started from a fragment. Example: 0x10005 becomes 5. super is
        // not called, so the result goes straight to the control.
        requestCode = requestCode & 0xffff;
        fragment.getWebloaderControl().onResult(requestCode, resultCode, data);
    }


    /**
     * The bean travels as a serializable extra under "bean", the key initEJSBean reads. The String
     * overload wraps a URL in a new bean first.
     */
    public static void go(Context context, EJSBean bean) {
        Intent intent = new Intent(context, EJSWebLoader.class);
        intent.putExtra("bean", bean);
        context.startActivity(intent);
    }

    public static void go(Context context, String ejsUrl) {
        go(context, new EJSBean(ejsUrl));
    }


}
