/*
 * Builds the navigation action from the instructions screen to search replacement, packing the
 * store, barcode, low-stock flag and product name into a Bundle. The action class is private, so
 * callers get it only as NavDirections through openSearchReplacement. The store follows the same
 * Parcelable-or-Serializable rule as the arguments class and throws if StoreListing implements
 * neither.
 */
package com.cymevo.retail.home.grocery.cart.instruction

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cymevo.retail.R
import com.cymevo.retail.model.response.StoreListing
import java.io.Serializable

class InstructionsFragmentDirections private constructor() {
  private data class OpenSearchReplacement(
    val store: StoreListing?,
    val productBarcode: Long,
    val isLowInStock: Boolean = false,
    val productName: String,
  ) : NavDirections {
    override val actionId: Int = R.id.open_search_replacement

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(StoreListing::class.java)) {
          result.putParcelable("store", this.store as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(StoreListing::class.java)) {
          result.putSerializable("store", this.store as Serializable?)
        } else {
          throw UnsupportedOperationException(StoreListing::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putLong("productBarcode", this.productBarcode)
        result.putBoolean("isLowInStock", this.isLowInStock)
        result.putString("productName", this.productName)
        return result
      }
  }

  companion object {
    /**
     * Because isLowInStock has a default but comes before productName, a caller who omits the flag
     * must pass productName by name.
     */
    fun openSearchReplacement(
      store: StoreListing?,
      productBarcode: Long,
      isLowInStock: Boolean = false,
      productName: String,
    ): NavDirections = OpenSearchReplacement(store, productBarcode, isLowInStock, productName)
  }
}
