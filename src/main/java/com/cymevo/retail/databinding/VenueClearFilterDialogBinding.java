/*
 * Exposes the views of the venue_clear_filter_dialog layout as public final fields: a bottom sheet
 * container with a handle image, two text labels, a VenueFilterView and a HorizontalButtons row.
 * Instances come only from the static inflate and bind factories, which all target that one layout
 * id. The overloads without a component fetch the default component and forward to the deprecated
 * ones. Those deprecated overloads call the ViewDataBinding helpers.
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

public abstract class VenueClearFilterDialogBinding extends ViewDataBinding {
  /**
   * Root container of the layout; VenueClearFilterDialogBindingImpl fills it from slot 0 of the
   * mapped views.
   */
  @NonNull
  public final LinearLayout mLayoutBottomSheet;

  @NonNull
  public final ImageView mPopupHandle;

  @NonNull
  public final TextView tvClearLabel;

  @NonNull
  public final TextView tvClearLabelSub;

  @NonNull
  public final VenueFilterView venueClearFilter;

  @NonNull
  public final HorizontalButtons venueSortButtons;

  /**
   * Fields are assigned in parameter order, and the subclass matches that order by casting each
   * mapped slot to the declared type. A wrong pairing fails with a ClassCastException at
   * construction.
   */
  protected VenueClearFilterDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout mLayoutBottomSheet, ImageView mPopupHandle,
      TextView tvClearLabel, TextView tvClearLabelSub, VenueFilterView venueClearFilter,
      HorizontalButtons venueSortButtons) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mLayoutBottomSheet = mLayoutBottomSheet;
    this.mPopupHandle = mPopupHandle;
    this.tvClearLabel = tvClearLabel;
    this.tvClearLabelSub = tvClearLabelSub;
    this.venueClearFilter = venueClearFilter;
    this.venueSortButtons = venueSortButtons;
  }

  @NonNull
  public static VenueClearFilterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VenueClearFilterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VenueClearFilterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VenueClearFilterDialogBinding>inflateInternal(inflater, R.layout.venue_clear_filter_dialog, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static VenueClearFilterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false return a detached root view that the caller adds itself.
    return ViewDataBinding.<VenueClearFilterDialogBinding>inflateInternal(inflater, R.layout.venue_clear_filter_dialog, null, false, component);
  }

  @NonNull
  public static VenueClearFilterDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VenueClearFilterDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast presumes the view was inflated from this layout; the layout id tells the helper
    // which binding to build.
    return (VenueClearFilterDialogBinding)bind(component, view, R.layout.venue_clear_filter_dialog);
  }
}
