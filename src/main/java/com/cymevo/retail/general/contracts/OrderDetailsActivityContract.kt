/*
 * Defines the view/presenter pair for order details: the presenter generates a QR code for a
 * nullable order id, and the view shows a Bitmap that may be null.
 */
package com.cymevo.retail.general.contracts

import android.graphics.Bitmap

import com.cymevo.retail.architecture.BaseContract

interface OrderDetailsActivityContract {

    interface View : BaseContract.View {
        fun showQR(bitmap: Bitmap?)
    }

    interface Presenter : BaseContract.Presenter<OrderDetailsActivityContract.View> {

        fun generateQR(orderId: Long?)

    }

}
