/*
 * Fetches the subcategories of a category for one store and wraps each one in a SubcategoryInfo
 * with fresh paging and no products. These are merged with the model's current list, and the
 * loading of their products starts from that merged list.
 */
package com.cymevo.retail.main.viewModels

import com.cymevo.retail.model.Category
import com.cymevo.retail.model.preloading.PagingInfo
import com.cymevo.retail.model.preloading.SubcategoryInfo
import com.cymevo.retail.model.request.OnlineProductRequest
import com.cymevo.retail.model.response.StoreListing
import com.cymevo.retail.network.DataProvider
import com.cymevo.retail.utils.getSafeValue
import com.cymevo.retail.utils.ifResultSuccess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun CoroutineScope.fetchSubcategoriesOfCategory(
    category: Category,
    store: StoreListing,
    model: MainActivityViewModel,
    storeId: Int
) {
    val categoryRequest =
        OnlineProductRequest(categoryId = category.id, storeId = store.id, chainId = store.chain ?: -1)
    val categoryHolder = DataProvider.getOnlineShoppingSubCategories(categoryRequest)
    categoryHolder.ifResultSuccess { result ->
        if (result.data.isNotEmpty()) {
            val subCategorySubcategoryInfos = result.data.map {
                SubcategoryInfo(
                    storeId = store.id,
                    categoryId = category.id,
                    subcategory = it,
                    pagingInfo = PagingInfo(),
                    products = emptyList()
                )
            }
            val existingCategories = getSafeValue(model._onlineShoppingSubcategoryInfo)
            val combinedCategories = existingCategories + subCategorySubcategoryInfos
            // Keeps the first entry of each store's subcategory (the one already held, with its
            // products), so fetching the same category again does not duplicate them.
            val combinedCategoriesList = combinedCategories.distinctBy { it.storeId to it.subcategory.id }
            // This runs as a child of the receiver scope, so the function returns before the
            // products load; the merged list is passed on here rather than posted to the LiveData.
            launch {
                loadSubcategoryProducts(storeId, combinedCategoriesList, model)
            }
        }
    }
}
