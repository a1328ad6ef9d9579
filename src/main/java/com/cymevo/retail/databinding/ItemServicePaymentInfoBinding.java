/*
 * Gives typed access to the views of the item_service_payment_info layout. Callers get an instance
 * through the static inflate or bind factories, which all resolve to that one layout id, and then
 * reach the price row through priceLabel. The overloads without a component argument look up the
 * default component and forward to the deprecated overloads. Both paths therefore end in the same
 * ViewDataBinding helpers.
 */
package com.cymevo.retail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymevo.retail.R;
import com.cymevo.retail.views.LabelPriceItem;

public abstract class ItemServicePaymentInfoBinding extends ViewDataBinding {
  /**
   * Set once in the constructor; ItemServicePaymentInfoBindingImpl fills it by casting slot 1 of
   * the mapped views to LabelPriceItem.
   */
  @NonNull
  public final LabelPriceItem priceLabel;

  protected ItemServicePaymentInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LabelPriceItem priceLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.priceLabel = priceLabel;
  }

  @NonNull
  public static ItemServicePaymentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemServicePaymentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemServicePaymentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemServicePaymentInfoBinding>inflateInternal(inflater, R.layout.item_service_payment_info, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemServicePaymentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root is detached and has no parent layout
    // params until the caller adds it.
    return ViewDataBinding.<ItemServicePaymentInfoBinding>inflateInternal(inflater, R.layout.item_service_payment_info, null, false, component);
  }

  @NonNull
  public static ItemServicePaymentInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemServicePaymentInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemServicePaymentInfoBinding)bind(component, view, R.layout.item_service_payment_info);
  }
}
