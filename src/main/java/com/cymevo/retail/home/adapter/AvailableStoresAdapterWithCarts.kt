/*
 * Shows online stores with their logo and localized name, and marks stores whose basket count is
 * above zero. setList diffs the new list against the current one and dispatches only the resulting
 * changes. The basketInfo setter refreshes only rows whose count changed. Both paths end in
 * onBindViewHolder, which reads the current list and the current basketInfo.
 */
package com.cymevo.retail.home.adapter

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.model.diffutilscallback.StoreDiffUtilsCallback
import com.cymevo.retail.model.response.OnlineShoppingStore
import com.cymevo.retail.utils.ImageSuffixType
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.inflateView
import com.cymevo.retail.utils.loadImageWithRoundedCorners
import com.cymevo.retail.utils.localize
import com.cymevo.retail.utils.visible
import com.cymevo.retail.views.adapter.BaseAdapter
import com.cymevo.retail.views.transformations.RoundedCornersTransformation

class AvailableStoresAdapterWithCarts() : BaseAdapter<AvailableStoresAdapterWithCarts, OnlineShoppingStore, AvailableStoresAdapterWithCarts.RegularStoreViewHolder>() {

    /**
     * Declared but not invoked anywhere in this adapter; it defaults to a no-op.
     */
    var bucketClickListener: (Int) -> Unit = {}
    /**
     * Maps a store id to its basket count; an id that is absent counts as 0.
     */
    var basketInfo: Map<Int, Int> = mapOf()
        set(value) {
            if(field != value) {
                // The loop compares against the old field before it is replaced, so only changed
                // rows are redrawn. For example, moving from {5:2} to {5:2, 7:1} notifies only the
                // row holding store 7.
                itemList.forEachIndexed { index, item ->
                    val newCount = value[item.id] ?: 0
                    val oldCount = field[item.id] ?: 0
                    if (newCount != oldCount) notifyItemChanged(index)
                }
                field = value
            }
        }

    override fun setList(list: List<OnlineShoppingStore>) {
        // The diff must be computed against the old itemList before it is overwritten; otherwise
        // the callback would compare the new list with itself.
        val diffResult = DiffUtil.calculateDiff(StoreDiffUtilsCallback(itemList, list))
        itemList = list.toList()
        diffResult.dispatchUpdatesTo(this)
    }

    override fun onBindViewHolder(holder: RegularStoreViewHolder, position: Int) {
        holder.bind(itemList[position], basketInfo, itemClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RegularStoreViewHolder {
        return RegularStoreViewHolder(parent.inflateView(R.layout.item_home_cart_items))
    }

    class RegularStoreViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The chain logo takes precedence over the store logo. If both are null, the logo view
         * shows the placeholder.
         */
        fun bind(store: OnlineShoppingStore, basketInfo: Map<Int, Int>, listener: (OnlineShoppingStore) -> Unit) {

            val logoSource = store.chainInfo?.logoUrl ?: store.logoUrl
            if (logoSource == null) {
                itemView.findViewById<AppCompatImageView>(R.id.ivStoreLogo)
                    .setImageResource(R.drawable.ic_placeholder_app_inbox_rectangle)
            }
            logoSource?.let { logoUrl ->
                with(itemView.findViewById<AppCompatImageView>(
                    R.id.ivStoreLogo
                )) {
                    loadImageWithRoundedCorners(
                        logoUrl,
                        ImageSuffixType.HOME_NEW,
                        R.drawable.ic_placeholder_app_inbox_rectangle,
                        RoundedCornersTransformation.CornerType.TOP_RIGHT,
                        itemView.context.resources.getDimension(R.dimen.xs)
                    )
                }
            }

            itemView.findViewById<AppCompatTextView>(
                R.id.iv_store_name
            ).text = store.localize("name")

            itemView.setOnClickListener {
                // Taps on stores whose status is "UPCOMING" are ignored.
                if (store.status != "UPCOMING")
                    listener(store)
            }
            // The basket marker is shown only for a positive count. It is explicitly hidden
            // otherwise, so a recycled row cannot keep a previous store's marker.
            if ((basketInfo[store.id] ?: 0) > 0) {
                itemView.findViewById<AppCompatImageView>(
                    R.id.bucket_count
                ).visible()
            }
            else {
                itemView.findViewById<AppCompatImageView>(
                    R.id.bucket_count
                ).gone()
            }
        }
    }

}
