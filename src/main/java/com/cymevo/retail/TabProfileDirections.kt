/*
 * Builds the navigation requests that leave the profile tab. Each companion factory wraps its
 * arguments in a private data class that reports a fixed action id and packs those arguments into
 * a Bundle. Callers only see NavDirections. Each call yields a new immutable value, and the Bundle
 * is rebuilt on every read of arguments.
 */
package com.cymevo.retail

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.cymevo.retail.model.enums.LoginTypeFlow
import com.cymevo.retail.model.response.OnlineShoppingOrderResponse
import java.io.Serializable

/**
 * The private constructor leaves the companion factories as the only entry point.
 */
public class TabProfileDirections private constructor() {
  private data class OpenLoginFlow(
    public val loginFlow: LoginTypeFlow
  ) : NavDirections {
    public override val actionId: Int = R.id.openLoginFlow

    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // The test looks at the declared class, not the value. Parcelable is tried first, so a
        // type implementing both is stored as Parcelable. A type implementing neither throws here,
        // when arguments is read, not when the directions are built.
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
   * The defaults match the factory's, so openOrderDetails(order) stores orderHistoryFlow true,
   * isEditOrder false and verticalId -1.
   */
  private data class OpenOrderDetails(
    public val order: OnlineShoppingOrderResponse,
    public val orderHistoryFlow: Boolean = true,
    public val isEditOrder: Boolean = false,
    public val verticalId: Int = -1
  ) : NavDirections {
    public override val actionId: Int = R.id.open_order_details

    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(OnlineShoppingOrderResponse::class.java)) {
          result.putParcelable("order", this.order as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OnlineShoppingOrderResponse::class.java)) {
          result.putSerializable("order", this.order as Serializable)
        } else {
          throw UnsupportedOperationException(OnlineShoppingOrderResponse::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A receiver must read these back with the same keys and primitive types.
        result.putBoolean("orderHistoryFlow", this.orderHistoryFlow)
        result.putBoolean("isEditOrder", this.isEditOrder)
        result.putInt("verticalId", this.verticalId)
        return result
      }
  }

  private data class OpenTermsAndConditions(
    public val uri: Uri
  ) : NavDirections {
    public override val actionId: Int = R.id.open_terms_and_conditions

    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // android.net.Uri implements Parcelable, so this branch is always taken and the other two
        // are never reached.
        if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
          result.putParcelable("uri", this.uri as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
          result.putSerializable("uri", this.uri as Serializable)
        } else {
          throw UnsupportedOperationException(Uri::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    public fun openLoginFlow(loginFlow: LoginTypeFlow): NavDirections = OpenLoginFlow(loginFlow)

    public fun openOrderDetails(
      order: OnlineShoppingOrderResponse,
      orderHistoryFlow: Boolean = true,
      isEditOrder: Boolean = false,
      verticalId: Int = -1
    ): NavDirections = OpenOrderDetails(order, orderHistoryFlow, isEditOrder, verticalId)

    /**
     * This action carries no arguments, so its Bundle is empty.
     */
    public fun openScanAndGo(): NavDirections =
        ActionOnlyNavDirections(R.id.open_scan_and_go)

    public fun openTermsAndConditions(uri: Uri): NavDirections = OpenTermsAndConditions(uri)
  }
}
