/*
 * Builds the navigation action whose id is R.id.go_to_auth_payment and carries a booking, an
 * optional summary, a wallet flag, an optional location, optional cart items and a staff name.
 * Callers use only the companion factory, which wraps the values in a private data class. That
 * class packs them into a Bundle under fixed string keys each time arguments is read, so the
 * receiving screen must read the same keys.
 */
package com.cymevo.retail.home.beauty.review_and_confirm

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cymevo.retail.R
import com.cymevo.retail.home.beauty.model.BeautyAvailableLocations
import com.cymevo.retail.home.beauty.model.BeautyCartViewDto
import com.cymevo.retail.home.beauty.model.PreBookingSummary
import com.cymevo.retail.mybookings.beauty.models.BeautyBooking
import java.io.Serializable

public class PaymentFailedDialogDirections private constructor() {
  private data class GoToAuthPayment(
    public val beautyBooking: BeautyBooking,
    public val summary: PreBookingSummary?,
    public val useWallet: Boolean = true,
    public val selectedSaloon: BeautyAvailableLocations?,
    public val cartItems: Array<BeautyCartViewDto>?,
    public val staffName: String,
  ) : NavDirections {
    override val actionId: Int = R.id.go_to_auth_payment

    override val arguments: Bundle
      /**
       * The unchecked-looking casts below are guarded by runtime type checks, so the cast warnings
       * are silenced.
       */
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        // A fresh Bundle is built on every read, so editing one returned bundle never changes
        // later ones.
        val result = Bundle()
        // Parcelable is tried before Serializable; a type that is neither makes reading arguments
        // throw.
        if (Parcelable::class.java.isAssignableFrom(BeautyBooking::class.java)) {
          result.putParcelable("beautyBooking", this.beautyBooking as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BeautyBooking::class.java)) {
          result.putSerializable("beautyBooking", this.beautyBooking as Serializable)
        } else {
          throw UnsupportedOperationException(BeautyBooking::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(PreBookingSummary::class.java)) {
          // The nullable cast lets a null summary be stored as null under its key.
          result.putParcelable("summary", this.summary as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(PreBookingSummary::class.java)) {
          result.putSerializable("summary", this.summary as Serializable?)
        } else {
          throw UnsupportedOperationException(PreBookingSummary::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putBoolean("useWallet", this.useWallet)
        if (Parcelable::class.java.isAssignableFrom(BeautyAvailableLocations::class.java)) {
          result.putParcelable("selectedSaloon", this.selectedSaloon as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(BeautyAvailableLocations::class.java)) {
          result.putSerializable("selectedSaloon", this.selectedSaloon as Serializable?)
        } else {
          throw UnsupportedOperationException(BeautyAvailableLocations::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // No runtime check here: this only compiles when BeautyCartViewDto is Parcelable, and a
        // null array is stored as null.
        result.putParcelableArray("cartItems", this.cartItems)
        result.putString("staffName", this.staffName)
        return result
      }
  }

  public companion object {
    /**
     * Since useWallet has a default but sits mid-list, callers omitting it must name the later
     * arguments.
     */
    public fun goToAuthPayment(
      beautyBooking: BeautyBooking,
      summary: PreBookingSummary?,
      useWallet: Boolean = true,
      selectedSaloon: BeautyAvailableLocations?,
      cartItems: Array<BeautyCartViewDto>?,
      staffName: String,
    ): NavDirections = GoToAuthPayment(beautyBooking, summary, useWallet, selectedSaloon, cartItems,
        staffName)
  }
}
