/*
 * Typed view holder for the review rating row layout. It has five public final view fields, set
 * once in the constructor, and no bindable variable, so callers fill the rating bar and texts
 * directly through the fields. The static inflate and bind overloads are the only entry points.
 * The short ones pass the default binding component to the deprecated ones, which name
 * R.layout.item_review_rating.
 */
package com.cymevo.retail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymevo.retail.R;

public abstract class ItemReviewRatingBinding extends ViewDataBinding {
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
     * Stores the views in the order the subclass passes them. _localFieldCount is the number of
     * observed fields the superclass tracks, and the subclass passes 0.
     */
    protected ItemReviewRatingBinding(Object _bindingComponent, View _root, int _localFieldCount, RatingBar ratingBar, AppCompatTextView reviewComment, AppCompatTextView reviewDate, AppCompatTextView reviewName, View separator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ratingBar = ratingBar;
        this.reviewComment = reviewComment;
        this.reviewDate = reviewDate;
        this.reviewName = reviewName;
        this.separator = separator;
    }

    @NonNull
    public static ItemReviewRatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, the root is added to parent. Otherwise the caller adds the
        // returned root.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemReviewRatingBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is returned unattached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemReviewRatingBinding bind(@NonNull View view) {
        // Wraps a view that was already inflated from item_review_rating.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemReviewRatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // Every inflate path ends here, and the layout id decides which binding the library
        // builds.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_review_rating, parent, attachToParent, component);
    }

    @NonNull
    @Deprecated
    public static ItemReviewRatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_review_rating, null, false, component);
    }

    @NonNull
    @Deprecated
    public static ItemReviewRatingBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from item_review_rating.
        return (ItemReviewRatingBinding)bind(component, view, R.layout.item_review_rating);
    }
}
