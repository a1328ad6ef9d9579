/*
 * Callbacks a store list item can invoke: one with a nullable Location, one with a StoreListing.
 */
package com.cymevo.retail.general.nearbyStores

import com.cymevo.retail.model.Location
import com.cymevo.retail.model.response.StoreListing

interface OnNearbyStoresClickListener {

    fun onGoToMap(location: Location?)

    fun onSelectStore(sl: StoreListing)
}
