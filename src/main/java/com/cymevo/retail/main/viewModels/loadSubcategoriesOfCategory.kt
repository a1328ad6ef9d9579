/*
 * Copies basket quantities onto the products of already loaded subcategories and publishes the
 * list as the new subcategory state.
 */
package com.cymevo.retail.main.viewModels

import com.cymevo.retail.model.preloading.SubcategoryInfo
import com.cymevo.retail.network.OnlineShoppingCartsManager
import java.math.BigDecimal

/**
 * Fill in the basket quantities of the subcategory products and post the subcategories
 */
suspend fun MainActivityViewModel.loadSubcategoriesOfCategory(
    storeId:Int,
    newSubcategories:List<SubcategoryInfo>
){
    val basket = OnlineShoppingCartsManager.getOnlineShoppingBasketItems(storeId)
    // With a null or empty basket, the quantities are left untouched; otherwise, a product with no
    // matching barcode gets zero.
    if(!basket.isNullOrEmpty())
        for(subcategory in newSubcategories){
            for(product in subcategory.products){
                val productLineInBasket = basket.firstOrNull { product.barcode == it.barcode }
                product.quantity = productLineInBasket?.desiredQuantity?: BigDecimal.ZERO
            }
        }

    // The given list replaces the whole state instead of being merged into it.
    _onlineShoppingSubcategoryInfo.postValue(newSubcategories)

}
