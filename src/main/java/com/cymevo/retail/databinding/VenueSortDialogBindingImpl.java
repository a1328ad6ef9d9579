/*
 * Concrete sort-dialog binding: the public constructor maps the hierarchy into five slots, and the
 * private one casts them into the base fields. It then tags the root with this binding and
 * requests a first rebind. setVariable accepts any id without storing it, and onFieldChange
 * reports no change. executeBindings only resets the dirty flags.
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

public class VenueSortDialogBindingImpl extends VenueSortDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Worked mapping: the root is slot 0, the handle 1, the label 2, the sort view 3 and the
        // buttons 4, and mapBindings places each found view at its slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mPopupHandle, 1);
        sViewsWithIds.put(com.cymevo.retail.R.id.tv_venue_label, 2);
        sViewsWithIds.put(R.id.rv_venue_sort, 3);
        sViewsWithIds.put(R.id.venue_sort_buttons, 4);
    }
    /**
     * -1 sets all bits, so a pending binding is reported even before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public VenueSortDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private VenueSortDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3 then 2 are passed because the base constructor takes rvVenueSort before
        // tvVenueLabel.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (ImageView) bindings[1]
            , (VenueFilterView) bindings[3]
            , (TextView) bindings[2]
            , (HorizontalButtons) bindings[4]
            );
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
            // Any nonzero flag means a rebind is still due; invalidateAll sets the flag and
            // executeBindings clears it.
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
