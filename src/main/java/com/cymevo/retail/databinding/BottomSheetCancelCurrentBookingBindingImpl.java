/*
 * Concrete binding for bottom_sheet_cancel_current_booking that locates the seven views once and
 * assigns them to the parent's fields. The static table maps each view id to an index in the array
 * that mapBindings fills, with the root at index 0. The private constructor casts each index to
 * its field type. The binding has no variables or observed fields, so the dirty flag only shows
 * whether a rebind is pending: invalidateAll sets it and executeBindings clears it.
 */
package com.cymevo.retail.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cymevo.retail.prod.R;

public class BottomSheetCancelCurrentBookingBindingImpl extends BottomSheetCancelCurrentBookingBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Indexes 1 to 6 are taken by the mapped views, because index 0 holds the root.
        sViewsWithIds.put(R.id.popupHandle, 1);
        sViewsWithIds.put(R.id.scroll, 2);
        sViewsWithIds.put(com.cymevo.retail.R.id.imageView5, 3);
        sViewsWithIds.put(com.cymevo.retail.R.id.textView5, 4);
        sViewsWithIds.put(R.id.cancelDescription, 5);
        sViewsWithIds.put(R.id.btnPrimary, 6);
    }

    /**
     * All bits set, so the binding counts as pending until executeBindings first runs.
     */
    private long mDirtyFlags = -1L;

    public BottomSheetCancelCurrentBookingBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root) {
        // 7 is the array length: the root plus six mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private BottomSheetCancelCurrentBookingBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // The casts follow the parent constructor's parameter order, not index order: btnPrimary
        // at index 6 comes first and the root at index 0 comes fourth.
        super(bindingComponent, root, 0
                , (com.google.android.material.button.MaterialButton) bindings[6]
                , (android.widget.TextView) bindings[5]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.ImageView) bindings[1]
                , (androidx.core.widget.NestedScrollView) bindings[2]
                , (android.widget.TextView) bindings[4]
        );
        // Clears the root's tag once mapping is done, then setRootTag links this binding to the
        // root view so it can be found from it.
        this.mLayoutBottomSheet.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests its first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id is accepted, nothing is stored and true is returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With no view values to apply, this only clears the flag, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
}
