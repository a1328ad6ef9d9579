/*
 * Shows a list of Verticals as image chips, loading the blue image for the selected position and
 * the white image for every other row. Rows come from listOfVerticals, which setVertical fills,
 * not from the ListAdapter's submitted list. A tap or selectVerticalChip moves the selection
 * through calculateSelectedChip, and a tap then calls the listener set by setItemClickListener.
 */
package com.cymevo.retail.reorder.adapter

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.model.response.Verticals
import com.cymevo.retail.utils.inflateView
import com.cymevo.retail.utils.loadImage

class RepeatVerticalsAdapter : ListAdapter<Verticals, RecyclerView.ViewHolder>(DiffCallback) {
    var listOfVerticals: List<Verticals> = listOf()
    private var itemClickListener: (Verticals) -> Unit = { }
    /**
     * Starts as NO_POSITION (-1), so no row is highlighted until a selection is made.
     */
    var selectedPosition = RecyclerView.NO_POSITION


    override fun getItemCount(): Int {
        return listOfVerticals.size
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        with(holder.itemView) {
            val verticals = listOfVerticals[position]
            val selected = (position == selectedPosition)
            val category = getCategoryImage(selected, verticals)
            findViewById<AppCompatImageView>(R.id.iv_repeat_vertical_image).loadImage(category,
                placeholder = R.drawable.ic_product_picture_placeholder)
            // The handler keeps the position of this bind and moves the selection before calling
            // the listener.
            findViewById<AppCompatImageView>(R.id.iv_repeat_vertical_image).setOnClickListener {
                calculateSelectedChip(position, selectedPosition)
                itemClickListener(listOfVerticals[position])
            }
        }
    }

    private fun getCategoryImage(selected: Boolean, verticals: Verticals): String? {
        return if (selected) verticals.imageUrlBlue else verticals.imageUrlWhite
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return VerticalViewHolder(parent.inflateView(R.layout.item_repeat_vertical))
    }

    /**
     * The adapter is not notified here, so the rows on screen change only after a later notify
     * call.
     */
    fun setVertical(verticalList: List<Verticals>) {
        listOfVerticals = verticalList
    }


    fun setItemClickListener(listener: (Verticals) -> Unit): RepeatVerticalsAdapter {
        itemClickListener = listener
        return this
    }

    /**
     * indexOf compares by equality; an item not in the list gives -1, which equals NO_POSITION and
     * clears the highlight.
     */
    fun selectVerticalChip(id: Verticals) {
        calculateSelectedChip(listOfVerticals.indexOf(id), selectedPosition)

    }

    /**
     * Both rows are rebound: the old one goes back to its white image and the new one shows the
     * blue image.
     */
    private fun calculateSelectedChip(newPosition: Int, oldPosition: Int) {
        selectedPosition = newPosition
        notifyItemChanged(oldPosition)
        notifyItemChanged(newPosition)
    }


    object DiffCallback : DiffUtil.ItemCallback<Verticals>() {
        val COUNT_CHANGE = Any()

        override fun areItemsTheSame(oldItem: Verticals, newItem: Verticals): Boolean = false

        override fun areContentsTheSame(oldItem: Verticals, newItem: Verticals): Boolean = false

        /**
         * Returns null when any identifying field differs, and otherwise the shared COUNT_CHANGE
         * marker.
         */
        override fun getChangePayload(oldItem: Verticals, newItem: Verticals): Any? {
            return when (true) {
                (oldItem.id != newItem.id ||
                    oldItem.name != newItem.name ||
                    oldItem.nameLocalized != newItem.nameLocalized ||
                    oldItem.channel != newItem.channel ||
                    oldItem.assortments != newItem.assortments) -> null
                else -> COUNT_CHANGE
            }
        }
    }

    class VerticalViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
