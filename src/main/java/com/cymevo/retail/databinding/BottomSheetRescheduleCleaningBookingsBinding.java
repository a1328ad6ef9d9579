/*
 * Holds typed references to the reschedule-cleaning bottom sheet views: two images, a text view,
 * two radio buttons, a scroll container, a HorizontalButtons row and the root LinearLayout. Static
 * bind and inflate factories reach ViewDataBinding with this layout's id and cast the result to
 * this type. The overloads without a component supply DataBindingUtil.getDefaultComponent() and
 * pass it to the deprecated overloads that take one, so every path meets at the same two runtime
 * calls.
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

public abstract class BottomSheetRescheduleCleaningBookingsBinding extends ViewDataBinding {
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
  public final HorizontalButtons rescheduleButtons;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final TextView textView5;

  /**
   * The parameters are in the same order as the fields, and each reference is assigned once to a
   * final field. The choice between rdThisBooking and rdAllBookings is read straight from these
   * radio buttons, since this class holds no state for it.
   */
  protected BottomSheetRescheduleCleaningBookingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageView5, LinearLayout mLayoutBottomSheet,
      ImageView popupHandle, RadioButton rdAllBookings, RadioButton rdThisBooking,
      HorizontalButtons rescheduleButtons, NestedScrollView scroll, TextView textView5) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView5 = imageView5;
    this.mLayoutBottomSheet = mLayoutBottomSheet;
    this.popupHandle = popupHandle;
    this.rdAllBookings = rdAllBookings;
    this.rdThisBooking = rdThisBooking;
    this.rescheduleButtons = rescheduleButtons;
    this.scroll = scroll;
    this.textView5 = textView5;
  }

  @NonNull
  public static BottomSheetRescheduleCleaningBookingsBinding bind(@NonNull View view) {
    // The default component is null unless one was registered with DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomSheetRescheduleCleaningBookingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomSheetRescheduleCleaningBookingsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casting to this type throws ClassCastException if the given view belongs to a layout with a
    // different binding class.
    return (BottomSheetRescheduleCleaningBookingsBinding)ViewDataBinding.bind(component, view, R.layout.bottom_sheet_reschedule_cleaning_bookings);
  }

  @Deprecated
  @NonNull
  public static BottomSheetRescheduleCleaningBookingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root, and root must then be
    // non-null.
    return (BottomSheetRescheduleCleaningBookingsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.bottom_sheet_reschedule_cleaning_bookings, root, attachToRoot, component);
  }

  @NonNull
  public static BottomSheetRescheduleCleaningBookingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomSheetRescheduleCleaningBookingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller adds the root view to a
    // container itself.
    return (BottomSheetRescheduleCleaningBookingsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.bottom_sheet_reschedule_cleaning_bookings, null, false, component);
  }
}
