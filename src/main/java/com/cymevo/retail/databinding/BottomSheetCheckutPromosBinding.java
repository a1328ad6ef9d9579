/*
 * Exposes the views of the bottom_sheet_checkut_promos layout as final fields: a root
 * LinearLayout, a handle image, a scroll container, title and error texts, an EditText for a code,
 * a ProgressBar, a RecyclerView and a Button. Each static bind or inflate method ends in
 * ViewDataBinding's bind or inflateInternal with this layout's id and casts the result back to
 * this type. The concrete subclass finds the views and hands them to the protected constructor,
 * which stores each one in a final field.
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

public abstract class BottomSheetCheckutPromosBinding extends ViewDataBinding {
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
   * The argument order must line up with the subclass call, which passes slots 8, 4, 0, 1, 5, 7,
   * 2, 6 and 3. The compiler cannot catch a swap between textViewError and tvTitle, since both are
   * TextViews.
   */
  protected BottomSheetCheckutPromosBinding(Object _bindingComponent, View _root,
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
  public static BottomSheetCheckutPromosBinding bind(@NonNull View view) {
    // Uses DataBindingUtil's default component, which is null unless one was set, then calls the
    // deprecated overload with this layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomSheetCheckutPromosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomSheetCheckutPromosBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must attach the returned root
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetCheckutPromosBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (BottomSheetCheckutPromosBinding)bind(component, view, R.layout.bottom_sheet_checkut_promos);
  }

  @NonNull
  @Deprecated
  public static BottomSheetCheckutPromosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (BottomSheetCheckutPromosBinding)inflateInternal(inflater, R.layout.bottom_sheet_checkut_promos, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BottomSheetCheckutPromosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (BottomSheetCheckutPromosBinding)inflateInternal(inflater, R.layout.bottom_sheet_checkut_promos, null, false, component);
  }
}
