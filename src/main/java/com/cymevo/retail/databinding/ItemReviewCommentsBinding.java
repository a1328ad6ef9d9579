/*
 * Typed view holder for the review comment row. It has five public final view fields and one
 * bindable BeautyCommentInfo, mReviewInfo, which the subclass reads during a binding pass. Callers
 * obtain an instance from the static inflate or bind overloads and then call setReviewInfo. The
 * subclass writes the rating, display name, date and comment into the views. The short overloads
 * use the default component and delegate to the deprecated ones, which name
 * R.layout.item_review_comments.
 */
package com.cymevo.retail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymevo.retail.R;
import com.cymevo.retail.model.venues.BeautyCommentInfo;

public abstract class ItemReviewCommentsBinding extends ViewDataBinding {
    @NonNull
    public final RatingBar ratingBar;

    @NonNull
    public final AppCompatTextView reviewComment;

    @NonNull
    public final AppCompatTextView reviewDate;

    @NonNull
    public final AppCompatTextView reviewName;

    @NonNull
    public final View separator;

    /**
     * Holds the comment currently shown, and only the subclass's setReviewInfo writes it. A null
     * value leaves the texts empty, the rating at zero and the comment hidden.
     */
    @Bindable
    protected BeautyCommentInfo mReviewInfo;

    /**
     * Keeps the views the subclass resolved, in the order it passes them. They are declared
     * non-null and fixed after this point.
     */
    protected ItemReviewCommentsBinding(Object _bindingComponent, View _root, int _localFieldCount, RatingBar ratingBar, AppCompatTextView reviewComment, AppCompatTextView reviewDate, AppCompatTextView reviewName, View separator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ratingBar = ratingBar;
        this.reviewComment = reviewComment;
        this.reviewDate = reviewDate;
        this.reviewName = reviewName;
        this.separator = separator;
    }

    /**
     * The subclass implements this to store the value, flag it dirty and request a rebind. Null is
     * allowed.
     */
    public abstract void setReviewInfo(@Nullable BeautyCommentInfo reviewInfo);

    @Nullable
    public BeautyCommentInfo getReviewInfo() {
        // Returns the reference last passed to setReviewInfo, or null if none has been set.
        return mReviewInfo;
    }

    @NonNull
    public static ItemReviewCommentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, the root goes into parent. Otherwise the caller must add
        // the returned root.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemReviewCommentsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent, so the root comes back unattached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemReviewCommentsBinding bind(@NonNull View view) {
        // Wraps a view that was already inflated from item_review_comments.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemReviewCommentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // Every inflate path ends here, and the layout id decides which binding the library
        // creates.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_review_comments, parent, attachToParent, component);
    }

    @NonNull
    @Deprecated
    public static ItemReviewCommentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_review_comments, null, false, component);
    }

    @NonNull
    @Deprecated
    public static ItemReviewCommentsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast succeeds only for a view inflated from item_review_comments.
        return (ItemReviewCommentsBinding)bind(component, view, R.layout.item_review_comments);
    }
}
