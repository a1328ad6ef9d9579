package com.cymevo.retail.model.enums

/**
 * WEIGHT becomes "weight"; null or unmatched input yields an empty string.
 */
fun findNeededSellingByUnit(sellingByType: String?): String {
    return enumValues<WeightedProductsSellingBy>().firstOrNull {
        it.name == sellingByType
    }?.toString()?.toLowerCase() ?: ""
}

@JvmName("findNeededSellingByUnitOf")
fun String?.findNeededSellingByUnit(): String = findNeededSellingByUnit(this)
