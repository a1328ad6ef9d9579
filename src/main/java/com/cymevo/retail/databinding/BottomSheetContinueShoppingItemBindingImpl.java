/*
 * Concrete binding that resolves the item layout's views once and hands them, typed, to the
 * abstract parent. The static sViewsWithIds table maps view ids to slots in the array that
 * mapBindings fills. The private constructor casts each slot and keeps slot 0, the root card, for
 * itself. With no layout variables, all that remains is a dirty-flag cycle on mDirtyFlags under
 * the instance lock: invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reads it.
 */
package com.cymevo.retail.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymevo.retail.prod.R;
import com.google.android.material.card.MaterialCardView;

public class BottomSheetContinueShoppingItemBindingImpl extends BottomSheetContinueShoppingItemBinding  {

    /**
     * There are no included layouts, so mapBindings has none to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers here must match the indices cast in the private constructor; slot 0 is left
        // for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_home_continue_shopping_item_background, 1);
        sViewsWithIds.put(com.cymevo.retail.R.id.iv_home_cart_store_logo_container, 2);
        sViewsWithIds.put(R.id.iv_home_cart_store_logo, 3);
        sViewsWithIds.put(R.id.tv_home_cart_store_name, 4);
        sViewsWithIds.put(R.id.tv_home_cart_store_bucket_container, 5);
        sViewsWithIds.put(R.id.tv_home_cart_store_bucket, 6);
    }
    // views
    @NonNull
    private final MaterialCardView mboundView0;

    public BottomSheetContinueShoppingItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 7 covers the root at slot 0 plus the six id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private BottomSheetContinueShoppingItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable fields, then the views in parameter order rather than slot order:
        // for example, the logo comes from slot 3, its container from 2, and the background from
        // 1.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[3]
            , (MaterialCardView) bindings[2]
            , (AppCompatImageView) bindings[1]
            , (AppCompatTextView) bindings[6]
            , (MaterialCardView) bindings[5]
            , (AppCompatTextView) bindings[4]
            );
        // The root card is kept here because the parent declares no field for it.
        this.mboundView0 = (MaterialCardView) bindings[0];
        // Clears the tag that marked this view for mapping.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding(root) can return it later.
        setRootTag(root);
        // Schedules a first pass, so a rebind is pending from construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because nothing else is tracked; any nonzero value means a
                // pass is pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // mDirtyFlags starts with all 64 bits set, so this is true even before invalidateAll
            // runs, and it turns false only after executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so nothing is stored and true is returned for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass, because there are no expressions to apply to
            // views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
