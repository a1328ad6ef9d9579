/*
 * Provides the four views of the menu-categories bottom-sheet layout as final fields, plus static
 * factories that inflate R.layout.bottom_sheet_menu_categories or attach to an existing view.
 * Every factory ends in ViewDataBinding, which selects the concrete class and fills the fields
 * through the protected constructor. The overloads without a component supply the default one and
 * forward to the deprecated forms. rvCategories is the only list, and no adapter or layout manager
 * is set here.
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

public abstract class BottomSheetMenuCategoriesBinding extends ViewDataBinding {
  /**
   * Set once from the subclass's cast slot; changing a view's type in the layout requires changing
   * both this field and that cast.
   */
  @NonNull
  public final LinearLayout mLayoutBottomSheet;

  @NonNull
  public final ImageView mPopupHandle;

  @NonNull
  public final RecyclerView rvCategories;

  @NonNull
  public final NestedScrollView scroll;

  protected BottomSheetMenuCategoriesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout mLayoutBottomSheet, ImageView mPopupHandle,
      RecyclerView rvCategories, NestedScrollView scroll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mLayoutBottomSheet = mLayoutBottomSheet;
    this.mPopupHandle = mPopupHandle;
    this.rvCategories = rvCategories;
    this.scroll = scroll;
  }

  @NonNull
  public static BottomSheetMenuCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless one was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomSheetMenuCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached, so getRoot() must be added to a parent before use.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomSheetMenuCategoriesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static BottomSheetMenuCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is added to root at once; otherwise root only supplies
    // layout params.
    return ViewDataBinding.<BottomSheetMenuCategoriesBinding>inflateInternal(inflater, R.layout.bottom_sheet_menu_categories, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static BottomSheetMenuCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BottomSheetMenuCategoriesBinding>inflateInternal(inflater, R.layout.bottom_sheet_menu_categories, null, false, component);
  }

  @Deprecated
  @NonNull
  public static BottomSheetMenuCategoriesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects a view inflated from this layout; the binding is cast to this type.
    return (BottomSheetMenuCategoriesBinding)bind(component, view, R.layout.bottom_sheet_menu_categories);
  }
}
