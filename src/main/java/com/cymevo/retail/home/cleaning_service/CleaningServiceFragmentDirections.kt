/*
 * Builds the NavDirections objects for the two actions leaving the cleaning service screen:
 * opening the appointment screen and opening the login flow. Callers only use the companion
 * factories, which return the private data classes typed as NavDirections. Each class pairs a
 * fixed action id with an arguments Bundle that is rebuilt on every read of arguments.
 */
package com.cymevo.retail.home.cleaning_service

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cymevo.retail.R
import com.cymevo.retail.home.beauty.model.BeautyAvailableLocations
import com.cymevo.retail.home.beauty.model.BeautyCartViewDto
import com.cymevo.retail.home.beauty.model.BeautyStaff
import com.cymevo.retail.model.enums.LoginTypeFlow
import java.io.Serializable

class CleaningServiceFragmentDirections private constructor() {
  /**
   * Because the arrays are compared by reference in the data class equals, two instances holding
   * arrays with equal contents are not equal unless they hold the same array objects.
   */
  private data class OpenAppointmentFragment(
    val locationId: Long,
    val assortmentId: Int,
    val chainId: Int,
    val allStaffs: Array<BeautyStaff>?,
    val selectedCart: Array<BeautyCartViewDto>,
    val selectedSaloon: BeautyAvailableLocations?
  ) : NavDirections {
    override val actionId: Int = R.id.open_appointment_fragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // These key strings must match the ones the destination reads its arguments from.
        result.putLong("locationId", this.locationId)
        result.putInt("assortmentId", this.assortmentId)
        result.putInt("chainId", this.chainId)
        // allStaffs may be null, in which case the key is still written with a null value.
        result.putParcelableArray("allStaffs", this.allStaffs)
        result.putParcelableArray("selectedCart", this.selectedCart)
        // Same Parcelable-first rule as elsewhere. A null selectedSaloon is written under its key
        // rather than omitted.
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

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // A Kotlin enum class reaches the Serializable branch unless it also implements
        // Parcelable, because enums are Serializable.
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
    /**
     * Only the selectedCart array is required; allStaffs and selectedSaloon may be passed as null.
     */
    fun openAppointmentFragment(
      locationId: Long,
      assortmentId: Int,
      chainId: Int,
      allStaffs: Array<BeautyStaff>?,
      selectedCart: Array<BeautyCartViewDto>,
      selectedSaloon: BeautyAvailableLocations?
    ): NavDirections = OpenAppointmentFragment(locationId, assortmentId, chainId, allStaffs,
        selectedCart, selectedSaloon)

    /**
     * The result carries only the loginFlow value in its arguments.
     */
    fun openLoginFlow(loginFlow: LoginTypeFlow): NavDirections = OpenLoginFlow(loginFlow)
  }
}
