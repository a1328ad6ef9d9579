/*
 * Finds the sheet layout's views once and passes them, typed, to the abstract parent, keeping only
 * a pending-rebind flag as its own state. sViewsWithIds assigns slots 1 to 5 by view id, and slot
 * 0 is the root LinearLayout, which becomes mLayoutBottomSheet. The layout has no variables or
 * expressions. As a result, invalidateAll, executeBindings and hasPendingBindings only set, clear
 * and read mDirtyFlags under the instance lock.
 */
package com.cymevo.retail.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cymevo.retail.prod.R;

public class BottomSheetContinueShoppingLayoutBindingImpl extends BottomSheetContinueShoppingLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must match the indices cast in the private constructor; for example,
        // R.id.empty_cart gets 5 and is read back as emptyCart.
        sViewsWithIds.put(R.id.mPopupHandle, 1);
        sViewsWithIds.put(R.id.scroll, 2);
        sViewsWithIds.put(com.cymevo.retail.R.id.tv_home_cart_label, 3);
        sViewsWithIds.put(R.id.rv_cart_item, 4);
        sViewsWithIds.put(R.id.empty_cart, 5);
    }

    public BottomSheetContinueShoppingLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 6 covers five id-mapped views plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private BottomSheetContinueShoppingLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[5]
            , (LinearLayout) bindings[0]
            , (ImageView) bindings[1]
            , (RecyclerView) bindings[4]
            , (NestedScrollView) bindings[2]
            , (TextView) bindings[3]
            );
        // The root is reached through the parent field; its mapping tag is cleared before this
        // binding is stored on it.
        this.mLayoutBottomSheet.setTag(null);
        setRootTag(root);
        // Leaves one dirty bit set and schedules executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind defers executeBindings instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag starts with all bits set, so this already reads true before invalidateAll
            // narrows it to 1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so nothing is stored, yet true is returned for any id.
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
            // After this runs, hasPendingBindings returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
