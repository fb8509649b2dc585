/*
 * Builds one OkDownload task in start and, from the task's saved status, shows it as running or
 * completed, or begins it at once. reStart enqueues the task with a speed listener whose callbacks
 * become EventBus posts. start, reStart, pause and openFile all share the task, so the others do
 * nothing until start has run. pause cancels the task, which reaches taskEnd as CANCELED and is
 * posted as the paused state.
 */
package com.quaralia.app.presenter;

import android.text.TextUtils;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.SpeedCalculator;
import com.liulishuo.okdownload.StatusUtil;
import com.liulishuo.okdownload.core.breakpoint.BlockInfo;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener4WithSpeed;
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend;
import com.quaralia.app.R;
import com.quaralia.app.impl.IDownload;
import com.quaralia.app.model.DownloadModel;
import com.quaralia.core.receiver.MessageEvent;
import com.quaralia.core.util.common.FileSavePath;
import com.quaralia.core.util.io.FileUtil;
import com.quaralia.ui.baseactivity.control.IPageControl;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Downloads one file into FileSavePath.getAttachFolder() with OkDownload (resumable). Progress is
 * posted as EventBus 4101 {url, state (1 running, 2 paused, 0 failed, 3 completed), sofar, total,
 * speed}, so the download keeps reporting to any page showing this url.
 */
public class DownloadPresenter implements IDownload.IPresenter {
    private IPageControl pageControl;
    private IDownload.IView view;
    private IDownload.IModel model;
    private DownloadTask task;

    public DownloadPresenter(IPageControl pageControl, IDownload.IView view) {
        this.pageControl = pageControl;
        this.view = view;
        // The url, the file name and the start options all come from the page's intent.
        model = new DownloadModel(pageControl.getActivity().getIntent());
    }

    @Override
    public void start() {
        String name = model.getFilename();
        if (TextUtils.isEmpty(name)) {
            name = model.getMD5Url();
        }
        File file = new File(FileSavePath.getAttachFolder(), name);
        // Progress callbacks are limited to one per 300 ms, and setPassIfAlreadyCompleted(false)
        // makes an enqueued task that has already completed download again instead of ending at
        // once.
        task = new DownloadTask.Builder(model.getUrl(), file.getParentFile())
                .setFilename(name)
                .setMinIntervalMillisCallbackProcess(300)
                .setPassIfAlreadyCompleted(false)
                .build();
        // The size shown is what is already on disk, or blank when no file exists yet.
        view.showFileInfo(model.getFilename(), file.exists() ? FileUtil.formetFileSize(file.length()) : "");
        // A task that is already queued or running, such as one left from an earlier page, is not
        // enqueued again; the page only shows the running state and picks up its events.
        if (StatusUtil.isSameTaskPendingOrRunning(task)) {
            view.showStartState();
        } else if (StatusUtil.getStatus(task) == StatusUtil.Status.COMPLETED && !model.getReDownload()) {
            view.showCompleted();
        } else if (model.getIsDefaultStart()) {
            reStart();
        }
    }

    @Override
    public void reStart() {
        // Does nothing before start has run or while the same task is active, which prevents a
        // second enqueue.
        if (task == null || StatusUtil.isSameTaskPendingOrRunning(task)) {
            return;
        }
        if (StatusUtil.getStatus(task) == StatusUtil.Status.COMPLETED && task.getFile() != null) {
            // a completed file is downloaded again only when asked to (reDownloaded)
            task.getFile().delete();
        }
        view.showStartState();
        task.enqueue(new DownloadListener4WithSpeed() {
            private long total;

            @Override
            public void taskStart(DownloadTask task) {
            }

            @Override
            public void connectStart(DownloadTask task, int blockIndex, Map<String, List<String>> requestHeaderFields) {
            }

            @Override
            public void connectEnd(DownloadTask task, int blockIndex, int responseCode, Map<String, List<String>> responseHeaderFields) {
            }

            @Override
            public void infoReady(DownloadTask task, BreakpointInfo info, boolean fromBreakpoint, Listener4SpeedAssistExtend.Listener4SpeedModel model) {
                // Kept for every later post, because progress reports only the current offset.
                total = info.getTotalLength();
            }

            @Override
            public void progressBlock(DownloadTask task, int blockIndex, long currentBlockOffset, SpeedCalculator blockSpeed) {
            }

            @Override
            public void progress(DownloadTask task, long currentOffset, SpeedCalculator taskSpeed) {
                post(1, currentOffset, total, taskSpeed.speed());
            }

            @Override
            public void blockEnd(DownloadTask task, int blockIndex, BlockInfo info, SpeedCalculator blockSpeed) {
            }

            @Override
            public void taskEnd(DownloadTask task, EndCause cause, Exception realCause, SpeedCalculator taskSpeed) {
                if (cause == EndCause.COMPLETED) {
                    post(3, total, total, "");
                    // openFile checks pageControl again, so after onDestroy a completed download
                    // opens nothing.
                    if (model.getIsAutoOpen()) {
                        openFile();
                    }
                } else if (cause == EndCause.CANCELED) {
                    // CANCELED is what pause causes, so it is posted as paused (2) with sofar 0.
                    post(2, 0, total, "");
                } else {
                    post(0, 0, total, "");
                    // pageControl is null after onDestroy, so a failure after the page has closed
                    // is still posted but not shown as a toast.
                    if (pageControl != null) {
                        pageControl.toast(pageControl.getContext().getString(R.string.download_error));
                    }
                }
            }
        });
    }

    private void post(int state, long sofar, long total, String speed) {
        Map<String, Object> data = new HashMap<>();
        data.put("url", model.getUrl());
        data.put("state", state);
        data.put("sofar", sofar);
        data.put("total", total);
        data.put("speed", speed);
        EventBus.getDefault().post(new MessageEvent(4101, data));
    }

    @Override
    public void pause() {
        if (task != null) {
            task.cancel();
        }
    }

    @Override
    public void openFile() {
        if (pageControl != null && task != null && task.getFile() != null && task.getFile().exists()) {
            FileUtil.doOpenFile(pageControl.getActivity(), task.getFile());
        }
    }

    @Override
    public void onDestroy() {
        // the download itself goes on and keeps posting its state
        pageControl = null;
        view = null;
    }
}
