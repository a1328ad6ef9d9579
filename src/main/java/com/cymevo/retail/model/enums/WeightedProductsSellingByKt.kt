/*
 * Maps an exact selling-by name to lowercase unit text, so "WEIGHT" gives "weight", while null,
 * "weight" or unknown text gives an empty string.
 */
package com.cymevo.retail.model.enums

import java.util.Locale

fun findNeededSellingByUnit(sellingByType: String?): String {
    return enumValues<WeightedProductsSellingBy>().firstOrNull {
        it.name == sellingByType
    }?.toString()?.toLowerCase(Locale.ROOT) ?: ""
}

/**
 * Both functions compile to the same JVM signature taking one String, so this extension needs a
 * distinct JVM name.
 */
@JvmName("findNeededSellingByUnitOf")
fun String?.findNeededSellingByUnit(): String = findNeededSellingByUnit(this)
