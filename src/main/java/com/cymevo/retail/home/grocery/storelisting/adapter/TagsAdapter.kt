/*
 * Shows store tags in a RecyclerView. onCreateViewHolder inflates store_tag_item and gives each
 * ViewHolder the adapter's itemClickListener, and onBindViewHolder passes the tag at that position
 * from itemList to bind. For three category ids, bind sets a fixed icon, string and color; for any
 * other tag it uses the tag's own image URL, localized name and font color. Clicking an item
 * passes its tag to the listener.
 */
package com.cymevo.retail.home.grocery.storelisting.adapter

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.model.Category
import com.cymevo.retail.model.response.Tag
import com.cymevo.retail.utils.inflateView
import com.cymevo.retail.utils.loadImage
import com.cymevo.retail.utils.localize
import com.cymevo.retail.utils.setTextColorByResource
import com.cymevo.retail.views.adapter.BaseAdapter

/**
 * Adapter responsible for handling the list of tags on the store listings screen (top trending, new etc.)
 */
class TagsAdapter : BaseAdapter<TagsAdapter, Tag, TagsAdapter.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(itemList[position])
    }

    /**
     * The listener value is handed to the holder when the holder is created, so each holder keeps
     * the listener that was set at that time.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(
            parent.inflateView(R.layout.store_tag_item),
            itemClickListener
        )

    class ViewHolder(view: View, private val tagListener: (Tag) -> Unit) :
        RecyclerView.ViewHolder(view) {
        fun bind(tag: Tag) {
            itemView.apply {
                // set the views and state of the tag and bind it to the view.
                when (tag.id) {
                    Category.CategoryEnum.NewlyAdded.id -> {
                        findViewById<ImageView>(R.id.ivTag).setImageResource(R.drawable.ic_newly_added)
                        findViewById<TextView>(R.id.tvTag).text =
                            context.getString(R.string.newly_added)
                        findViewById<TextView>(R.id.tvTag).setTextColorByResource(R.color.P300)
                    }
                    Category.CategoryEnum.TopTrending.id -> {
                        findViewById<ImageView>(R.id.ivTag).setImageResource(R.drawable.ic_top_trending)
                        findViewById<TextView>(R.id.tvTag).text =
                            context.getString(R.string.top_trending)
                        findViewById<TextView>(R.id.tvTag).setTextColorByResource(R.color.E200)
                    }
                    Category.CategoryEnum.OnSale.id-> {
                        findViewById<ImageView>(R.id.ivTag).setImageResource(R.drawable.ic_on_sale)
                        findViewById<TextView>(R.id.tvTag).text =
                            context.getString(R.string.on_sale)
                        findViewById<TextView>(R.id.tvTag).setTextColorByResource(R.color.H300)
                    }
                    else -> {
                        // Tags that are not one of the three built-in categories load their icon
                        // from tag.imageUrl, with the brand logo placeholder passed to loadImage.
                        findViewById<ImageView>(R.id.ivTag).loadImage(tag.imageUrl, placeholder = R.drawable.ic_brand_logo_placeholder)
                        findViewById<TextView>(R.id.tvTag).text = tag.localize(name = "name")
                        // A null tagFontColor falls back to black. Color.parseColor throws
                        // IllegalArgumentException for a string it cannot parse, such as "red1".
                        findViewById<TextView>(R.id.tvTag).setTextColor(Color.parseColor(tag.tagFontColor ?: "#000000"))
                    }
                }
                // set an onClickListener on the item and pass the selected tag to the listener.
                setOnClickListener { tagListener(tag) }
            }
        }
    }
}
