/*
 * Shows a list of online shopping stores in a RecyclerView in one of two modes. In regular mode a
 * row is clickable and shows a basket badge, looked up by store id in basketInfo. In the other
 * mode a row shows the store address in a dimmed colour and sets no click listeners. The list is
 * updated through DiffUtil, while a changed basketInfo rebinds every row.
 */
package com.cymevo.retail.home.grocery.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.model.diffutilscallback.StoreDiffUtilsCallback
import com.cymevo.retail.model.response.OnlineShoppingStore
import com.cymevo.retail.utils.ImageSuffixType
import com.cymevo.retail.utils.getNextDeliveryDate
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.loadCircleImage
import com.cymevo.retail.utils.localize
import com.cymevo.retail.utils.visible
import com.cymevo.retail.views.adapter.BaseAdapter
import kotlinx.android.synthetic.main.item_available_store_online_shopping.view.*

class AvailableStoresAdapter : BaseAdapter<AvailableStoresAdapter, OnlineShoppingStore, AvailableStoresAdapter.AvailableStoreViewHolder>() {
  // This runs when a store's basket badge is tapped, and it is passed to every holder at bind
  // time.
  var bucketClickListener: () -> Unit = {}
  // The map goes from store id to the number of basket items. Assigning an equal map does nothing,
  // and a different one triggers notifyDataSetChanged so that all badges are redrawn.
  var basketInfo: Map<Int, Int> = mapOf()
    set(value) {
      if (field != value) {
        field = value
        notifyDataSetChanged()
      }
    }

  // The setter does not notify the adapter, so set it before rows are bound.
  private var isRegularStores = true

  override fun onBindViewHolder(holder: AvailableStoreViewHolder, position: Int) {
    holder.bind(
      itemList[position] as OnlineShoppingStore,
      basketInfo,
      itemClickListener,
      bucketClickListener,
      isRegularStores,
    )
  }

  // It returns the adapter itself so that calls can be chained right after construction.
  fun setIsRegularStores(value: Boolean): AvailableStoresAdapter {
    isRegularStores = value
    return this
  }

  override fun setList(list: List<OnlineShoppingStore>) {
    // The diff has to be computed against the old itemList before that field is replaced.
    // Otherwise it would compare the new list with itself and dispatch no changes.
    val diff = DiffUtil.calculateDiff(StoreDiffUtilsCallback(itemList, list))
    itemList = list.toMutableList()
    diff.dispatchUpdatesTo(this)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AvailableStoreViewHolder {
    val convertView =
      LayoutInflater.from(parent.context).inflate(R.layout.item_available_store_online_shopping, parent, false)
    return AvailableStoreViewHolder(convertView)
  }

  class AvailableStoreViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    fun bind(
      store: OnlineShoppingStore,
      basketInfo: Map<Int, Int>,
      listener: (OnlineShoppingStore) -> Unit,
      bucketClickListener: () -> Unit,
      isRegularStores: Boolean
    ) {
      // Regular mode wires the row click and the badge. The else branch only changes texts and
      // colours.
      if (isRegularStores) {
        itemView.setOnClickListener {
          listener(store)
        }
        // A store missing from the map counts as 0. For example, with basketInfo {12 to 3}, store
        // 12 shows a badge reading "3", while store 7 gets 0 and its badge is hidden.
        val itemCount = basketInfo[store.id] ?: 0
        if (itemCount > 0) {
          itemView.bucketCount.text = itemCount.toString()
          itemView.bucketCount.visible()
          itemView.bucketCount.setOnClickListener {
            bucketClickListener()
          }
        } else {
          itemView.bucketCount.gone()
        }
        itemView.storeName.text = store.localize("name")
        // In regular mode the second line shows the next delivery date, while the other mode shows
        // the address.
        itemView.tvDeliveryDescription.text = store.getNextDeliveryDate(itemView.context)
      } else {
        itemView.storeName.text = store.localize("name")
        itemView.tvDeliveryDescription.text = store.localize("address")
        // The colour is applied to both the name and the description, dimming the row as a whole.
        itemView.storeName.setTextColor(ContextCompat.getColor(itemView.context, R.color.N300))
        itemView.tvDeliveryDescription.setTextColor(ContextCompat.getColor(itemView.context, R.color.N300))
      }
      // The chain logo takes precedence over the store's own. If both are null, the placeholder is
      // shown.
      val logoUrl = store.chainInfo?.logoUrl ?: store.logoUrl
      if (logoUrl != null) itemView.storeLogo.loadCircleImage(
        logoUrl, ImageSuffixType.HOME, R.drawable.ic_store_logo_placeholder
      ) else itemView.storeLogo.setImageResource(R.drawable.ic_store_logo_placeholder)
    }
  }
}
