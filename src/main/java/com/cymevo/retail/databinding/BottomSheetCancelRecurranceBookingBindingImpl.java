/*
 * Fills the abstract cancel-recurrence binding by finding its views once, at construction, and
 * doing no work on later rebinds. The static sViewsWithIds table tells mapBindings which slot of
 * an eight-element array each view id goes into. The private constructor casts each slot to the
 * field type the superclass expects. A single long, mDirtyFlags, guarded by synchronizing on this,
 * records whether a rebind is pending: invalidateAll sets it and executeBindings clears it.
 */
package com.cymevo.retail.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cymevo.retail.prod.R;

public class BottomSheetCancelRecurranceBookingBindingImpl extends BottomSheetCancelRecurranceBookingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.popupHandle, 1);
        sViewsWithIds.put(R.id.scroll, 2);
        // These two ids come from com.cymevo.retail.R and the rest from the imported R. Each
        // must match an id in the inflated layout for its slot to be filled.
        sViewsWithIds.put(com.cymevo.retail.R.id.imageView5, 3);
        sViewsWithIds.put(com.cymevo.retail.R.id.textView5, 4);
        sViewsWithIds.put(R.id.rdThisBooking, 5);
        sViewsWithIds.put(R.id.rdAllBookings, 6);
        sViewsWithIds.put(R.id.cancel_buttons, 7);
    }

    public BottomSheetCancelRecurranceBookingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 8 covers slot 0 for the root plus slots 1 to 7 from sViewsWithIds. A
        // slot whose id is not found in the inflated tree stays null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private BottomSheetCancelRecurranceBookingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.cymevo.retail.views.HorizontalButtons) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // The root's tag is cleared because mapBindings used it to place the root in slot 0.
        // setRootTag then stores this binding on the root view.
        this.mLayoutBottomSheet.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports true for every variable id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flag; no view property is written. As a result, hasPendingBindings
            // returns false after the first rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
