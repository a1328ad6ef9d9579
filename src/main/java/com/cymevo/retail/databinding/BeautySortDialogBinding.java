/*
 * Gives typed access to the views of the beauty_sort_dialog layout: a LinearLayout root, an image
 * named mPopupHandle, a TextView, a VenueFilterView and a HorizontalButtons view. Each inflate
 * overload ends in ViewDataBinding.inflateInternal with this layout id, using the default binding
 * component when none is supplied. bind wraps an already inflated view. A concrete subclass sets
 * the public fields through the protected constructor.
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

public abstract class BeautySortDialogBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout mLayoutBottomSheet;

  @NonNull
  public final ImageView mPopupHandle;

  @NonNull
  public final VenueFilterView rvBeautySort;

  @NonNull
  public final HorizontalButtons sortButtons;

  @NonNull
  public final TextView tvBeautyLabel;

  /**
   * A concrete subclass casts its located views in exactly this parameter order, so changing the
   * order here means changing those casts as well.
   */
  protected BeautySortDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout mLayoutBottomSheet, ImageView mPopupHandle, VenueFilterView rvBeautySort,
      HorizontalButtons sortButtons, TextView tvBeautyLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mLayoutBottomSheet = mLayoutBottomSheet;
    this.mPopupHandle = mPopupHandle;
    this.rvBeautySort = rvBeautySort;
    this.sortButtons = sortButtons;
    this.tvBeautyLabel = tvBeautyLabel;
  }

  @NonNull
  public static BeautySortDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated view is added to root or only takes layout
    // parameters from it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BeautySortDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the view is not attached and gets no parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BeautySortDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate overloads finish here, inflating this layout id and returning the binding as
    // this type.
    return ViewDataBinding.inflateInternal(inflater, R.layout.beauty_sort_dialog, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BeautySortDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BeautySortDialogBinding>inflateInternal(inflater, R.layout.beauty_sort_dialog, null, false, component);
  }

  public static BeautySortDialogBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BeautySortDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (BeautySortDialogBinding)bind(component, view, R.layout.beauty_sort_dialog);
  }
}
