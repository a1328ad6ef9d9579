/*
 * Concrete binding for the promo-code bottom sheet. It locates the eight id-bearing views and the
 * root through mapBindings and hands them to the parent. With no variables or observables, the
 * rebind cycle only flips the dirty flag, and the views are left for callers to update.
 */
package com.cymevo.retail.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.cymevo.retail.prod.R;

public class CheckoutPromocodeBottomsheetBindingImpl extends CheckoutPromocodeBottomsheetBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The root LinearLayout takes slot 0, and the eight ids fill slots 1 to 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mPopupHandle, 1);
        sViewsWithIds.put(R.id.scroll, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.edPromocode, 4);
        sViewsWithIds.put(R.id.progressBar, 5);
        sViewsWithIds.put(R.id.textViewError, 6);
        sViewsWithIds.put(R.id.rv_promos, 7);
        sViewsWithIds.put(R.id.button_applycode, 8);
    }

    public CheckoutPromocodeBottomsheetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots cover the root plus eight ids. The count must stay above the highest mapped
        // slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private CheckoutPromocodeBottomsheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots follow the parent's parameter order. Slot 8 from button_applycode goes first,
        // and slot 3 from tv_title goes last. textViewError and tvTitle are both TextView, so
        // swapping slots 6 and 3 would compile but would show errors in the title.
        super(bindingComponent, root, 0
            , (Button) bindings[8]
            , (EditText) bindings[4]
            , (LinearLayout) bindings[0]
            , (ImageView) bindings[1]
            , (ProgressBar) bindings[5]
            , (RecyclerView) bindings[7]
            , (NestedScrollView) bindings[2]
            , (TextView) bindings[6]
            , (TextView) bindings[3]
            );
        // Clears the root's lookup tag and then stores this binding on the root through
        // setRootTag.
        this.mLayoutBottomSheet.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit marks the whole layout dirty, and requestRebind schedules
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Locked like the writers, so a flag set by invalidateAll on another thread is visible
        // here.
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
            // Resetting to 0 completes the rebind, since there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
