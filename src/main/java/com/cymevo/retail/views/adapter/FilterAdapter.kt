/*
 * Lists filter options as checkable rows. Each row's checkbox state and title color follow the
 * option's isChecked flag, and its title is the option's localized "title" value. A tap first
 * passes the bound option to the item click listener and then calls the empty listener, so
 * anything the click listener changes has already happened when the empty listener runs.
 */
package com.cymevo.retail.views.adapter

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.utils.localize
import com.cymevo.retail.utils.inflateView
import com.cymevo.retail.views.FilterView.FilterOption
import kotlinx.android.synthetic.main.filter_item.view.*

class FilterAdapter : BaseAdapter<FilterAdapter, FilterOption, FilterAdapter.FilterBrandViewHolder>() {

    override fun onBindViewHolder(holder: FilterBrandViewHolder, position: Int) {
        holder.bind(itemList[position], emptyListener, itemClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterBrandViewHolder =
        FilterBrandViewHolder(parent.inflateView(R.layout.filter_item))

    class FilterBrandViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private fun colorTitleDependsOnCheckable(checkable: Boolean) {
            // Checked options use color P300 and unchecked ones use N600.
            itemView.cbFilterCheck.setTextColor(
                ContextCompat.getColor(itemView.context, if (checkable) R.color.P300 else R.color.N600)
            )
        }

        fun bind(
            item: FilterOption,
            emptyListener: () -> Unit,
            itemClickListener: (FilterOption) -> Unit
        ) {
            itemView.cbFilterCheck.isChecked = item.isChecked
            itemView.cbFilterCheck.text = item.localize("title")
            colorTitleDependsOnCheckable(item.isChecked)
            // Storing the option in the tag lets the click handler read the currently bound option
            // from the view itself.
            itemView.tag = item

            itemView.setOnClickListener {
                itemClickListener.invoke(it.tag as FilterOption)
                emptyListener.invoke()
            }
        }
    }
}
