/*
 * Gives typed access to the thirteen views of the emiratesid bottom-sheet layout, along with the
 * static ways to create or attach its binding. The inflate overloads inflate
 * R.layout.bottom_sheet_emiratesid, and the bind overloads wrap an existing view. Both go through
 * ViewDataBinding, which builds the concrete class and hands the views to the protected
 * constructor. The short overloads add DataBindingUtil's default component and forward to the
 * deprecated ones. The views include the input edName, the text view tvError and the buttons
 * btnAdd and btnUseanother; the binding sets no values on them, so reading and changing their
 * content is left to the caller.
 */
package com.cymevo.retail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymevo.retail.R;

public abstract class BottomSheetEmiratesidBinding extends ViewDataBinding {
  /**
   * Field types mirror the casts in the subclass constructor; if a view's class changes in the
   * layout, both must be updated.
   */
  @NonNull
  public final Button btnAdd;

  @NonNull
  public final Button btnUseanother;

  @NonNull
  public final EditText edName;

  @NonNull
  public final ImageView imgEid;

  @NonNull
  public final LinearLayout layoutEdittext;

  @NonNull
  public final RelativeLayout layoutImage;

  @NonNull
  public final LinearLayout mLayoutBottomSheet;

  @NonNull
  public final ImageView mPopupHandle;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final TextView tvDocTitle;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvdefaultText;

  /**
   * Parameters follow field order, not slot order; the subclass matches each slot index to the
   * right argument.
   */
  protected BottomSheetEmiratesidBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnAdd, Button btnUseanother, EditText edName, ImageView imgEid,
      LinearLayout layoutEdittext, RelativeLayout layoutImage, LinearLayout mLayoutBottomSheet,
      ImageView mPopupHandle, NestedScrollView scroll, TextView tvDocTitle, TextView tvError,
      TextView tvTitle, TextView tvdefaultText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAdd = btnAdd;
    this.btnUseanother = btnUseanother;
    this.edName = edName;
    this.imgEid = imgEid;
    this.layoutEdittext = layoutEdittext;
    this.layoutImage = layoutImage;
    this.mLayoutBottomSheet = mLayoutBottomSheet;
    this.mPopupHandle = mPopupHandle;
    this.scroll = scroll;
    this.tvDocTitle = tvDocTitle;
    this.tvError = tvError;
    this.tvTitle = tvTitle;
    this.tvdefaultText = tvdefaultText;
  }

  @NonNull
  public static BottomSheetEmiratesidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, which is null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomSheetEmiratesidBinding inflate(@NonNull LayoutInflater inflater) {
    // The inflated view is not attached; the caller adds getRoot() to its container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomSheetEmiratesidBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static BottomSheetEmiratesidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a null root and attachToRoot false, the layout params from the XML root element are not
    // applied.
    return ViewDataBinding.<BottomSheetEmiratesidBinding>inflateInternal(inflater, R.layout.bottom_sheet_emiratesid, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static BottomSheetEmiratesidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BottomSheetEmiratesidBinding>inflateInternal(inflater, R.layout.bottom_sheet_emiratesid, null, false, component);
  }

  @Deprecated
  @NonNull
  public static BottomSheetEmiratesidBinding bind(@NonNull View view, @Nullable Object component) {
    // Only valid for a view inflated from this layout; the result is cast to this type.
    return (BottomSheetEmiratesidBinding)bind(component, view, R.layout.bottom_sheet_emiratesid);
  }
}
