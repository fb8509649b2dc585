/*
 * Connects DownloadActivity's package-private view fields to the views in its layout by id, and
 * clears them again on unbind. The one-argument constructor searches the window's decor view; the
 * two-argument one searches any given root. Each lookup fails with an exception that names the
 * field when the id is missing or the view has another type.
 */
package com.quaralia.app.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaralia.app.R;
import com.quaralia.ui.widget.NbImageView;

public class DownloadActivity_ViewBinding implements Unbinder {
    private DownloadActivity target;

    public DownloadActivity_ViewBinding(DownloadActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DownloadActivity_ViewBinding(DownloadActivity target, View source) {
        this.target = target;

        // The description string appears only in the error message when the lookup fails.
        target.ivFileType = Utils.findRequiredViewAsType(source, R.id.iv_download_filetype, "field 'ivFileType'", ImageView.class);
        target.tvFileName = Utils.findRequiredViewAsType(source, R.id.tv_download_filename, "field 'tvFileName'", TextView.class);
        target.tvFileSize = Utils.findRequiredViewAsType(source, R.id.tv_download_filesize, "field 'tvFileSize'", TextView.class);
        target.tvDownloadStatus = Utils.findRequiredViewAsType(source, R.id.tv_download_status, "field 'tvDownloadStatus'", TextView.class);
        target.tvDownloadPercent = Utils.findRequiredViewAsType(source, R.id.tv_download_percent, "field 'tvDownloadPercent'", TextView.class);
        target.pb = Utils.findRequiredViewAsType(source, R.id.pb_download_progress, "field 'pb'", ProgressBar.class);
        target.nivStop = Utils.findRequiredViewAsType(source, R.id.niv_download_stop, "field 'nivStop'", NbImageView.class);
        target.ntvStart = Utils.findRequiredViewAsType(source, R.id.ntv_download_start, "field 'ntvStart'", Button.class);
        target.ntvOpen = Utils.findRequiredViewAsType(source, R.id.ntv_download_open, "field 'ntvOpen'", Button.class);
    }

    @Override
    public void unbind() {
        DownloadActivity target = this.target;
        // A second unbind finds the target already cleared and throws instead of nulling the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields, so the binding no longer holds the activity.
        this.target = null;

        // Any show method or event handler that reaches the activity after this point sees null
        // views.
        target.ivFileType = null;
        target.tvFileName = null;
        target.tvFileSize = null;
        target.tvDownloadStatus = null;
        target.tvDownloadPercent = null;
        target.pb = null;
        target.nivStop = null;
        target.ntvStart = null;
        target.ntvOpen = null;
    }
}
