/*
 * Fetches one page of on-sale products for an online store and stores it in the view model's list
 * of subcategory sections. The public entry point delegates to a private extension. That extension
 * reads the store's basket items, then takes one of two paths. If an on-sale section for this
 * store already exists, it requests the next page. Otherwise it builds a new section and requests
 * page 0. In both paths, fetched products take their quantities from basket items with the same
 * barcode before the list is posted.
 */
package com.cymevo.retail.main.viewModels

import java.math.BigDecimal
import com.cymevo.retail.model.Category
import com.cymevo.retail.model.preloading.PagingInfo
import com.cymevo.retail.model.preloading.PagingInfoState
import com.cymevo.retail.model.preloading.SubcategoryInfo
import com.cymevo.retail.model.request.OnlineProductRequest
import com.cymevo.retail.model.response.OnlineShoppingStore
import com.cymevo.retail.network.DataProvider
import com.cymevo.retail.network.OnlineShoppingCartsManager
import com.cymevo.retail.utils.convertToProducts
import com.cymevo.retail.utils.getToStoreListing
import com.cymevo.retail.utils.ifResultSuccess
import com.cymevo.retail.utils.ifResultSuccessSusp
import com.cymevo.retail.utils.postNewValuesToList

internal suspend fun fetchProductsOnSale(storeId: Int, viewModel: MainActivityViewModel, store: OnlineShoppingStore) =
    viewModel.loadOnlineShoppingOnSaleOfTheStore(storeId, store)

private suspend fun MainActivityViewModel.loadOnlineShoppingOnSaleOfTheStore(
        storeId: Int,
        store: OnlineShoppingStore,
) {
    val localProducts =
            OnlineShoppingCartsManager.getOnlineShoppingBasketItems(
                    storeId = storeId
            )
    // Load the next page when the store's on-sale section already exists, otherwise create it
    if (!(_onlineShoppingSubcategoryInfo.value?.none {
                it.subcategory.id == Category.CategoryEnum.OnSale.id &&
                        it.storeId == store.id
            } ?: false)) {

        // The next page is the stored page plus one. For example, a section at page 2 requests
        // page 3.
        val resp = DataProvider.getOnSaleProducts(
                pageNumber = (
                        _onlineShoppingSubcategoryInfo.value?.firstOrNull {
                            it.subcategory.id == Category.CategoryEnum.OnSale.id &&
                                    it.storeId == store.id
                        }?.pagingInfo?.page ?: 0
                        ) + 1,
                requestScheme = OnlineProductRequest(
                        storeId = store.id,
                        handle_store_null = false
                )
        )
        // An empty page changes nothing, so the section's paging stays where it was.
        resp.ifResultSuccess { response ->
            if (response.data.isNotEmpty()) {
                val products = convertToProducts(
                        response.data,
                        listOf(store.getToStoreListing())
                )
                // Basket items override the quantity set by the conversion, and a product with no
                // matching barcode gets zero. With no basket items, the converted quantities are
                // kept.
                if (!localProducts.isNullOrEmpty()) {
                    for (product in products) {
                        product.quantity = localProducts.firstOrNull { it.barcode == product.barcode }
                                ?.desiredQuantity ?: BigDecimal.ZERO
                    }
                }
                // Matching entries are changed in place: paging advances one page and takes the
                // reported total, and the new products are appended after the earlier ones. Other
                // entries pass through unchanged.
                _onlineShoppingSubcategoryInfo.postValue(
                        _onlineShoppingSubcategoryInfo.value?.map {
                            if (it.subcategory.id == Category.CategoryEnum.OnSale.id &&
                                    it.storeId == store.id) {
                                it.pagingInfo.update(it.pagingInfo.page + 1, response.totalCount)
                                it.products += products
                            }
                            it
                        }
                )
            }
        }
    } else {
        // The new section starts in the Loading state with no products and is only published after
        // a successful response. On failure nothing is posted, so a later call takes this branch
        // again.
        val onSale =
                SubcategoryInfo(
                        store.id,
                        Category.CategoryEnum.OnSale.id,
                        Category.mockedCategory(Category.CategoryEnum.OnSale),
                        PagingInfo().withState(PagingInfoState.Loading),
                        emptyList()
                )
        val resp = DataProvider.getOnSaleProducts(
                pageNumber = 0,
                requestScheme = OnlineProductRequest(
                        storeId = store.id,
                        handle_store_null = false
                )
        )
        resp.ifResultSuccessSusp { response ->
            val products = convertToProducts(
                    response.data,
                    listOf(store.getToStoreListing())
            )
            if (products.isNotEmpty()) {
                if (!localProducts.isNullOrEmpty()) {
                    for (product in products) {
                        product.quantity = localProducts.firstOrNull { it.barcode == product.barcode }
                                ?.desiredQuantity ?: BigDecimal.ZERO
                    }
                }
                // The first page is recorded as 0, so the next call through the other branch asks
                // for page 1.
                onSale.pagingInfo.update(0, response.totalCount, PagingInfoState.Success)
                onSale.products = products
            } else {
                // An empty result is marked with page -1 and total 0, so a later call through the
                // other branch requests page 0.
                onSale.pagingInfo.update(-1, 0, PagingInfoState.Success)
            }
            _onlineShoppingSubcategoryInfo.postNewValuesToList(onSale)
        }
    }
}
