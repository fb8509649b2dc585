/*
 * Shows the progress of one file download: file name, size and type icon, a progress bar, and
 * start, stop and open buttons whose visibility switches between a paused, a running and a
 * finished layout. Button clicks go to the IDownload presenter. State changes arrive as
 * MessageEvent posts on the EventBus and are filtered by the url extra that go() puts on the
 * launching intent. The presenter can also call the IView methods directly, so both paths drive
 * the same show methods.
 */
package com.quaralia.app.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quaralia.app.R;
import com.quaralia.app.impl.IDownload;
import com.quaralia.app.presenter.DownloadPresenter;
import com.quaralia.core.receiver.MessageEvent;
import com.quaralia.core.util.common.StringUtil;
import com.quaralia.core.util.io.FileUtil;
import com.quaralia.ui.baseactivity.FrmBaseActivity;
import com.quaralia.ui.widget.NbImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DownloadActivity extends FrmBaseActivity implements IDownload.IView {

    ImageView ivFileType;
    TextView tvFileName;
    TextView tvFileSize;
    TextView tvDownloadStatus;
    TextView tvDownloadPercent;
    ProgressBar pb;
    NbImageView nivStop;
    Button ntvStart;
    Button ntvOpen;
    /**
     * Assigned in onCreate after initView has run; the click listeners read it only when clicked,
     * so they see the assigned instance.
     */
    private IDownload.IPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.wpl_download_activity);
        pageControl.setStatusBarFontIconDark(false);
        // Registering before the presenter starts lets any event posted from start() onward reach
        // onReceiveMsg.
        EventBus.getDefault().register(this);
        // initView reads the view fields, so they must already be bound when it runs.
        initView();
        presenter = new DownloadPresenter(pageControl, this);
        presenter.start();
    }

    @Override
    public void initView() {

        tvDownloadStatus.setText("");
        pb.setVisibility(View.GONE);
        nivStop.setVisibility(View.GONE);
        ntvOpen.setVisibility(View.GONE);
        ntvStart.setVisibility(View.VISIBLE);
        ntvStart.setText(getString(R.string.download_start));

        ntvStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.reStart();
            }
        });

        nivStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.pause();
            }
        });

        ntvOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openFile();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(MessageEvent event) {
        // 4101: download state event
        if (4101 == event.type) {
            // A missing url key leaves the empty string, which matches only an intent whose url
            // extra is also empty.
            String url = "";
            if (event.data.get("url") != null) {
                url = event.data.get("url").toString();
            }
            // Events whose url differs from this screen's url extra are ignored.
            if (TextUtils.equals(getIntent().getStringExtra("url"), url)) {
                // A state outside 0 to 3, including the -1 passed as second argument, matches no
                // branch and leaves the screen unchanged.
                int state = StringUtil.parse2int(event.data.get("state"), -1);
                if (state == 1) {
                    int sofar = StringUtil.parse2int(event.data.get("sofar"), 0);
                    // total is given 1 as its second argument; it is the divisor in showProgress.
                    int total = StringUtil.parse2int(event.data.get("total"), 1);
                    String speed = "";
                    if (event.data.get("speed") != null) {
                        speed = event.data.get("speed").toString();
                    }
                    // The running layout is reapplied on every progress event, so a screen left
                    // paused switches back as soon as progress arrives.
                    showStartState();
                    showProgress(sofar, total, speed);
                } else if (state == 3) {
                    showCompleted();
                } else if (state == 2 || state == 0) {
                    showPauseState();
                }
            }
        }
    }

    @Override
    public void showProgress(long sofar, long total, String speed) {
        // The ratio is computed in float, scaled to the bar's max and truncated: 512 of 2048 bytes
        // with a max of 100 gives 0.25 * 100 = 25.
        pb.setProgress((int) ((float) sofar / total * pb.getMax()));
        tvFileSize.setText(FileUtil.formetFileSize(total));

        String dowloadPercent = "(" + FileUtil.formetFileSize(sofar) + "/" + FileUtil.formetFileSize(total) + ")";
        tvDownloadPercent.setText(dowloadPercent);
        // The start button caption carries the same byte counts, so after a pause it shows how far
        // the download got.
        ntvStart.setText(String.format(getString(R.string.download_continue), dowloadPercent));
    }

    @Override
    public void showCompleted() {
        pb.setProgress(pb.getMax());
        tvDownloadStatus.setText(getString(R.string.download_openremind));
        tvDownloadPercent.setText("");

        pb.setVisibility(View.GONE);
        nivStop.setVisibility(View.GONE);
        ntvOpen.setVisibility(View.VISIBLE);
        ntvStart.setVisibility(View.GONE);
    }

    @Override
    public void showFileInfo(String title, String size) {
        // With no title, a default page title and the unknown label are used, but the empty title
        // is still passed to the icon lookup below.
        if (TextUtils.isEmpty(title)) {
            setTitle(getString(R.string.download_title));
            tvFileName.setText(getString(R.string.unknown));
        } else {
            setTitle(title);
            tvFileName.setText(title);
        }
        if (!TextUtils.isEmpty(size)) {
            tvFileSize.setText(size);
        }
        int imgRes = FileUtil.getImgByFileName(this, title);
        // A zero resource id means no icon matched the name, so the default image is used.
        if (imgRes == 0) {
            imgRes = R.drawable.img_default;
        }
        ivFileType.setImageResource(imgRes);
    }

    @Override
    public void showStartState() {
        tvDownloadStatus.setText(getString(R.string.download_downloading));

        pb.setVisibility(View.VISIBLE);
        nivStop.setVisibility(View.VISIBLE);
        ntvOpen.setVisibility(View.GONE);
        ntvStart.setVisibility(View.GONE);
    }

    @Override
    public void showPauseState() {
        tvDownloadStatus.setText("");
        tvDownloadPercent.setText("");

        pb.setVisibility(View.GONE);
        nivStop.setVisibility(View.GONE);
        ntvOpen.setVisibility(View.GONE);
        ntvStart.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the register in onCreate; the presenter is released after
        // the bus stops delivering to this activity.
        EventBus.getDefault().unregister(this);
        presenter.onDestroy();
    }

    /**
     * @param context
     * @param url              附件地址
     * @param name             附件名称
     * @param type             附件类型
     * @param reDownloaded     已下载是否重新下载
     * @param openAfterComplete 下载完是否打开
     * @param defaultStart      是否立即开始
     */
    public static void go(Context context, String url, String name, String type, boolean reDownloaded, boolean openAfterComplete, boolean defaultStart) {
        // The url extra is the key that onReceiveMsg compares against each event; the other extras
        // are not read in this class.
        Intent intent = new Intent(context, DownloadActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("filename", name);
        intent.putExtra("type", type);
        intent.putExtra("reDownloaded", reDownloaded);
        intent.putExtra("openAfterComplete", openAfterComplete);
        intent.putExtra("defaultStart", defaultStart);
        context.startActivity(intent);
    }

}
