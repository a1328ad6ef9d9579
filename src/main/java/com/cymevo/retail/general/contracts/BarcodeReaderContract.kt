/*
 * Defines the view/presenter pair for the barcode reader. The presenter takes a scanned
 * BarcodeStore, which may be null, and a check-in by store id and listing id. The view can show a
 * nearby-store dialog, resume scanning, report a scanning error or open the basket for a Store.
 */
package com.cymevo.retail.general.contracts

import com.cymevo.retail.architecture.BaseContract
import com.cymevo.retail.model.BarcodeStore
import com.cymevo.retail.model.Store
import com.cymevo.retail.model.response.StoreListing

interface BarcodeReaderContract {

    interface View : BaseContract.View {

        fun showNearbyStoreDialog(listing: StoreListing)

        fun proceedWithScanning()

        fun proceedWithScanningError()

        fun proceedToBasketActivity(store: Store)

    }

    interface Presenter : BaseContract.Presenter<BarcodeReaderContract.View> {

        fun processBarcode(barcode: BarcodeStore?)
        fun checkIntoStore(storeId: Int, listingId: Int)

    }

}
