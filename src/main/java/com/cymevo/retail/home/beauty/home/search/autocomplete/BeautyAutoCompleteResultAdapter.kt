/*
 * Shows a mixed list of autocomplete rows, where each AutoCompleteBeautyItemViewModel is drawn
 * either as a clickable item row or as a section row. getItemViewType turns each row's itemType
 * into an AutoCompleteBeautyRowType ordinal. onCreateViewHolder and onBindViewHolder both turn
 * that ordinal back through the same values() array, so the view type number and the holder class
 * line up. Taps on item rows go to the onItemClick callback given at construction, and section
 * rows get no click handling.
 */
package com.cymevo.retail.home.beauty.home.search.autocomplete

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.home.beauty.home.search.autocomplete.models.AutoCompleteBeautyItemViewModel
import com.cymevo.retail.home.beauty.home.search.autocomplete.models.AutoCompleteBeautyRowType
import com.cymevo.retail.home.beauty.home.search.autocomplete.viewholder.ItemView
import com.cymevo.retail.home.beauty.home.search.autocomplete.viewholder.SectionView

class BeautyAutoCompleteResultAdapter(
    val results: List<AutoCompleteBeautyItemViewModel>,
    val onItemClick: (AutoCompleteBeautyItemViewModel) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The enum ordinal is the view type, so the number is only meaningful when decoded through
     * AutoCompleteBeautyRowType.values(), as the other two methods do.
     */
    override fun getItemViewType(position: Int): Int {
        return results[position].itemType.value.ordinal
    }

    override fun getItemCount(): Int {
        return results.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (AutoCompleteBeautyRowType.values()[getItemViewType(position)]) {
            // The cast relies on onCreateViewHolder having built an ItemView for the ITEM view
            // type of this same position.
            AutoCompleteBeautyRowType.ITEM -> {
                (holder as ItemView).bind(results[position])
                // The listener reads results at the position captured when this row was bound, not
                // at the holder's current adapter position.
                holder.view.setOnClickListener {
                    onItemClick(results[position])
                }
            }
            AutoCompleteBeautyRowType.SECTION -> {
                (holder as SectionView).bind(results[position])
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (AutoCompleteBeautyRowType.values()[viewType]) {
            AutoCompleteBeautyRowType.ITEM -> {
                ItemView(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_venue_autocomplete_item_info,
                        parent,
                        false
                    )
                )
            }

            AutoCompleteBeautyRowType.SECTION -> {
                SectionView(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_venue_autocomplete_section,
                        parent,
                        false
                    )
                )
            }
        }
    }
}
