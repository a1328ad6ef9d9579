/*
 * Fetches the online-shopping subcategories of one category for a store and passes a successful
 * response to SubcategoryReloadHandler, which merges new entries into the view model.
 */
package com.cymevo.retail.main.viewModels

import com.cymevo.retail.model.Category
import com.cymevo.retail.model.request.OnlineProductRequest
import com.cymevo.retail.model.response.StoreListing
import com.cymevo.retail.network.DataProvider
import com.cymevo.retail.utils.ifResultSuccess

internal suspend fun reloadSubcategoriesOfCategory(
    category: Category,
    store: StoreListing,
    viewModel: MainActivityViewModel,
) {
    // The chain id is -1 when store.chain is null; unlike the handler, this does not fall back to
    // chainInfo.id.
    val request = OnlineProductRequest(
        categoryId = category.id,
        storeId = store.id,
        chainId = store.chain ?: -1,
    )
    val subcategories = DataProvider.getOnlineShoppingSubCategories(request)
    // On failure nothing is posted and the reload flag stays as it was.
    subcategories.ifResultSuccess(SubcategoryReloadHandler(viewModel, category, store))
}
