/*
 * Gives the download screen typed access to its file-type icon, progress bar, action buttons and
 * text fields under a LinearLayout root. inflate creates the layout and hands the root to bind.
 * bind resolves all ten views and builds the binding through the private constructor, or throws if
 * one is absent. The object only holds references; it sets no text, progress or listeners, so that
 * work falls to whoever holds the binding.
 */
package com.quaralia.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quaralia.app.R;
import com.quaralia.ui.widget.NbImageView;

public final class WplDownloadActivityBinding implements ViewBinding {
  /**
   * Root returned by getRoot; the cast in bind fixes its type as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDownloadFiletype;

  @NonNull
  public final LinearLayout llDownloadStatus;

  @NonNull
  public final NbImageView nivDownloadStop;

  @NonNull
  public final Button ntvDownloadOpen;

  @NonNull
  public final Button ntvDownloadStart;

  @NonNull
  public final ProgressBar pbDownloadProgress;

  @NonNull
  public final TextView tvDownloadFilename;

  @NonNull
  public final TextView tvDownloadFilesize;

  @NonNull
  public final TextView tvDownloadPercent;

  @NonNull
  public final TextView tvDownloadStatus;

  /**
   * Private and reached only from bind after every lookup succeeds, so each field is guaranteed
   * non-null.
   */
  private WplDownloadActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDownloadFiletype, @NonNull LinearLayout llDownloadStatus,
      @NonNull NbImageView nivDownloadStop, @NonNull Button ntvDownloadOpen,
      @NonNull Button ntvDownloadStart, @NonNull ProgressBar pbDownloadProgress,
      @NonNull TextView tvDownloadFilename, @NonNull TextView tvDownloadFilesize,
      @NonNull TextView tvDownloadPercent, @NonNull TextView tvDownloadStatus) {
    this.rootView = rootView;
    this.ivDownloadFiletype = ivDownloadFiletype;
    this.llDownloadStatus = llDownloadStatus;
    this.nivDownloadStop = nivDownloadStop;
    this.ntvDownloadOpen = ntvDownloadOpen;
    this.ntvDownloadStart = ntvDownloadStart;
    this.pbDownloadProgress = pbDownloadProgress;
    this.tvDownloadFilename = tvDownloadFilename;
    this.tvDownloadFilesize = tvDownloadFilesize;
    this.tvDownloadPercent = tvDownloadPercent;
    this.tvDownloadStatus = tvDownloadStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no parent-derived layout params and is left
   * detached for the caller to place.
   */
  @NonNull
  public static WplDownloadActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WplDownloadActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true. The explicit addView below does
    // the attaching, and it fails if parent is null.
    View root = inflater.inflate(R.layout.wpl_download_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WplDownloadActivityBinding bind(@NonNull View rootView) {
    // Holds the binding field name of the first view that is not found
    String missingId;
    // Views are checked in field order and missingId is updated before each search. For example,
    // if pb_download_progress is missing, the five earlier views were found, the block breaks, and
    // the message ends with pbDownloadProgress. The four text views after it are not looked up.
    missingId: {
      missingId = "ivDownloadFiletype";
      ImageView ivDownloadFiletype = rootView.findViewById(R.id.iv_download_filetype);
      if (ivDownloadFiletype == null) {
        break missingId;
      }

      missingId = "llDownloadStatus";
      LinearLayout llDownloadStatus = rootView.findViewById(R.id.ll_download_status);
      if (llDownloadStatus == null) {
        break missingId;
      }

      missingId = "nivDownloadStop";
      NbImageView nivDownloadStop = rootView.findViewById(R.id.niv_download_stop);
      if (nivDownloadStop == null) {
        break missingId;
      }

      missingId = "ntvDownloadOpen";
      Button ntvDownloadOpen = rootView.findViewById(R.id.ntv_download_open);
      if (ntvDownloadOpen == null) {
        break missingId;
      }

      missingId = "ntvDownloadStart";
      Button ntvDownloadStart = rootView.findViewById(R.id.ntv_download_start);
      if (ntvDownloadStart == null) {
        break missingId;
      }

      missingId = "pbDownloadProgress";
      ProgressBar pbDownloadProgress = rootView.findViewById(R.id.pb_download_progress);
      if (pbDownloadProgress == null) {
        break missingId;
      }

      missingId = "tvDownloadFilename";
      TextView tvDownloadFilename = rootView.findViewById(R.id.tv_download_filename);
      if (tvDownloadFilename == null) {
        break missingId;
      }

      missingId = "tvDownloadFilesize";
      TextView tvDownloadFilesize = rootView.findViewById(R.id.tv_download_filesize);
      if (tvDownloadFilesize == null) {
        break missingId;
      }

      missingId = "tvDownloadPercent";
      TextView tvDownloadPercent = rootView.findViewById(R.id.tv_download_percent);
      if (tvDownloadPercent == null) {
        break missingId;
      }

      missingId = "tvDownloadStatus";
      TextView tvDownloadStatus = rootView.findViewById(R.id.tv_download_status);
      if (tvDownloadStatus == null) {
        break missingId;
      }

      // All ten views were found, so the binding is built; a root that is not a LinearLayout makes
      // the cast throw ClassCastException.
      return new WplDownloadActivityBinding((LinearLayout) rootView, ivDownloadFiletype,
          llDownloadStatus, nivDownloadStop, ntvDownloadOpen, ntvDownloadStart, pbDownloadProgress,
          tvDownloadFilename, tvDownloadFilesize, tvDownloadPercent, tvDownloadStatus);
    }
    // Only a break reaches this line, because the block otherwise returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
