/*
 * Gives typed access to the views of the ez_realplay_page layout: a SurfaceView, image views, an
 * image button, text views and the layouts around them. inflate builds the tree and optionally
 * adds it to a parent. bind then resolves twelve child views by id in field order and builds the
 * instance through the private constructor; any absent id makes it throw a NullPointerException
 * naming that field.
 */
package com.quaralia.app.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaralia.app.R;

public final class EzRealplayPageBinding implements ViewBinding {
  /**
   * Root of the inflated tree, a LinearLayout; bind casts to that type only after all child
   * lookups succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView realplayCaptureIv;

  @NonNull
  public final RelativeLayout realplayCaptureRl;

  @NonNull
  public final ImageView realplayCaptureWatermarkIv;

  @NonNull
  public final ImageButton realplayFullAnimBtn;

  @NonNull
  public final LinearLayout realplayPageLy;

  @NonNull
  public final RelativeLayout realplayPlayRl;

  @NonNull
  public final ImageView realplayPtzDirectionIv;

  /**
   * Typed as SurfaceView, so the view under realplay_sv must be a SurfaceView or a subclass, or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final SurfaceView realplaySv;

  @NonNull
  public final TextView tvDecodeType;

  @NonNull
  public final TextView tvStreamType;

  @NonNull
  public final LinearLayout vgPlayInfo;

  @NonNull
  public final RelativeLayout vgPlayWindow;

  /**
   * Private, so only bind creates instances, after it has checked every view for null; the
   * constructor just stores its arguments.
   */
  private EzRealplayPageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView realplayCaptureIv, @NonNull RelativeLayout realplayCaptureRl,
      @NonNull ImageView realplayCaptureWatermarkIv, @NonNull ImageButton realplayFullAnimBtn,
      @NonNull LinearLayout realplayPageLy, @NonNull RelativeLayout realplayPlayRl,
      @NonNull ImageView realplayPtzDirectionIv, @NonNull SurfaceView realplaySv,
      @NonNull TextView tvDecodeType, @NonNull TextView tvStreamType,
      @NonNull LinearLayout vgPlayInfo, @NonNull RelativeLayout vgPlayWindow) {
    this.rootView = rootView;
    this.realplayCaptureIv = realplayCaptureIv;
    this.realplayCaptureRl = realplayCaptureRl;
    this.realplayCaptureWatermarkIv = realplayCaptureWatermarkIv;
    this.realplayFullAnimBtn = realplayFullAnimBtn;
    this.realplayPageLy = realplayPageLy;
    this.realplayPlayRl = realplayPlayRl;
    this.realplayPtzDirectionIv = realplayPtzDirectionIv;
    this.realplaySv = realplaySv;
    this.tvDecodeType = tvDecodeType;
    this.tvStreamType = tvStreamType;
    this.vgPlayInfo = vgPlayInfo;
    this.vgPlayWindow = vgPlayWindow;
  }

  /**
   * Returns the stored root with its LinearLayout type, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EzRealplayPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root is inflated without container layout params and left for the
    // caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EzRealplayPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and calling addView afterwards keeps the root detached
    // unless attachToParent is true. The root still takes layout params from parent when one is
    // given. A null parent with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.ez_realplay_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EzRealplayPageBinding bind(@NonNull View rootView) {
    // Each lookup records its field name first, so a missing view breaks out with that name.
    String missingId;
    // Control falls out of this block only through a break, so the throw after it runs only for an
    // absent view, and no lookup after the failing one is made.
    missingId: {
      missingId = "realplayCaptureIv";
      ImageView realplayCaptureIv = rootView.findViewById(R.id.realplay_capture_iv);
      if (realplayCaptureIv == null) {
        break missingId;
      }

      missingId = "realplayCaptureRl";
      RelativeLayout realplayCaptureRl = rootView.findViewById(R.id.realplay_capture_rl);
      if (realplayCaptureRl == null) {
        break missingId;
      }

      missingId = "realplayCaptureWatermarkIv";
      ImageView realplayCaptureWatermarkIv = rootView.findViewById(R.id.realplay_capture_watermark_iv);
      if (realplayCaptureWatermarkIv == null) {
        break missingId;
      }

      missingId = "realplayFullAnimBtn";
      ImageButton realplayFullAnimBtn = rootView.findViewById(R.id.realplay_full_anim_btn);
      if (realplayFullAnimBtn == null) {
        break missingId;
      }

      missingId = "realplayPageLy";
      LinearLayout realplayPageLy = rootView.findViewById(R.id.realplay_page_ly);
      if (realplayPageLy == null) {
        break missingId;
      }

      missingId = "realplayPlayRl";
      RelativeLayout realplayPlayRl = rootView.findViewById(R.id.realplay_play_rl);
      if (realplayPlayRl == null) {
        break missingId;
      }

      missingId = "realplayPtzDirectionIv";
      ImageView realplayPtzDirectionIv = rootView.findViewById(R.id.realplay_ptz_direction_iv);
      if (realplayPtzDirectionIv == null) {
        break missingId;
      }

      missingId = "realplaySv";
      SurfaceView realplaySv = rootView.findViewById(R.id.realplay_sv);
      if (realplaySv == null) {
        break missingId;
      }

      missingId = "tvDecodeType";
      TextView tvDecodeType = rootView.findViewById(R.id.tv_decode_type);
      if (tvDecodeType == null) {
        break missingId;
      }

      missingId = "tvStreamType";
      TextView tvStreamType = rootView.findViewById(R.id.tv_stream_type);
      if (tvStreamType == null) {
        break missingId;
      }

      missingId = "vgPlayInfo";
      LinearLayout vgPlayInfo = rootView.findViewById(R.id.vg_play_info);
      if (vgPlayInfo == null) {
        break missingId;
      }

      missingId = "vgPlayWindow";
      RelativeLayout vgPlayWindow = rootView.findViewById(R.id.vg_play_window);
      if (vgPlayWindow == null) {
        break missingId;
      }

      // All twelve locals are non-null here. The root cast is the last check and throws
      // ClassCastException if the root is not a LinearLayout.
      return new EzRealplayPageBinding((LinearLayout) rootView, realplayCaptureIv,
          realplayCaptureRl, realplayCaptureWatermarkIv, realplayFullAnimBtn, realplayPageLy,
          realplayPlayRl, realplayPtzDirectionIv, realplaySv, tvDecodeType, tvStreamType,
          vgPlayInfo, vgPlayWindow);
    }
    // If tv_stream_type is the first absent id, the message reads Missing required view with ID:
    // tvStreamType, using the field name rather than the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
