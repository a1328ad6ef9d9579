/*
 * Shows service search results in a RecyclerView, binding each Services item together with one
 * adapter-wide isSwanExclusive flag. Each view holder receives the item click listener held by
 * BaseAdapter. setList diffs the current list against the new one with ItemDiffUtilsCallback,
 * which matches rows by id and then compares them by equality, and dispatches only the changed
 * positions.
 */
package com.cymevo.retail.home.beauty.home.search.results.service

import android.util.Log
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.cymevo.retail.R
import com.cymevo.retail.home.beauty.model.Services
import com.cymevo.retail.utils.inflateView
import com.cymevo.retail.views.adapter.BaseAdapter

class BeautySearchResultServiceAdapter : BaseAdapter<BeautySearchResultServiceAdapter, Services, BeautySearchResultServiceViewHolder>() {
    private var highLightText: String? = null
    /**
     * This value is passed to every bind; setSwanExclusive does not notify the adapter, so rows
     * already on screen keep the old value until they are rebound.
     */
    private var isSwanExclusive: Boolean = true

    fun setHighLightText(text: String){
        this.highLightText = text
    }

    override fun setList(list: List<Services>) {
        // The diff runs against the list held before the swap; for example, old ids [1,2,3] and
        // new ids [2,3,4] give one removal and one insertion.
        val diffResult = DiffUtil.calculateDiff(
                ItemDiffUtilsCallback(
                        getItemList(),
                        list
                )
        )
        // The stored list is replaced before dispatch so that any rebinding triggered by the
        // dispatched updates reads the new items.
        setItemList(list.toList())
        diffResult.dispatchUpdatesTo(this)
    }

    fun setSwanExclusive(isSwanExclusive: Boolean){
        this.isSwanExclusive = isSwanExclusive
    }

    override fun onBindViewHolder(holder: BeautySearchResultServiceViewHolder, position: Int) {
        holder.bind(getItem(position), isSwanExclusive)
        Log.i("VenueSearchService","ViewBoundAtPosition $position")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BeautySearchResultServiceViewHolder {
        return BeautySearchResultServiceViewHolder(parent.inflateView(R.layout.item_search_service), getItemClickListener())
    }

    class ItemDiffUtilsCallback(private val oldList: Iterable<Services>,
                                private val newList: Iterable<Services>) : DiffUtil.Callback() {

        /**
         * Rows count as the same item when their ids match; areContentsTheSame then uses Services
         * equality to decide whether the matched row needs rebinding.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList.elementAt(oldItemPosition).id == newList.elementAt(newItemPosition).id
        }

        override fun getOldListSize(): Int {
            return oldList.count()
        }

        override fun getNewListSize(): Int {
            return newList.count()
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList.elementAt(oldItemPosition) == newList.elementAt(newItemPosition)
        }
    }
}
