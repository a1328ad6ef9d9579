/*
 * Concrete binding for the reschedule-cleaning bottom sheet. It finds the seven id-bearing views
 * plus the root in one pass and gives them to the parent constructor. With no variables or
 * observables, the rebind cycle only moves the dirty flag between 0x1 and 0, and no view is ever
 * updated.
 */
package com.cymevo.retail.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;

import com.cymevo.retail.prod.R;
import com.cymevo.retail.views.HorizontalButtons;

public class BottomSheetRescheduleCleaningBookingsBindingImpl extends BottomSheetRescheduleCleaningBookingsBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root LinearLayout, and the seven ids fill slots 1 to 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.popupHandle, 1);
        sViewsWithIds.put(R.id.scroll, 2);
        sViewsWithIds.put(com.cymevo.retail.R.id.imageView5, 3);
        sViewsWithIds.put(com.cymevo.retail.R.id.textView5, 4);
        sViewsWithIds.put(R.id.rdThisBooking, 5);
        sViewsWithIds.put(R.id.rdAllBookings, 6);
        sViewsWithIds.put(R.id.reschedule_buttons, 7);
    }

    public BottomSheetRescheduleCleaningBookingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots cover the root plus seven ids. The count must stay larger than the highest
        // slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private BottomSheetRescheduleCleaningBookingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are picked to match the parent's parameter order. For example, rdAllBookings
        // comes before rdThisBooking, so slot 6 is passed first and slot 5 second. Both are
        // RadioButton, so swapping them would still compile but would reverse the two options.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[0]
            , (ImageView) bindings[1]
            , (RadioButton) bindings[6]
            , (RadioButton) bindings[5]
            , (HorizontalButtons) bindings[7]
            , (NestedScrollView) bindings[2]
            , (TextView) bindings[4]
            );
        // Removes the lookup tag from the root and then registers this binding on the root view
        // through setRootTag.
        this.mLayoutBottomSheet.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets a single bit to mean "rebind everything" before asking for a rebind.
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
        // Every variable id is answered with true, and the value is dropped because no variable is
        // stored.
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
            // Clearing the flag under the lock is the whole rebind, so hasPendingBindings turns
            // false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
