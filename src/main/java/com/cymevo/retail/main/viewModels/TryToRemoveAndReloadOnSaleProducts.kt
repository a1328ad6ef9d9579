/*
 * Replaces the view model's subcategory list with the supplied list by assigning its value
 * directly.
 */
package com.cymevo.retail.main.viewModels

import com.cymevo.retail.model.preloading.SubcategoryInfo

internal fun tryToRemoveAndReloadOnSaleProducts(
    viewModel: MainActivityViewModel,
    withoutDaily: List<SubcategoryInfo>,
) {
    viewModel._onlineShoppingSubcategoryInfo.value = withoutDaily
}
