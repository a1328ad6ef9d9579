/*
 * Concrete binding for the promo layout: it finds each view by id, hands the views to the abstract
 * parent, and uses mDirtyFlags to track whether a binding pass is due. The layout has no bound
 * expressions, so executeBindings only clears the flags. The flags serve only the rebind cycle
 * that invalidateAll and requestRebind drive.
 */
package com.cymevo.retail.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymevo.retail.prod.R;

public class ItemRestaurantDetailsPromoBindingImpl extends ItemRestaurantDetailsPromoBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is the root and
   * slots 1 to 10 hold the listed views, which is why the count passed below is 11.
   */
  private static final SparseIntArray sViewsWithIds;

  /**
   * Nonzero means a binding pass is pending. It starts with every bit set, and the constructor's
   * invalidateAll narrows it to 1.
   */
  private long mDirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.mPopupHandle, 1);
    sViewsWithIds.put(R.id.scroll, 2);
    sViewsWithIds.put(com.cymevo.retail.R.id.tv_dialog_title, 3);
    sViewsWithIds.put(R.id.tv_title, 4);
    sViewsWithIds.put(R.id.tv_sub_title, 5);
    sViewsWithIds.put(com.cymevo.retail.R.id.divider, 6);
    sViewsWithIds.put(R.id.tv_offer_tag, 7);
    sViewsWithIds.put(R.id.tv_tap_copy, 8);
    sViewsWithIds.put(com.cymevo.retail.R.id.divider2, 9);
    sViewsWithIds.put(R.id.tv_description, 10);
  }

  public ItemRestaurantDetailsPromoBindingImpl(DataBindingComponent bindingComponent, View root) {
    // mapBindings walks root once and fills the 11-slot array, which the private constructor then
    // casts into typed fields.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // No view takes a bound value, so a pass only marks the binding as clean, and
        // hasPendingBindings then returns false.
        mDirtyFlags = 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Marks a pass as due, and requestRebind schedules executeBindings to run.
        mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  private ItemRestaurantDetailsPromoBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot order follows sViewsWithIds. For example, slot 6 is divider, slot 10 is tvDescription,
    // and slot 0, the root, becomes mLayoutBottomSheet.
    super(bindingComponent, root, 0, (View) bindings[6],
         (View) bindings[9], (LinearLayout) bindings[0],
         (ImageView) bindings[1], (NestedScrollView) bindings[2],
         (AppCompatTextView) bindings[10], (TextView) bindings[3],
         (AppCompatTextView) bindings[7], (TextView) bindings[5],
         (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[4]);
    // Clears the lookup tag on the root. setRootTag then stores this binding on the root so that a
    // later bind on the same view can find it.
    this.mLayoutBottomSheet.setTag(null);
    setRootTag(root);
    // Schedules the first pass, so hasPendingBindings returns true until that pass runs.
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
