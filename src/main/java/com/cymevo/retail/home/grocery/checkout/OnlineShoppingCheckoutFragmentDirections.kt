/*
 * Builds the navigation requests that leave the checkout screen. Each companion factory wraps its
 * values in a private data class that implements NavDirections, and callers only ever see that
 * interface. A navigation controller reads actionId to pick the destination and arguments to fill
 * it. The arguments getter packs each value under a fixed key. Object values go in as Parcelable
 * when their class implements it, otherwise as Serializable. Any other class throws when the
 * bundle is read, not when the directions are created.
 */
package com.cymevo.retail.home.grocery.checkout

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.cymevo.retail.R
import com.cymevo.retail.model.PaymentDetail
import com.cymevo.retail.model.PaymentType
import com.cymevo.retail.model.PublicCoupons
import com.cymevo.retail.model.enums.PaymentMethods
import com.cymevo.retail.model.response.OnlineShoppingOrderResponse
import java.io.Serializable
import java.math.BigDecimal

/**
 * With the constructor private, the companion factories are the only way to use this class, and no
 * instance of it is ever made.
 */
class OnlineShoppingCheckoutFragmentDirections private constructor() {
  /**
   * Carries an optional payment detail to the add-new-card destination.
   */
  private data class OpenAddNewCard(
    val paymentDetail: PaymentDetail?
  ) : NavDirections {
    override val actionId: Int = R.id.open_add_new_card

    override val arguments: Bundle
      get() {
        // A fresh Bundle is built on every read, so changes to a returned bundle never reach later
        // reads.
        val result = Bundle()
        // The check looks at the declared class, not the value, so a null paymentDetail still
        // takes a branch and is stored as a null entry under its key.
        if (Parcelable::class.java.isAssignableFrom(PaymentDetail::class.java)) {
          result.putParcelable("paymentDetail", this.paymentDetail as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(PaymentDetail::class.java)) {
          result.putSerializable("paymentDetail", this.paymentDetail as Serializable?)
        } else {
          // Reached only if PaymentDetail implements neither interface, and then every read of
          // arguments fails.
          throw UnsupportedOperationException(PaymentDetail::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * The defaults true, false and -1 apply whenever the factory caller omits those values.
   */
  private data class OpenOrderInfo(
    val order: OnlineShoppingOrderResponse,
    val orderHistoryFlow: Boolean = true,
    val isEditOrder: Boolean = false,
    val verticalId: Int = -1
  ) : NavDirections {
    override val actionId: Int = R.id.open_Order_Info

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The order is non-null, but it is cast to a nullable type and stored the same way as the
        // optional values in the other classes.
        if (Parcelable::class.java.isAssignableFrom(OnlineShoppingOrderResponse::class.java)) {
          result.putParcelable("order", this.order as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(OnlineShoppingOrderResponse::class.java)) {
          result.putSerializable("order", this.order as Serializable?)
        } else {
          throw UnsupportedOperationException(OnlineShoppingOrderResponse::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Primitive values skip the type check and go straight in under their own keys.
        result.putBoolean("orderHistoryFlow", this.orderHistoryFlow)
        result.putBoolean("isEditOrder", this.isEditOrder)
        result.putInt("verticalId", this.verticalId)
        return result
      }
  }

  private data class OpenPaymentMethods(
    val storeId: Int,
    val selectedPayment: PaymentType?,
    val codFee: BigDecimal?
  ) : NavDirections {
    override val actionId: Int = R.id.open_payment_methods

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // storeId is written first; its position has no effect on lookup, since readers fetch by
        // key.
        result.putInt("storeId", this.storeId)
        if (Parcelable::class.java.isAssignableFrom(PaymentType::class.java)) {
          result.putParcelable("selectedPayment", this.selectedPayment as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(PaymentType::class.java)) {
          result.putSerializable("selectedPayment", this.selectedPayment as Serializable?)
        } else {
          throw UnsupportedOperationException(PaymentType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // BigDecimal implements Serializable but not Parcelable, so codFee always takes the
        // putSerializable branch, and a null codFee is stored as null.
        if (Parcelable::class.java.isAssignableFrom(BigDecimal::class.java)) {
          result.putParcelable("codFee", this.codFee as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(BigDecimal::class.java)) {
          result.putSerializable("codFee", this.codFee as Serializable?)
        } else {
          throw UnsupportedOperationException(BigDecimal::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * All values except promolist are non-null, so the casts below carry no question mark.
   */
  private data class OpenAddPromoCodeBottomSheet(
    val storeId: Int,
    val paymentMethod: PaymentMethods,
    val grandTotal: BigDecimal,
    val venueId: Long,
    val promolist: Array<PublicCoupons>?
  ) : NavDirections {
    override val actionId: Int = R.id.open_add_promo_code_bottom_sheet

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("storeId", this.storeId)
        if (Parcelable::class.java.isAssignableFrom(PaymentMethods::class.java)) {
          result.putParcelable("paymentMethod", this.paymentMethod as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PaymentMethods::class.java)) {
          result.putSerializable("paymentMethod", this.paymentMethod as Serializable)
        } else {
          throw UnsupportedOperationException(PaymentMethods::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Like codFee, grandTotal always ends up as a Serializable entry.
        if (Parcelable::class.java.isAssignableFrom(BigDecimal::class.java)) {
          result.putParcelable("grandTotal", this.grandTotal as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BigDecimal::class.java)) {
          result.putSerializable("grandTotal", this.grandTotal as Serializable)
        } else {
          throw UnsupportedOperationException(BigDecimal::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putLong("venueId", this.venueId)
        // A null promolist is stored as a null entry under the key.
        result.putParcelableArray("promolist", this.promolist)
        return result
      }
  }

  /**
   * Builds a bundle with the same keys and values as the next class; only actionId tells the two
   * routes apart.
   */
  private data class OpenEditAdderss(
    val placeName: String?,
    val isAtHomeVenue: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.open_edit_adderss

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // putString accepts null, so a missing placeName reaches the destination as null.
        result.putString("placeName", this.placeName)
        result.putBoolean("isAtHomeVenue", this.isAtHomeVenue)
        return result
      }
  }

  private data class ActionOnlineShoppingCheckoutFragmentToDeliveryAddressEditFragment(
    val placeName: String?,
    val isAtHomeVenue: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_onlineShoppingCheckoutFragment_to_deliveryAddressEditFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("placeName", this.placeName)
        result.putBoolean("isAtHomeVenue", this.isAtHomeVenue)
        return result
      }
  }

  companion object {
    fun actionOnlineShoppingCheckoutFragmentToDeliveryAddressEditFragment(
      placeName: String?,
      isAtHomeVenue: Boolean = false
    ): NavDirections =
        ActionOnlineShoppingCheckoutFragmentToDeliveryAddressEditFragment(placeName, isAtHomeVenue)

    /**
     * Carries only the action id, so the destination receives no arguments from here.
     */
    fun openPickDeliverySlot(): NavDirections = ActionOnlyNavDirections(R.id.open_pick_delivery_slot)

    fun openAddNewCard(paymentDetail: PaymentDetail?): NavDirections = OpenAddNewCard(paymentDetail)

    /**
     * Keeps the same defaults as OpenOrderInfo, so a call such as openOrderInfo(order) yields
     * orderHistoryFlow true, isEditOrder false and verticalId -1.
     */
    fun openOrderInfo(
      order: OnlineShoppingOrderResponse,
      orderHistoryFlow: Boolean = true,
      isEditOrder: Boolean = false,
      verticalId: Int = -1
    ): NavDirections = OpenOrderInfo(order, orderHistoryFlow, isEditOrder, verticalId)

    fun openPaymentMethods(
      storeId: Int,
      selectedPayment: PaymentType?,
      codFee: BigDecimal?
    ): NavDirections = OpenPaymentMethods(storeId, selectedPayment, codFee)

    /**
     * grandTotal and paymentMethod are required, while promolist may be passed as null.
     */
    fun openAddPromoCodeBottomSheet(
      storeId: Int,
      paymentMethod: PaymentMethods,
      grandTotal: BigDecimal,
      venueId: Long,
      promolist: Array<PublicCoupons>?
    ): NavDirections = OpenAddPromoCodeBottomSheet(storeId, paymentMethod, grandTotal, venueId,
        promolist)

    /**
     * isAtHomeVenue defaults to false, matching the delivery-address action above.
     */
    fun openEditAdderss(placeName: String?, isAtHomeVenue: Boolean = false): NavDirections =
        OpenEditAdderss(placeName, isAtHomeVenue)
  }
}
