/*
 * Fills one review row from a BeautyCommentInfo. Name, date and comment are shown only when there
 * is something to show, and the star rating is always set. Tapping the row passes the bound review
 * to the listener supplied by the adapter.
 */
package com.cymevo.retail.home.beauty.venue_details.details.adapter

import android.view.View
import android.widget.RatingBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.model.venues.BeautyCommentInfo
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.visible

class BeautyReviewViewHolder(itemView: View, val listener: (BeautyCommentInfo) -> Unit) : RecyclerView.ViewHolder(itemView) {
    fun bind(info: BeautyCommentInfo) {
        // Each field sets its visibility in both branches because recycled rows keep the state of
        // the review they showed before. Without this, a row reused from a review with no name
        // would stay hidden.
        if(!info.displayName.isBlank()) {
            itemView.findViewById<AppCompatTextView>(R.id.review_name).visible()
            itemView.findViewById<AppCompatTextView>(R.id.review_name).text = info.displayName
        } else {
            itemView.findViewById<AppCompatTextView>(R.id.review_name).gone()
        }
        if(!info.displayDate.isBlank()) {
            itemView.findViewById<AppCompatTextView>(R.id.review_date).visible()
            itemView.findViewById<AppCompatTextView>(R.id.review_date).text = info.displayDate
        } else {
            itemView.findViewById<AppCompatTextView>(R.id.review_date).gone()
        }
        // Unlike name and date, the comment is hidden only when it is null, so an empty or blank
        // comment still leaves a visible empty view.
        if (info.comment != null) {
            itemView.findViewById<AppCompatTextView>(R.id.review_comment).visible()
            itemView.findViewById<AppCompatTextView>(R.id.review_comment).text = info.comment
        } else {
            itemView.findViewById<AppCompatTextView>(R.id.review_comment).gone()
        }

        itemView.findViewById<RatingBar>(R.id.ratingBar).rating = info.rating
        // The click listener is replaced on every bind, so a recycled row reports its current
        // review rather than the one it held before.
        itemView.setOnClickListener { listener(info) }
    }
}
