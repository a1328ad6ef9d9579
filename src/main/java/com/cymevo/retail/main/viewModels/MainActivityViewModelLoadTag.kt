/*
 * Loads tag products for one store page by page into the view model's subcategory list. The first
 * call for a tag, store and subcategory creates a SubcategoryInfo and requests page 0. Later calls
 * request the page after the stored one and append the results. Each fetched product gets its
 * desired quantity from the local basket and a reference to the store, and state changes only
 * inside the ifResultSuccess block.
 */
package com.cymevo.retail.main.viewModels

import com.cymevo.retail.model.Category
import com.cymevo.retail.model.preloading.PagingInfo
import com.cymevo.retail.model.preloading.PagingInfoState
import com.cymevo.retail.model.preloading.SubcategoryInfo
import com.cymevo.retail.model.request.OnlineProductRequest
import com.cymevo.retail.model.response.StoreListing
import com.cymevo.retail.network.DataProvider
import com.cymevo.retail.network.OnlineShoppingCartsManager
import com.cymevo.retail.utils.convertToProducts
import com.cymevo.retail.utils.ifResultSuccess
import com.cymevo.retail.utils.postNewValuesToList
import java.math.BigDecimal

suspend fun MainActivityViewModel.loadTag(storeId: Int, store: StoreListing, subcategoryId: Int) {
    // The basket items are read once before the network call and used only to copy desired
    // quantities onto fetched products.
    val localProducts = OnlineShoppingCartsManager.getOnlineShoppingBasketItems(storeId)
    val subcategories = _onlineShoppingSubcategoryInfo.value

    // No entry for this tag yet: create it and load the first page; otherwise append the next page
    if (subcategories?.map {
            it.categoryId == Category.CategoryEnum.Tag.id && it.storeId == store.id && it.subcategory.id == subcategoryId
        }?.none { it } == true) {
        val newPicked4You = SubcategoryInfo(
            store.id, Category.CategoryEnum.Tag.id, Category(subcategoryId),
            PagingInfo().update(0, 0, PagingInfoState.Loading), emptyList()
        )
        val productsRequest = OnlineProductRequest(
            null, storeId = store.id, chainId = store.chain, tags = listOf(subcategoryId)
        )
        val result = DataProvider.getOnlineShoppingStoreOffers(0, productsRequest)
        result.ifResultSuccess { response ->
            val products = response.data.convertToProducts(store)

            if (products.any()) {
                products.forEach { product ->
                    if (!localProducts.isNullOrEmpty()) {
                        val basketProduct = localProducts.firstOrNull { product.barcode == it.barcode }
                        product.quantity = basketProduct?.desiredQuantity ?: BigDecimal.ZERO
                    }
                    product.store = store
                }

                newPicked4You.pagingInfo.update(0, response.totalCount, PagingInfoState.Success)
                newPicked4You.products = products
            } else {
                // An empty first page stores page -1, so the next call computes (-1) + 1 = 0 and
                // requests page 0 again.
                newPicked4You.pagingInfo.update(-1, 0, PagingInfoState.Success)
            }

            _onlineShoppingSubcategoryInfo.postNewValuesToList(newPicked4You)
        }
    } else {
        val subcategoryContent = subcategories?.firstOrNull {
            it.categoryId == Category.CategoryEnum.Tag.id && it.storeId == store.id && it.subcategory.id == subcategoryId
        }

        // For example, a stored page of 2 makes this request page 3.
        val pageNum = (subcategoryContent?.pagingInfo?.page ?: 0) + 1

        val productsRequest = OnlineProductRequest(
            null, storeId = store.id, chainId = store.chain, tags = listOf(subcategoryId)
        )
        val result = DataProvider.getOnlineShoppingStoreOffers(pageNum, productsRequest)
        result.ifResultSuccess { response ->
            val products = response.data.convertToProducts(store)

            // An empty appended page leaves the list unchanged and posts nothing.
            if (products.any()) {
                products.forEach { product ->
                    if (!localProducts.isNullOrEmpty()) {
                        val basketProduct = localProducts.firstOrNull { product.barcode == it.barcode }
                        product.quantity = basketProduct?.desiredQuantity ?: BigDecimal.ZERO
                    }
                    product.store = store
                }

                val newSubcategoryContent = _onlineShoppingSubcategoryInfo.value?.map { subcategory ->
                    if (subcategory.categoryId == Category.CategoryEnum.Tag.id && subcategory.storeId == store.id && subcategory.subcategory.id == subcategoryId) {
                        // The page advances from the entry's current value rather than from
                        // pageNum, and no paging state is passed here.
                        subcategory.pagingInfo.update(subcategory.pagingInfo.page + 1, response.totalCount)
                        subcategory.products = subcategory.products.toMutableList().apply { addAll(products) }
                    }
                    subcategory
                }
                // Matching entries are changed in place, and the mapped list replaces the whole
                // value.
                _onlineShoppingSubcategoryInfo.postValue(newSubcategoryContent)
            }
        }
    }
}
