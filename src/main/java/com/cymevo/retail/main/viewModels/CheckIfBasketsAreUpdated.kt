/*
 * Runs the check and sync of all online baskets through the view model's runInBackground.
 */
package com.cymevo.retail.main.viewModels

import com.cymevo.retail.network.OnlineShoppingCartsManager

suspend fun MainActivityHomeViewModel.checkIfBasketsAreUpdated() {

    runInBackground {
        OnlineShoppingCartsManager.checkIfAllBasketsHaveBeenUpdatedAndSyncIfNeeded()
    }
}
