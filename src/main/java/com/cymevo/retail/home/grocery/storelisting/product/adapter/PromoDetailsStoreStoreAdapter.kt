/*
 * Binds a RecyclerView list of stores. Each row shows name, address, distance, the chain logo, and
 * an open or closed label with working-hours text. The list is held by BaseAdapter through
 * setList. Rows are bound only after a click listener is set with setNearbyStoresListener, and
 * tapping a row hands the store's location to that listener's onGoToMap.
 */
package com.cymevo.retail.home.grocery.storelisting.product.adapter

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.cymevo.retail.R
import com.cymevo.retail.general.nearbyStores.OnNearbyStoresClickListener
import com.cymevo.retail.model.response.StoreListing
import com.cymevo.retail.model.response.distanceFormatted
import com.cymevo.retail.utils.ImageSuffixType
import com.cymevo.retail.utils.getStoreStatus
import com.cymevo.retail.utils.inflateView
import com.cymevo.retail.utils.loadCircleImage
import com.cymevo.retail.utils.localize
import com.cymevo.retail.views.adapter.BaseAdapter

import kotlinx.android.synthetic.main.nearby_stores_item_view.view.*

class PromoDetailsStoreStoreAdapter :
    BaseAdapter<PromoDetailsStoreStoreAdapter, StoreListing, PromoDetailsStoreStoreAdapter.NearbyStoreViewHolder>() {

    private var listener: OnNearbyStoresClickListener? = null

    fun setModel(stores: List<StoreListing>) {
        setList(stores)
    }

    // Returns the adapter itself so the call can be chained after construction.
    fun setNearbyStoresListener(listener: OnNearbyStoresClickListener): PromoDetailsStoreStoreAdapter {
        this.listener = listener
        return this
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NearbyStoreViewHolder {
        return parent.inflateView(R.layout.nearby_stores_item_view).let {
            NearbyStoreViewHolder(it)
        }
    }

    // Without a listener the holder is left unbound, so setNearbyStoresListener must be called
    // before items are shown.
    override fun onBindViewHolder(holder: NearbyStoreViewHolder, position: Int) {
        listener?.let { holder.bind(getItemList()[position], it) }
    }

    class NearbyStoreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @SuppressLint("SetTextI18n")
        fun bind(item: StoreListing, listener: OnNearbyStoresClickListener) {

            itemView.mStoreName.text = item.localize("name")
            itemView.mStoreAddress.text = item.localize("address")
            itemView.mDistance.text = item.distanceFormatted()
            itemView.mStoreImage.loadCircleImage(
                item.chainInfo?.logoUrl,
                suffix = ImageSuffixType.REGULAR,
                placeholder = R.drawable.ic_store_logo_placeholder
            )

            // A store without a schedule gets no status, which falls into the closed branch below
            // and leaves the working time empty.
            val status = item.schedule?.let { schedule -> getStoreStatus(schedule, itemView.context) }
            // Only an explicit true counts as open; a false or null status shows the closed label
            // in the E200 colour.
            if (status?.status == true) {
                itemView.mStoreStatus.setTextColor(ContextCompat.getColor(itemView.context, R.color.S400))
                itemView.mStoreStatus.text = itemView.mStoreStatus.context.getString(R.string.open)
            } else {
                itemView.mStoreStatus.setTextColor(ContextCompat.getColor(itemView.context, R.color.E200))
                itemView.mStoreStatus.text = itemView.mStoreStatus.context.getString(R.string.closed)
            }

            // The description gets a bullet and a space in front; without one the text is set to
            // empty, so a reused row shows no leftover hours.
            itemView.mWorkTime.text = status?.statusDescription?.let { "\u2022 $it" } ?: ""

            itemView.setOnClickListener {
                listener.onGoToMap(item.location)
            }
        }
    }
}
