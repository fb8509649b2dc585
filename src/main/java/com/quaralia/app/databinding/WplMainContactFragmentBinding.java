/*
 * Binds the wpl_main_contact_fragment layout: a LinearLayout root and twelve required children,
 * namely a ViewPager, five LinearLayouts, five NbTextViews and an ImageView. inflate creates the
 * tree, optionally adds it to a parent, and passes the root to bind. bind checks the children one
 * at a time and either returns a binding holding all of them or throws at the first missing one. A
 * caller that already has an inflated tree can call bind directly and skip inflation.
 */
package com.quaralia.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quaralia.app.R;
import com.quaralia.ui.widget.NbTextView;

public final class WplMainContactFragmentBinding implements ViewBinding {
  /**
   * The root of the inflated tree, kept private and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager contactVp;

  @NonNull
  public final LinearLayout llDevice;

  @NonNull
  public final LinearLayout llGroup;

  @NonNull
  public final LinearLayout llRecent;

  @NonNull
  public final LinearLayout llSlide;

  @NonNull
  public final LinearLayout llType;

  @NonNull
  public final NbTextView tvDevice;

  @NonNull
  public final NbTextView tvGroup;

  @NonNull
  public final NbTextView tvMyou;

  @NonNull
  public final NbTextView tvOrg;

  @NonNull
  public final NbTextView tvRecent;

  @NonNull
  public final ImageView viewSlide;

  /**
   * Private, so a binding can only come from bind, which guarantees that no field is null.
   */
  private WplMainContactFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager contactVp, @NonNull LinearLayout llDevice, @NonNull LinearLayout llGroup,
      @NonNull LinearLayout llRecent, @NonNull LinearLayout llSlide, @NonNull LinearLayout llType,
      @NonNull NbTextView tvDevice, @NonNull NbTextView tvGroup, @NonNull NbTextView tvMyou,
      @NonNull NbTextView tvOrg, @NonNull NbTextView tvRecent, @NonNull ImageView viewSlide) {
    this.rootView = rootView;
    this.contactVp = contactVp;
    this.llDevice = llDevice;
    this.llGroup = llGroup;
    this.llRecent = llRecent;
    this.llSlide = llSlide;
    this.llType = llType;
    this.tvDevice = tvDevice;
    this.tvGroup = tvGroup;
    this.tvMyou = tvMyou;
    this.tvOrg = tvOrg;
    this.tvRecent = tvRecent;
    this.viewSlide = viewSlide;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WplMainContactFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent: the root gets no layout parameters from a container
    // and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WplMainContactFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the inflater returns the layout's root even when a parent is given, so
    // bind always sees the layout's own top view.
    View root = inflater.inflate(R.layout.wpl_main_contact_fragment, parent, false);
    // addView is called on parent without a null check, so a true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WplMainContactFragmentBinding bind(@NonNull View rootView) {
    // id holds the name of the view checked last; it is reported if that view is missing.
    String id;
    // The twelve lookups run in the order the fields are declared. Each one first sets id, so the
    // name reported on failure is the one whose lookup just returned null. findViewById searches
    // the root and all of its descendants.
    missingId: {
      id = "contactVp";
      // Assigning the result to ViewPager is an unchecked cast. A view with this ID but of another
      // type fails with a ClassCastException, not the missing-view error below.
      ViewPager contactVp = rootView.findViewById(R.id.contact_vp);
      if (contactVp == null) {
        break missingId;
      }

      id = "llDevice";
      LinearLayout llDevice = rootView.findViewById(R.id.ll_device);
      if (llDevice == null) {
        break missingId;
      }

      id = "llGroup";
      LinearLayout llGroup = rootView.findViewById(R.id.ll_group);
      if (llGroup == null) {
        break missingId;
      }

      id = "llRecent";
      LinearLayout llRecent = rootView.findViewById(R.id.ll_recent);
      if (llRecent == null) {
        break missingId;
      }

      id = "llSlide";
      LinearLayout llSlide = rootView.findViewById(R.id.ll_slide);
      if (llSlide == null) {
        break missingId;
      }

      id = "llType";
      LinearLayout llType = rootView.findViewById(R.id.ll_type);
      if (llType == null) {
        break missingId;
      }

      id = "tvDevice";
      NbTextView tvDevice = rootView.findViewById(R.id.tv_device);
      if (tvDevice == null) {
        break missingId;
      }

      id = "tvGroup";
      NbTextView tvGroup = rootView.findViewById(R.id.tv_group);
      if (tvGroup == null) {
        break missingId;
      }

      id = "tvMyou";
      NbTextView tvMyou = rootView.findViewById(R.id.tv_myou);
      if (tvMyou == null) {
        break missingId;
      }

      id = "tvOrg";
      NbTextView tvOrg = rootView.findViewById(R.id.tv_org);
      if (tvOrg == null) {
        break missingId;
      }

      id = "tvRecent";
      NbTextView tvRecent = rootView.findViewById(R.id.tv_recent);
      if (tvRecent == null) {
        break missingId;
      }

      id = "viewSlide";
      ImageView viewSlide = rootView.findViewById(R.id.view_slide);
      if (viewSlide == null) {
        break missingId;
      }

      // Only the root is cast explicitly. It must be a LinearLayout, or this line throws a
      // ClassCastException after every child was found.
      return new WplMainContactFragmentBinding((LinearLayout) rootView, contactVp, llDevice,
          llGroup, llRecent, llSlide, llType, tvDevice, tvGroup, tvMyou, tvOrg, tvRecent,
          viewSlide);
    }
    // Example: if contact_vp through ll_type exist but tv_device does not, the loop stops at
    // "tvDevice" and the exception message ends with that field name. Later IDs are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
