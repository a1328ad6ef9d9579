/*
 * Binds a Review to the review row. setReviewInfo stores the value and sets flag 0x1, and
 * invalidateAll sets flag 0x2; either one schedules executeBindings. That pass copies the rating,
 * name, display date and comment into the views and hides the comment when it is empty.
 * mDirtyFlags is the shared state and is always read and written under this object's lock, so a
 * setter and a running pass cannot lose each other's change. The separator is found by id, and the
 * other views by layout tags that the constructor clears afterwards.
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

import com.cymevo.retail.home.restaurant.model.Review;
import com.cymevo.retail.prod.R;

public class ItemRestaurantReviewBindingImpl extends ItemRestaurantReviewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the separator needs an id lookup, because it receives no bound value. The other
        // views carry layout tags and are found through those.
        sViewsWithIds.put(R.id.separator, 5);
    }
    /**
     * The root of the row, in slot 0. It is kept only so its tag can be cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemRestaurantReviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills six slots: 0 for the root, 1 for the name, 2 for the date, 3 for the
        // comment, 4 for the rating bar and 5 for the separator.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemRestaurantReviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RatingBar) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.view.View) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the lookup tags now that the views are resolved. setRootTag then stores this
        // binding on the root so that a later bind on that view can return it.
        this.mboundView0.setTag(null);
        this.ratingBar.setTag(null);
        this.reviewComment.setTag(null);
        this.reviewDate.setTag(null);
        this.reviewName.setTag(null);
        setRootTag(root);
        // Sets flag 0x2, so the first pass binds every view even if no review has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites all flags with 0x2 instead of ORing them in. executeBindings treats
                // 0x2 the same as a review change, so nothing pending is lost.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending whenever any flag is set. For example, it is 0x2 right after
            // construction and includes 0x1 after setReviewInfo.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 1 is the one that setReviewInfo announces through notifyPropertyChanged. Any other id
        // returns false, telling the caller this binding has no such variable. A value of the
        // wrong type fails the cast with ClassCastException.
        if (1 == variableId) {
            setReviewInfo((com.cymevo.retail.home.restaurant.model.Review) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setReviewInfo(@Nullable Review ReviewInfo) {
        // The field is written before the flag, so the pass that the flag triggers reads the new
        // review.
        this.mReviewInfo = ReviewInfo;
        synchronized(this) {
            // ORs the flag in rather than assigning it, so a pending 0x2 from invalidateAll is
            // kept.
            mDirtyFlags |= 0x1L;
        }
        // Notifies registered observers that property 1 changed. requestRebind then schedules
        // executeBindings.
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
            // Takes a snapshot of the flags and clears the field under the lock. A setter that
            // runs during this pass therefore sets a fresh flag and triggers another pass instead
            // of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The review is read once, so every view in this pass sees the same object even if
        // setReviewInfo runs meanwhile.
        com.cymevo.retail.home.restaurant.model.Review reviewInfo = mReviewInfo;


        // These defaults remain when reviewInfo is null: null texts and a 0.0 rating. Because
        // TextUtils.isEmpty(null) is true, the comment is also hidden.
        java.lang.String reviewInfoComment = null;
        float reviewInfoRating = 0.0f;
        java.lang.String reviewInfoDisplayDate = null;
        boolean emptyReviewInfoCommentInt1Int8Int0 = false;
        java.lang.String reviewInfoName = null;
        int emptyReviewInfoCommentInt1Int8Int0View8VISIBLEView0GONE = 0;

        // 0x3 covers flag 0x1 (review set) and flag 0x2 (invalidateAll). Either one means every
        // dependent view must be refreshed.
        if ((dirtyFlags & 0x3L) != 0) {

                    // When the review is null, the getters are skipped and the defaults above
                    // remain.
                    if (reviewInfo != null) {
                        // read reviewInfo.comment
                        reviewInfoComment = reviewInfo.getComment();
                        // read reviewInfo.name
                        reviewInfoName = reviewInfo.getName();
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
        // Example: a review rated 4.5 with comment "" sets the bar to 4.5 and makes the comment
        // view GONE. With the comment "Tasty", the text is shown and the view is VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.RatingBarBindingAdapter.setRating(this.ratingBar, reviewInfoRating);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reviewComment, reviewInfoComment);
            // GONE for a null or "" comment removes the view from layout, so the row does not
            // reserve space for an empty comment.
            this.reviewComment.setVisibility(emptyReviewInfoCommentInt1Int8Int0View8VISIBLEView0GONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reviewDate, reviewInfoDisplayDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reviewName, reviewInfoName);
        }
    }
    /**
     * Starts with all bits set. The constructor's invalidateAll then replaces this with 0x2 before
     * the first pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): reviewInfo
        flag 1 (0x2L): null
        flag 2 (0x4L): TextUtils.isEmpty(reviewInfo.comment) is false
        flag 3 (0x8L): TextUtils.isEmpty(reviewInfo.comment) is true
    flag mapping end*/
}
