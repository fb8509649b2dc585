/*
 * Gives typed access to the wpl_login_activity layout: twenty-four child views under a
 * RelativeLayout root. These include buttons, a CheckBox, three EditTexts, several image views
 * (one of them a RoundedImageView), nested RelativeLayouts and text views. Both inflate overloads
 * end in bind, which resolves every child in declaration order. bind stops with a
 * NullPointerException naming the first absent field; otherwise it hands everything to the private
 * constructor. The resulting object only holds final references.
 */
package com.quaralia.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaralia.app.R;
import com.quaralia.ui.widget.NbTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class WplLoginActivityBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a RelativeLayout, the type bind casts the incoming root to.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is final, set once by the constructor from bind's lookups, and never null on
   * a constructed binding.
   */
  @NonNull
  public final Button btnFaceLogin;

  @NonNull
  public final Button btnLogin;

  /**
   * Typed as TextView, so the view at btn_pwd_login may be a TextView or any subclass of it,
   * including Button.
   */
  @NonNull
  public final TextView btnPwdLogin;

  @NonNull
  public final CheckBox cbRemberpwd;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etLoginid;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivCode;

  /**
   * The only image field typed RoundedImageView. The view at iv_head must be that class or a
   * subclass, or bind fails with ClassCastException when assigning the lookup result.
   */
  @NonNull
  public final RoundedImageView ivHead;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivShowpwd;

  /**
   * Typed RelativeLayout, as is llLoginPwd. The view at that ID must match that type whatever the
   * name suggests.
   */
  @NonNull
  public final RelativeLayout llHead;

  @NonNull
  public final RelativeLayout llLoginPwd;

  @NonNull
  public final RelativeLayout rlCode;

  @NonNull
  public final RelativeLayout rlLoginFace;

  @NonNull
  public final RelativeLayout rlName;

  @NonNull
  public final RelativeLayout rlPsd;

  @NonNull
  public final TextView tvBottomHint;

  @NonNull
  public final TextView tvHead;

  @NonNull
  public final TextView tvLoginid;

  @NonNull
  public final NbTextView tvMore;

  @NonNull
  public final NbTextView tvOther;

  @NonNull
  public final View v;

  /**
   * Private so that instances come only from bind, after every argument has been checked for null.
   */
  private WplLoginActivityBinding(@NonNull RelativeLayout rootView, @NonNull Button btnFaceLogin,
      @NonNull Button btnLogin, @NonNull TextView btnPwdLogin, @NonNull CheckBox cbRemberpwd,
      @NonNull EditText etCode, @NonNull EditText etLoginid, @NonNull EditText etPwd,
      @NonNull ImageView ivClear, @NonNull ImageView ivCode, @NonNull RoundedImageView ivHead,
      @NonNull ImageView ivLogo, @NonNull ImageView ivShowpwd, @NonNull RelativeLayout llHead,
      @NonNull RelativeLayout llLoginPwd, @NonNull RelativeLayout rlCode,
      @NonNull RelativeLayout rlLoginFace, @NonNull RelativeLayout rlName,
      @NonNull RelativeLayout rlPsd, @NonNull TextView tvBottomHint, @NonNull TextView tvHead,
      @NonNull TextView tvLoginid, @NonNull NbTextView tvMore, @NonNull NbTextView tvOther,
      @NonNull View v) {
    this.rootView = rootView;
    this.btnFaceLogin = btnFaceLogin;
    this.btnLogin = btnLogin;
    this.btnPwdLogin = btnPwdLogin;
    this.cbRemberpwd = cbRemberpwd;
    this.etCode = etCode;
    this.etLoginid = etLoginid;
    this.etPwd = etPwd;
    this.ivClear = ivClear;
    this.ivCode = ivCode;
    this.ivHead = ivHead;
    this.ivLogo = ivLogo;
    this.ivShowpwd = ivShowpwd;
    this.llHead = llHead;
    this.llLoginPwd = llLoginPwd;
    this.rlCode = rlCode;
    this.rlLoginFace = rlLoginFace;
    this.rlName = rlName;
    this.rlPsd = rlPsd;
    this.tvBottomHint = tvBottomHint;
    this.tvHead = tvHead;
    this.tvLoginid = tvLoginid;
    this.tvMore = tvMore;
    this.tvOther = tvOther;
    this.v = v;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WplLoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WplLoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the RelativeLayout root itself for bind, while
    // parent still determines its layout params. Attachment is done by hand below, and a null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.wpl_login_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's RelativeLayout root; the final step casts it.
   */
  @NonNull
  public static WplLoginActivityBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // A failed lookup records its field name and breaks to the throw, skipping every later lookup.
    // Example: if et_pwd is absent, btnFaceLogin through etLoginid are found, and the error reads
    // "Missing required view with ID: etPwd".
    missingId: {
      id = R.id.btn_face_login;
      // findViewById's generic result is cast to the declared type on assignment. A view of the
      // wrong class at an ID therefore throws ClassCastException here rather than the
      // NullPointerException below.
      Button btnFaceLogin = rootView.findViewById(id);
      if (btnFaceLogin == null) {
        missingName = "btnFaceLogin";
        break missingId;
      }

      id = R.id.btn_login;
      Button btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        missingName = "btnLogin";
        break missingId;
      }

      id = R.id.btn_pwd_login;
      TextView btnPwdLogin = rootView.findViewById(id);
      if (btnPwdLogin == null) {
        missingName = "btnPwdLogin";
        break missingId;
      }

      id = R.id.cb_remberpwd;
      CheckBox cbRemberpwd = rootView.findViewById(id);
      if (cbRemberpwd == null) {
        missingName = "cbRemberpwd";
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = rootView.findViewById(id);
      if (etCode == null) {
        missingName = "etCode";
        break missingId;
      }

      id = R.id.et_loginid;
      EditText etLoginid = rootView.findViewById(id);
      if (etLoginid == null) {
        missingName = "etLoginid";
        break missingId;
      }

      id = R.id.et_pwd;
      EditText etPwd = rootView.findViewById(id);
      if (etPwd == null) {
        missingName = "etPwd";
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = rootView.findViewById(id);
      if (ivClear == null) {
        missingName = "ivClear";
        break missingId;
      }

      id = R.id.iv_code;
      ImageView ivCode = rootView.findViewById(id);
      if (ivCode == null) {
        missingName = "ivCode";
        break missingId;
      }

      id = R.id.iv_head;
      RoundedImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        missingName = "ivHead";
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        missingName = "ivLogo";
        break missingId;
      }

      id = R.id.iv_showpwd;
      ImageView ivShowpwd = rootView.findViewById(id);
      if (ivShowpwd == null) {
        missingName = "ivShowpwd";
        break missingId;
      }

      id = R.id.ll_head;
      RelativeLayout llHead = rootView.findViewById(id);
      if (llHead == null) {
        missingName = "llHead";
        break missingId;
      }

      id = R.id.ll_login_pwd;
      RelativeLayout llLoginPwd = rootView.findViewById(id);
      if (llLoginPwd == null) {
        missingName = "llLoginPwd";
        break missingId;
      }

      id = R.id.rl_code;
      RelativeLayout rlCode = rootView.findViewById(id);
      if (rlCode == null) {
        missingName = "rlCode";
        break missingId;
      }

      id = R.id.rl_login_face;
      RelativeLayout rlLoginFace = rootView.findViewById(id);
      if (rlLoginFace == null) {
        missingName = "rlLoginFace";
        break missingId;
      }

      id = R.id.rl_name;
      RelativeLayout rlName = rootView.findViewById(id);
      if (rlName == null) {
        missingName = "rlName";
        break missingId;
      }

      id = R.id.rl_psd;
      RelativeLayout rlPsd = rootView.findViewById(id);
      if (rlPsd == null) {
        missingName = "rlPsd";
        break missingId;
      }

      id = R.id.tv_bottom_hint;
      TextView tvBottomHint = rootView.findViewById(id);
      if (tvBottomHint == null) {
        missingName = "tvBottomHint";
        break missingId;
      }

      id = R.id.tv_head;
      TextView tvHead = rootView.findViewById(id);
      if (tvHead == null) {
        missingName = "tvHead";
        break missingId;
      }

      id = R.id.tv_loginid;
      TextView tvLoginid = rootView.findViewById(id);
      if (tvLoginid == null) {
        missingName = "tvLoginid";
        break missingId;
      }

      id = R.id.tv_more;
      NbTextView tvMore = rootView.findViewById(id);
      if (tvMore == null) {
        missingName = "tvMore";
        break missingId;
      }

      id = R.id.tv_other;
      NbTextView tvOther = rootView.findViewById(id);
      if (tvOther == null) {
        missingName = "tvOther";
        break missingId;
      }

      id = R.id.v;
      View v = rootView.findViewById(id);
      if (v == null) {
        missingName = "v";
        break missingId;
      }

      // Reached only when all twenty-four lookups succeeded. The cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new WplLoginActivityBinding((RelativeLayout) rootView, btnFaceLogin, btnLogin,
          btnPwdLogin, cbRemberpwd, etCode, etLoginid, etPwd, ivClear, ivCode, ivHead, ivLogo,
          ivShowpwd, llHead, llLoginPwd, rlCode, rlLoginFace, rlName, rlPsd, tvBottomHint, tvHead,
          tvLoginid, tvMore, tvOther, v);
    }
    // Only a break reaches this line, so missingName is always assigned. The message carries the
    // field name rather than the numeric ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
