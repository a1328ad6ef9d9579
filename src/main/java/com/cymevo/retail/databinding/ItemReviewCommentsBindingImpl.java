/*
 * Binds a BeautyCommentInfo to the comment row. setReviewInfo stores the value and sets flag 0x1,
 * and invalidateAll sets flag 0x2; either one schedules executeBindings. That pass fills the
 * rating bar, display name, date and comment, and collapses the comment view when its text is
 * empty. mDirtyFlags is the state shared between the setters and the pass, and it is always
 * touched under this object's lock. The separator is resolved by id, and the other views by layout
 * tags that the constructor then clears.
 */
package com.cymevo.retail.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymevo.retail.model.venues.BeautyCommentInfo;
import com.cymevo.retail.prod.R;

public class ItemReviewCommentsBindingImpl extends ItemReviewCommentsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The separator is the only id-mapped view because it receives no bound value. The rest
        // are found by their layout tags.
        sViewsWithIds.put(R.id.separator, 5);
    }
    /**
     * The row's root, in slot 0. It is held only so its tag can be reset.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemReviewCommentsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 for the root, 1 for the name, 2 for the date, 3 for the comment, 4 for the
        // rating bar and 5 for the separator.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemReviewCommentsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RatingBar) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.view.View) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Removes the lookup tags once the views are found. setRootTag then attaches this binding
        // to the root so a later bind on it returns the same object.
        this.mboundView0.setTag(null);
        this.ratingBar.setTag(null);
        this.reviewComment.setTag(null);
        this.reviewDate.setTag(null);
        this.reviewName.setTag(null);
        setRootTag(root);
        // Flag 0x2 forces a full first pass even before any comment info is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 outright. Any flag it replaces would lead executeBindings to the
                // same refresh, so nothing is lost.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any flag is set, such as 0x2 after construction or 0x1 after
            // setReviewInfo, and false once a pass has cleared them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 1, the one setReviewInfo notifies, is accepted. Other ids return false, and a
        // value that is not a BeautyCommentInfo throws ClassCastException at the cast.
        if (1 == variableId) {
            setReviewInfo((com.cymevo.retail.model.venues.BeautyCommentInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setReviewInfo(@Nullable BeautyCommentInfo ReviewInfo) {
        // The field is written first, so the pass scheduled below reads the new value.
        this.mReviewInfo = ReviewInfo;
        synchronized(this) {
            // Uses OR so that a pending 0x2 is not cleared.
            mDirtyFlags |= 0x1L;
        }
        // Informs observers of property 1. requestRebind then schedules executeBindings.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and reset happen together under the lock. A setter that runs while
            // views are being filled marks a new pass instead of losing its change.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so all views in this pass reflect the same object.
        com.cymevo.retail.model.venues.BeautyCommentInfo reviewInfo = mReviewInfo;


        // Defaults for a null reviewInfo: null texts and a 0.0 rating. Because
        // TextUtils.isEmpty(null) is true, the comment is hidden.
        java.lang.String reviewInfoDisplayName = null;
        java.lang.String reviewInfoComment = null;
        float reviewInfoRating = 0.0f;
        java.lang.String reviewInfoDisplayDate = null;
        boolean emptyReviewInfoCommentInt1Int8Int0 = false;
        int emptyReviewInfoCommentInt1Int8Int0View8VISIBLEView0GONE = 0;

        // 0x3 combines flag 0x1 (value set) and flag 0x2 (invalidateAll). Either one requires
        // refreshing every bound view.
        if ((dirtyFlags & 0x3L) != 0) {

                    // With no comment info, the getters are skipped and the defaults stand.
                    if (reviewInfo != null) {
                        // read reviewInfo.displayName
                        reviewInfoDisplayName = reviewInfo.getDisplayName();
                        // read reviewInfo.comment
                        reviewInfoComment = reviewInfo.getComment();
                        // read reviewInfo.displayDate
                        reviewInfoDisplayDate = reviewInfo.getDisplayDate();
                        // read reviewInfo.rating
                        reviewInfoRating = reviewInfo.getRating();
                    }


                    // read TextUtils.isEmpty(reviewInfo.comment)
                    emptyReviewInfoCommentInt1Int8Int0 = TextUtils.isEmpty(reviewInfoComment);
                if((dirtyFlags & 0x3L) != 0) {
                    if(emptyReviewInfoCommentInt1Int8Int0) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                    // read TextUtils.isEmpty(reviewInfo.comment) ? View.GONE : View.VISIBLE
                    emptyReviewInfoCommentInt1Int8Int0View8VISIBLEView0GONE = ((emptyReviewInfoCommentInt1Int8Int0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Example: a rating of 3.0 with a null comment sets the bar to 3.0 and hides the comment
        // view. A comment of "Friendly staff" is shown as VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.RatingBarBindingAdapter.setRating(this.ratingBar, reviewInfoRating);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reviewComment, reviewInfoComment);
            // GONE takes the empty comment out of the layout, so it leaves no gap in the row.
            this.reviewComment.setVisibility(emptyReviewInfoCommentInt1Int8Int0View8VISIBLEView0GONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reviewDate, reviewInfoDisplayDate);
            // The name view shows getDisplayName from the info object.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reviewName, reviewInfoDisplayName);
        }
    }
    /**
     * All bits are set at first, and the constructor's invalidateAll replaces them with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): reviewInfo
        flag 1 (0x2L): null
        flag 2 (0x4L): TextUtils.isEmpty(reviewInfo.comment) is false
        flag 3 (0x8L): TextUtils.isEmpty(reviewInfo.comment) is true
    flag mapping end*/
}
