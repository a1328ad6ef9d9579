/*
 * Typed view holder for the restaurant review row. It has five public final view fields and one
 * bindable Review, mReviewInfo, which the subclass reads when it binds. Callers create it through
 * the static inflate or bind overloads and then call setReviewInfo. The subclass then pushes the
 * rating, name, date and comment into the views. The short overloads supply the default component
 * and delegate to the deprecated ones, which name R.layout.item_restaurant_review.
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
import com.cymevo.retail.home.restaurant.model.Review;

public abstract class ItemRestaurantReviewBinding extends ViewDataBinding {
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
     * Holds the current review and is written only by the subclass's setReviewInfo. It may be
     * null, and in that case the row shows empty texts, a zero rating and a hidden comment.
     */
    @Bindable
    protected Review mReviewInfo;

    /**
     * Stores the views in the order the subclass supplies them. All of them are declared non-null
     * and never change after this point.
     */
    protected ItemRestaurantReviewBinding(Object _bindingComponent, View _root, int _localFieldCount, RatingBar ratingBar, AppCompatTextView reviewComment, AppCompatTextView reviewDate, AppCompatTextView reviewName, View separator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ratingBar = ratingBar;
        this.reviewComment = reviewComment;
        this.reviewDate = reviewDate;
        this.reviewName = reviewName;
        this.separator = separator;
    }

    /**
     * The subclass implements this to store the review, mark it dirty and schedule a rebind. Null
     * is accepted.
     */
    public abstract void setReviewInfo(@Nullable Review reviewInfo);

    @Nullable
    public Review getReviewInfo() {
        // Returns the same reference that was last set, or null before any review is set.
        return mReviewInfo;
    }

    @NonNull
    public static ItemRestaurantReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, the root is added to parent. Otherwise the caller adds the
        // returned root itself.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRestaurantReviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the returned root is not attached to any container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRestaurantReviewBinding bind(@NonNull View view) {
        // Wraps a view that was already inflated from item_restaurant_review.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemRestaurantReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // Every inflate path ends here, and the layout id selects which binding the library
        // builds.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_restaurant_review, parent, attachToParent, component);
    }

    @NonNull
    @Deprecated
    public static ItemRestaurantReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_restaurant_review, null, false, component);
    }

    @NonNull
    @Deprecated
    public static ItemRestaurantReviewBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is valid only for a view inflated from this layout.
        return (ItemRestaurantReviewBinding)bind(component, view, R.layout.item_restaurant_review);
    }
}
