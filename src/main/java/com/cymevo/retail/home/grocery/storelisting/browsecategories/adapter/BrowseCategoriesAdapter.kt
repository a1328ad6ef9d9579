/*
 * Shows Category items in a RecyclerView, inflating each row from browse_categories_item and
 * binding its image and localized name. A tap on a row passes that row's item to itemClickListener
 * from BaseAdapter. addItems either replaces the whole list or appends to it, and isList fixes
 * each row's width when it is set.
 */
package com.cymevo.retail.home.grocery.storelisting.browsecategories.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.model.Category
import com.cymevo.retail.utils.px
import com.cymevo.retail.utils.loadImage
import com.cymevo.retail.utils.localize
import com.cymevo.retail.views.adapter.BaseAdapter

/**
 * When isList is true, every bound row's root gets a fixed width of 148.px and wrap-content
 * height; the default false keeps the layout's own size.
 */
class BrowseCategoriesAdapter(val isList: Boolean = false) :
    BaseAdapter<BrowseCategoriesAdapter, Category, BrowseCategoriesAdapter.PlaceViewHolder>() {

    @SuppressLint("NotifyDataSetChanged")
    fun addItems(items: List<Category>, isClear: Boolean = false) {
        // Replacing the list makes every old position invalid, so a full refresh is sent instead
        // of per-item notices.
        if (isClear) {
            itemList.clear()
            itemList.addAll(items)
            notifyDataSetChanged()
        } else {
            // Each appended item is announced on its own. itemCount - 1 is the index just filled
            // because getItemCount returns itemList.size; for example, adding two items to a list
            // of three notifies positions 3 and then 4.
            for (item in items) {
                itemList.add(item)
                notifyItemInserted(itemCount - 1)
            }
        }
    }

    override fun getItemCount(): Int = itemList.size

    override fun onBindViewHolder(holder: PlaceViewHolder, position: Int) {
        if (isList) {
            // The layout params are replaced on every bind, so a recycled view keeps the fixed
            // width.
            holder.itemView.findViewById<ConstraintLayout>(R.id.mMain).layoutParams =
                FrameLayout.LayoutParams(148.px, FrameLayout.LayoutParams.WRAP_CONTENT)
        }
        holder.itemView.setOnClickListener {
            // The listener looks up the item by the position passed to this bind.
            itemClickListener.invoke(itemList[position])
        }
        holder.bind(itemList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaceViewHolder {
        return PlaceViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.browse_categories_item, parent, false)
        )
    }

    class PlaceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: Category) {
            itemView.findViewById<AppCompatImageView>(R.id.mCategoryImage)
                .loadImage(item.imageUrl, placeholder = R.drawable.ic_product_picture_placeholder)
            // The text comes from localize with the key "name", not from a field read directly.
            itemView.findViewById<TextView>(R.id.mCategoryName).text = item.localize("name")
        }
    }
}
