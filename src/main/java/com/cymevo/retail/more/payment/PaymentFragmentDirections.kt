/*
 * Builds NavDirections for leaving the payment screen, and the private constructor leaves the
 * companion functions as the only entry point. One action, open_add_new_card3, is defined here and
 * carries a nullable PaymentDetail. The other four functions pass their arguments straight to
 * TabProfileDirections.
 */
package com.cymevo.retail.more.payment

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cymevo.retail.R
import com.cymevo.retail.TabProfileDirections
import com.cymevo.retail.model.PaymentDetail
import com.cymevo.retail.model.enums.LoginTypeFlow
import com.cymevo.retail.model.response.OnlineShoppingOrderResponse
import java.io.Serializable

class PaymentFragmentDirections private constructor() {
  /**
   * Being a data class, two instances are equal when their paymentDetail values are equal.
   */
  private data class OpenAddNewCard3(
    val paymentDetail: PaymentDetail?
  ) : NavDirections {
    override val actionId: Int = R.id.open_add_new_card3

    override val arguments: Bundle
      /**
       * The cast warning is silenced because the branch below picks the cast by a runtime type
       * check.
       */
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        // A fresh Bundle is built on every access, and a null paymentDetail is stored as a null
        // entry under the key.
        val result = Bundle()
        // PaymentFragment passes a PaymentDetail to putParcelable, so it is Parcelable and this
        // first branch is the one taken; the Serializable and exception branches are reached only
        // for a type that is neither.
        if (Parcelable::class.java.isAssignableFrom(PaymentDetail::class.java)) {
          result.putParcelable("paymentDetail", this.paymentDetail as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(PaymentDetail::class.java)) {
          result.putSerializable("paymentDetail", this.paymentDetail as Serializable?)
        } else {
          throw UnsupportedOperationException(PaymentDetail::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    fun openAddNewCard3(paymentDetail: PaymentDetail?): NavDirections =
        OpenAddNewCard3(paymentDetail)

    /**
     * The defaults (orderHistoryFlow true, isEditOrder false, verticalId -1) are forwarded
     * unchanged when the caller omits them.
     */
    fun openOrderDetails(
      order: OnlineShoppingOrderResponse,
      orderHistoryFlow: Boolean = true,
      isEditOrder: Boolean = false,
      verticalId: Int = -1
    ): NavDirections =
        TabProfileDirections.openOrderDetails(order, orderHistoryFlow, isEditOrder, verticalId)

    fun openLoginFlow(loginFlow: LoginTypeFlow): NavDirections =
        TabProfileDirections.openLoginFlow(loginFlow)

    fun openScanAndGo(): NavDirections = TabProfileDirections.openScanAndGo()

    fun openTermsAndConditions(uri: Uri): NavDirections =
        TabProfileDirections.openTermsAndConditions(uri)
  }
}
