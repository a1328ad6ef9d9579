/*
 * Turns one store's page of discounted products into the on-sale subcategory entry and appends a
 * copy of it to the view model's subcategory list, marking paging successful even when the page is
 * empty.
 */
package com.cymevo.retail.main.viewModels

import com.cymevo.retail.model.OnlineBasketModel
import com.cymevo.retail.model.preloading.PagingInfoState
import com.cymevo.retail.model.preloading.SubcategoryInfo
import com.cymevo.retail.model.product_discount.Discount
import com.cymevo.retail.model.response.OnlineShoppingStore
import com.cymevo.retail.model.response.ResponseProductScheme
import com.cymevo.retail.utils.convertToProducts
import com.cymevo.retail.utils.safeValue
import com.cymevo.retail.utils.toStoreListing
import java.math.BigDecimal

fun MainActivityViewModel.applyOnlineShoppingOnSaleProducts(
    response: ResponseProductScheme<Discount>,
    store: OnlineShoppingStore,
    basketProducts: List<OnlineBasketModel.BasketProductEntity>?,
    newOnSale: SubcategoryInfo
) {
    if (response.data.isNotEmpty()) {
        val products = response.data.convertToProducts(
            listOf((store.toStoreListing))
        )

        // With a non-empty basket, a product whose barcode matches a basket line with desired
        // quantity 2 gets quantity 2, and unmatched products get zero.
        if (!basketProducts.isNullOrEmpty()) {
            products.forEach { product ->
                product.quantity =
                    basketProducts.firstOrNull { it.barcode == product.barcode }?.desiredQuantity
                        ?: BigDecimal.ZERO
            }
        }

        newOnSale.pagingInfo.update(
            0,
            response.totalCount,
            PagingInfoState.Success
        )
        newOnSale.products = products
    } else {
        newOnSale.pagingInfo.update(
            -1,
            0,
            PagingInfoState.Success
        )
    }
    // No check for an existing on-sale entry is made here, so each call appends another one.
    _onlineShoppingSubcategoryInfo.value =
        _onlineShoppingSubcategoryInfo.safeValue + newOnSale.copy()
}
