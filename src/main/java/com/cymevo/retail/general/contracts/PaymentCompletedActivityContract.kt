/*
 * Declares the view and presenter for the payment-completed screen. The presenter methods return
 * nothing, so the chain logo, the QR bitmap and the order outcome can reach the screen only
 * through the View callbacks.
 */
package com.cymevo.retail.general.contracts

import android.graphics.Bitmap
import com.cymevo.retail.architecture.BaseContract

interface PaymentCompletedActivityContract {

    interface Presenter : BaseContract.Presenter<View> {
        fun getChainLogo(chainId: Int?)
        fun generateQR(orderId: Long?)
        fun getOrderState(orderId: Long?)
        fun clearOrder()
    }

    interface View : BaseContract.View {
        fun showLogo(logo: String?)
        fun showQR(qr: Bitmap?)
        fun orderSuccess()
    }
}
