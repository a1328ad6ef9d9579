/*
 * Groups a subcategory with its store and parent category ids, its paging progress and the
 * products loaded for it.
 */
package com.cymevo.retail.model.preloading

import com.cymevo.retail.model.Category
import com.cymevo.retail.model.response.RecommendedProduct

data class SubcategoryInfo(
    var storeId: Int,
    var categoryId: Int,
    var subcategory: Category,
    var pagingInfo: PagingInfo,
    var products: List<RecommendedProduct>
)
