/*
 * Carries only a list of ShortBrandInfo entries, with no logic.
 */
package com.cymevo.retail.model.response

data class BrandError(
    val brandDetails: List<ShortBrandInfo>
)
