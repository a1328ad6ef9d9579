/*
 * Generic response holding an item list in data, with total, newly added, trending and on-sale
 * counts and optional tags; the counts default to 0 and data to empty.
 */
package com.cymevo.retail.model.response

class CategoriesNTagsResponseScheme<T>(val totalCount: Int = 0,
                                       val newlyAddedCount: Int = 0,
                                       val trendingCount: Int = 0,
                                       val onSaleItemsCount: Int = 0,
                                       val tags: List<Tag>? = null,
                                       val data: List<T> = emptyList())
