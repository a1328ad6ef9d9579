/*
 * Exposes the views of the bottom_sheet_cancel_recurrance_booking layout as final fields: the
 * sheet's LinearLayout root, its handle and icon images, a scroll container, a text view, two
 * radio buttons and a HorizontalButtons row. Callers get an instance through the static bind or
 * inflate methods. Each of these passes this layout's resource id to ViewDataBinding's bind or
 * inflateInternal and casts the result to this type. The subclass those calls produce hands the
 * views it found to the protected constructor, so the fields are set once and never change
 * afterward.
 */
package com.cymevo.retail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymevo.retail.R;
import com.cymevo.retail.views.HorizontalButtons;

public abstract class BottomSheetCancelRecurranceBookingBinding extends ViewDataBinding {
  @NonNull
  public final HorizontalButtons cancelButtons;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final LinearLayout mLayoutBottomSheet;

  @NonNull
  public final ImageView popupHandle;

  @NonNull
  public final RadioButton rdAllBookings;

  @NonNull
  public final RadioButton rdThisBooking;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final TextView textView5;

  /**
   * _localFieldCount is the number of observable fields the binding tracks, and the subclass
   * passes 0. Each view argument is stored exactly as passed.
   */
  protected BottomSheetCancelRecurranceBookingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HorizontalButtons cancelButtons, ImageView imageView5,
      LinearLayout mLayoutBottomSheet, ImageView popupHandle, RadioButton rdAllBookings,
      RadioButton rdThisBooking, NestedScrollView scroll, TextView textView5) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButtons = cancelButtons;
    this.imageView5 = imageView5;
    this.mLayoutBottomSheet = mLayoutBottomSheet;
    this.popupHandle = popupHandle;
    this.rdAllBookings = rdAllBookings;
    this.rdThisBooking = rdThisBooking;
    this.scroll = scroll;
    this.textView5 = textView5;
  }

  @NonNull
  public static BottomSheetCancelRecurranceBookingBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated. The component is whatever DataBindingUtil holds as
    // its default, which is null unless one was set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomSheetCancelRecurranceBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomSheetCancelRecurranceBookingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent and attachToRoot false, so no parent layout params are applied to the root.
    // The caller must add the returned root view to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetCancelRecurranceBookingBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (BottomSheetCancelRecurranceBookingBinding)bind(component, view, R.layout.bottom_sheet_cancel_recurrance_booking);
  }

  @NonNull
  @Deprecated
  public static BottomSheetCancelRecurranceBookingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (BottomSheetCancelRecurranceBookingBinding)inflateInternal(inflater, R.layout.bottom_sheet_cancel_recurrance_booking, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BottomSheetCancelRecurranceBookingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return (BottomSheetCancelRecurranceBookingBinding)inflateInternal(inflater, R.layout.bottom_sheet_cancel_recurrance_booking, null, false, component);
  }
}
