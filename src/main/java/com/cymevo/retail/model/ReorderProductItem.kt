/*
 * Holds one product offered for reordering, with its price, quantity, size and deposit figures as
 * BigDecimal, and implements Localizable.
 */
package com.cymevo.retail.model

import com.cymevo.retail.utils.Localizable
import com.cymevo.retail.utils.LocalizedField
import java.math.BigDecimal

/**
 * Quantity, sizeUnit, sizeUnitLocalized and isSelected are var, and a data class includes every
 * constructor property in equals and hashCode, so changing them after insertion into a hash-based
 * collection breaks lookups.
 */
data class ReorderProductItem(
    @field:LocalizedField(name = "name")
    val name: String,
    val nameLocalized: LocalizedString? = null,
    val barcode: Long,
    val price: BigDecimal,
    var quantity: BigDecimal,
    @field:LocalizedField(name = "sizeUnit")
    var sizeUnit: String?,
    var sizeUnitLocalized: LocalizedString? = null,
    val imageUrl: String?,
    var isSelected: Boolean = false,
    val isWeighted: Boolean = false,
    val sellingBy: String? = null,
    val categoryId: Int? = null,
    @field:LocalizedField(name = "dimensions")
    val dimensions: String? = null,
    val dimensionsLocalized: LocalizedString? = null,
    val retailerSize: BigDecimal = BigDecimal.ONE,
    val swanSize: BigDecimal = BigDecimal.ONE,
    val incrementalStep: BigDecimal? = null,
    val depositAmount: BigDecimal? = null,
    val depositQuantity: BigDecimal? = null
): Localizable
