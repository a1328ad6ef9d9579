/*
 * Handles a subcategory response for one category in one store. It wraps each subcategory with
 * fresh paging info and appends the ones not yet recorded to the view model's subcategory list. If
 * the view model's reload flag is set, it then requests that category's subcategory products once
 * and clears the flag.
 */
package com.cymevo.retail.main.viewModels

import com.cymevo.retail.model.Category
import com.cymevo.retail.model.preloading.PagingInfo
import com.cymevo.retail.model.preloading.SubcategoryInfo
import com.cymevo.retail.model.response.ResponseProductScheme
import com.cymevo.retail.model.response.StoreListing
import com.cymevo.retail.utils.getSafeValue

internal class SubcategoryReloadHandler(
    private val viewModel: MainActivityViewModel,
    private val category: Category,
    private val store: StoreListing,
) : Function1<ResponseProductScheme<Category>, Unit> {
    override fun invoke(response: ResponseProductScheme<Category>) {
        val subcategories = response.data
        // An empty response changes nothing, and it also skips the pending reload.
        if (subcategories.isEmpty()) return
        val result = subcategories.map {
            SubcategoryInfo(store.id, category.id, it, PagingInfo(), emptyList())
        }
        // Only add subcategories that are not already present for the same category
        val filtered = result.filter {
            getSafeValue(viewModel._onlineShoppingSubcategoryInfo).none { existing ->
                existing.subcategory == it.subcategory && existing.categoryId == it.categoryId
            }
        }
        if (filtered.isNotEmpty()) {
            val res = getSafeValue(viewModel._onlineShoppingSubcategoryInfo)
            viewModel._onlineShoppingSubcategoryInfo.postValue(res + filtered)
        }
        if (viewModel.reload) {
            val categoryId = category.id
            // The chain id comes from the store's chain, then from its chain info id, and falls
            // back to -1.
            val chainId = store.chain ?: store.chainInfo?.id ?: -1
            viewModel.loadSubcategoriesOfCategoryProducts(categoryId, store, chainId)
            viewModel.reload = false
        }
    }
}
