/*
 * Gives typed access to the views of the wpl_filemanage_activity layout, so callers need no
 * findViewById calls of their own. A caller either inflates the layout through one of the two
 * inflate methods or passes an already inflated root to bind. Both paths end in bind, which looks
 * up eighteen child views in a fixed order. It throws on the first one that is absent; otherwise
 * it hands all of them to the private constructor. The result holds only final references and
 * exposes the RelativeLayout root through getRoot.
 */
package com.quaralia.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaralia.app.R;
import com.quaralia.ui.widget.DrawableText;
import com.quaralia.ui.widget.NbTextView;
import com.quaralia.ui.widget.viewpager.EpointViewPager;

public final class WplFilemanageActivityBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, which narrows the ViewBinding return type to
   * RelativeLayout, the type bind casts the root to.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field below is final and set once from a lookup in bind. On any constructed
   * binding none is null, and each points into the same view tree as rootView.
   */
  @NonNull
  public final Button btnDel;

  @NonNull
  public final View lineSep;

  @NonNull
  public final LinearLayout llLine;

  @NonNull
  public final LinearLayout llType;

  @NonNull
  public final RelativeLayout rlAction;

  @NonNull
  public final RelativeLayout rlNormal;

  @NonNull
  public final DrawableText tvDelete;

  @NonNull
  public final NbTextView tvMedia;

  @NonNull
  public final DrawableText tvOrder;

  @NonNull
  public final NbTextView tvOther;

  @NonNull
  public final TextView tvPrompt;

  @NonNull
  public final DrawableText tvSelect;

  @NonNull
  public final TextView tvSelectedcount;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final NbTextView tvWord;

  @NonNull
  public final NbTextView tvZip;

  @NonNull
  public final LinearLayout viewSlide;

  @NonNull
  public final EpointViewPager vp;

  /**
   * Private, so bind is the only way to build an instance. Arguments are stored unchecked because
   * bind has already rejected any missing view.
   */
  private WplFilemanageActivityBinding(@NonNull RelativeLayout rootView, @NonNull Button btnDel,
      @NonNull View lineSep, @NonNull LinearLayout llLine, @NonNull LinearLayout llType,
      @NonNull RelativeLayout rlAction, @NonNull RelativeLayout rlNormal,
      @NonNull DrawableText tvDelete, @NonNull NbTextView tvMedia, @NonNull DrawableText tvOrder,
      @NonNull NbTextView tvOther, @NonNull TextView tvPrompt, @NonNull DrawableText tvSelect,
      @NonNull TextView tvSelectedcount, @NonNull TextView tvTips, @NonNull NbTextView tvWord,
      @NonNull NbTextView tvZip, @NonNull LinearLayout viewSlide, @NonNull EpointViewPager vp) {
    this.rootView = rootView;
    this.btnDel = btnDel;
    this.lineSep = lineSep;
    this.llLine = llLine;
    this.llType = llType;
    this.rlAction = rlAction;
    this.rlNormal = rlNormal;
    this.tvDelete = tvDelete;
    this.tvMedia = tvMedia;
    this.tvOrder = tvOrder;
    this.tvOther = tvOther;
    this.tvPrompt = tvPrompt;
    this.tvSelect = tvSelect;
    this.tvSelectedcount = tvSelectedcount;
    this.tvTips = tvTips;
    this.tvWord = tvWord;
    this.tvZip = tvZip;
    this.viewSlide = viewSlide;
    this.vp = vp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Parentless form: the root is neither attached nor given layout params derived from a
   * container.
   */
  @NonNull
  public static WplFilemanageActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WplFilemanageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so LayoutInflater returns the layout's own root
    // rather than parent, and bind needs that root. parent is still passed so the root's layout
    // params are generated for that container.
    View root = inflater.inflate(R.layout.wpl_filemanage_activity, parent, false);
    // Attaching is done by hand here. When attachToParent is true, parent must be non-null because
    // addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's RelativeLayout root, because the last step casts it.
   */
  @NonNull
  public static WplFilemanageActivityBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // The first lookup that returns null records its field name and breaks out of the block,
    // skipping later lookups and the constructor. Example: if tv_media is absent, btn_del through
    // tv_delete succeed, missingName becomes "tvMedia", and the throw below reads "Missing
    // required view with ID: tvMedia".
    missingId: {
      id = R.id.btn_del;
      // findViewById checks rootView itself and then its descendants, returning the first match.
      Button btnDel = rootView.findViewById(id);
      if (btnDel == null) {
        missingName = "btnDel";
        break missingId;
      }

      id = R.id.line_sep;
      View lineSep = rootView.findViewById(id);
      if (lineSep == null) {
        missingName = "lineSep";
        break missingId;
      }

      id = R.id.ll_line;
      LinearLayout llLine = rootView.findViewById(id);
      if (llLine == null) {
        missingName = "llLine";
        break missingId;
      }

      id = R.id.ll_type;
      LinearLayout llType = rootView.findViewById(id);
      if (llType == null) {
        missingName = "llType";
        break missingId;
      }

      id = R.id.rl_action;
      RelativeLayout rlAction = rootView.findViewById(id);
      if (rlAction == null) {
        missingName = "rlAction";
        break missingId;
      }

      id = R.id.rl_normal;
      RelativeLayout rlNormal = rootView.findViewById(id);
      if (rlNormal == null) {
        missingName = "rlNormal";
        break missingId;
      }

      id = R.id.tv_delete;
      DrawableText tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        missingName = "tvDelete";
        break missingId;
      }

      id = R.id.tv_media;
      NbTextView tvMedia = rootView.findViewById(id);
      if (tvMedia == null) {
        missingName = "tvMedia";
        break missingId;
      }

      id = R.id.tv_order;
      DrawableText tvOrder = rootView.findViewById(id);
      if (tvOrder == null) {
        missingName = "tvOrder";
        break missingId;
      }

      id = R.id.tv_other;
      NbTextView tvOther = rootView.findViewById(id);
      if (tvOther == null) {
        missingName = "tvOther";
        break missingId;
      }

      id = R.id.tv_prompt;
      TextView tvPrompt = rootView.findViewById(id);
      if (tvPrompt == null) {
        missingName = "tvPrompt";
        break missingId;
      }

      id = R.id.tv_select;
      DrawableText tvSelect = rootView.findViewById(id);
      if (tvSelect == null) {
        missingName = "tvSelect";
        break missingId;
      }

      id = R.id.tv_selectedcount;
      TextView tvSelectedcount = rootView.findViewById(id);
      if (tvSelectedcount == null) {
        missingName = "tvSelectedcount";
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        missingName = "tvTips";
        break missingId;
      }

      id = R.id.tv_word;
      NbTextView tvWord = rootView.findViewById(id);
      if (tvWord == null) {
        missingName = "tvWord";
        break missingId;
      }

      id = R.id.tv_zip;
      NbTextView tvZip = rootView.findViewById(id);
      if (tvZip == null) {
        missingName = "tvZip";
        break missingId;
      }

      id = R.id.view_slide;
      LinearLayout viewSlide = rootView.findViewById(id);
      if (viewSlide == null) {
        missingName = "viewSlide";
        break missingId;
      }

      id = R.id.vp;
      EpointViewPager vp = rootView.findViewById(id);
      if (vp == null) {
        missingName = "vp";
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded. The cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new WplFilemanageActivityBinding((RelativeLayout) rootView, btnDel, lineSep, llLine,
          llType, rlAction, rlNormal, tvDelete, tvMedia, tvOrder, tvOther, tvPrompt, tvSelect,
          tvSelectedcount, tvTips, tvWord, tvZip, viewSlide, vp);
    }
    // Reachable only through a break, so missingName is always assigned here. The message names
    // the field, not the resource ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
