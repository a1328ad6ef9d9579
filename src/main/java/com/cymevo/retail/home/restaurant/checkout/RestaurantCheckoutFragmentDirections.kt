/*
 * Builds the navigation actions that leave the restaurant checkout screen. Each private data class
 * pairs one action id with the arguments that action carries, and the companion functions are the
 * only way to create them, because both the outer constructor and the nested classes are private.
 * A caller gets a NavDirections value and hands it to navigation, which reads actionId and then
 * arguments. The arguments Bundle is built each time the property is read. A type that is neither
 * Parcelable nor Serializable fails only at that read, not when the action is created.
 */
package com.cymevo.retail.home.restaurant.checkout

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cymevo.retail.R
import com.cymevo.retail.home.restaurant.model.ApplicablePromoCodes
import com.cymevo.retail.home.restaurant.model.PreOrderSummary
import com.cymevo.retail.home.restaurant.model.Restaurant
import com.cymevo.retail.home.restaurant.model.RestaurantOrderResponse
import com.cymevo.retail.model.PaymentDetail
import com.cymevo.retail.model.enums.LoginTypeFlow
import java.io.Serializable

/**
 * The private constructor means instances are never made; all access goes through the companion
 * object.
 */
class RestaurantCheckoutFragmentDirections private constructor() {
  /**
   * As a data class, two instances are equal when restaurant and preOrderSummary are equal, since
   * actionId is fixed per class.
   */
  private data class GoToTimeSlot(
    val restaurant: Restaurant,
    val preOrderSummary: PreOrderSummary
  ) : NavDirections {
    override val actionId: Int = R.id.go_to_time_slot

    /**
     * There is no caching here, so each read allocates a new Bundle and repeats the type checks
     * below.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check is made on the declared class at runtime, and Parcelable is tried first. For
        // example, a Restaurant that implements both interfaces is written with putParcelable, so
        // a reader must fetch it as a Parcelable.
        if (Parcelable::class.java.isAssignableFrom(Restaurant::class.java)) {
          result.putParcelable("restaurant", this.restaurant as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Restaurant::class.java)) {
          result.putSerializable("restaurant", this.restaurant as Serializable)
        } else {
          // This is reached only if Restaurant implements neither interface, and the exception
          // surfaces when navigation reads arguments.
          throw UnsupportedOperationException(Restaurant::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(PreOrderSummary::class.java)) {
          result.putParcelable("preOrderSummary", this.preOrderSummary as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PreOrderSummary::class.java)) {
          result.putSerializable("preOrderSummary", this.preOrderSummary as Serializable)
        } else {
          throw UnsupportedOperationException(PreOrderSummary::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class OpenSelectPaymentMethodsDialog(
    val restaurant: Restaurant
  ) : NavDirections {
    override val actionId: Int = R.id.open_select_payment_methods_dialog

    /**
     * This uses the same Parcelable-then-Serializable order as GoToTimeSlot, under the same
     * "restaurant" key.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Restaurant::class.java)) {
          result.putParcelable("restaurant", this.restaurant as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Restaurant::class.java)) {
          result.putSerializable("restaurant", this.restaurant as Serializable)
        } else {
          throw UnsupportedOperationException(Restaurant::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class OpenEditAddress(
    val placeName: String?,
    val isAtHomeVenue: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.open_edit_address

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // A null placeName is stored as a null value under the key rather than being skipped.
        result.putString("placeName", this.placeName)
        // The flag is always written, so a reader sees false when the caller relied on the
        // default.
        result.putBoolean("isAtHomeVenue", this.isAtHomeVenue)
        return result
      }
  }

  /**
   * The data class equals compares the promo array by reference, not by content, so two actions
   * built from separate but identical arrays are unequal.
   */
  private data class OpenPromoDialog(
    val promo: Array<ApplicablePromoCodes>?,
    val restaurant: Restaurant
  ) : NavDirections {
    override val actionId: Int = R.id.open_promo_dialog

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The array is passed straight through without the type check used for the other fields,
        // so a null promo is stored as null.
        result.putParcelableArray("promo", this.promo)
        if (Parcelable::class.java.isAssignableFrom(Restaurant::class.java)) {
          result.putParcelable("restaurant", this.restaurant as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Restaurant::class.java)) {
          result.putSerializable("restaurant", this.restaurant as Serializable)
        } else {
          throw UnsupportedOperationException(Restaurant::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class OpenAddNewCard(
    val paymentDetail: PaymentDetail?
  ) : NavDirections {
    override val actionId: Int = R.id.open_add_new_card

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(PaymentDetail::class.java)) {
          // The cast is to a nullable type, so a null paymentDetail is stored as a null value
          // instead of failing the cast.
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

  private data class OpenRestaurantOrderDetails(
    val order: RestaurantOrderResponse,
    val orderRepeatFlow: Boolean = true
  ) : NavDirections {
    override val actionId: Int = R.id.open_restaurant_order_details

    override val arguments: Bundle
      get() {
        // The order goes through the Parcelable or Serializable branch first, and the flag is
        // added after it.
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(RestaurantOrderResponse::class.java)) {
          result.putParcelable("order", this.order as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RestaurantOrderResponse::class.java)) {
          result.putSerializable("order", this.order as Serializable)
        } else {
          throw UnsupportedOperationException(RestaurantOrderResponse::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // orderRepeatFlow defaults to true in both the constructor and the factory, so omitting it
        // yields true in the Bundle.
        result.putBoolean("orderRepeatFlow", this.orderRepeatFlow)
        return result
      }
  }

  private data class OpenLoginFlow(
    val loginFlow: LoginTypeFlow
  ) : NavDirections {
    override val actionId: Int = R.id.open_login_flow

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // An enum class is always Serializable, so an enum that does not implement Parcelable is
        // written through putSerializable.
        if (Parcelable::class.java.isAssignableFrom(LoginTypeFlow::class.java)) {
          result.putParcelable("loginFlow", this.loginFlow as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LoginTypeFlow::class.java)) {
          result.putSerializable("loginFlow", this.loginFlow as Serializable)
        } else {
          throw UnsupportedOperationException(LoginTypeFlow::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * These factories repeat the constructor defaults, so callers may leave out isAtHomeVenue
   * (false) and orderRepeatFlow (true).
   */
  companion object {
    fun goToTimeSlot(restaurant: Restaurant, preOrderSummary: PreOrderSummary): NavDirections =
        GoToTimeSlot(restaurant, preOrderSummary)

    fun openSelectPaymentMethodsDialog(restaurant: Restaurant): NavDirections =
        OpenSelectPaymentMethodsDialog(restaurant)

    fun openEditAddress(placeName: String?, isAtHomeVenue: Boolean = false): NavDirections =
        OpenEditAddress(placeName, isAtHomeVenue)

    fun openPromoDialog(promo: Array<ApplicablePromoCodes>?, restaurant: Restaurant):
        NavDirections = OpenPromoDialog(promo, restaurant)

    fun openAddNewCard(paymentDetail: PaymentDetail?): NavDirections =
        OpenAddNewCard(paymentDetail)

    fun openRestaurantOrderDetails(order: RestaurantOrderResponse, orderRepeatFlow: Boolean = true): NavDirections =
        OpenRestaurantOrderDetails(order, orderRepeatFlow)

    fun openLoginFlow(loginFlow: LoginTypeFlow): NavDirections = OpenLoginFlow(loginFlow)
  }
}
