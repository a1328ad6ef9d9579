/*
 * Gives typed access to the views of the bottom_sheet_cancel_current_booking layout: a
 * LinearLayout root, two images, two text views, a NestedScrollView and a MaterialButton named
 * btnPrimary. The inflate overloads all end in ViewDataBinding.inflateInternal with this layout
 * id, falling back to the default binding component when none is given. bind wraps a view already
 * inflated from the layout. A concrete subclass fills the public fields through the protected
 * constructor, passing them in its parameter order.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymevo.retail.R;
import com.google.android.material.button.MaterialButton;

public abstract class BottomSheetCancelCurrentBookingBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnPrimary;

  @NonNull
  public final TextView cancelDescription;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final LinearLayout mLayoutBottomSheet;

  @NonNull
  public final ImageView popupHandle;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final TextView textView5;

  /**
   * The views arrive already located and are assigned in this parameter order, which a concrete
   * subclass's casts must match.
   */
  protected BottomSheetCancelCurrentBookingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btnPrimary, TextView cancelDescription,
      ImageView imageView5, LinearLayout mLayoutBottomSheet, ImageView popupHandle,
      NestedScrollView scroll, TextView textView5) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPrimary = btnPrimary;
    this.cancelDescription = cancelDescription;
    this.imageView5 = imageView5;
    this.mLayoutBottomSheet = mLayoutBottomSheet;
    this.popupHandle = popupHandle;
    this.scroll = scroll;
    this.textView5 = textView5;
  }

  @NonNull
  public static BottomSheetCancelCurrentBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only provides
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomSheetCancelCurrentBookingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view starts detached and has no parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetCancelCurrentBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here, inflating this layout id and returning its binding as this
    // type.
    return ViewDataBinding.inflateInternal(inflater, R.layout.bottom_sheet_cancel_current_booking, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BottomSheetCancelCurrentBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BottomSheetCancelCurrentBookingBinding>inflateInternal(inflater, R.layout.bottom_sheet_cancel_current_booking, null, false, component);
  }

  public static BottomSheetCancelCurrentBookingBinding bind(@NonNull View view) {
    // For a view already inflated from this layout; the default binding component is supplied.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetCancelCurrentBookingBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (BottomSheetCancelCurrentBookingBinding)bind(component, view, R.layout.bottom_sheet_cancel_current_booking);
  }
}
