/*
 * Shows nearby stores as circular chain logos in a list and updates it by diffing. setList
 * compares the current and incoming lists with StoreDiffUtilsCallback, swaps in a copy of the new
 * list and then dispatches the computed changes, so only changed rows are rebound. Each row passes
 * its StoreListing to the base adapter's itemClickListener when tapped.
 */
package com.cymevo.retail.general.adapter

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.cymevo.retail.R
import com.cymevo.retail.model.diffutilscallback.StoreDiffUtilsCallback
import com.cymevo.retail.model.response.StoreListing
import com.cymevo.retail.utils.ImageSuffixType
import com.cymevo.retail.utils.inflateView
import com.cymevo.retail.utils.loadCircleImage
import com.cymevo.retail.views.adapter.BaseAdapter

class NearbyStoreAdapter : BaseAdapter<NearbyStoreAdapter, StoreListing, NearbyStoreAdapter.NearbyStoreViewHolder>() {
	
	override fun setList(list: List<StoreListing>) {
		// The diff must be computed against the old itemList before it is replaced;
		// DiffUtil.calculateDiff runs on the calling thread.
		val diffResult = DiffUtil.calculateDiff(StoreDiffUtilsCallback(itemList, list))
		// A new mutable copy keeps later changes to the caller's list out of the adapter, and it
		// must be in place before dispatch so the item count matches the updates.
		itemList = list.toMutableList()
		diffResult.dispatchUpdatesTo(this)
	}
	
	override fun onBindViewHolder(holder: NearbyStoreViewHolder, position: Int) {
		holder.bind(itemList[position], itemClickListener)
	}
	
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NearbyStoreViewHolder {
		val view = parent.inflateView(R.layout.nearby_store_new_home_item)
		return NearbyStoreViewHolder(view)
	}
	
	class NearbyStoreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
		@SuppressLint("SetTextI18n")
		fun bind(item: StoreListing, listener: (data: StoreListing) -> Unit) {
			// A store without chainInfo passes a null URL, together with the store placeholder.
			itemView.findViewById<ImageView>(R.id.mStoreImage).loadCircleImage(item.chainInfo?.logoUrl, ImageSuffixType.LARGE, R.drawable.ic_store_logo_placeholder)
			itemView.setOnClickListener {
				// The click sends the item bound here, not one read back from the list.
				listener(item)
			}
		}
	}
	
}
