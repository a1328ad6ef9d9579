/*
 * Maps the emiratesid layout's views to typed fields, resolving them once at construction. The
 * static sViewsWithIds table gives each id-bearing view a slot from 1 to 12, and mapBindings fills
 * a 13-slot array. The private constructor then casts each slot to the parent's parameter in field
 * order. Slot 0 is the root LinearLayout, exposed as mLayoutBottomSheet. With no layout variables,
 * the rest of the class is a dirty-flag cycle guarded by the instance lock.
 */
package com.cymevo.retail.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymevo.retail.prod.R;

public class BottomSheetEmiratesidBindingImpl extends BottomSheetEmiratesidBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each slot number is the index cast in the private constructor; for example, R.id.btn_add
        // gets 12, which is read back as btnAdd, the first view argument.
        sViewsWithIds.put(R.id.mPopupHandle, 1);
        sViewsWithIds.put(R.id.scroll, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(com.cymevo.retail.R.id.layout_image, 4);
        sViewsWithIds.put(R.id.img_eid, 5);
        sViewsWithIds.put(com.cymevo.retail.R.id.tv_doc_title, 6);
        sViewsWithIds.put(com.cymevo.retail.R.id.layout_edittext, 7);
        sViewsWithIds.put(R.id.tvdefault_text, 8);
        sViewsWithIds.put(R.id.edName, 9);
        sViewsWithIds.put(R.id.tvError, 10);
        sViewsWithIds.put(R.id.btn_useanother, 11);
        sViewsWithIds.put(R.id.btn_add, 12);
    }

    public BottomSheetEmiratesidBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 13 covers the twelve id-mapped views plus the root at 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private BottomSheetEmiratesidBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, so the indices jump: btnAdd from 12,
        // btnUseanother from 11, edName from 9, imgEid from 5.
        super(bindingComponent, root, 0
            , (Button) bindings[12]
            , (Button) bindings[11]
            , (EditText) bindings[9]
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[7]
            , (RelativeLayout) bindings[4]
            , (LinearLayout) bindings[0]
            , (ImageView) bindings[1]
            , (NestedScrollView) bindings[2]
            , (TextView) bindings[6]
            , (TextView) bindings[10]
            , (TextView) bindings[3]
            , (TextView) bindings[8]
            );
        // Clears the root's mapping tag, then stores this binding on the root so
        // DataBindingUtil.getBinding can find it.
        this.mLayoutBottomSheet.setTag(null);
        setRootTag(root);
        // The first pass is scheduled here, so hasPendingBindings stays true until it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is set because nothing else needs tracking.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // mDirtyFlags starts with all 64 bits set, so any check made before the first pass
            // reports pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id without storing the value, since the layout has no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets the flag only; no view content is touched.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
