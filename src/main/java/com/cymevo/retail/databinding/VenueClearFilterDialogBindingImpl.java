/*
 * Builds the clear-filter dialog binding by mapping the inflated hierarchy into a six-slot array
 * and passing the slots to the base constructor. It then registers itself on the root and
 * schedules one rebind. The layout binds no variables or observable fields, so the dirty flag only
 * records that a rebind is pending. executeBindings just clears it.
 */
package com.cymevo.retail.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymevo.retail.prod.R;
import com.cymevo.retail.views.HorizontalButtons;
import com.cymevo.retail.views.VenueFilterView;

public class VenueClearFilterDialogBindingImpl extends VenueClearFilterDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 5 must line up with the casts in the private constructor. The two label ids
        // come from com.cymevo.retail.R, while the others use the imported R class.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mPopupHandle, 1);
        sViewsWithIds.put(com.cymevo.retail.R.id.tv_clear_label, 2);
        sViewsWithIds.put(com.cymevo.retail.R.id.tv_clear_label_sub, 3);
        sViewsWithIds.put(R.id.venue_clear_filter, 4);
        sViewsWithIds.put(R.id.venue_sort_buttons, 5);
    }
    private long mDirtyFlags = -1L;

    public VenueClearFilterDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the array size: slot 0 for the root LinearLayout plus the five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private VenueClearFilterDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (VenueFilterView) bindings[4]
            , (HorizontalButtons) bindings[5]
            );
        // Clears the tag the root carried during mapping. setRootTag then stores this binding on
        // the root so it can be looked up from the view.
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
            mDirtyFlags = 0;
        }
    }
}
