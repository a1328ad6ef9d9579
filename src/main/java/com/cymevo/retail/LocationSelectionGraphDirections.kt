/*
 * Builds the navigation actions of the location selection graph. The companion factories wrap
 * their values in private NavDirections classes. Each class pairs a fixed action id with a Bundle
 * that is rebuilt every time arguments is read.
 */
package com.cymevo.retail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cymevo.retail.model.Place
import java.io.Serializable

class LocationSelectionGraphDirections private constructor() {
  private data class OpenLocationSearch(
    val searchQuery: String? = null
  ) : NavDirections {
    override val actionId: Int = R.id.open_location_search

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // A null query is still written under "searchQuery" with a null value.
        result.putString("searchQuery", this.searchQuery)
        return result
      }
  }

  private data class CloseFlow(
    val place: Place? = null,
    val updatePlace: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.closeFlow

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Place is tested for Parcelable before Serializable. If it is neither, no "place" entry
        // is written and nothing is thrown.
        if (Parcelable::class.java.isAssignableFrom(Place::class.java)) {
          result.putParcelable("place", this.place as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Place::class.java)) {
          result.putSerializable("place", this.place as Serializable?)
        }
        result.putBoolean("updatePlace", this.updatePlace)
        return result
      }
  }

  companion object {
    fun openLocationSearch(searchQuery: String? = null): NavDirections =
        OpenLocationSearch(searchQuery)

    fun closeFlow(place: Place? = null, updatePlace: Boolean = false): NavDirections =
        CloseFlow(place, updatePlace)
  }
}
