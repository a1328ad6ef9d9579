/*
 * Builds the navigation actions that leave the beauty cart screen. One opens the appointment
 * screen with location, assortment, chain, staff, cart and salon values. The other opens a login
 * flow of a given type. Callers reach each action only through the companion factory functions,
 * which wrap the values in private data classes implementing NavDirections. The navigator then
 * reads actionId and gets the Bundle from arguments.
 */
package com.cymevo.retail.home.beauty.cart.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cymevo.retail.R
import com.cymevo.retail.home.beauty.model.BeautyAvailableLocations
import com.cymevo.retail.home.beauty.model.BeautyCartViewDto
import com.cymevo.retail.home.beauty.model.BeautyStaff
import com.cymevo.retail.model.enums.LoginTypeFlow
import java.io.Serializable

/**
 * The constructor is private, so the class only serves as a holder for the companion factories.
 */
class BeautyCartFragmentDirections private constructor() {
  private data class OpenAppointmentFragment(
    val locationId: Long,
    val assortmentId: Int,
    val chainId: Int,
    val allStaffs: Array<BeautyStaff>?,
    val selectedCart: Array<BeautyCartViewDto>,
    val selectedSaloon: BeautyAvailableLocations?
  ) : NavDirections {
    override val actionId: Int = R.id.open_appointment_fragment

    /**
     * Builds a fresh Bundle on every read, with one entry per constructor value, each stored under
     * a key equal to the parameter name.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putLong("locationId", this.locationId)
        result.putInt("assortmentId", this.assortmentId)
        result.putInt("chainId", this.chainId)
        result.putParcelableArray("allStaffs", this.allStaffs)
        result.putParcelableArray("selectedCart", this.selectedCart)
        // The check is on the declared class, not on the value, so the same branch runs on every
        // call. Parcelable wins when both interfaces apply, and a null selectedSaloon is stored as
        // null in either branch.
        if (Parcelable::class.java.isAssignableFrom(BeautyAvailableLocations::class.java)) {
          result.putParcelable("selectedSaloon", this.selectedSaloon as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(BeautyAvailableLocations::class.java)) {
          result.putSerializable("selectedSaloon", this.selectedSaloon as Serializable?)
        } else {
          throw UnsupportedOperationException(BeautyAvailableLocations::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class OpenLoginFlow(
    val loginFlow: LoginTypeFlow
  ) : NavDirections {
    override val actionId: Int = R.id.openLoginFlow

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Uses the same type-based choice as selectedSaloon, but loginFlow is non-null, so the
        // casts have no nullable form.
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

  companion object {
    fun openAppointmentFragment(
      locationId: Long,
      assortmentId: Int,
      chainId: Int,
      allStaffs: Array<BeautyStaff>?,
      selectedCart: Array<BeautyCartViewDto>,
      selectedSaloon: BeautyAvailableLocations?
    ): NavDirections = OpenAppointmentFragment(locationId, assortmentId, chainId, allStaffs,
        selectedCart, selectedSaloon)

    fun openLoginFlow(loginFlow: LoginTypeFlow): NavDirections = OpenLoginFlow(loginFlow)
  }
}
