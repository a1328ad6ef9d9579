/*
 * Typed holder for the views of the venue_sort_dialog layout: the bottom sheet container, its
 * handle image, a VenueFilterView, a TextView label and a HorizontalButtons row. All factories
 * resolve to that single layout id. The overloads without a component supply DataBindingUtil's
 * default component and delegate to the deprecated overloads.
 */
package com.cymevo.retail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymevo.retail.R;
import com.cymevo.retail.views.HorizontalButtons;
import com.cymevo.retail.views.VenueFilterView;

public abstract class VenueSortDialogBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout mLayoutBottomSheet;

  @NonNull
  public final ImageView mPopupHandle;

  /**
   * VenueSortDialogBindingImpl fills this from slot 3, although it precedes tvVenueLabel (slot 2)
   * in the constructor.
   */
  @NonNull
  public final VenueFilterView rvVenueSort;

  @NonNull
  public final TextView tvVenueLabel;

  @NonNull
  public final HorizontalButtons venueSortButtons;

  /**
   * Parameter order differs from slot order in the subclass. rvVenueSort comes third but reads
   * slot 3, and tvVenueLabel comes fourth but reads slot 2, so reordering either side means
   * changing the other too.
   */
  protected VenueSortDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout mLayoutBottomSheet, ImageView mPopupHandle, VenueFilterView rvVenueSort,
      TextView tvVenueLabel, HorizontalButtons venueSortButtons) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mLayoutBottomSheet = mLayoutBottomSheet;
    this.mPopupHandle = mPopupHandle;
    this.rvVenueSort = rvVenueSort;
    this.tvVenueLabel = tvVenueLabel;
    this.venueSortButtons = venueSortButtons;
  }

  @NonNull
  public static VenueSortDialogBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // The default component is fetched on each call and passed on unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VenueSortDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VenueSortDialogBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VenueSortDialogBinding>inflateInternal(inflater, R.layout.venue_sort_dialog, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static VenueSortDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means inflation attaches nothing and sets no parent layout params.
    return ViewDataBinding.<VenueSortDialogBinding>inflateInternal(inflater, R.layout.venue_sort_dialog, null, false, component);
  }

  @NonNull
  public static VenueSortDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VenueSortDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Use only on a view inflated from venue_sort_dialog; the cast fixes the return type.
    return (VenueSortDialogBinding)bind(component, view, R.layout.venue_sort_dialog);
  }
}
