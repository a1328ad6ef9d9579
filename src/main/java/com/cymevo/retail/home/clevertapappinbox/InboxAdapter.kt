/*
 * Shows InAppMessage entries in a RecyclerView. Each variant maps to a view type, and each view
 * type maps to a holder that binds the entry. The four view types collapse to two layouts, icon
 * and carousel. updateItems swaps in a whole new list and redraws every row.
 */
package com.cymevo.retail.home.clevertapappinbox

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cymevo.retail.R

class InboxAdapter() : RecyclerView.Adapter<InAppInboxBaseMessageViewHolder>() {

    private var items: List<InAppMessage> = listOf()

    companion object {
        private const val SIMPLE = 0
        private const val ICON = 1
        private const val CAROUSEL = 2
        private const val IMAGE_CAROUSEL = 3
    }

    /**
     * The when has no else branch and covers every subclass of the sealed class. Adding a variant
     * therefore fails to compile until it gets a type here.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is InAppMessage.SimpleMessage -> SIMPLE
        is InAppMessage.SimpleMessageWithIcon -> ICON
        is InAppMessage.Carousel -> CAROUSEL
        is InAppMessage.CarouselWithImage -> IMAGE_CAROUSEL
    }

    override fun getItemCount(): Int = items.size

    fun updateItems(items: List<InAppMessage>) {
        this.items = items

        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: InAppInboxBaseMessageViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InAppInboxBaseMessageViewHolder {

        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            // Plain and icon messages share one layout and holder, and both carousel kinds share
            // the other.
            SIMPLE, ICON -> InAppIconMessageViewHolder(
                inflater.inflate(R.layout.item_inbox_icon_message, parent, false)
            )
            CAROUSEL, IMAGE_CAROUSEL -> InAppCarouselImageMessageViewHolder(
                inflater.inflate(R.layout.item_inbox_carousel_message, parent, false)
            )
            else -> throw RuntimeException("Unknown type")
        }
    }
}
