/*
 * Supplies a function that maps each AvailableStoreResponse to a CheckedInStore through the
 * toDBOnlineStore extension.
 */
package com.cymevo.retail.main.viewModels

import com.cymevo.retail.model.OnlineStoreModel
import com.cymevo.retail.model.response.AvailableStoreResponse
import com.cymevo.retail.utils.toDBOnlineStore

fun verticalInformationStoreMapper(): ((AvailableStoreResponse) -> OnlineStoreModel.CheckedInStore) = { store ->
    store.toDBOnlineStore
}
