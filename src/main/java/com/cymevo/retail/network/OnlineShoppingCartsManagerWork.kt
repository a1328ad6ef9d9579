package com.cymevo.retail.network

import com.cymevo.retail.model.OnlineBasketModel
import com.cymevo.retail.model.response.OnlineShoppingOrderResponse
import com.cymevo.retail.model.response.OnlineShoppingStore
import com.cymevo.retail.model.response.PromotionsResponse
import com.cymevo.retail.model.response.RecommendedProduct
import com.cymevo.retail.model.substitution.Instruction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import java.math.BigDecimal

/*
 * The work OnlineShoppingCartsManager runs in the database context, on the functions of this
 * package that hold it.
 */

internal suspend fun addProductToOnlineBasketWork(quantity: BigDecimal, storeId: Int, product: RecommendedProduct) =
    addProductToOnlineBasket(quantity, storeId, product)

internal suspend fun changeDepositQuantityWork(storeId: Int, barcode: Long, quantity: BigDecimal) =
    changeDepositQuantity(storeId, barcode, quantity)

internal suspend fun changeOnlineBasketProductQuantityWork(storeId: Int, barcode: Long, quantity: BigDecimal) =
    changeOnlineBasketProductQuantity(storeId, barcode, quantity)

internal suspend fun CoroutineScope.checkIfAllBasketsHaveBeenUpdatedAndSyncIfNeededWork() {
    checkIfAllBasketsHaveBeenUpdatedAndSyncIfNeeded().awaitAll()
}

internal suspend fun deleteCartWork(storeId: Int) = deleteCart(storeId)

internal suspend fun getAllBasketStoresWork(): List<Int> = getAllBasketStores()

internal fun getItemsCountInOnlineBasketWork(storeId: Int): Int = getItemsCountInOnlineBasketBlock(storeId)

internal fun getOnlineProductByBarcodeWork(storeId: Int, barcode: Long): OnlineBasketModel.BasketProductEntity? =
    getOnlineProductByBarcodeBlock(storeId, barcode)

internal fun getOnlineShoppingAllBasketItemsWork(): List<OnlineBasketModel.BasketProductEntity> =
    getOnlineShoppingAllBasketItemsBlock()

internal fun getOnlineShoppingBasketItemsWork(storeId: Int): List<OnlineBasketModel.BasketProductEntity> =
    getOnlineShoppingBasketItemsBlock(storeId)

internal fun onlineBasketIsEmptyWork(storeId: Int): Boolean = onlineBasketIsEmptyBlock(storeId)

internal fun CoroutineScope.restoreCartsIfNeededWork() = async { restoreBaskets() }

internal suspend fun syncOnlineBasketWork(): Boolean = syncOnlineBasket()

internal fun updateInstructionLookup(storeId: Int, quantityResponse: OnlineBasketModel.BasketItemResponse): Instruction? =
    fetchInstruction(storeId, quantityResponse)

/** Restores one basket fetched from the server into the local basket. */
internal suspend fun restoreBasket(basket: OnlineBasketModel.BasketResponse) = restoreCartsIfNeededBlock(basket)

/** The basket of the order being edited (the receiver) is kept with the order's details. */
internal suspend fun OnlineBasketModel.BasketResponse.editOrderSuccess(
    order: OnlineShoppingOrderResponse,
    recursive: Boolean
) = editOrder(this, order, recursive)

/** With the store's promotions (the receiver), the store's basket is fetched into the local one. */
internal suspend fun PromotionsResponse.localCheckIntoOnlineStoreAndFetchBasketSuccess(store: OnlineShoppingStore) =
    localCheckIntoOnlineStoreAndFetchBasketBlock(store, this)
