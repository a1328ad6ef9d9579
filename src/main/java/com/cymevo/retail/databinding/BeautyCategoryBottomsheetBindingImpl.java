/*
 * Concrete binding for beauty_category_bottomsheet: it locates the layout's views once and hands
 * them to the parent's fields. The static table maps view ids to slots in the array that
 * mapBindings fills, with slot 0 holding the root. The private constructor casts each slot to its
 * field's type. Because the binding has no variables or observed fields, the dirty flag only
 * records whether a rebind is pending: invalidateAll sets it and executeBindings clears it.
 */
package com.cymevo.retail.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cymevo.retail.prod.R;

public class BeautyCategoryBottomsheetBindingImpl extends BeautyCategoryBottomsheetBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers are indexes into the mapBindings array; slot 0 is the root, so the mapped
        // ids start at 1.
        sViewsWithIds.put(R.id.mPopupHandle, 1);
        sViewsWithIds.put(R.id.scroll, 2);
        sViewsWithIds.put(R.id.rv_categories, 3);
        sViewsWithIds.put(R.id.empty_category, 4);
    }

    /**
     * With all bits set, the binding counts as pending until executeBindings first runs.
     */
    private long mDirtyFlags = -1L;

    public BeautyCategoryBottomsheetBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root) {
        // 5 is the array size: the root plus the four mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private BeautyCategoryBottomsheetBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // 0 local fields means nothing observable is bound. The casts follow the parent
        // constructor's parameter order, not slot order: slot 4 comes first as emptyCategory and
        // the root at slot 0 comes second.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.ImageView) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (androidx.core.widget.NestedScrollView) bindings[2]
        );
        // Clears the root's tag once mapping is done, then setRootTag ties this binding to the
        // root so it can later be found from that view.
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
        // Accepts any variable id, stores nothing and returns true.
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
            // There is nothing to write to the views, so executing only clears the flag, after
            // which hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
}
