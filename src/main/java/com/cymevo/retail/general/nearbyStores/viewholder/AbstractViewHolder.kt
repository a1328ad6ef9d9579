/*
 * Base RecyclerView holder whose subclasses fill their row from a StoreListing and pass row clicks
 * to the given listener.
 */
package com.cymevo.retail.general.nearbyStores.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.general.nearbyStores.OnNearbyStoresClickListener
import com.cymevo.retail.model.response.StoreListing

abstract class AbstractViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun bind(storeListing: StoreListing, listener: OnNearbyStoresClickListener)
}
