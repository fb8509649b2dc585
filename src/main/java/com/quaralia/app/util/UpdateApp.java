/*
 * Checks a server for a newer app version, prompts the user, then downloads and opens the new
 * package. checkUpdate requests the update data and stores it. updateOrNot then decides whether to
 * show the update dialog, using hasNew, the caller's flags and a record of whether the prompt was
 * dismissed today. Pressing update in that dialog leads to onClick, which downloads the APK with
 * OkDownload and hands the finished file to FileUtil.doOpenFile, while closing it leads to
 * onDismiss, which records the date. All three stages share waitingUpdate as a busy marker, so a
 * new check or dialog is refused while one is still in flight.
 */
package com.quaralia.app.util;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.quaralia.app.R;
import com.quaralia.app.bean.UpdateBean;
import com.quaralia.app.restapi.EmpApiCall;
import com.quaralia.core.application.AppUtil;
import com.quaralia.core.db.FrmDbUtil;
import com.quaralia.core.net.SimpleCallBack;
import com.quaralia.core.net.SimpleRequest;
import com.quaralia.core.util.common.DateUtil;
import com.quaralia.core.util.common.FileSavePath;
import com.quaralia.core.util.common.RuntimeUtil;
import com.quaralia.core.util.io.FileUtil;
import com.quaralia.ui.baseactivity.control.IPageControl;
import com.quaralia.ui.widget.dialog.DialogUtil;
import com.quaralia.ui.widget.dialog.loading.FrmProgressDialog;
import com.quaralia.ui.widget.toast.ToastUtil;
import com.google.gson.JsonObject;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.OkDownload;
import com.liulishuo.okdownload.SpeedCalculator;
import com.liulishuo.okdownload.core.breakpoint.BlockInfo;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener4WithSpeed;
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend;

import java.io.File;
import java.util.Date;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class UpdateApp implements DialogInterface.OnDismissListener, DialogInterface.OnClickListener
{
    /**
     * Busy flag shared by the request, the update dialog and the download; checkUpdate and the
     * dialog branches of updateOrNot do nothing while it is true.
     */
    private boolean waitingUpdate = false;
    /**
     * When false, updateOrNot stays silent on the no-update path instead of toasting that the app
     * is current.
     */
    private boolean showToast = true;

    private IPageControl pageControl;

    private UpdateBean updateInfo;
    /**
     * Read once at construction; hasNew compares it with the server's version name.
     */
    private String localVersionname;

    /**
     * Only when true does onClick build the progress dialog and do the download callbacks update
     * it.
     */
    private boolean showProgressDialog = false;
    /**
     * Built lazily on the first download click and reused for later clicks, since onClick only
     * creates it while it is null.
     */
    private FrmProgressDialog progressDialog;
    /**
     * Config key under which onDismiss stores the dismissal day as yyyyMMdd and updateOrNot reads
     * it back.
     */
    private final String UPDATECANCEL = "UpdateCancel";
    /**
     * When true (with a page present), updateOrNot shows the dialog even if the user already
     * dismissed it earlier the same day.
     */
    private boolean isFromAbout;

    public UpdateApp(IPageControl pageControl)
    {
        this.pageControl = pageControl;
        this.localVersionname = RuntimeUtil.getVersionName(pageControl.getContext());
    }

    /**
     * Without a callback, the success path runs updateOrNot itself and failures are toasted.
     */
    public void checkUpdate()
    {
        checkUpdate(null);
    }

    public void setFromAbout(boolean isAbout)
    {
        this.isFromAbout = isAbout;
    }

    public boolean isWaitingUpdate()
    {
        return waitingUpdate;
    }

    public void setShowProgressDialog(boolean showProgressDialog)
    {
        this.showProgressDialog = showProgressDialog;
    }

    /**
     * Starts the update request unless a check is already running or the page has been released.
     * With a callback, success calls callBack.onResponse(null), so callers must read the result
     * through hasNew or the stored update info rather than the argument. Without a callback, the
     * dialog flow runs only while the activity is not finishing.
     */
    public void checkUpdate(SimpleCallBack<UpdateBean> callBack)
    {
        if (pageControl != null && !waitingUpdate)
        {
            Call<ResponseBody> call = EmpApiCall.update();
            // A null call with a caller callback is reported as failure code -1 before the busy
            // flag is set, so the flag stays clear.
            if (call == null && callBack != null)
            {
                callBack.onFailure(-1, null, null);
                return;
            }
            // Set before the request so that a second checkUpdate while this one is pending
            // returns at once.
            waitingUpdate = true;
            new SimpleRequest(pageControl.getContext(), call, new SimpleCallBack<UpdateBean>()
            {
                @Override
                public void onResponse(UpdateBean updateBean)
                {
                    // Stored before the flag is cleared and before either branch, so hasNew and
                    // updateOrNot see the fresh data.
                    setUpdateInfo(updateBean);
                    waitingUpdate = false;
                    if (callBack != null)
                    {
                        callBack.onResponse(null);
                    }
                    else if (pageControl != null && pageControl.getActivity() != null && !pageControl.getActivity().isFinishing())
                    {
                        updateOrNot();
                    }
                }

                @Override
                public void onFailure(int errCode, String errDesc, JsonObject errorJson)
                {
                    // Cleared on failure too, so a later check can run again.
                    waitingUpdate = false;
                    if (callBack != null)
                    {
                        callBack.onFailure(errCode, errDesc, errorJson);
                    }
                    else if (pageControl != null)
                    {
                        pageControl.toast(errDesc);
                    }
                }
            }).call();
        }
    }

    public void setShowToast(boolean showToast)
    {
        this.showToast = showToast;
    }

    public void setUpdateInfo(UpdateBean updateInfo)
    {
        this.updateInfo = updateInfo;
    }

    /**
     * Shows the update dialog, or toasts that no update exists, based on the stored update info.
     * The dialog appears only if this page's activity is on top of the activity stack and nothing
     * else is busy. It is cancelable only when must is not 1.
     */
    public void updateOrNot()
    {
        if (hasNew())
        {
            // Java binds && before ||, so this reads: (page present and opened from About) or not
            // dismissed today. For example, if the prompt was dismissed earlier today, the stored
            // yyyyMMdd value equals today's and control falls to the else branch.
            if (pageControl != null && isFromAbout
                    || !FrmDbUtil.getConfigValue(UPDATECANCEL).equals(DateUtil.convertDate(new Date(), "yyyyMMdd")))
            {
                if (AppUtil.getApplication().getStackTopActivity() == pageControl.getActivity() && !waitingUpdate)
                {
                    waitingUpdate = true;
                    // Passes this instance, which implements both the click and the dismiss
                    // listener interfaces, so onClick and onDismiss receive the dialog's events.
                    DialogUtil.showImageDialog(pageControl.getContext(), R.mipmap.img_update_pic,
                            pageControl.getContext().getString(R.string.about_hasnew) + ":V" + updateInfo.versionname,
                            updateInfo.message, updateInfo.must != 1,
                            pageControl.getContext().getString(R.string.update_now), this, this
                    );
                }
            }
            else
            {
                // After a same-day dismissal, only the About page or a forced update (must equal
                // to 1) shows the dialog again; otherwise nothing happens and the busy flag is
                // left as it was.
                if (pageControl != null && isFromAbout || updateInfo.must == 1)
                {
                    if (AppUtil.getApplication().getStackTopActivity() == pageControl.getActivity() && !waitingUpdate)
                    {
                        waitingUpdate = true;
                        DialogUtil.showImageDialog(pageControl.getContext(), R.mipmap.img_update_pic,
                                pageControl.getContext().getString(R.string.about_hasnew) + ":V" + updateInfo.versionname,
                                updateInfo.message, updateInfo.must != 1,
                                pageControl.getContext().getString(R.string.update_now), this, this
                        );
                    }
                }
            }
        }
        else
        {
            // No newer version: release the busy flag and, unless toasts were turned off, tell the
            // user the app is current.
            waitingUpdate = false;
            if (pageControl != null && showToast)
            {
                pageControl.toast(pageControl.getContext().getString(R.string.about_noupdate));
            }
        }
    }

    /**
     * True only when update info exists, has a non-empty version name, and that name differs from
     * the installed one. It tests equality only, so any different server version counts as new,
     * whether higher or not.
     */
    public boolean hasNew()
    {
        if (updateInfo == null || TextUtils.isEmpty(updateInfo.versionname) || TextUtils.equals(localVersionname, updateInfo.versionname))
        {
            return false;
        }
        return true;
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        // Recording today's date makes later updateOrNot calls skip non-forced prompts until the
        // date changes.
        FrmDbUtil.setConfigValue(UPDATECANCEL, DateUtil.convertDate(new Date(), "yyyyMMdd"));
        waitingUpdate = false;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // With no download URL, the click ends with an error toast and no download.
        if (pageControl != null && TextUtils.isEmpty(updateInfo.url))
        {
            ToastUtil.toastShort(pageControl.getContext(),
                    pageControl.getContext().getString(R.string.download_error));
            return;
        }
        // The progress dialog is neither cancelable nor closed by outside touches, so it stays up
        // until taskEnd dismisses it.
        if (pageControl != null && progressDialog == null)
        {
            if (showProgressDialog)
            {
                progressDialog = new FrmProgressDialog(pageControl.getContext());
                progressDialog.setIcon(R.mipmap.img_refresh_pic);
                progressDialog.setMessage(pageControl.getContext().getString(R.string.update_downloading));
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setCancelable(false);
            }
        }

        // The file name comes from the server version name; for example, version 2.1.0 gives
        // 2.1.0.apk in the upgrade folder.
        final String apkName = updateInfo.versionname + ".apk";
        // Names with a directory part are rejected, so the file is placed directly in the upgrade
        // folder.
        if (!isSingleFileName(apkName))
        {
            if (pageControl != null)
            {
                ToastUtil.toastShort(pageControl.getContext(),
                        pageControl.getContext().getString(R.string.download_error));
            }
            return;
        }
        final String fileName = FileSavePath.getUpgradeFolder() + apkName;
        File file = new File(fileName);
        // Any earlier copy is deleted so the download starts from an empty file.
        if (file.exists())
        {
            file.delete();
        }
        // Progress callbacks come at most every 150 ms, and setPassIfAlreadyCompleted(false) makes
        // the task download again even if OkDownload considers it already finished.
        DownloadTask task = new DownloadTask.Builder(updateInfo.url, file)
                .setMinIntervalMillisCallbackProcess(150)
                .setPassIfAlreadyCompleted(false)
                .build();
        // Cancelling any running task with the same id and removing its stored breakpoint makes
        // this download start over rather than resume a partial one.
        OkDownload.with().downloadDispatcher().cancel(task.getId());
        OkDownload.with().breakpointStore().remove(task.getId());
        task.enqueue(new DownloadListener4WithSpeed()
        {
            private long totalLength;

            @Override
            public void infoReady(DownloadTask task, BreakpointInfo info, boolean fromBreakpoint, Listener4SpeedAssistExtend.Listener4SpeedModel model)
            {

                // Captured here for the progress callback; -1 means the server gave no length.
                this.totalLength = info.getTotalLength();
            }

            @Override
            public void taskStart(DownloadTask task)
            {
                // Marks the download as busy so that no new check or dialog starts while it runs.
                waitingUpdate = true;
                if (showProgressDialog)
                {
                    if (progressDialog != null)
                    {
                        progressDialog.show();
                        progressDialog.startAnimation();
                        progressDialog.setProgress(0, 0.00);
                    }
                }
            }

            @Override
            public void connectStart(DownloadTask task, int blockIndex, Map<String, List<String>> requestHeaderFields)
            {
            }

            @Override
            public void connectEnd(DownloadTask task,
                                   int blockIndex,
                                   int responseCode,
                                   Map<String, List<String>> responseHeaderFields)
            {
            }

            @Override
            public void progress(DownloadTask task, long currentOffset, SpeedCalculator taskSpeed)
            {
                if (showProgressDialog)
                {
                    if (progressDialog != null)
                    {
                        // 文件长度为-1时 显示不明进度对话框
                        if (totalLength == -1)
                        {
                            progressDialog.setIndeterminate(true);
                        }

                        else
                        {
                            String size = FileUtil.formetFileSize(totalLength);
                            // Fraction done, scaled to the dialog's maximum; for example, 5 MB of
                            // 20 MB gives 0.25, which becomes 25 on a maximum of 100.
                            float progressRate = currentOffset / (float) totalLength;
                            // The second value is the formatted total size with its last character
                            // cut off, parsed as a double.
                            progressDialog.setProgress(Integer.valueOf(
                                    (int) (progressRate * progressDialog.getMax())
                            ), Double.parseDouble(size.substring(0, size.length() - 1)));
                        }
                    }
                }
            }

            @Override
            public void progressBlock(DownloadTask task, int blockIndex, long currentBlockOffset, SpeedCalculator blockSpeed)
            {
            }

            @Override
            public void blockEnd(DownloadTask task, int blockIndex, BlockInfo info, SpeedCalculator blockSpeed)
            {

            }

            @Override
            public void taskEnd(DownloadTask task, EndCause cause, Exception realCause, SpeedCalculator taskSpeed)
            {
                // Runs for every end cause, so the tag is cleared and the busy flag released
                // whether the download finished, failed or was cancelled.
                task.setTag(null);
                waitingUpdate = false;
                if (pageControl != null)
                {
                    if (cause == EndCause.COMPLETED)
                    {
                        if (progressDialog != null && progressDialog.isShowing() && pageControl.getActivity() != null && !pageControl.getActivity().isFinishing())
                        {
                            progressDialog.dismiss();
                        }
                        if (pageControl.getContext() == null)
                        {
                            return;
                        }
                        // Hands the finished APK to FileUtil.doOpenFile with the page's activity,
                        // after the progress dialog has been closed.
                        FileUtil.doOpenFile(pageControl.getActivity(), task.getFile(), false);
                    }
                    else
                    {
                        // Any end other than completion, including cancellation or error, closes
                        // the dialog and toasts the file name followed by a download error
                        // message.
                        if (progressDialog != null && progressDialog.isShowing())
                        {
                            progressDialog.dismiss();
                        }
                        ToastUtil.toastShort(pageControl.getContext(),
                                task.getFilename() + pageControl.getContext().getString(R.string.download_error));
                    }
                }
            }
        });
    }

    /**
     * Drops the page reference, so callbacks that check pageControl skip their UI work once the
     * page is gone.
     */
    public void onDestroy()
    {
        if (pageControl != null)
        {
            pageControl = null;
        }
    }

    /**
     * True only for a non-empty name with no directory part. File.getName returns "2.0.apk"
     * unchanged, but for "../2.0.apk" it returns "2.0.apk", which fails the equality.
     */
    private static boolean isSingleFileName(String name)
    {
        return !TextUtils.isEmpty(name) && name.equals(new File(name).getName());
    }
}
