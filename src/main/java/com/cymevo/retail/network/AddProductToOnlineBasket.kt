package com.cymevo.retail.network

import android.util.Log
import com.cymevo.retail.App
import com.cymevo.retail.model.OnlineBasketModel
import com.cymevo.retail.model.response.RecommendedProduct
import com.cymevo.retail.model.toOnlineBasketItem
import com.cymevo.retail.utils.isGreaterThan
import java.math.BigDecimal

/**
 * Update basket with this product. Updates the quantity of the product if there is already one in the basket for this
 * product otherwise adds the product to the basket.
 *
 * If quantity is 0 then marks product as to be deleted.
 *
 * It triggers LiveData _productAddedToCart in [OnlineShoppingCartsManager] object when the product is added.
 *
 * @param quantity Quantity of the product to be added.
 * @param storeId Store ID
 * @param product Product for which quantity need to be updated. [RecommendedProduct] object
 * */
suspend fun addProductToOnlineBasket(quantity: BigDecimal, storeId: Int, product: RecommendedProduct){
    // compareTo is used instead of equals so that zero at any scale, such as 0.00, counts as zero.
    // BigDecimal.equals also compares scale.
    if(quantity.compareTo(BigDecimal.ZERO) == 0){
        // In this branch productDelete is always 1, and a null barcode is looked up as -1.
        App.buyNGoDatabase.onlineBasketDao().updateProductDesiredQuantity(
            storeId = storeId,
            productId = product.barcode ?: -1,
            quantity = quantity,
            status = if (quantity.compareTo(BigDecimal.ZERO) == 0) 1 else 0)

        Log.d("CART", "Product marked to delete: ${product.barcode} : $quantity")

        // The product's instruction is removed together with it, keyed by the same store and
        // barcode fallback.
        App.buyNGoDatabase.onlineInstructionsDao().deleteInstruction(storeId = storeId, instructionId = product.barcode
            ?: -1)
    } else {
        // With a null barcode nothing is written and no add event is posted.
        product.barcode?.let { barcode ->

            val productInBasket =
            App.buyNGoDatabase.onlineBasketDao()
                .getProduct(storeId = storeId, productId = barcode)

            // If the product already in the basket has a maximum deposit quantity greater than
            // this quantity then update the deposit quantity so that it is not more than desired quantity
            productInBasket?.depositQuantity?.let{
                // The deposit quantity is capped at the new desired quantity. For example, a
                // deposit of 5 with a new quantity of 3 becomes 3. A lower deposit is left as it
                // is.
                if(it.isGreaterThan(quantity)){
                    App.buyNGoDatabase.onlineBasketDao().updateDepositQuantity(storeId = storeId, productId = barcode, quantity = quantity)
                }
            }

            // Passing productDelete 0 also clears any earlier delete mark on an existing row.
            val updatedRows =
            App.buyNGoDatabase.onlineBasketDao()
                .updateProductDesiredQuantity(
                    storeId = storeId,
                    productId = barcode,
                    quantity = quantity,
                    status = 0
                )

            // If no row in the shopping basket for this product then product doesn't exist in the basket
            // add the product to the shopping basket
            if (updatedRows == 0) {
                // Insert only when the update matched no row for this store and barcode.
                App.buyNGoDatabase.onlineBasketDao()
                    .addProducts(product.toOnlineBasketItem(storeId, quantity))

                Log.d("CART", "Product added: ${product.barcode} : $quantity")

                // postValue can be called from any thread, which suits this suspend function.
                // Observers hear only about new products, not quantity changes.
                OnlineShoppingCartsManager._productAddedToCart.postValue(product)


            } else {
                // If this product already exists in the shopping basket then product quantity is updated
                Log.d("CART", "Product quantity updated: ${product.barcode} : $quantity")
            }

        }
    }
}
