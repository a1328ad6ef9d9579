/*
 * Holds typed references to the promo-code bottom sheet views: the code input, apply button,
 * progress bar, error and title texts, promo list, scroll container, handle and root. Static
 * inflate and bind factories pass this layout's id to ViewDataBinding and cast the result to this
 * type. The component-free overloads fetch DataBindingUtil.getDefaultComponent() and forward to
 * the deprecated overloads. Showing progress, errors or promo items is done by callers through
 * these fields, since this class holds no state for it.
 */
package com.cymevo.retail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cymevo.retail.R;

public abstract class CheckoutPromocodeBottomsheetBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonApplycode;

  @NonNull
  public final EditText edPromocode;

  @NonNull
  public final LinearLayout mLayoutBottomSheet;

  @NonNull
  public final ImageView mPopupHandle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvPromos;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final TextView textViewError;

  @NonNull
  public final TextView tvTitle;

  /**
   * The nine view references are assigned once to final fields. Their order follows the parameter
   * list, not the screen order of the views.
   */
  protected CheckoutPromocodeBottomsheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button buttonApplycode, EditText edPromocode,
      LinearLayout mLayoutBottomSheet, ImageView mPopupHandle, ProgressBar progressBar,
      RecyclerView rvPromos, NestedScrollView scroll, TextView textViewError, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonApplycode = buttonApplycode;
    this.edPromocode = edPromocode;
    this.mLayoutBottomSheet = mLayoutBottomSheet;
    this.mPopupHandle = mPopupHandle;
    this.progressBar = progressBar;
    this.rvPromos = rvPromos;
    this.scroll = scroll;
    this.textViewError = textViewError;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static CheckoutPromocodeBottomsheetBinding bind(@NonNull View view) {
    // Binds an already inflated view with the default component, which is null when none has been
    // registered.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CheckoutPromocodeBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CheckoutPromocodeBottomsheetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Throws ClassCastException from the cast if the view belongs to another layout's binding.
    return (CheckoutPromocodeBottomsheetBinding)ViewDataBinding.bind(component, view, R.layout.checkout_promocode_bottomsheet);
  }

  @Deprecated
  @NonNull
  public static CheckoutPromocodeBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, root must be non-null because the inflated view is added to it.
    return (CheckoutPromocodeBottomsheetBinding)ViewDataBinding.inflateInternal(inflater, R.layout.checkout_promocode_bottomsheet, root, attachToRoot, component);
  }

  @NonNull
  public static CheckoutPromocodeBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CheckoutPromocodeBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, so the caller is responsible for adding the root view to a container.
    return (CheckoutPromocodeBottomsheetBinding)ViewDataBinding.inflateInternal(inflater, R.layout.checkout_promocode_bottomsheet, null, false, component);
  }
}
