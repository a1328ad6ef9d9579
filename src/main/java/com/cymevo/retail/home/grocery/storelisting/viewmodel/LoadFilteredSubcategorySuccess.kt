/*
 * Handles a successful filtered-subcategory page. It converts the response items into products for
 * the store and fills each product's quantity from locally saved basket entries matched by
 * barcode. It then publishes the result in _filteredSubcategories. Page 0 replaces the list, and
 * later pages append to the previous Success list. filterPage advances only when the page had
 * items, so it counts the non-empty pages received.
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

private fun StoreLandingGraphViewModel.loadFilteredSubcategorySuccess(scheme: ResponseProductScheme<Discount>, store: StoreListing, localProducts: List<OnlineBasketModel.BasketProductEntity>?) {
    locked = false
    if (scheme.data.isNotEmpty()) {
        val products = scheme.data.convertToProducts(store)
        products.forEach { product ->
            localProducts?.let {
                if (localProducts.isNotEmpty()) {
                    // When the local list is non-empty, a product with no matching barcode gets
                    // zero. A null or empty list leaves the quantity set by conversion.
                    product.quantity = localProducts.firstOrNull { it.barcode == product.barcode }?.desiredQuantity ?: BigDecimal.ZERO
                }
            }
        }
        if (filterPage == 0) {
            _filteredSubcategories.value = FiltersState.Success(
                products,
                PagingInfo().update(
                    filterPage,
                    scheme.totalCount
                )
            )
        } else {
            // If the current state is not Success, for example Error, the new page stands alone.
            val oldProducts =
                (_filteredSubcategories.value as? FiltersState.Success)?.products ?: emptyList()
            _filteredSubcategories.value = FiltersState.Success(
                oldProducts + products,
                PagingInfo().update(
                    filterPage,
                    scheme.totalCount
                )
            )
        }
        filterPage += 1
    } else {
        // An empty page after the first leaves the accumulated list unchanged.
        if (filterPage == 0) _filteredSubcategories.value =
            FiltersState.Success(
                emptyList(),
                PagingInfo().update(0, 0)
            )
    }
}
