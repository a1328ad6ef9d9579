/*
 * Loads a store's newly added products, at most once per store, into a subcategory entry that is
 * appended to the view model's subcategory list. The basket is read first so that the loaded
 * products can carry the quantities already in the cart, matched by barcode.
 */
package com.cymevo.retail.main.viewModels

import com.cymevo.retail.model.Category
import com.cymevo.retail.model.Category.CategoryEnum
import com.cymevo.retail.model.preloading.PagingInfo
import com.cymevo.retail.model.preloading.PagingInfoState
import com.cymevo.retail.model.preloading.SubcategoryInfo
import com.cymevo.retail.model.request.OnlineProductRequest
import com.cymevo.retail.model.response.OnlineShoppingStore
import com.cymevo.retail.network.DataProvider
import com.cymevo.retail.network.OnlineShoppingCartsManager
import com.cymevo.retail.utils.convertToProducts
import com.cymevo.retail.utils.ifResultSuccessSusp
import com.cymevo.retail.utils.safeValue
import com.cymevo.retail.utils.toStoreListing
import java.math.BigDecimal

suspend fun MainActivityViewModel.loadOnlineShoppingNewlyAddedOfTheStore(
    storeId: Int,
    store: OnlineShoppingStore
) {
    val basketProducts = OnlineShoppingCartsManager.getOnlineShoppingBasketItems(storeId)
    // A null list ends the call with nothing loaded, even though the basket has already been
    // fetched.
    val subCategoryInfoList =
        _onlineShoppingSubcategoryInfo.value ?: return

    // Only load once per store
    if (!subCategoryInfoList.any {
            it.subcategory.id == CategoryEnum.NewlyAdded.id &&
                    it.storeId == store.id
        }) {
        // The entry is appended only from the block passed to ifResultSuccessSusp; if that block
        // never runs, no entry exists, and the check above lets a later call try again.
        val newlyAdded = SubcategoryInfo(
            store.id,
            CategoryEnum.NewlyAdded.id,
            Category.mockedCategory(
                CategoryEnum.NewlyAdded
            ),
            PagingInfo().withState(
                PagingInfoState.Loading
            ),
            emptyList()
        )
        val requestProduct =
            OnlineProductRequest(
                storeId = store.id,
                withSubcategories = false
            )
        DataProvider.getNewlyAddedProducts(
            0,
            requestProduct
        ).ifResultSuccessSusp { response ->
            if (response.data.isNotEmpty()) {
                val products = response.data.convertToProducts(
                    listOf((store.toStoreListing))
                )

                // Same matching as the on-sale path: a basket line with barcode A and desired
                // quantity 3 sets product A to 3, and every other product to zero.
                if (!basketProducts.isNullOrEmpty()) {
                    products.forEach { product ->
                        product.quantity =
                            basketProducts.firstOrNull { it.barcode == product.barcode }?.desiredQuantity
                                ?: BigDecimal.ZERO
                    }
                }

                newlyAdded.pagingInfo.update(
                    0,
                    response.totalCount,
                    PagingInfoState.Success
                )
                newlyAdded.products = products
            } else {
                // An empty page is still recorded as Success with total 0 and appended, which
                // stops later calls from requesting this store again.
                newlyAdded.pagingInfo.update(
                    -1,
                    0,
                    PagingInfoState.Success
                )
            }
            _onlineShoppingSubcategoryInfo.value =
                _onlineShoppingSubcategoryInfo.safeValue + newlyAdded.copy()
        }
    }
}
