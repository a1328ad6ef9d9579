/*
 * Gives typed access to the views of the beauty_category_bottomsheet layout: a LinearLayout root,
 * an image named mPopupHandle, a NestedScrollView, a RecyclerView and a text view. The inflate
 * overloads all end in ViewDataBinding.inflateInternal with this layout id, supplying the default
 * binding component when none is given. bind wraps a view that was already inflated. A concrete
 * subclass fills the public fields through the protected constructor.
 */
package com.cymevo.retail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cymevo.retail.R;

public abstract class BeautyCategoryBottomsheetBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView emptyCategory;

  @NonNull
  public final LinearLayout mLayoutBottomSheet;

  @NonNull
  public final ImageView mPopupHandle;

  @NonNull
  public final RecyclerView rvCategories;

  @NonNull
  public final NestedScrollView scroll;

  /**
   * A concrete subclass passes in views it has already located, in exactly this parameter order,
   * so any reordering here must be matched by that subclass's casts.
   */
  protected BeautyCategoryBottomsheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView emptyCategory, LinearLayout mLayoutBottomSheet, ImageView mPopupHandle,
      RecyclerView rvCategories, NestedScrollView scroll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyCategory = emptyCategory;
    this.mLayoutBottomSheet = mLayoutBottomSheet;
    this.mPopupHandle = mPopupHandle;
    this.rvCategories = rvCategories;
    this.scroll = scroll;
  }

  @NonNull
  public static BeautyCategoryBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated view is added to root; when false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BeautyCategoryBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view is attached nowhere and takes no layout parameters from
    // a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BeautyCategoryBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here, inflating this layout id and returning its binding as this
    // type.
    return ViewDataBinding.inflateInternal(inflater, R.layout.beauty_category_bottomsheet, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BeautyCategoryBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BeautyCategoryBottomsheetBinding>inflateInternal(inflater, R.layout.beauty_category_bottomsheet, null, false, component);
  }

  public static BeautyCategoryBottomsheetBinding bind(@NonNull View view) {
    // Meant for a view already inflated from this layout, using the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BeautyCategoryBottomsheetBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (BeautyCategoryBottomsheetBinding)bind(component, view, R.layout.beauty_category_bottomsheet);
  }
}
