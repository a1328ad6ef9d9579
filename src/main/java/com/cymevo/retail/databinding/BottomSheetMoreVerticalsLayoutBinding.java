/*
 * Holds typed references to the views of the more-verticals bottom sheet layout. It also offers
 * static factories that either inflate that layout or attach to a view that is already inflated.
 * Each factory ends in ViewDataBinding.bind or inflateInternal with the same layout id, and the
 * result is cast to this abstract type, so the data binding runtime picks the concrete subclass.
 * The overloads without a component argument fill in DataBindingUtil.getDefaultComponent() and
 * delegate to the deprecated overloads that take one.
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
import androidx.recyclerview.widget.RecyclerView;

import com.cymevo.retail.R;

public abstract class BottomSheetMoreVerticalsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutBottomSheet;

  @NonNull
  public final ImageView popupHandle;

  @NonNull
  public final RecyclerView rvMoreVerticals;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final TextView tvHomeCartLabel;

  /**
   * Stores each view reference exactly once, and the fields are final, so a binding keeps the
   * views it was built with for its whole life. The local field count goes straight to the
   * superclass.
   */
  protected BottomSheetMoreVerticalsLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout layoutBottomSheet, ImageView popupHandle,
      RecyclerView rvMoreVerticals, NestedScrollView scroll, TextView tvHomeCartLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutBottomSheet = layoutBottomSheet;
    this.popupHandle = popupHandle;
    this.rvMoreVerticals = rvMoreVerticals;
    this.scroll = scroll;
    this.tvHomeCartLabel = tvHomeCartLabel;
  }

  @NonNull
  public static BottomSheetMoreVerticalsLayoutBinding bind(@NonNull View view) {
    // Uses whatever default component was registered with DataBindingUtil, which is null if none
    // was set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomSheetMoreVerticalsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomSheetMoreVerticalsLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast throws ClassCastException if the view came from a layout whose binding is a
    // different class.
    return (BottomSheetMoreVerticalsLayoutBinding)ViewDataBinding.bind(component, view, R.layout.bottom_sheet_more_verticals_layout);
  }

  @Deprecated
  @NonNull
  public static BottomSheetMoreVerticalsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (BottomSheetMoreVerticalsLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.bottom_sheet_more_verticals_layout, root, attachToRoot, component);
  }

  @NonNull
  public static BottomSheetMoreVerticalsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomSheetMoreVerticalsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the root view is not added to any parent, so the
    // caller has to place the returned root view itself.
    return (BottomSheetMoreVerticalsLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.bottom_sheet_more_verticals_layout, null, false, component);
  }
}
