/*
 * Builds the navigation action from the low-in-stock sheet to the replacement search. The public
 * factory wraps its parameters in a private NavDirections data class. That class turns the
 * parameters into a Bundle only when arguments is read.
 */
package com.cymevo.retail.home.grocery.storelisting.lowinstock

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cymevo.retail.R
import com.cymevo.retail.model.response.StoreListing
import java.io.Serializable

class LowInStockFragmentDirections private constructor() {
  private data class LowInStockSearch(
    val store: StoreListing?,
    val productBarcode: Long,
    val isLowInStock: Boolean = false,
    val productName: String
  ) : NavDirections {
    override val actionId: Int = R.id.low_in_stock_search

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The class is checked at runtime to choose Parcelable or Serializable storage for store.
        // If StoreListing implements neither, reading arguments throws instead of building the
        // bundle.
        if (Parcelable::class.java.isAssignableFrom(StoreListing::class.java)) {
          result.putParcelable("store", this.store as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(StoreListing::class.java)) {
          result.putSerializable("store", this.store as Serializable?)
        } else {
          throw UnsupportedOperationException(StoreListing::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The keys must match the argument names the destination reads. Barcode and flag are
        // stored as primitives, so they are never null.
        result.putLong("productBarcode", this.productBarcode)
        result.putBoolean("isLowInStock", this.isLowInStock)
        result.putString("productName", this.productName)
        return result
      }
  }

  companion object {
    /**
     * isLowInStock defaults to false here, and the sheet passes true explicitly.
     */
    public fun lowInStockSearch(
      store: StoreListing?,
      productBarcode: Long,
      isLowInStock: Boolean = false,
      productName: String
    ): NavDirections = LowInStockSearch(store, productBarcode, isLowInStock, productName)
  }
}
