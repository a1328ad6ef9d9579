/*
 * Handles a scanned store barcode in two steps that share the view and uiScope from BasePresenter.
 * processBarcode looks up the store and asks the view to show it as a nearby-store dialog.
 * checkIntoStore checks in, records the store and check-in state, then opens the basket. If either
 * result check fails, the view goes back to scanning. Each view call uses a safe call, so it is
 * skipped when no view is attached.
 */
package com.cymevo.retail.general.presenter

import android.annotation.SuppressLint
import android.util.Log
import com.cymevo.retail.App
import com.cymevo.retail.architecture.BasePresenter
import com.cymevo.retail.general.contracts.BarcodeReaderContract
import com.cymevo.retail.model.BarcodeStore
import com.cymevo.retail.network.DataProvider
import com.cymevo.retail.utils.checkResultSusp
import com.cymevo.retail.utils.getToStoreListing
import kotlinx.coroutines.launch
import java.util.Calendar

class BarcodeReaderPresenter :
    BasePresenter<BarcodeReaderContract.View>(), BarcodeReaderContract.Presenter {

    companion object { private const val TAG = "BarcodeReaderPresenter" }


    override fun checkIntoStore(storeId: Int, chainId: Int) {
        uiScope.launch {
            val checkin = DataProvider.storeCheckin(storeId, chainId)
            // The first callback gets the checked-in store; the prefs are updated before the view
            // navigates.
            checkin.checkResultSusp({ store ->
                DataProvider.putCurrentScanNGoStore(store)
                // Calendar.getInstance().time.time is the current moment in milliseconds since the
                // epoch.
                App.prefs.checkInTime = Calendar.getInstance().time.time
                App.prefs.orderPromoShown = false
                view?.proceedToBasketActivity(store)
            }) {
                view?.proceedWithScanning()
            }
        }
    }

    @SuppressLint("LongLogTag")
    override fun onPresenterDestroy() {
        super.onPresenterDestroy()
        Log.d(TAG, "Presenter destroyed")
    }

    override fun processBarcode(barcodeValue: BarcodeStore?) {
        uiScope.launch {
            // A null barcode ends the coroutine with no lookup and no view callback.
            barcodeValue ?: return@launch
            val storeInfoResult = DataProvider.getStoreInfo(barcodeValue.storeId, barcodeValue.chainId)
            // getToStoreListing turns the fetched store into what the dialog shows.
            storeInfoResult.checkResultSusp ({ onlineStore ->
                view?.showNearbyStoreDialog(onlineStore.getToStoreListing())
            }, {
                view?.proceedWithScanningError()
            })
        }

    }




}
