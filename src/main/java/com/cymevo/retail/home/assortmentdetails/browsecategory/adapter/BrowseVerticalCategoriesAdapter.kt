/*
 * Shows Assortment entries as RecyclerView rows inflated from browse_vertical_item, each with an
 * image and a localized name, and passes the row's item to itemClickListener on tap. Rows come
 * from itemList, filled by addItems, and isList gives every row a fixed width.
 */
package com.cymevo.retail.home.assortmentdetails.browsecategory.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.cymevo.retail.R
import com.cymevo.retail.model.response.Assortment
import com.cymevo.retail.utils.getPx
import com.cymevo.retail.utils.loadImage
import com.cymevo.retail.utils.localize
import com.cymevo.retail.views.adapter.BaseAdapter

class BrowseVerticalCategoriesAdapter(val isList: Boolean = false) :
    BaseAdapter<BrowseVerticalCategoriesAdapter, Assortment, BrowseVerticalCategoriesAdapter.PlaceViewHolder>() {

    /**
     * With isReplace the old rows are dropped and everything is redrawn at once. Otherwise items
     * are appended one by one, each with its own insert notice: 3 rows plus 2 new items notifies
     * positions 3 then 4.
     */
    fun addItems(items: List<Assortment>, isReplace: Boolean = false) {
        if (isReplace) {
            this.itemList.clear()
            this.itemList.addAll(items)
            notifyDataSetChanged()
            return
        }
        items.forEach {
            itemList.add(it)
            // itemCount reads itemList.size, so right after the add it equals the new item's index
            // plus one, and itemCount - 1 is that index.
            notifyItemInserted(itemCount - 1)

        }
    }

    override fun getItemCount() = itemList.size


    override fun onBindViewHolder(holder: PlaceViewHolder, position: Int) {
        // In list mode the row's mMain container gets a fixed width of 148 converted by getPx and
        // a wrapping height. Otherwise the layout's own size is kept.
        if (isList) {
            holder.itemView.findViewById<ConstraintLayout>(R.id.mMain).run {
                layoutParams = FrameLayout.LayoutParams(148.getPx(), ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
        holder.itemView.setOnClickListener {
            itemClickListener(itemList[position])
        }
        holder.bind(itemList[position])
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaceViewHolder {
        return PlaceViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.browse_vertical_item,
                parent,
                false
            )
        )
    }


    class PlaceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The placeholder drawable is passed to loadImage along with the Assortment's imageUrl.
         */
        fun bind(item: Assortment) {
            itemView.findViewById<AppCompatImageView>(R.id.mCategoryImage).loadImage(
                link = item.imageUrl,
                placeholder = R.drawable.ic_product_picture_placeholder
            )
            itemView.findViewById<TextView>(R.id.mCategoryName).text = item.localize("name")
        }

    }

}
