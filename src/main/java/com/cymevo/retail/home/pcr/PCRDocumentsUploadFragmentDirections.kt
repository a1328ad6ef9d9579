/*
 * Builds the navigation action that opens the EID bottom sheet. It packs the image URL, the front
 * and passport flags and an optional front name into a Bundle whose keys must match the
 * destination's argument names.
 */
package com.cymevo.retail.home.pcr

import android.os.Bundle
import androidx.navigation.NavDirections
import com.cymevo.retail.R

class PCRDocumentsUploadFragmentDirections private constructor() {
  private data class OpenEidBottomsheet(
    val imageUrl: String,
    val frontSide: Boolean = false,
    val passport: Boolean = false,
    val frontName: String?,
  ) : NavDirections {
    override val actionId: Int = R.id.open_eid_bottomsheet

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("imageUrl", this.imageUrl)
        // Both flags default to false when the caller omits them. frontName may be null and is
        // stored as null.
        result.putBoolean("frontSide", this.frontSide)
        result.putBoolean("passport", this.passport)
        result.putString("frontName", this.frontName)
        return result
      }
  }

  companion object {
    fun openEidBottomsheet(
      imageUrl: String,
      frontSide: Boolean = false,
      passport: Boolean = false,
      frontName: String?,
    ): NavDirections = OpenEidBottomsheet(imageUrl, frontSide, passport, frontName)
  }
}
