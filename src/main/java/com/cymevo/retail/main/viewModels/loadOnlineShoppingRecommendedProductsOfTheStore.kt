/*
 * Loads the DailyEssentials product list of one store page by page and keeps it as a
 * SubcategoryInfo entry inside _onlineShoppingSubcategoryInfo. The first call for a store creates
 * the entry from page 0. Later calls fetch the page after the stored one and append its products
 * to that entry. Each fetched product takes its quantity from the basket line with the same
 * barcode, looked up under storeId, while the entry itself is matched by store.id. Only a
 * successful result changes any state.
 */
package com.cymevo.retail.main.viewModels

import com.cymevo.retail.model.Category
import com.cymevo.retail.model.preloading.PagingInfo
import com.cymevo.retail.model.preloading.PagingInfoState
import com.cymevo.retail.model.preloading.SubcategoryInfo
import com.cymevo.retail.model.request.OnlineProductRequest
import com.cymevo.retail.model.response.OnlineShoppingStore
import com.cymevo.retail.network.DataProvider
import com.cymevo.retail.network.OnlineShoppingCartsManager
import com.cymevo.retail.utils.convertToProducts
import com.cymevo.retail.utils.getSafeValue
import com.cymevo.retail.utils.getToStoreListing
import com.cymevo.retail.utils.ifResultSuccess
import java.math.BigDecimal

suspend fun MainActivityViewModel.loadOnlineShoppingRecommendedProductsOfTheStore(storeId: Int, store: OnlineShoppingStore) {
    val productsInBasket = OnlineShoppingCartsManager.getOnlineShoppingBasketItems(storeId)
    var subcategoryInfos = _onlineShoppingSubcategoryInfo.value
    val mockedCategory = subcategoryInfos?.find { it.subcategory.id == Category.CategoryEnum.DailyEssentials.id && it.storeId == store.id }
    // When the list itself is null, the category does not count as missing, so control falls to
    // the paging branch, which requests page 1 and then finds no entry to update.
    val isMockedCategoryMissing = subcategoryInfos != null && mockedCategory == null
    if (isMockedCategoryMissing) {
        val apiPage = 0
        val mockedCategoryType = Category.CategoryEnum.DailyEssentials
        val newSubcategoryInfo = SubcategoryInfo(
            storeId = store.id,
            categoryId = mockedCategoryType.id,
            subcategory = Category.mockedCategory(mockedCategoryType),
            pagingInfo = PagingInfo().update(apiPage, 0, PagingInfoState.Loading),
            products = listOf()
        )

        val request =
            OnlineProductRequest(
                storeId = store.id,
                chainId = store.chain ?: -1,
                promotionsOnly = false
            )
        val result = DataProvider.getDailyEssentialProducts(apiPage, request)
        result.ifResultSuccess { newData ->
            if (newData.data.isEmpty()) {
                // An empty first page records page -1 and a total of 0 on the new entry, which
                // keeps its empty product list.
                newSubcategoryInfo.pagingInfo.update(-1, 0, PagingInfoState.Success)
            } else {
                val newProductListings = convertToProducts(newData.data, listOf(store.getToStoreListing()))
                // A product with no matching basket line gets zero; when the basket is null or
                // empty, the quantities stay as convertToProducts set them.
                if (!productsInBasket.isNullOrEmpty()) {
                    newProductListings.forEach { product ->
                        val productLineInBasket = productsInBasket.firstOrNull { product.barcode == it.barcode }
                        product.quantity = productLineInBasket?.desiredQuantity ?: BigDecimal.ZERO
                    }
                }
                newSubcategoryInfo.pagingInfo.update(apiPage, newData.totalCount, PagingInfoState.Success)
                newSubcategoryInfo.products = newProductListings
            }
            // The Loading entry is never published: it is appended only here, after success, and
            // by then it carries the Success state set above.
            _onlineShoppingSubcategoryInfo.postValue(getSafeValue(_onlineShoppingSubcategoryInfo) + newSubcategoryInfo.copy())
        }
    } else {
        // Example: a stored page of 2 requests page 3; with no stored entry, this becomes page 1.
        val apiPage = (mockedCategory?.pagingInfo?.page ?: 0) + 1

        val request =
            OnlineProductRequest(
                storeId = store.id,
                chainId = store.chain ?: -1,
                promotionsOnly = false
            )
        val result = DataProvider.getDailyEssentialProducts(apiPage, request)
        result.ifResultSuccess { newData ->
            val subcategories = getSafeValue(_onlineShoppingSubcategoryInfo)
            // The entry is looked up again in the current value; if none matches, the fetched page
            // is discarded and the list is posted unchanged.
            subcategories.find { it.subcategory.id == Category.CategoryEnum.DailyEssentials.id && it.storeId == store.id }?.let { existing ->
                val newProductListings = convertToProducts(newData.data, listOf(store.getToStoreListing()))
                if (!productsInBasket.isNullOrEmpty()) {
                    newProductListings.forEach { product ->
                        val productLineInBasket = productsInBasket.firstOrNull { product.barcode == it.barcode }
                        product.quantity = productLineInBasket?.desiredQuantity ?: BigDecimal.ZERO
                    }
                }
                // The page advances from the stored value, not from apiPage.
                existing.pagingInfo.update(existing.pagingInfo.page + 1, newData.totalCount, PagingInfoState.Success)
                // Pages are appended in arrival order, so the entry accumulates every page fetched
                // so far.
                existing.products = existing.products + newProductListings
            }
            // The matching entry was modified in place, so the same list object is posted back.
            _onlineShoppingSubcategoryInfo.postValue(subcategories)
        }
    }
}
