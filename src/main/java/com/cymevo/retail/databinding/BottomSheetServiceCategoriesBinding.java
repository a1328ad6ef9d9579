/*
 * Wraps the service-categories bottom sheet, holding its root LinearLayout, handle image,
 * RecyclerView of categories and scroll container. Callers get an instance through the static
 * inflate or bind methods. Each one passes this layout's id to ViewDataBinding and casts the
 * result. The overloads without a component use DataBindingUtil.getDefaultComponent() and forward
 * to the deprecated ones.
 */
package com.cymevo.retail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cymevo.retail.R;

public abstract class BottomSheetServiceCategoriesBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout mLayoutBottomSheet;

  @NonNull
  public final ImageView mPopupHandle;

  @NonNull
  public final RecyclerView rvCategories;

  @NonNull
  public final NestedScrollView scroll;

  /**
   * Keeps the four view references in final fields, filled once here. The local field count is
   * forwarded untouched.
   */
  protected BottomSheetServiceCategoriesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout mLayoutBottomSheet, ImageView mPopupHandle,
      RecyclerView rvCategories, NestedScrollView scroll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mLayoutBottomSheet = mLayoutBottomSheet;
    this.mPopupHandle = mPopupHandle;
    this.rvCategories = rvCategories;
    this.scroll = scroll;
  }

  @NonNull
  public static BottomSheetServiceCategoriesBinding bind(@NonNull View view) {
    // Attaches to a view already inflated from this layout, using the registered default
    // component, or null if none is set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomSheetServiceCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomSheetServiceCategoriesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast fails with ClassCastException if the view's binding class is not this one.
    return (BottomSheetServiceCategoriesBinding)ViewDataBinding.bind(component, view, R.layout.bottom_sheet_service_categories);
  }

  @Deprecated
  @NonNull
  public static BottomSheetServiceCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root view joins root only when attachToRoot is true. Otherwise root only guides the
    // layout parameters.
    return (BottomSheetServiceCategoriesBinding)ViewDataBinding.inflateInternal(inflater, R.layout.bottom_sheet_service_categories, root, attachToRoot, component);
  }

  @NonNull
  public static BottomSheetServiceCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomSheetServiceCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the returned root view has no parent until the caller adds
    // it.
    return (BottomSheetServiceCategoriesBinding)ViewDataBinding.inflateInternal(inflater, R.layout.bottom_sheet_service_categories, null, false, component);
  }
}
