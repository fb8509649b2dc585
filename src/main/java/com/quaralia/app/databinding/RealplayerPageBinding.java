/*
 * Wraps the realplayer_page layout so callers reach its nine named child views as typed final
 * fields instead of repeated lookups. Either inflate overload builds the view tree and hands it to
 * bind, which resolves every child by id once and throws if any is absent. bind can also be called
 * directly on a tree inflated elsewhere. After construction the object only holds references, so
 * the fields stay valid as long as the caller keeps the view tree.
 */
package com.quaralia.app.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaralia.app.R;

public final class RealplayerPageBinding implements ViewBinding {
  /**
   * Held as RelativeLayout because bind casts the root to that type, so getRoot can return it
   * without a further cast.
   */
  private final RelativeLayout rootView;

  public final RelativeLayout realplayArea;

  public final ImageButton realplayBackBtn;

  public final RelativeLayout realplayControlBar;

  public final RelativeLayout realplayDisplayView;

  public final ImageButton realplayPlayBtn;

  public final ImageButton realplayStopBtn;

  public final TextView realplayTitleTv;

  public final RelativeLayout realplayTopBar;

  public final SurfaceView realplayWndSv;

  /**
   * Private so instances come only from bind, which passes in nine children that have all been
   * checked as non-null.
   */
  private RealplayerPageBinding(RelativeLayout rootView,
      RelativeLayout realplayArea, ImageButton realplayBackBtn,
      RelativeLayout realplayControlBar, RelativeLayout realplayDisplayView,
      ImageButton realplayPlayBtn, ImageButton realplayStopBtn,
      TextView realplayTitleTv, RelativeLayout realplayTopBar,
      SurfaceView realplayWndSv) {
    this.rootView = rootView;
    this.realplayArea = realplayArea;
    this.realplayBackBtn = realplayBackBtn;
    this.realplayControlBar = realplayControlBar;
    this.realplayDisplayView = realplayDisplayView;
    this.realplayPlayBtn = realplayPlayBtn;
    this.realplayStopBtn = realplayStopBtn;
    this.realplayTitleTv = realplayTitleTv;
    this.realplayTopBar = realplayTopBar;
    this.realplayWndSv = realplayWndSv;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static RealplayerPageBinding inflate(LayoutInflater inflater) {
    // With no parent and a false attach flag, the root's layout attributes are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  public static RealplayerPageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent while leaving
    // attachment to the addView below. When attachToParent is true, parent must not be null, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.realplayer_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RealplayerPageBinding bind(View rootView) {
    // Breaks out with the field name of the first missing view.
    String id;
    // Each lookup is checked in field order. If both realplay_area and realplay_wnd_sv are absent,
    // the exception names realplayArea only.
    missingId: {
      RelativeLayout realplayArea = rootView.findViewById(R.id.realplay_area);
      if (realplayArea == null) {
        id = "realplayArea";
        break missingId;
      }
      ImageButton realplayBackBtn = rootView.findViewById(R.id.realplay_back_btn);
      if (realplayBackBtn == null) {
        id = "realplayBackBtn";
        break missingId;
      }
      RelativeLayout realplayControlBar = rootView.findViewById(R.id.realplay_control_bar);
      if (realplayControlBar == null) {
        id = "realplayControlBar";
        break missingId;
      }
      RelativeLayout realplayDisplayView = rootView.findViewById(R.id.realplay_display_view);
      if (realplayDisplayView == null) {
        id = "realplayDisplayView";
        break missingId;
      }
      ImageButton realplayPlayBtn = rootView.findViewById(R.id.realplay_play_btn);
      if (realplayPlayBtn == null) {
        id = "realplayPlayBtn";
        break missingId;
      }
      ImageButton realplayStopBtn = rootView.findViewById(R.id.realplay_stop_btn);
      if (realplayStopBtn == null) {
        id = "realplayStopBtn";
        break missingId;
      }
      TextView realplayTitleTv = rootView.findViewById(R.id.realplay_title_tv);
      if (realplayTitleTv == null) {
        id = "realplayTitleTv";
        break missingId;
      }
      RelativeLayout realplayTopBar = rootView.findViewById(R.id.realplay_top_bar);
      if (realplayTopBar == null) {
        id = "realplayTopBar";
        break missingId;
      }
      SurfaceView realplayWndSv = rootView.findViewById(R.id.realplay_wnd_sv);
      if (realplayWndSv == null) {
        id = "realplayWndSv";
        break missingId;
      }
      // Reached only when all nine lookups succeed. The cast throws ClassCastException if the
      // tree's root is not a RelativeLayout.
      return new RealplayerPageBinding((RelativeLayout) rootView, realplayArea, realplayBackBtn,
          realplayControlBar, realplayDisplayView, realplayPlayBtn, realplayStopBtn, realplayTitleTv,
          realplayTopBar, realplayWndSv);
    }
    // For example, a missing realplay_stop_btn gives the message "Missing required view with ID:
    // realplayStopBtn", naming the field rather than the resource id.
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
