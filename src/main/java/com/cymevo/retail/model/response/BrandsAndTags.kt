/*
 * Pairs brand and tag sets, and both default to empty rather than null when they are not given.
 */
package com.cymevo.retail.model.response

data class BrandsAndTags(
        val brands: Set<BrandShort> = emptySet(),
        val tags: Set<TagShort> = emptySet())
