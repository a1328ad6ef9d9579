/*
 * Shows reviews through data binding. onCreateViewHolder wraps each inflated
 * ItemRestaurantReviewBinding in a ListViewHolder, and onBindViewHolder sets its reviewInfo. The
 * list starts empty and changes only through setItem.
 */
package com.cymevo.retail.home.restaurant.details.detail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.databinding.ItemRestaurantReviewBinding
import com.cymevo.retail.home.restaurant.model.Review
import com.cymevo.retail.utils.ListViewHolder

/**
 * The restaurant's reviews, bound through ItemRestaurantReviewBinding.
 */
class ReviewCommandsAdpater : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var reviews = listOf<Review>()

    override fun getItemCount() = reviews.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The double cast relies on onCreateViewHolder making every holder a ListViewHolder over
        // ItemRestaurantReviewBinding; any other holder would throw ClassCastException.
        val item = (holder as ListViewHolder).binding as ItemRestaurantReviewBinding
        item.reviewInfo = reviews[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemRestaurantReviewBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ListViewHolder(binding)
    }

    /**
     * Replaces the shown reviews with reviewList, which holds every page loaded so far.
     */
    fun setItem(reviewList: List<Review>) {
        reviews = reviewList
        // Every row is rebound, including those from pages shown before, because the whole list is
        // replaced.
        notifyDataSetChanged()
    }
}
