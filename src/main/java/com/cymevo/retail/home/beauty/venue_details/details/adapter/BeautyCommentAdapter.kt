/*
 * Shows review comments in a list: each row is a data-bound item layout, and the row's review is
 * handed to the layout through its reviewInfo variable. setItems swaps in a whole new list and
 * redraws every row.
 */
package com.cymevo.retail.home.beauty.venue_details.details.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.databinding.ItemReviewCommentsBinding
import com.cymevo.retail.model.venues.BeautyCommentInfo
import com.cymevo.retail.utils.ListViewHolder

class BeautyCommentAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var reviews = listOf<BeautyCommentInfo>()

    override fun getItemCount() = reviews.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Both casts rely on onCreateViewHolder below, which always wraps an
        // ItemReviewCommentsBinding in a ListViewHolder. A holder of any other kind would throw
        // ClassCastException.
        val item = (holder as ListViewHolder).binding as ItemReviewCommentsBinding
        val review = reviews[position]

        item.reviewInfo = review
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemReviewCommentsBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ListViewHolder(binding)
    }

    fun setItems(reviewList: List<BeautyCommentInfo>) {
        reviews = reviewList
        // No per-item diff is computed, so every visible row is rebound after each call.
        notifyDataSetChanged()
    }
}
