/*
 * Fills the cancel-upcoming-bookings binding by finding its seven views once and never writing to
 * them during a rebind. sViewsWithIds assigns view ids to slots 1 through 6 for mapBindings, and
 * slot 0 holds the root. The private constructor casts each slot to its field type. mDirtyFlags is
 * read and written only under synchronized(this) and marks that a rebind is pending between
 * invalidateAll and executeBindings.
 */
package com.cymevo.retail.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cymevo.retail.prod.R;

public class BottomSheetCancelUpcomingBookingsBindingImpl extends BottomSheetCancelUpcomingBookingsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.popupHandle, 1);
        sViewsWithIds.put(R.id.scroll, 2);
        // These ids come from com.cymevo.retail.R and the others from the imported R. Each
        // must match an id in the inflated layout for its slot to be filled.
        sViewsWithIds.put(com.cymevo.retail.R.id.imageView5, 3);
        sViewsWithIds.put(com.cymevo.retail.R.id.textView5, 4);
        sViewsWithIds.put(R.id.cancelDescription, 5);
        sViewsWithIds.put(com.cymevo.retail.R.id.bottom_sheet_cancel_booking_buttons, 6);
    }

    public BottomSheetCancelUpcomingBookingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length of 7 is one root slot plus the six ids in sViewsWithIds. An id missing
        // from the inflated tree leaves its slot null. A view of a different class at a mapped id
        // makes the cast in the next constructor throw ClassCastException.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private BottomSheetCancelUpcomingBookingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.cymevo.retail.views.HorizontalButtons) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.mLayoutBottomSheet.setTag(null);
        setRootTag(root);
        // Sets the flag to 1, replacing the initial all-ones value, and requests a rebind.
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
        // Accepts any id without storing anything and returns true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the superclass was given zero local fields to observe.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
