/*
 * Gives typed, non-null access to the views of the wpl_securityset_activity layout. inflate builds
 * the view tree from that layout and hands its root to bind. bind resolves all twelve child views
 * by ID, in a fixed order, and stores them with the root in a final-field object. If any child is
 * missing, bind stops at the first gap and throws a NullPointerException naming that field, so a
 * caller never gets a partly filled binding.
 */
package com.quaralia.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaralia.app.R;
import com.quaralia.ui.widget.SwitchButton;

/**
 * Holds no state beyond the root and its children, so one instance stays valid for as long as the
 * inflated view tree is kept.
 */
public final class WplSecuritysetActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llFacelogin;

  @NonNull
  public final LinearLayout llLockfinger;

  @NonNull
  public final RelativeLayout rlDevice;

  @NonNull
  public final RelativeLayout rlPwd;

  @NonNull
  public final RelativeLayout rlResetlockpattern;

  @NonNull
  public final SwitchButton tbFacelogin;

  /**
   * Declared as a plain View, so only View methods are available without a cast; the same holds
   * for tbLockfingerBtn and tbLockpatternBtn.
   */
  @NonNull
  public final View tbFaceloginBtn;

  @NonNull
  public final SwitchButton tbLockfinger;

  @NonNull
  public final View tbLockfingerBtn;

  @NonNull
  public final SwitchButton tbLockpattern;

  @NonNull
  public final View tbLockpatternBtn;

  @NonNull
  public final TextView tvLoginid;

  /**
   * Takes the root plus the twelve children in alphabetical order of field name; it is private so
   * that every instance passes through bind's null checks first.
   */
  private WplSecuritysetActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llFacelogin, @NonNull LinearLayout llLockfinger,
      @NonNull RelativeLayout rlDevice, @NonNull RelativeLayout rlPwd,
      @NonNull RelativeLayout rlResetlockpattern, @NonNull SwitchButton tbFacelogin,
      @NonNull View tbFaceloginBtn, @NonNull SwitchButton tbLockfinger,
      @NonNull View tbLockfingerBtn, @NonNull SwitchButton tbLockpattern,
      @NonNull View tbLockpatternBtn, @NonNull TextView tvLoginid) {
    this.rootView = rootView;
    this.llFacelogin = llFacelogin;
    this.llLockfinger = llLockfinger;
    this.rlDevice = rlDevice;
    this.rlPwd = rlPwd;
    this.rlResetlockpattern = rlResetlockpattern;
    this.tbFacelogin = tbFacelogin;
    this.tbFaceloginBtn = tbFaceloginBtn;
    this.tbLockfinger = tbLockfinger;
    this.tbLockfingerBtn = tbLockfingerBtn;
    this.tbLockpattern = tbLockpattern;
    this.tbLockpatternBtn = tbLockpatternBtn;
    this.tvLoginid = tvLoginid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WplSecuritysetActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root is detached, and the caller must add getRoot() to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WplSecuritysetActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing parent to the inflater while passing false lets the root's layout attributes be
    // resolved against that parent without adding it yet.
    View root = inflater.inflate(R.layout.wpl_securityset_activity, parent, false);
    // A true flag with a null parent ends in a NullPointerException at addView, because parent is
    // used here without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WplSecuritysetActivityBinding bind(@NonNull View rootView) {
    // Each lookup records the field name so the exception can report the missing view.
    int id;
    String missingId;
    missingId: {
      // Lookups run in field order, so when several views are missing, the exception names only
      // the earliest: llFacelogin is reported even if tvLoginid is also absent.
      id = R.id.ll_facelogin;
      missingId = "llFacelogin";
      LinearLayout llFacelogin = rootView.findViewById(id);
      if (llFacelogin == null) {
        break missingId;
      }

      id = R.id.ll_lockfinger;
      missingId = "llLockfinger";
      LinearLayout llLockfinger = rootView.findViewById(id);
      if (llLockfinger == null) {
        break missingId;
      }

      id = R.id.rl_device;
      missingId = "rlDevice";
      RelativeLayout rlDevice = rootView.findViewById(id);
      if (rlDevice == null) {
        break missingId;
      }

      id = R.id.rl_pwd;
      missingId = "rlPwd";
      RelativeLayout rlPwd = rootView.findViewById(id);
      if (rlPwd == null) {
        break missingId;
      }

      id = R.id.rl_resetlockpattern;
      missingId = "rlResetlockpattern";
      RelativeLayout rlResetlockpattern = rootView.findViewById(id);
      if (rlResetlockpattern == null) {
        break missingId;
      }

      id = R.id.tb_facelogin;
      missingId = "tbFacelogin";
      // findViewById is generic here, so a view with this ID that is not a SwitchButton fails with
      // ClassCastException at this assignment, not with the NullPointerException below.
      SwitchButton tbFacelogin = rootView.findViewById(id);
      if (tbFacelogin == null) {
        break missingId;
      }

      id = R.id.tb_facelogin_btn;
      missingId = "tbFaceloginBtn";
      // Typed as View, this lookup accepts any widget carrying tb_facelogin_btn; only its absence
      // stops the bind.
      View tbFaceloginBtn = rootView.findViewById(id);
      if (tbFaceloginBtn == null) {
        break missingId;
      }

      id = R.id.tb_lockfinger;
      missingId = "tbLockfinger";
      SwitchButton tbLockfinger = rootView.findViewById(id);
      if (tbLockfinger == null) {
        break missingId;
      }

      id = R.id.tb_lockfinger_btn;
      missingId = "tbLockfingerBtn";
      View tbLockfingerBtn = rootView.findViewById(id);
      if (tbLockfingerBtn == null) {
        break missingId;
      }

      id = R.id.tb_lockpattern;
      missingId = "tbLockpattern";
      SwitchButton tbLockpattern = rootView.findViewById(id);
      if (tbLockpattern == null) {
        break missingId;
      }

      id = R.id.tb_lockpattern_btn;
      missingId = "tbLockpatternBtn";
      View tbLockpatternBtn = rootView.findViewById(id);
      if (tbLockpatternBtn == null) {
        break missingId;
      }

      id = R.id.tv_loginid;
      missingId = "tvLoginid";
      TextView tvLoginid = rootView.findViewById(id);
      if (tvLoginid == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; the cast needs the layout's top-level view
      // to be a LinearLayout.
      return new WplSecuritysetActivityBinding((LinearLayout) rootView, llFacelogin, llLockfinger,
          rlDevice, rlPwd, rlResetlockpattern, tbFacelogin, tbFaceloginBtn, tbLockfinger,
          tbLockfingerBtn, tbLockpattern, tbLockpatternBtn, tvLoginid);
    }
    // missingId holds the field name, not the numeric ID, so the message reads like "Missing
    // required view with ID: rlPwd".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
