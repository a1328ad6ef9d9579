/*
 * Concrete binding for beauty_sort_dialog that finds the layout's views once and passes them to
 * the parent's fields. The static table assigns each view id an index in the array that
 * mapBindings fills, with the root at index 0, and the private constructor casts those entries.
 * The binding has no variables or observed fields, so the dirty flag only tracks whether a rebind
 * is pending: invalidateAll sets it and executeBindings clears it.
 */
package com.cymevo.retail.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cymevo.retail.prod.R;

public class BeautySortDialogBindingImpl extends BeautySortDialogBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Indexes start at 1 because index 0 of the mapped array holds the root view.
        sViewsWithIds.put(R.id.mPopupHandle, 1);
        sViewsWithIds.put(com.cymevo.retail.R.id.tv_beauty_label, 2);
        sViewsWithIds.put(R.id.rv_beauty_sort, 3);
        sViewsWithIds.put(R.id.sort_buttons, 4);
    }

    /**
     * Every bit is set so the binding reports pending work until executeBindings first runs.
     */
    private long mDirtyFlags = -1L;

    public BeautySortDialogBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root) {
        // 5 is the array length: the root plus four mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private BeautySortDialogBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // The casts follow the parent's parameter order: the root first, then indexes 1, 3, 4 and
        // 2, so the label at index 2 comes last.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.ImageView) bindings[1]
                , (com.cymevo.retail.views.VenueFilterView) bindings[3]
                , (com.cymevo.retail.views.HorizontalButtons) bindings[4]
                , (android.widget.TextView) bindings[2]
        );
        // Clears the root's tag after mapping; setRootTag then attaches this binding to the root
        // view so it can be looked up from that view.
        this.mLayoutBottomSheet.setTag(null);
        setRootTag(root);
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
        // Accepts any variable id without storing anything and returns true.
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
            // There are no view values to apply, so this only clears the flag, and
            // hasPendingBindings becomes false.
            mDirtyFlags = 0;
        }
    }
}
