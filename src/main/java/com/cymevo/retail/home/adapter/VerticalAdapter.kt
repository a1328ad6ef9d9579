/*
 * Shows the home verticals through a ListAdapter and forwards each row click, including the "more"
 * entry, to a listener.
 */
package com.cymevo.retail.home.adapter

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.model.response.Verticals
import com.cymevo.retail.utils.inflateView
import com.cymevo.retail.utils.isOdd
import com.cymevo.retail.utils.loadImage
import com.cymevo.retail.utils.localize
import kotlinx.android.synthetic.main.item_home_vertical.view.*
import android.view.ViewGroup

/**
 * Keeps the listener outside the list so that replacing it needs no rebind of visible rows.
 */
class VerticalAdapter : ListAdapter<Verticals, RecyclerView.ViewHolder>(DiffCallback) {
    private var itemClickListener: (Verticals) -> Unit = {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // id -1 marks the "more" entry
        if (item.id == -1) {
            holder.itemView.iv_home_vertical_image.loadImage(
                "https://cdn.example/marketing/more.png",
                placeholder = R.drawable.ic_product_picture_placeholder
            )

            holder.itemView.tv_home_vertical_name.text = holder.itemView.context.getString(R.string.more_rest)
        } else {
            // The image depends on the row's position, not the item. If a vertical moves between
            // an odd and an even position, it shows its other image.
            val imageUrl = if (position.isOdd()) {
                item.oddImageUrl
            } else {
                item.evenImageUrl
            }

            holder.itemView.iv_home_vertical_image.loadImage(
                imageUrl, placeholder = R.drawable.ic_product_picture_placeholder
            )
            holder.itemView.tv_home_vertical_name.text = item.localize("name")
        }
        // The click listener is set again on every bind, so it always passes the item currently
        // bound to this row.
        holder.itemView.setOnClickListener { itemClickListener.invoke(item) }
    }

    fun setItemClickListener(listener: (Verticals) -> Unit): VerticalAdapter {
        this.itemClickListener = listener
        return this
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return VerticalViewHolder(parent.inflateView(R.layout.item_home_vertical))
    }
}
