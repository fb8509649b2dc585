/*
 * Gives typed access to the views of the cameralist_small_item layout. The inflate overloads build
 * the view tree from that layout, optionally attach it to a parent, and hand its root to bind.
 * bind finds twenty child views by id and passes them with the root to the private constructor,
 * the only place the fields are set. Any failed lookup makes bind throw, so a returned instance
 * never holds a null view.
 */
package com.quaralia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaralia.app.R;

public final class CameralistSmallItemBinding implements ViewBinding {
  /**
   * Root of the tree the children were found in; it is exposed through getRoot with its concrete
   * RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The public view fields are final and set once in the constructor, so callers read them
   * directly but cannot swap them; each is a view in rootView's tree that bind found by its own
   * id.
   */
  @NonNull
  public final ImageButton cameraDelBtn;

  @NonNull
  public final RelativeLayout cameraItemRl;

  @NonNull
  public final TextView cameraNameTv;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final RelativeLayout itemIconArea;

  @NonNull
  public final ImageView itemOffline;

  @NonNull
  public final ImageButton itemPlayBtn;

  @NonNull
  public final ImageView offlineBg;

  /**
   * Each tab...Btn field has a tab...Rl partner with the same stem, but bind looks the two up by
   * separate ids, so the layout must define both.
   */
  @NonNull
  public final ImageButton tabAlarmlistBtn;

  @NonNull
  public final RelativeLayout tabAlarmlistRl;

  @NonNull
  public final ImageButton tabDevicedefenceBtn;

  @NonNull
  public final RelativeLayout tabDevicedefenceRl;

  @NonNull
  public final ImageButton tabDevicepictureBtn;

  @NonNull
  public final RelativeLayout tabDevicepictureRl;

  @NonNull
  public final ImageButton tabDevicevideoBtn;

  @NonNull
  public final RelativeLayout tabDevicevideoRl;

  @NonNull
  public final ImageButton tabRemoteplaybackBtn;

  @NonNull
  public final RelativeLayout tabRemoteplaybackRl;

  @NonNull
  public final ImageButton tabSetdeviceBtn;

  @NonNull
  public final RelativeLayout tabSetdeviceRl;

  /**
   * Private so that instances come only from bind, which has already rejected any null; the
   * arguments are stored without further checks.
   */
  private CameralistSmallItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton cameraDelBtn, @NonNull RelativeLayout cameraItemRl,
      @NonNull TextView cameraNameTv, @NonNull ImageView itemIcon,
      @NonNull RelativeLayout itemIconArea, @NonNull ImageView itemOffline,
      @NonNull ImageButton itemPlayBtn, @NonNull ImageView offlineBg,
      @NonNull ImageButton tabAlarmlistBtn, @NonNull RelativeLayout tabAlarmlistRl,
      @NonNull ImageButton tabDevicedefenceBtn, @NonNull RelativeLayout tabDevicedefenceRl,
      @NonNull ImageButton tabDevicepictureBtn, @NonNull RelativeLayout tabDevicepictureRl,
      @NonNull ImageButton tabDevicevideoBtn, @NonNull RelativeLayout tabDevicevideoRl,
      @NonNull ImageButton tabRemoteplaybackBtn, @NonNull RelativeLayout tabRemoteplaybackRl,
      @NonNull ImageButton tabSetdeviceBtn, @NonNull RelativeLayout tabSetdeviceRl) {
    this.rootView = rootView;
    this.cameraDelBtn = cameraDelBtn;
    this.cameraItemRl = cameraItemRl;
    this.cameraNameTv = cameraNameTv;
    this.itemIcon = itemIcon;
    this.itemIconArea = itemIconArea;
    this.itemOffline = itemOffline;
    this.itemPlayBtn = itemPlayBtn;
    this.offlineBg = offlineBg;
    this.tabAlarmlistBtn = tabAlarmlistBtn;
    this.tabAlarmlistRl = tabAlarmlistRl;
    this.tabDevicedefenceBtn = tabDevicedefenceBtn;
    this.tabDevicedefenceRl = tabDevicedefenceRl;
    this.tabDevicepictureBtn = tabDevicepictureBtn;
    this.tabDevicepictureRl = tabDevicepictureRl;
    this.tabDevicevideoBtn = tabDevicevideoBtn;
    this.tabDevicevideoRl = tabDevicevideoRl;
    this.tabRemoteplaybackBtn = tabRemoteplaybackBtn;
    this.tabRemoteplaybackRl = tabRemoteplaybackRl;
    this.tabSetdeviceBtn = tabSetdeviceBtn;
    this.tabSetdeviceRl = tabSetdeviceRl;
  }

  /**
   * The covariant return type lets callers use RelativeLayout methods on the root without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameralistSmallItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameralistSmallItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses parent only to generate layout
    // params for the root, and attaching is left to the addView below. If attachToParent is true
    // but parent is null, addView throws NullPointerException before bind runs.
    View root = inflater.inflate(R.layout.cameralist_small_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing id still throws even though the root is already
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static CameralistSmallItemBinding bind(@NonNull View rootView) {
    // Each lookup records its field name first, so a missing view breaks out with that name.
    String missingId;
    // The block ends in a return, so control reaches the throw below only through a break, that
    // is, only when some lookup returned null; lookups after that one never run.
    missingId: {
      missingId = "cameraDelBtn";
      // findViewById takes its type from the assignment target, so a view under this id that is
      // not an ImageButton throws ClassCastException here rather than yielding null.
      ImageButton cameraDelBtn = rootView.findViewById(R.id.camera_del_btn);
      if (cameraDelBtn == null) {
        break missingId;
      }

      missingId = "cameraItemRl";
      RelativeLayout cameraItemRl = rootView.findViewById(R.id.camera_item_rl);
      if (cameraItemRl == null) {
        break missingId;
      }

      missingId = "cameraNameTv";
      TextView cameraNameTv = rootView.findViewById(R.id.camera_name_tv);
      if (cameraNameTv == null) {
        break missingId;
      }

      missingId = "itemIcon";
      ImageView itemIcon = rootView.findViewById(R.id.item_icon);
      if (itemIcon == null) {
        break missingId;
      }

      missingId = "itemIconArea";
      RelativeLayout itemIconArea = rootView.findViewById(R.id.item_icon_area);
      if (itemIconArea == null) {
        break missingId;
      }

      missingId = "itemOffline";
      ImageView itemOffline = rootView.findViewById(R.id.item_offline);
      if (itemOffline == null) {
        break missingId;
      }

      missingId = "itemPlayBtn";
      ImageButton itemPlayBtn = rootView.findViewById(R.id.item_play_btn);
      if (itemPlayBtn == null) {
        break missingId;
      }

      missingId = "offlineBg";
      ImageView offlineBg = rootView.findViewById(R.id.offline_bg);
      if (offlineBg == null) {
        break missingId;
      }

      missingId = "tabAlarmlistBtn";
      ImageButton tabAlarmlistBtn = rootView.findViewById(R.id.tab_alarmlist_btn);
      if (tabAlarmlistBtn == null) {
        break missingId;
      }

      missingId = "tabAlarmlistRl";
      RelativeLayout tabAlarmlistRl = rootView.findViewById(R.id.tab_alarmlist_rl);
      if (tabAlarmlistRl == null) {
        break missingId;
      }

      missingId = "tabDevicedefenceBtn";
      ImageButton tabDevicedefenceBtn = rootView.findViewById(R.id.tab_devicedefence_btn);
      if (tabDevicedefenceBtn == null) {
        break missingId;
      }

      missingId = "tabDevicedefenceRl";
      RelativeLayout tabDevicedefenceRl = rootView.findViewById(R.id.tab_devicedefence_rl);
      if (tabDevicedefenceRl == null) {
        break missingId;
      }

      missingId = "tabDevicepictureBtn";
      ImageButton tabDevicepictureBtn = rootView.findViewById(R.id.tab_devicepicture_btn);
      if (tabDevicepictureBtn == null) {
        break missingId;
      }

      missingId = "tabDevicepictureRl";
      RelativeLayout tabDevicepictureRl = rootView.findViewById(R.id.tab_devicepicture_rl);
      if (tabDevicepictureRl == null) {
        break missingId;
      }

      missingId = "tabDevicevideoBtn";
      ImageButton tabDevicevideoBtn = rootView.findViewById(R.id.tab_devicevideo_btn);
      if (tabDevicevideoBtn == null) {
        break missingId;
      }

      missingId = "tabDevicevideoRl";
      RelativeLayout tabDevicevideoRl = rootView.findViewById(R.id.tab_devicevideo_rl);
      if (tabDevicevideoRl == null) {
        break missingId;
      }

      missingId = "tabRemoteplaybackBtn";
      ImageButton tabRemoteplaybackBtn = rootView.findViewById(R.id.tab_remoteplayback_btn);
      if (tabRemoteplaybackBtn == null) {
        break missingId;
      }

      missingId = "tabRemoteplaybackRl";
      RelativeLayout tabRemoteplaybackRl = rootView.findViewById(R.id.tab_remoteplayback_rl);
      if (tabRemoteplaybackRl == null) {
        break missingId;
      }

      missingId = "tabSetdeviceBtn";
      ImageButton tabSetdeviceBtn = rootView.findViewById(R.id.tab_setdevice_btn);
      if (tabSetdeviceBtn == null) {
        break missingId;
      }

      missingId = "tabSetdeviceRl";
      RelativeLayout tabSetdeviceRl = rootView.findViewById(R.id.tab_setdevice_rl);
      if (tabSetdeviceRl == null) {
        break missingId;
      }

      // The root's class is checked only by this cast, after every lookup has passed; a root that
      // is not a RelativeLayout throws ClassCastException.
      return new CameralistSmallItemBinding((RelativeLayout) rootView, cameraDelBtn, cameraItemRl,
          cameraNameTv, itemIcon, itemIconArea, itemOffline, itemPlayBtn, offlineBg, tabAlarmlistBtn,
          tabAlarmlistRl, tabDevicedefenceBtn, tabDevicedefenceRl, tabDevicepictureBtn,
          tabDevicepictureRl, tabDevicevideoBtn, tabDevicevideoRl, tabRemoteplaybackBtn,
          tabRemoteplaybackRl, tabSetdeviceBtn, tabSetdeviceRl);
    }
    // The message carries the field name, not the resource name: if camera_del_btn exists but
    // camera_item_rl is absent, it reads Missing required view with ID: cameraItemRl.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
