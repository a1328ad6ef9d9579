/*
 * Exposes final, typed references to the six views of the continue-shopping item layout, along
 * with static factories that create or attach a binding for it. Every inflate and bind overload
 * ends in a ViewDataBinding call. That call picks the concrete class for
 * R.layout.bottom_sheet_continue_shopping_item and passes the found views to the protected
 * constructor. The overloads without a component fill in DataBindingUtil.getDefaultComponent() and
 * forward to the deprecated forms, which do the actual inflating or binding. The class holds no
 * state beyond the view fields, which are set once.
 */
package com.cymevo.retail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymevo.retail.R;
import com.google.android.material.card.MaterialCardView;

public abstract class BottomSheetContinueShoppingItemBinding extends ViewDataBinding {
  /**
   * Each field is assigned only in the constructor, from a view the subclass has already cast. If
   * a view's type changes in the layout, this declaration and that cast must change together.
   */
  @NonNull
  public final AppCompatImageView ivHomeCartStoreLogo;

  @NonNull
  public final MaterialCardView ivHomeCartStoreLogoContainer;

  @NonNull
  public final AppCompatImageView ivHomeContinueShoppingItemBackground;

  @NonNull
  public final AppCompatTextView tvHomeCartStoreBucket;

  @NonNull
  public final MaterialCardView tvHomeCartStoreBucketContainer;

  @NonNull
  public final AppCompatTextView tvHomeCartStoreName;

  /**
   * _localFieldCount is the number of observable fields the binding watches; the subclass passes
   * 0.
   */
  protected BottomSheetContinueShoppingItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivHomeCartStoreLogo,
      MaterialCardView ivHomeCartStoreLogoContainer,
      AppCompatImageView ivHomeContinueShoppingItemBackground, AppCompatTextView tvHomeCartStoreBucket,
      MaterialCardView tvHomeCartStoreBucketContainer, AppCompatTextView tvHomeCartStoreName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHomeCartStoreLogo = ivHomeCartStoreLogo;
    this.ivHomeCartStoreLogoContainer = ivHomeCartStoreLogoContainer;
    this.ivHomeContinueShoppingItemBackground = ivHomeContinueShoppingItemBackground;
    this.tvHomeCartStoreBucket = tvHomeCartStoreBucket;
    this.tvHomeCartStoreBucketContainer = tvHomeCartStoreBucketContainer;
    this.tvHomeCartStoreName = tvHomeCartStoreName;
  }

  @NonNull
  public static BottomSheetContinueShoppingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, which is null unless one has been registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomSheetContinueShoppingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a view
    // tree itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomSheetContinueShoppingItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static BottomSheetContinueShoppingItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root; when it is false, a non-null
    // root still supplies layout params.
    return ViewDataBinding.<BottomSheetContinueShoppingItemBinding>inflateInternal(inflater, R.layout.bottom_sheet_continue_shopping_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static BottomSheetContinueShoppingItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<BottomSheetContinueShoppingItemBinding>inflateInternal(inflater, R.layout.bottom_sheet_continue_shopping_item, null, false, component);
  }

  @Deprecated
  @NonNull
  public static BottomSheetContinueShoppingItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects a view already inflated from this layout; the result is cast to this type.
    return (BottomSheetContinueShoppingItemBinding)bind(component, view, R.layout.bottom_sheet_continue_shopping_item);
  }
}
