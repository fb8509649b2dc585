/*
 * Maps the banner layout, a RelativeLayout root, onto ten typed fields covering its pager, image,
 * text and container views. Both inflate overloads end in bind. bind looks each view up by ID in
 * field order and throws a NullPointerException naming the first one not found. Otherwise it
 * returns a binding whose final fields keep those exact view objects.
 */
package com.quaralia.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaralia.app.R;
import com.youth.banner.view.BannerViewPager;

public final class BannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by ID like the other fields. Because findViewById also checks the view it is called on,
   * this is the root itself only if the root carries the bannerContainer ID.
   */
  @NonNull
  public final RelativeLayout bannerContainer;

  @NonNull
  public final ImageView bannerDefaultImage;

  @NonNull
  public final TextView bannerTitle;

  /**
   * The view with the bannerViewPager ID must be a BannerViewPager for the cast in bind to pass.
   */
  @NonNull
  public final BannerViewPager bannerViewPager;

  @NonNull
  public final LinearLayout circleIndicator;

  @NonNull
  public final TextView gxTvCode;

  @NonNull
  public final LinearLayout indicatorInside;

  @NonNull
  public final TextView numIndicator;

  @NonNull
  public final TextView numIndicatorInside;

  @NonNull
  public final LinearLayout titleView;

  /**
   * Reached only from bind, so the root and all ten children are known to be present.
   */
  private BannerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bannerContainer, @NonNull ImageView bannerDefaultImage,
      @NonNull TextView bannerTitle, @NonNull BannerViewPager bannerViewPager,
      @NonNull LinearLayout circleIndicator, @NonNull TextView gxTvCode,
      @NonNull LinearLayout indicatorInside, @NonNull TextView numIndicator,
      @NonNull TextView numIndicatorInside, @NonNull LinearLayout titleView) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.bannerDefaultImage = bannerDefaultImage;
    this.bannerTitle = bannerTitle;
    this.bannerViewPager = bannerViewPager;
    this.circleIndicator = circleIndicator;
    this.gxTvCode = gxTvCode;
    this.indicatorInside = indicatorInside;
    this.numIndicator = numIndicator;
    this.numIndicatorInside = numIndicatorInside;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the returned root is detached and the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for layout parameters here; the flag below decides attachment.
    View root = inflater.inflate(R.layout.banner, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or a NullPointerException is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    // Several IDs here are camel case, so for those the reported field name and the resource ID
    // coincide, as with bannerContainer. For gx_tv_code, the report says gxTvCode.
    missingId: {
      missingId = "bannerContainer";
      RelativeLayout bannerContainer = (RelativeLayout) rootView.findViewById(R.id.bannerContainer);
      if (bannerContainer == null) {
        break missingId;
      }

      missingId = "bannerDefaultImage";
      ImageView bannerDefaultImage = (ImageView) rootView.findViewById(R.id.bannerDefaultImage);
      if (bannerDefaultImage == null) {
        break missingId;
      }

      missingId = "bannerTitle";
      TextView bannerTitle = (TextView) rootView.findViewById(R.id.bannerTitle);
      if (bannerTitle == null) {
        break missingId;
      }

      missingId = "bannerViewPager";
      BannerViewPager bannerViewPager = (BannerViewPager) rootView.findViewById(R.id.bannerViewPager);
      if (bannerViewPager == null) {
        break missingId;
      }

      missingId = "circleIndicator";
      LinearLayout circleIndicator = (LinearLayout) rootView.findViewById(R.id.circleIndicator);
      if (circleIndicator == null) {
        break missingId;
      }

      missingId = "gxTvCode";
      TextView gxTvCode = (TextView) rootView.findViewById(R.id.gx_tv_code);
      if (gxTvCode == null) {
        break missingId;
      }

      missingId = "indicatorInside";
      LinearLayout indicatorInside = (LinearLayout) rootView.findViewById(R.id.indicatorInside);
      if (indicatorInside == null) {
        break missingId;
      }

      missingId = "numIndicator";
      TextView numIndicator = (TextView) rootView.findViewById(R.id.numIndicator);
      if (numIndicator == null) {
        break missingId;
      }

      missingId = "numIndicatorInside";
      TextView numIndicatorInside = (TextView) rootView.findViewById(R.id.numIndicatorInside);
      if (numIndicatorInside == null) {
        break missingId;
      }

      missingId = "titleView";
      LinearLayout titleView = (LinearLayout) rootView.findViewById(R.id.titleView);
      if (titleView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so any other root class fails here with
      // ClassCastException.
      return new BannerBinding((RelativeLayout) rootView, bannerContainer, bannerDefaultImage,
          bannerTitle, bannerViewPager, circleIndicator, gxTvCode, indicatorInside, numIndicator,
          numIndicatorInside, titleView);
    }
    // Example: if only gx_tv_code is missing, the five lookups before it succeed and the message
    // is "Missing required view with ID: gxTvCode". It names the field rather than the resource
    // ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
