/*
 * Binds the wpl_choose_ou_adapter layout, a LinearLayout containing a check box, two TextViews and
 * an inner LinearLayout. Either inflate overload builds the tree and calls bind. bind looks up the
 * four IDs in order and either returns a binding holding them or throws, naming the first that is
 * absent.
 */
package com.quaralia.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaralia.app.R;

public final class WplChooseOuAdapterBinding implements ViewBinding {
  /**
   * getRoot returns this as LinearLayout, so callers holding the binding can use LinearLayout
   * methods on the row without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox choosePersonOuCb;

  @NonNull
  public final TextView choosePersonOuTv;

  @NonNull
  public final TextView chooseTvCount;

  @NonNull
  public final LinearLayout llChoosePersonOuCb;

  private WplChooseOuAdapterBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox choosePersonOuCb, @NonNull TextView choosePersonOuTv,
      @NonNull TextView chooseTvCount, @NonNull LinearLayout llChoosePersonOuCb) {
    this.rootView = rootView;
    this.choosePersonOuCb = choosePersonOuCb;
    this.choosePersonOuTv = choosePersonOuTv;
    this.chooseTvCount = chooseTvCount;
    this.llChoosePersonOuCb = llChoosePersonOuCb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WplChooseOuAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Suits callers that add the view themselves, since nothing is attached and no parent
    // LayoutParams are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WplChooseOuAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wpl_choose_ou_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WplChooseOuAdapterBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "choosePersonOuCb";
      // If the view found under this ID is not a CheckBox, the cast throws ClassCastException
      // rather than the missing-ID NullPointerException below.
      CheckBox choosePersonOuCb = (CheckBox) rootView.findViewById(R.id.choose_person_ou_cb);
      if (choosePersonOuCb == null) {
        break missingId;
      }

      missingId = "choosePersonOuTv";
      TextView choosePersonOuTv = (TextView) rootView.findViewById(R.id.choose_person_ou_tv);
      if (choosePersonOuTv == null) {
        break missingId;
      }

      missingId = "chooseTvCount";
      TextView chooseTvCount = (TextView) rootView.findViewById(R.id.choose_tv_count);
      if (chooseTvCount == null) {
        break missingId;
      }

      missingId = "llChoosePersonOuCb";
      LinearLayout llChoosePersonOuCb = (LinearLayout) rootView.findViewById(R.id.ll_choose_person_ou_cb);
      if (llChoosePersonOuCb == null) {
        break missingId;
      }

      return new WplChooseOuAdapterBinding((LinearLayout) rootView, choosePersonOuCb, choosePersonOuTv,
          chooseTvCount, llChoosePersonOuCb);
    }
    // An absent view is reported as a NullPointerException; for example, a layout lacking
    // choose_tv_count throws with a message ending in chooseTvCount.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
