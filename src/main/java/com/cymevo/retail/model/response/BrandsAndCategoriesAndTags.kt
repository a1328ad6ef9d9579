/*
 * Holds brand, category and tag sets together, and each set keeps equal entries only once.
 */
package com.cymevo.retail.model.response

data class BrandsAndCategoriesAndTags(
        val brands: Set<BrandShort>,
        val categories: Set<CategoryShort>,
        val tags: Set<TagShort>)
