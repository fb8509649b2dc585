package com.quaralia.app.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaralia.app.R;
import com.quaralia.app.bean.UpdateBean;
import com.quaralia.app.util.Constants;
import com.quaralia.app.util.OpenModuleUtil;
import com.quaralia.app.util.UpdateApp;
import com.quaralia.core.db.FrmDbUtil;
import com.quaralia.core.net.SimpleCallBack;
import com.quaralia.core.util.common.CommonInfo;
import com.quaralia.core.util.common.RuntimeUtil;
import com.quaralia.core.util.common.StringUtil;
import com.quaralia.core.util.reflect.ResManager;
import com.quaralia.plugin.router.PluginRouter;
import com.quaralia.ui.baseactivity.FrmBaseActivity;
import com.quaralia.ui.widget.BadgeView;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class AboutActivity extends FrmBaseActivity
{

    @BindView (R.id.tv_version)
    TextView tvVersion;
    @BindView (R.id.tv_tips)
    BadgeView tvBadge;
    @BindView (R.id.tv_noupdate)
    TextView tvNoupdate;
    @BindView (R.id.tv_provision)
    TextView tvProvision;

    @BindView (R.id.rl_updateLogs)
    RelativeLayout rlUpdateLogs;

    @BindView (R.id.tv_copyright)
    TextView tvCopyright;

    private UpdateApp updateApp;

    /**
     * Counts icon taps; the handler resets it to zero once a second passes without a tap.
     */
    private int clickCount = 0;

    private Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            clickCount = 0;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setLayout(R.layout.wpl_about_activity);

        pageControl.setStatusBarFontIconDark(false);
        setTitle(getString(R.string.about_title));

        // The update-log row is shown only when StringUtil.compareVersion returns zero or more for
        // the platform version against 7.2.
        if (StringUtil.compareVersion(CommonInfo.getInstance().getPlatformVersion(), "7.2") >= 0)
        {
            rlUpdateLogs.setVisibility(View.VISIBLE);
        }

        tvVersion.setText("V" + RuntimeUtil.getVersionName(this));
        tvProvision.setText(getProvision());
        tvBadge.hide();

        // Silent check: no loading view, no toasts and no dialog; only the badge and the no-update
        // label are set.
        checkUpdateState(true);
        // The about_copyright format string receives the current calendar year as text.
        String copyright = String.format(getString(R.string.about_copyright), String.valueOf(Calendar.getInstance().get(Calendar.YEAR)));
        tvCopyright.setText(copyright);
    }

    @OnClick (R.id.rl_update)
    public void checkUpdate()
    {
        checkUpdateState(false);
    }

    @OnClick (R.id.iv_icon)
    public void showDebug()
    {
        // Each tap restarts the one-second reset timer, so only taps less than a second apart
        // accumulate. Taps 1 to 9 raise the count from 0 to 9. The tenth tap sees 9 and opens
        // ConfigActivity, and further taps find 10 or more, so it does not open again until the
        // count resets.
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, 1000);
        if (clickCount == 9)
        {
            ConfigActivity.go(getContext());
        }
        clickCount++;
    }

    @OnClick (R.id.rl_updateLogs)
    public void goShowUpdateLogs()
    {
        Map<String, String> map = new HashMap<>();
        String Url = pageControl.getContext().getString(R.string.platform_url);
        // Keeps the platform URL up to and including the first EMP7 (its index plus the 4
        // characters of EMP7), then appends the version-update path.
        Url = Url.substring(0, Url.indexOf("EMP7") + 4) + Constants.VersionUpdate;
        map.put("pageurl", Url);
        // Only failures act: the error text is toasted while the page control still exists.
        PluginRouter.getInstance().route(pageControl.getContext(), "ejs.provider.openNewPage", map, new SimpleCallBack<JsonObject>()
        {
            @Override
            public void onResponse(JsonObject result)
            {
            }

            @Override
            public void onFailure(int errCode, String errDesc, JsonObject errorJson)
            {
                if (pageControl != null)
                {
                    pageControl.toast(errDesc);
                }
            }
        });
    }

    /**
     * Replaces each %name% pair in the provision string with the string resource of that name, or
     * with nothing when the lookup returns 0. For example, "See %terms%" becomes "See " followed
     * by the terms text. The loop stops once fewer than two % signs remain after a replacement,
     * and any exception returns the text as replaced so far.
     */
    private String getProvision()
    {
        String s = getString(R.string.about_provision);
        if (TextUtils.isEmpty(s))
        {
            return "";
        }
        StringBuilder builder = new StringBuilder(s);
        try
        {
            int start = builder.indexOf("%");
            int end = builder.indexOf("%", start + 1);
            while (start > -1 && end > start)
            {
                String content = builder.substring(start + 1, end);
                int resId = ResManager.getStringInt(content);
                String value;
                if (resId == 0)
                {
                    value = "";
                }
                else
                {
                    value = getString(resId);
                }
                builder.replace(start, end + 1, value);
                start = builder.indexOf("%");
                end = builder.indexOf("%", start + 1);
            }
        }
        catch (Exception e)
        {
        }
        return builder.toString();
    }

    /**
     * Creates the UpdateApp once, with the About flag and the progress dialog enabled, then skips
     * the call while a check, dialog or download is still busy.
     */
    private void checkUpdateState(boolean justGetUpdateState)
    {
        if (pageControl != null && updateApp == null)
        {
            updateApp = new UpdateApp(pageControl);
            updateApp.setFromAbout(true);
            updateApp.setShowProgressDialog(true);
        }
        // Toasts are turned on only for checks the user starts, so the silent startup check never
        // reports that the app is up to date.
        updateApp.setShowToast(!justGetUpdateState);
        if (updateApp.isWaitingUpdate())
        {
            return;
        }
        if (!justGetUpdateState)
        {
            showLoading(getString(R.string.about_checkupdate));
        }
        // UpdateApp passes null to this callback, so the result is read through updateApp.hasNew
        // instead of the argument.
        updateApp.checkUpdate(new SimpleCallBack<UpdateBean>()
        {
            @Override
            public void onResponse(UpdateBean updateBean)
            {
                hideLoading();
                if (updateApp.hasNew())
                {
                    tvBadge.setVisibility(View.VISIBLE);
                    tvNoupdate.setVisibility(View.GONE);
                }
                else
                {
                    tvBadge.setVisibility(View.GONE);
                    tvNoupdate.setVisibility(View.VISIBLE);
                }
                if (!justGetUpdateState)
                {
                    // Only a tapped check goes on to the dialog; because the About flag is set, it
                    // appears even after a same-day dismissal.
                    updateApp.updateOrNot();
                }
            }

            @Override
            public void onFailure(int errCode, String errDesc, JsonObject errorJson)
            {
                hideLoading();
                if (pageControl != null)
                {
                    pageControl.toast(errDesc);
                }
            }
        });
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Removing pending messages stops a queued count reset from running after the activity is
        // gone.
        if (handler != null)
        {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (updateApp != null)
        {
            // Releases UpdateApp's page reference before the page control is cleared below.
            updateApp.onDestroy();
            updateApp = null;
        }
        if (pageControl != null)
        {
            pageControl = null;
        }
    }

    @OnClick (R.id.rl_privacy)
    public void goPrivacy()
    {
        // A configured privacy_url takes priority; otherwise the bundled asset page is opened.
        String url = "";
        if (!TextUtils.isEmpty(FrmDbUtil.getConfigValue("privacy_url")))
        {
            url = FrmDbUtil.getConfigValue("privacy_url");
        }
        else
        {
            url = "file:///android_asset/conceal.html";
        }
        new OpenModuleUtil(pageControl).openH5Detail(url, false);
    }


    public static void go(Context context)
    {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }


}
