/*
 * Binds the wpl_choose_order_activity layout, whose root is a NestedScrollView containing four
 * RecyclerViews, three LinearLayouts, a plain View and a TextView. inflate creates the tree
 * without attaching it unless asked. bind then looks up the nine IDs in a fixed order and builds
 * the binding only when every one resolves. The first absent ID stops the search, so a layout
 * missing several views reports just the earliest in that order.
 */
package com.quaralia.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaralia.app.R;

public final class WplChooseOrderActivityBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView so getRoot can return the scroll container without a cast; bind
   * assumes the passed view is of that type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView chooseGroupRv;

  @NonNull
  public final LinearLayout chooseOrderOuLl;

  @NonNull
  public final RecyclerView chooseOrderOuRv;

  @NonNull
  public final RecyclerView chooseOrderPersonRv;

  @NonNull
  public final RecyclerView chooseRoomRv;

  @NonNull
  public final LinearLayout llGroup;

  @NonNull
  public final LinearLayout llRoom;

  /**
   * Declared as plain View because bind applies no cast to remind_line, so a view of any type with
   * that ID is accepted.
   */
  @NonNull
  public final View remindLine;

  @NonNull
  public final TextView tvRemind;

  private WplChooseOrderActivityBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView chooseGroupRv, @NonNull LinearLayout chooseOrderOuLl,
      @NonNull RecyclerView chooseOrderOuRv, @NonNull RecyclerView chooseOrderPersonRv,
      @NonNull RecyclerView chooseRoomRv, @NonNull LinearLayout llGroup, @NonNull LinearLayout llRoom,
      @NonNull View remindLine, @NonNull TextView tvRemind) {
    this.rootView = rootView;
    this.chooseGroupRv = chooseGroupRv;
    this.chooseOrderOuLl = chooseOrderOuLl;
    this.chooseOrderOuRv = chooseOrderOuRv;
    this.chooseOrderPersonRv = chooseOrderPersonRv;
    this.chooseRoomRv = chooseRoomRv;
    this.llGroup = llGroup;
    this.llRoom = llRoom;
    this.remindLine = remindLine;
    this.tvRemind = tvRemind;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static WplChooseOrderActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater drops the root's layout_width and layout_height from the
    // XML, leaving the caller's container to supply LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WplChooseOrderActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wpl_choose_order_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WplChooseOrderActivityBinding bind(@NonNull View rootView) {
    String missingId;
    // The labelled block lets each failed lookup break out to the single throw below. missingId is
    // reassigned before every lookup, so it always holds the field name of the check that failed,
    // for instance tvRemind if only the last view is absent.
    missingId: {
      missingId = "chooseGroupRv";
      RecyclerView chooseGroupRv = (RecyclerView) rootView.findViewById(R.id.choose_group_rv);
      if (chooseGroupRv == null) {
        break missingId;
      }

      missingId = "chooseOrderOuLl";
      LinearLayout chooseOrderOuLl = (LinearLayout) rootView.findViewById(R.id.choose_order_ou_ll);
      if (chooseOrderOuLl == null) {
        break missingId;
      }

      missingId = "chooseOrderOuRv";
      RecyclerView chooseOrderOuRv = (RecyclerView) rootView.findViewById(R.id.choose_order_ou_rv);
      if (chooseOrderOuRv == null) {
        break missingId;
      }

      missingId = "chooseOrderPersonRv";
      RecyclerView chooseOrderPersonRv = (RecyclerView) rootView.findViewById(R.id.choose_order_person_rv);
      if (chooseOrderPersonRv == null) {
        break missingId;
      }

      missingId = "chooseRoomRv";
      RecyclerView chooseRoomRv = (RecyclerView) rootView.findViewById(R.id.choose_room_rv);
      if (chooseRoomRv == null) {
        break missingId;
      }

      missingId = "llGroup";
      LinearLayout llGroup = (LinearLayout) rootView.findViewById(R.id.ll_group);
      if (llGroup == null) {
        break missingId;
      }

      missingId = "llRoom";
      LinearLayout llRoom = (LinearLayout) rootView.findViewById(R.id.ll_room);
      if (llRoom == null) {
        break missingId;
      }

      missingId = "remindLine";
      // There is no cast here, so unlike its neighbours this lookup cannot fail with
      // ClassCastException, only with the missing-ID exception.
      View remindLine = rootView.findViewById(R.id.remind_line);
      if (remindLine == null) {
        break missingId;
      }

      missingId = "tvRemind";
      TextView tvRemind = (TextView) rootView.findViewById(R.id.tv_remind);
      if (tvRemind == null) {
        break missingId;
      }

      return new WplChooseOrderActivityBinding((NestedScrollView) rootView, chooseGroupRv, chooseOrderOuLl,
          chooseOrderOuRv, chooseOrderPersonRv, chooseRoomRv, llGroup, llRoom, remindLine, tvRemind);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
