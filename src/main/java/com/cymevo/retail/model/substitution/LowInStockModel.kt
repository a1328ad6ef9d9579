/*
 * Bundles a store id, a count, an optional InstructionRequest, a flag and a barcode list as a
 * Parcelable generated by @Parcelize.
 */
package com.cymevo.retail.model.substitution

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LowInStockModel(
    val storeId: Int = -1,
    var numberOfDialogs: Int = 0,
    var instruction: InstructionRequest? = null,
    var useEverywhere: Boolean = false,
    var basketBarcodeHistory: List<Long> = listOf()
) : Parcelable
