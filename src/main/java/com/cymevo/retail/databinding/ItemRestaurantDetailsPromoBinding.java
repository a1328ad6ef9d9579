/*
 * Declares the typed view holder for the restaurant promo layout: eleven public final view fields,
 * each set once in the constructor from views that the Impl subclass finds in the inflated
 * hierarchy. Callers enter through the static inflate and bind overloads. The short overloads fill
 * in the default binding component and delegate to the deprecated ones, which hand
 * R.layout.item_restaurant_details_promo to the data binding library. No bindable variable is
 * declared, so callers use the binding only to reach the views and fill them directly.
 */
package com.cymevo.retail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymevo.retail.R;

public abstract class ItemRestaurantDetailsPromoBinding extends ViewDataBinding {
  public final View divider;

  public final View divider2;

  public final LinearLayout mLayoutBottomSheet;

  public final ImageView mPopupHandle;

  public final NestedScrollView scroll;

  public final AppCompatTextView tvDescription;

  public final TextView tvDialogTitle;

  public final AppCompatTextView tvOfferTag;

  public final TextView tvSubTitle;

  public final AppCompatTextView tvTapCopy;

  public final AppCompatTextView tvTitle;

  /**
   * Stores the views exactly as the subclass passes them, in parameter order. _localFieldCount is
   * the number of observed fields the superclass tracks, and the subclass passes 0.
   */
  protected ItemRestaurantDetailsPromoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View divider, View divider2, LinearLayout mLayoutBottomSheet,
      ImageView mPopupHandle, NestedScrollView scroll, AppCompatTextView tvDescription,
      TextView tvDialogTitle, AppCompatTextView tvOfferTag, TextView tvSubTitle,
      AppCompatTextView tvTapCopy, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.divider2 = divider2;
    this.mLayoutBottomSheet = mLayoutBottomSheet;
    this.mPopupHandle = mPopupHandle;
    this.scroll = scroll;
    this.tvDescription = tvDescription;
    this.tvDialogTitle = tvDialogTitle;
    this.tvOfferTag = tvOfferTag;
    this.tvSubTitle = tvSubTitle;
    this.tvTapCopy = tvTapCopy;
    this.tvTitle = tvTitle;
  }

  public static ItemRestaurantDetailsPromoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the root is added to parent. Otherwise parent only supplies
    // layout parameters, and the caller must add the returned root view itself.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  public static ItemRestaurantDetailsPromoBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is not attached and must be added to a
    // container by the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view that is already inflated from this layout instead of inflating a new one.
   */
  public static ItemRestaurantDetailsPromoBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRestaurantDetailsPromoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent, Object component) {
    // Every inflate path ends here. The layout id ties this type to item_restaurant_details_promo,
    // so the library builds the binding for that layout and returns it as this type.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_restaurant_details_promo, parent, attachToParent, component);
  }

  @Deprecated
  public static ItemRestaurantDetailsPromoBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_restaurant_details_promo, null, false, component);
  }

  @Deprecated
  public static ItemRestaurantDetailsPromoBinding bind(View view, Object component) {
    // The cast holds only for a view inflated from item_restaurant_details_promo, because bind
    // looks up the binding by that layout id.
    return (ItemRestaurantDetailsPromoBinding)bind(component, view, R.layout.item_restaurant_details_promo);
  }
}
