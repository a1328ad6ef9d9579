/*
 * Handles a successful tag-filtered page with the same steps as the subcategory handler, sharing
 * its _filteredSubcategories state and filterPage counter. Response items become store products,
 * and each takes its desired quantity from local basket entries matched by barcode. The page
 * either replaces the list (filterPage 0) or extends the current Success list.
 */
package com.cymevo.retail.home.grocery.storelisting.viewmodel

import com.cymevo.retail.home.grocery.storelisting.viewmodel.StoreLandingGraphViewModel.FiltersState
import com.cymevo.retail.model.OnlineBasketModel
import com.cymevo.retail.model.preloading.PagingInfo
import com.cymevo.retail.model.product_discount.Discount
import com.cymevo.retail.model.response.ResponseProductScheme
import com.cymevo.retail.model.response.StoreListing
import com.cymevo.retail.utils.convertToProducts
import java.math.BigDecimal

private fun StoreLandingGraphViewModel.loadFilteredTagsSuccess(
    scheme: ResponseProductScheme<Discount>,
    store: StoreListing,
    localProducts: List<OnlineBasketModel.BasketProductEntity>?
) {
    locked = false
    if (scheme.data.isNotEmpty()) {
        val products = scheme.data.convertToProducts(store)
        products.forEach { product ->
            localProducts?.let {
                if (localProducts.isNotEmpty()) {
                    // Example: with one local entry for barcode A at quantity 2, product A gets 2
                    // and product B gets zero.
                    product.quantity = localProducts.firstOrNull { it.barcode == product.barcode }?.desiredQuantity ?: BigDecimal.ZERO
                }
            }
        }
        // PagingInfo is rebuilt each time from the page just loaded and the response's totalCount.
        if (filterPage == 0) {
            _filteredSubcategories.value = FiltersState.Success(
                products,
                PagingInfo().update(
                    filterPage,
                    scheme.totalCount
                )
            )
        } else {
            val oldProducts =
                (_filteredSubcategories.value as? FiltersState.Success)?.products ?: emptyList()
            _filteredSubcategories.value =
                FiltersState.Success(
                    oldProducts + products,
                    PagingInfo().update(
                        filterPage,
                        scheme.totalCount
                    )
                )
        }
        // The counter is incremented only after a non-empty page, so an empty page leaves it where
        // it was.
        filterPage += 1
    } else {
        // With no items on page 0, an empty Success with a total of 0 replaces whatever list was
        // shown.
        if (filterPage == 0) _filteredSubcategories.value =
            FiltersState.Success(
                emptyList(),
                PagingInfo().update(0, 0)
            )
    }
}
