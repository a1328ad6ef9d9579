/*
 * Holds the six views of the continue-shopping sheet, plus the factory methods that produce a
 * binding for R.layout.bottom_sheet_continue_shopping_layout. Each inflate and bind overload ends
 * in a ViewDataBinding call. That call chooses the concrete class and passes the found views back
 * through the protected constructor. The outer LinearLayout, mLayoutBottomSheet, is also the
 * binding root, so getRoot() and that field refer to the same view. Fields are final and set once,
 * and the class has no other state.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cymevo.retail.R;

public abstract class BottomSheetContinueShoppingLayoutBinding extends ViewDataBinding {
  /**
   * Each field arrives already cast by the subclass; a type change in the layout needs this
   * declaration and that cast updated together.
   */
  @NonNull
  public final AppCompatTextView emptyCart;

  @NonNull
  public final LinearLayout mLayoutBottomSheet;

  @NonNull
  public final ImageView mPopupHandle;

  @NonNull
  public final RecyclerView rvCartItem;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final TextView tvHomeCartLabel;

  /**
   * The subclass passes 0 for _localFieldCount, since no observable fields are tracked.
   */
  protected BottomSheetContinueShoppingLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView emptyCart, LinearLayout mLayoutBottomSheet,
      ImageView mPopupHandle, RecyclerView rvCartItem, NestedScrollView scroll,
      TextView tvHomeCartLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyCart = emptyCart;
    this.mLayoutBottomSheet = mLayoutBottomSheet;
    this.mPopupHandle = mPopupHandle;
    this.rvCartItem = rvCartItem;
    this.scroll = scroll;
    this.tvHomeCartLabel = tvHomeCartLabel;
  }

  @NonNull
  public static BottomSheetContinueShoppingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, which is null unless one was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomSheetContinueShoppingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent and no attaching, so getRoot() must be added to a container before it can
    // be shown.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomSheetContinueShoppingLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static BottomSheetContinueShoppingLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true the view is added to root at once; with false, root is used only for
    // layout params when it is non-null.
    return ViewDataBinding.<BottomSheetContinueShoppingLayoutBinding>inflateInternal(inflater, R.layout.bottom_sheet_continue_shopping_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static BottomSheetContinueShoppingLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<BottomSheetContinueShoppingLayoutBinding>inflateInternal(inflater, R.layout.bottom_sheet_continue_shopping_layout, null, false, component);
  }

  @Deprecated
  @NonNull
  public static BottomSheetContinueShoppingLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from this layout; the returned binding is cast to this type.
    return (BottomSheetContinueShoppingLayoutBinding)bind(component, view, R.layout.bottom_sheet_continue_shopping_layout);
  }
}
