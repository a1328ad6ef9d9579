/*
 * Fetches a store's online categories with tags requested and hands the result to setCategoryInfo
 * and setTagInfo. Categories are stored only when the list is non-empty, and tag info, with the
 * newly added, trending and on-sale counts, only when the response carries tags.
 */
package com.cymevo.retail.main.viewModels

import com.cymevo.retail.model.request.OnlineProductRequest
import com.cymevo.retail.network.DataProvider
import com.cymevo.retail.utils.ifResultSuccess

suspend fun MainActivityViewModel.loadOnlineCategories(
    storeId: Int,
    chainId: Int
) {
    val categoriesRequest = OnlineProductRequest(
        storeId = storeId,
        chainId = chainId,
        includeTags = true
    )
    DataProvider.getOnlineShoppingCategories(
        categoriesRequest
    ).ifResultSuccess { response ->
        if (response.data.isNotEmpty()) {
            setCategoryInfo(storeId, response.data)
        }
        response.tags?.let {
            setTagInfo(
                storeId,
                it,
                response.newlyAddedCount,
                response.trendingCount,
                response.onSaleItemsCount
            )
        }
    }
}
