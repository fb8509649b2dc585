/*
 * Gives typed access to the views of the module fragment layout under a RelativeLayout root.
 * `inflate` builds the tree and passes its root to `bind`. `bind` resolves eighteen direct views
 * by id, in field order. It also binds the included slogan section as a nested
 * WplModuleSloganBinding, so that section's views are reached through `sloganInclude`. Any view
 * not found, at either level, stops binding with a NullPointerException naming the first missing
 * field. The fragment's fields and the nested binding refer to the same view tree, so either can
 * be used to update it.
 */
package com.quaralia.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaralia.app.R;
import com.quaralia.gxfgy.widget.GXScrollerView;
import com.quaralia.gxfgy.widget.GxBanner;
import com.quaralia.gxfgy.widget.MyLinearyLayout;
import com.quaralia.ui.widget.NbImageView;

public final class WplModuleFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GxBanner banner;

  @NonNull
  public final CardView cardViewBannerParent;

  @NonNull
  public final TextView etKeyWord;

  @NonNull
  public final View gxFloatButton;

  @NonNull
  public final ImageView gxMiddleIv;

  @NonNull
  public final TextView gxTvHello;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final NbImageView ivEditCard;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llEditCard;

  @NonNull
  public final LinearLayout llMiddleImage;

  @NonNull
  public final LinearLayout llNbbar;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final LinearLayout llSlogan;

  @NonNull
  public final MyLinearyLayout llTitle;

  @NonNull
  public final LinearLayout llTitleSearch;

  @NonNull
  public final GXScrollerView scrollerview;

  /**
   * A nested binding, not a view. Its `getRoot` is the view found under `slogan_include`, and its
   * fields are that section's children.
   */
  @NonNull
  public final WplModuleSloganBinding sloganInclude;

  @NonNull
  public final View viewFlag;

  private WplModuleFragmentBinding(@NonNull RelativeLayout rootView, @NonNull GxBanner banner,
      @NonNull CardView cardViewBannerParent, @NonNull TextView etKeyWord,
      @NonNull View gxFloatButton, @NonNull ImageView gxMiddleIv, @NonNull TextView gxTvHello,
      @NonNull ImageView ivBg, @NonNull NbImageView ivEditCard, @NonNull LinearLayout llContainer,
      @NonNull LinearLayout llEditCard, @NonNull LinearLayout llMiddleImage,
      @NonNull LinearLayout llNbbar, @NonNull LinearLayout llSearch, @NonNull LinearLayout llSlogan,
      @NonNull MyLinearyLayout llTitle, @NonNull LinearLayout llTitleSearch,
      @NonNull GXScrollerView scrollerview, @NonNull WplModuleSloganBinding sloganInclude,
      @NonNull View viewFlag) {
    this.rootView = rootView;
    this.banner = banner;
    this.cardViewBannerParent = cardViewBannerParent;
    this.etKeyWord = etKeyWord;
    this.gxFloatButton = gxFloatButton;
    this.gxMiddleIv = gxMiddleIv;
    this.gxTvHello = gxTvHello;
    this.ivBg = ivBg;
    this.ivEditCard = ivEditCard;
    this.llContainer = llContainer;
    this.llEditCard = llEditCard;
    this.llMiddleImage = llMiddleImage;
    this.llNbbar = llNbbar;
    this.llSearch = llSearch;
    this.llSlogan = llSlogan;
    this.llTitle = llTitle;
    this.llTitleSearch = llTitleSearch;
    this.scrollerview = scrollerview;
    this.sloganInclude = sloganInclude;
    this.viewFlag = viewFlag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WplModuleFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WplModuleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed at false so the parent only resolves layout params, and attaching happens
    // explicitly below. A true `attachToParent` then needs a non-null parent, or `addView` throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.wpl_module_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WplModuleFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records the field name reported if that view is missing.
    int id;
    String missingId;
    // The first null lookup breaks out of this block with `missingId` naming its field, and the
    // constructor is skipped. Later lookups, including the nested slogan bind, do not run.
    missingId: {
      missingId = "banner";
      id = R.id.banner;
      // `findViewById` is generic, so a view under this id of a type other than GxBanner throws
      // ClassCastException here. The same holds for each typed lookup below.
      GxBanner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      missingId = "cardViewBannerParent";
      id = R.id.cardView_banner_parent;
      CardView cardViewBannerParent = rootView.findViewById(id);
      if (cardViewBannerParent == null) {
        break missingId;
      }

      missingId = "etKeyWord";
      id = R.id.etKeyWord;
      TextView etKeyWord = rootView.findViewById(id);
      if (etKeyWord == null) {
        break missingId;
      }

      missingId = "gxFloatButton";
      id = R.id.gx_float_button;
      View gxFloatButton = rootView.findViewById(id);
      if (gxFloatButton == null) {
        break missingId;
      }

      missingId = "gxMiddleIv";
      id = R.id.gx_middle_iv;
      ImageView gxMiddleIv = rootView.findViewById(id);
      if (gxMiddleIv == null) {
        break missingId;
      }

      missingId = "gxTvHello";
      id = R.id.gx_tv_hello;
      TextView gxTvHello = rootView.findViewById(id);
      if (gxTvHello == null) {
        break missingId;
      }

      missingId = "ivBg";
      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      missingId = "ivEditCard";
      id = R.id.iv_edit_card;
      NbImageView ivEditCard = rootView.findViewById(id);
      if (ivEditCard == null) {
        break missingId;
      }

      missingId = "llContainer";
      id = R.id.ll_container;
      LinearLayout llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      missingId = "llEditCard";
      id = R.id.ll_edit_card;
      LinearLayout llEditCard = rootView.findViewById(id);
      if (llEditCard == null) {
        break missingId;
      }

      missingId = "llMiddleImage";
      id = R.id.ll_middle_image;
      LinearLayout llMiddleImage = rootView.findViewById(id);
      if (llMiddleImage == null) {
        break missingId;
      }

      missingId = "llNbbar";
      id = R.id.ll_nbbar;
      LinearLayout llNbbar = rootView.findViewById(id);
      if (llNbbar == null) {
        break missingId;
      }

      missingId = "llSearch";
      id = R.id.llSearch;
      LinearLayout llSearch = rootView.findViewById(id);
      if (llSearch == null) {
        break missingId;
      }

      missingId = "llSlogan";
      id = R.id.ll_slogan;
      LinearLayout llSlogan = rootView.findViewById(id);
      if (llSlogan == null) {
        break missingId;
      }

      missingId = "llTitle";
      id = R.id.ll_title;
      // Typed as MyLinearyLayout rather than LinearLayout. The view under `ll_title` must be that
      // class or the assignment throws.
      MyLinearyLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      missingId = "llTitleSearch";
      id = R.id.ll_title_search;
      LinearLayout llTitleSearch = rootView.findViewById(id);
      if (llTitleSearch == null) {
        break missingId;
      }

      missingId = "scrollerview";
      id = R.id.scrollerview;
      GXScrollerView scrollerview = rootView.findViewById(id);
      if (scrollerview == null) {
        break missingId;
      }

      missingId = "sloganInclude";
      id = R.id.slogan_include;
      // Looked up as a plain View because it is only handed to the nested `bind`, which does its
      // own cast and child lookups.
      View sloganInclude = rootView.findViewById(id);
      if (sloganInclude == null) {
        break missingId;
      }
      // The nested `bind` casts this view to RelativeLayout and needs all seven of its children.
      // If one is missing, its own NullPointerException names that inner field, such as `tvDate`,
      // and `missingId` here is never reported. The throw also happens before `viewFlag` is
      // checked.
      WplModuleSloganBinding binding_sloganInclude = WplModuleSloganBinding.bind(sloganInclude);

      missingId = "viewFlag";
      id = R.id.view_flag;
      // Looked up only after the slogan section binds successfully.
      View viewFlag = rootView.findViewById(id);
      if (viewFlag == null) {
        break missingId;
      }

      // Reached only when all eighteen direct views and the nested binding resolve. The cast
      // requires the bound root to be a RelativeLayout.
      return new WplModuleFragmentBinding((RelativeLayout) rootView, banner, cardViewBannerParent,
          etKeyWord, gxFloatButton, gxMiddleIv, gxTvHello, ivBg, ivEditCard, llContainer,
          llEditCard, llMiddleImage, llNbbar, llSearch, llSlogan, llTitle, llTitleSearch,
          scrollerview, binding_sloganInclude, viewFlag);
    }
    // For example, if `ll_nbbar` is missing, the message ends in `llNbbar`, and `llSearch` through
    // `viewFlag` are never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
