/*
 * Groups a category with its store id and its paging progress.
 */
package com.cymevo.retail.model.preloading

import com.cymevo.retail.model.Category

data class CategoryInfo(
    var storeId: Int,
    var category: Category,
    var pagingInfo: PagingInfo,
)
