/*
 * Keeps the app's local online shopping baskets and checkout data in line with the server. Remote
 * calls go through makeRequest against RestAPI.service. On success, the results are written into
 * buyNGoDatabase tables for basket products, checkout entities and instructions. The in-memory
 * cartUpdatedAt map holds, per store id, the basket time last seen locally.
 * checkIfBasketHasBeenUpdated compares that time with the server's Last-Modified header to decide
 * whether restoreBasket must refetch. Many public suspend functions only switch to dbScope's
 * coroutine context and then call a matching *Work function.
 */
package com.cymevo.retail.network

import android.util.Log
import androidx.lifecycle.LiveData
import com.cymevo.retail.App
import com.cymevo.retail.model.OnlineBasketModel
import com.cymevo.retail.model.OnlineStoreModel
import com.cymevo.retail.model.PaymentType
import com.cymevo.retail.model.PromoType
import com.cymevo.retail.model.addProductPromotion2
import com.cymevo.retail.model.enums.OnlineOrderStatusEnum
import com.cymevo.retail.model.request.EditOrderRequest
import com.cymevo.retail.model.request.OnlineOrderCheckoutEntity
import com.cymevo.retail.model.request.OnlineOrderRequest
import com.cymevo.retail.model.request.ReplaceItemInOnlineBasketRequest
import com.cymevo.retail.model.response.OnlineShoppingOrderResponse
import com.cymevo.retail.model.response.OnlineShoppingStore
import com.cymevo.retail.model.response.RecommendedProduct
import com.cymevo.retail.model.response.ReplaceItemInOnlineBasketResponse
import com.cymevo.retail.model.response.creditCard
import com.cymevo.retail.model.toOnlineBasketItem
import com.cymevo.retail.model.toOnlinePromotion
import com.cymevo.retail.utils.ApiError
import com.cymevo.retail.utils.SingleLiveEvent
import com.cymevo.retail.utils.getSafeErrorMessage
import com.cymevo.retail.utils.ifResultSuccessWithoutMain
import com.cymevo.retail.utils.simpleParse
import java.math.BigDecimal
import java.text.ParseException
import java.util.Date
import kotlinx.coroutines.withContext
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

object OnlineShoppingCartsManager {

    /**
     * Outcome of a basket sync: Succeed carries no data, while Failed carries the throwable that
     * caused it.
     */
    sealed class CartSyncState {
        object Succeed : CartSyncState()
        data class Failed(val e: Throwable) : CartSyncState()
    }

    /**
     * The mutable event is internal, so other code in the module can post to it; code outside the
     * module sees only the read-only productAddedToCart.
     */
    internal val _productAddedToCart: SingleLiveEvent<RecommendedProduct> = SingleLiveEvent()
    val productAddedToCart: LiveData<RecommendedProduct> = _productAddedToCart

    /**
     * Private backing event; callers can only observe it through cartSyncState.
     */
    private val _cartSyncState: SingleLiveEvent<CartSyncState> = SingleLiveEvent()
    val cartSyncState: LiveData<CartSyncState> = _cartSyncState

    /**
     * Maps store id to the basket update time last recorded by onCartUpdated; removeOnCartUpdated
     * drops an entry. It is held only in memory. A missing entry is read as time zero, so any
     * server time after the epoch counts as newer.
     */
    private val cartUpdatedAt: MutableMap<Int, Date> = mutableMapOf()

    /**
     * Records a placed order as the store's checkout entity and empties that store's local basket.
     * If the response has no store, nothing is written or cleared. Unlike upsertOrderInfo, the
     * coupon comes from the basket and isTodayOrder comes from the caller.
     */
    internal fun addOrderDetails(
        response: OnlineShoppingOrderResponse,
        basketResponse: OnlineBasketModel.BasketResponse,
        isTodayOrder: Boolean,
    ) {
        // The card is taken from the response first, then from the saved card whose recurrenceId
        // matches transactionID, then from the one matching recurrenceId. Cards with a null
        // recurrenceId never match, and the result is null if nothing fits.
        val creditCard = response.creditCard
            ?: App.prefs.userInfo?.creditCards?.firstOrNull {
                it.recurrenceId != null && it.recurrenceId == response.transactionID
            }
            ?: App.prefs.userInfo?.creditCards?.firstOrNull {
                it.recurrenceId != null && it.recurrenceId == response.recurrenceId
            }

        response
            .store
            ?.also { store ->
                val storeId = store.id
                val paymentMethod = response.paymentMethod
                val paymentType = PaymentType(paymentMethod, creditCard)
                val deliveryOption = response.instantDeliveryOption
                val deliveryComments = response.deliveryComments
                val orderId = response.id.toInt()
                val timeSlot = response.deliveryTimeSlot
                val deliveryAddress = response.deliveryAddress
                val addressComponents = response.deliveryAddressComponents
                // Wallet use is inferred from a positive redemption total, with null read as zero:
                // null or 0.00 gives false, and 5.50 gives true.
                val hasWallet = (response.walletRedemptionTotal ?: BigDecimal.ZERO) > BigDecimal.ZERO
                val couponCode = basketResponse.couponCode
                val entity = OnlineOrderCheckoutEntity(
                    storeId,
                    paymentType = paymentType,
                    instantDeliveryOption = deliveryOption,
                    deliveryTimeSlot = timeSlot,
                    deliveryComments = deliveryComments,
                    orderId = orderId,
                    deliveryAddressComponents = addressComponents,
                    deliveryAddress = deliveryAddress,
                    couponCode = couponCode,
                    isTodayOrder = isTodayOrder,
                    useWallet = hasWallet
                )
                // Dropping the stored time first makes the next checkIfBasketHasBeenUpdated
                // compare against zero, so any server basket counts as newer. The local rows are
                // then cleared before the checkout entity is saved.
                removeOnCartUpdated(storeId)
                App.buyNGoDatabase.onlineBasketDao().clearBasketForStore(storeId)
                App.buyNGoDatabase.onlineCheckoutDao().upsert(entity)
            }
    }

    /**
     * Returns true when the server basket time is strictly later than the local one. For example,
     * server 1000 ms against local 900 ms gives true, and equal times give false. If the server
     * time can't be read (Error or Complete), it also returns true, so a sync runs rather than
     * being skipped.
     */
    private suspend fun checkIfBasketHasBeenUpdated(storeId: Int): Boolean {
        val lastOpenedTime = getCartUpdatedAtByStore(storeId)
        return when (val basketUpdateTime = getBasketUpdatedAtByStore(storeId)) {
            is Result.Success -> {
                val basketUpdateMillis = basketUpdateTime.data.time
                val lastOpenedMillis = lastOpenedTime?.time ?: 0L
                basketUpdateMillis - lastOpenedMillis > 0
            }
            is Result.Error -> true
            is Result.Complete -> true
        }
    }

    /**
     * Reads the server's basket modification time from the Last-Modified header. Only a Complete
     * result, which carries headers, can yield a time; a Success is mapped to an error, and an
     * Error passes through unchanged.
     */
    private suspend fun getBasketUpdatedAtByStore(storeId: Int) =
        makeRequest {
            RestAPI.service.getBasketUpdatedAtByStore(storeId)
        }
            .let { rawResult ->
                when(rawResult) {
                    // The timestamp is only read from the headers of an empty response
                    is Result.Success -> Result.Error(ApiError.empty("No Last-Modified header found."))
                    is Result.Error -> rawResult
                    is Result.Complete -> {
                        // Only the first value of the header is used.
                        val lastModifiedStr = rawResult
                            .headers
                            .toMultimap()["Last-Modified"]
                            ?.firstOrNull()
                        if (lastModifiedStr == null) {
                            Result.Error(ApiError.empty("No Last-Modified header found."))
                        } else {
                            try {
                                // The value must match the pattern exactly. Any other layout
                                // raises ParseException, which is turned into an Error rather than
                                // thrown to the caller.
                                val lastModified = lastModifiedStr.simpleParse("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                                Result.Success(lastModified)
                            } catch (e: ParseException) {
                                Result.Error(ApiError.empty("Last-Modified header has incorrect format."))
                            }
                        }
                    }
                }
            }

    /**
     * Returns null when no time has been recorded for the store.
     */
    private fun getCartUpdatedAtByStore(storeId: Int) = cartUpdatedAt[storeId]

    internal suspend fun getOnlineBasket(storeId: Int): Result<OnlineBasketModel.BasketResponse> =
        makeRequest {
            RestAPI.service.getOnlineBasket(storeId)
        }

    internal suspend fun getOnlineBaskets(): Result<List<OnlineBasketModel.BasketResponse>> =
        makeRequest {
            RestAPI.service.getOnlineAllBaskets()
        }

    /**
     * Applies a server-confirmed quantity change to the local basket. A response without a
     * barcode, or whose converted item has no id, is dropped before any analytics or database
     * work. Otherwise the add-to-cart analytics event is sent and the item's instruction is
     * synced. Finally, the item's desiredQuantity is written as the confirmed quantity for that
     * barcode.
     */
    internal suspend fun onProductQuantityChangedSuccessfully(quantityResponse: OnlineBasketModel.BasketItemResponse, storeId: Int, store: OnlineStoreModel.CheckedInStore) {
        val barcode = quantityResponse.barcode
        if (barcode == null)
            return
        val product = quantityResponse.toOnlineBasketItem(storeId)
        val id = product.id ?: return
                AnalyticsHelper.sendAddToCartAnalyticsEvent(store, product)
                updateInstruction(storeId,quantityResponse)
                App.buyNGoDatabase.onlineBasketDao().updateProductConfirmedQuantity(
                    storeId,barcode,product.desiredQuantity,id
                )

    }

    /**
     * Fetches and stores order details only when the checkout table does not already hold this
     * order id, compared as an Int. A failed fetch leaves the table unchanged.
     */
    private suspend fun putOrderInfoIntoDataBase(orderId: Long) {
        val dao = App.buyNGoDatabase.onlineCheckoutDao()
        if (dao.isSameOrder(orderId.toInt())) return
        makeRequest {
            RestAPI.service.getOnlineOrderById(orderId)
        }
            .ifResultSuccessWithoutMain {
                upsertOrderInfo(it)
            }
    }

    /**
     * Rebuilds the local basket for one store from a server basket. The update time is recorded
     * first, even for an empty basket, so later checks compare against it. An order being edited
     * has its details loaded into the checkout table. Promotions are then fetched, saved, and
     * attached to each product before that product is written. If the promotion fetch fails, only
     * the error is logged and no products are written.
     */
    internal suspend fun restoreBasketItems(basket: OnlineBasketModel.BasketResponse) {
        val storeId = basket.storeId
        onCartUpdated(storeId, basket.updatedAt)
        if (basket.products.isEmpty())
            return
        basket
            .editingOrderId
            ?.let {
                putOrderInfoIntoDataBase(it.toInt().toLong())
            }
        when (val promotionListResult = DataProvider.getOnlineShoppingPromotionsRelevant(basket.storeId)) {
            is Result.Success -> {
                val promotionResponse = promotionListResult.data
                // Null lists count as empty, and potential promos come first. For example, two
                // potential and one applied promo give a list of three.
                val promotionResponseList = (promotionResponse.potentialPromos ?: listOf()) + (promotionResponse.appliedPromos ?: listOf())
                val promotionList = promotionResponseList.map {
                    it.toOnlinePromotion()
                }
                    .onEach {
                        // Every converted promotion is tagged with this store's id before it is
                        // saved or attached to products.
                        it.storeId = storeId
                    }
                DataProvider.saveOnlineShoppingPromo(storeId, promotionList)
                for (productResponse in basket.products) {
                    val product = productResponse.toOnlineBasketItem(storeId)
                    // map { it } builds a new list, and addProductPromotion2 is called on that
                    // list with the current product.
                    promotionList.map { it }.addProductPromotion2(product)
                    restoreOnlineBasketProduct(basket.storeId, product, productResponse.quantity, productResponse.available)
                }
            }
            is Result.Error -> Log.e("Error", promotionListResult.exception.getSafeErrorMessage())
            is Result.Complete -> {}
        }
    }

    private fun restoreOnlineBasketProduct(storeId: Int, product: OnlineBasketModel.BasketProductEntity, desiredQuantity: BigDecimal, isAvailable: Boolean) {
        App.buyNGoDatabase.onlineBasketDao().updateProductDetails(product)
    }

    /**
     * Looks up the item's instruction on dbScope's context. It is passed on only if it was found,
     * is not yet synced, and has instruction text; otherwise nothing happens.
     */
    private suspend fun updateInstruction(storeId: Int, quantityResponse: OnlineBasketModel.BasketItemResponse) {
        withContext(dbScope.coroutineContext) {
            updateInstructionLookup(storeId,quantityResponse)
        }?.let {
            if (!it.synced) {
               it.instruction?.let { _ ->
                   it.synced = true
                   DataProvider.addInstructions(it)
               }
            }
        }
    }

    /**
     * Switches to dbScope's context before running the add, so callers need not pick a dispatcher.
     */
    suspend fun addProductToOnlineBasket(storeId: Int, product: RecommendedProduct, quantity: BigDecimal) {
        withContext(dbScope.coroutineContext) {
            addProductToOnlineBasketWork(quantity, storeId, product)
        }
    }

    /**
     * The checked-in store is read on the caller's context, outside dbScope. The quick-items
     * analytics event is sent before the add starts, so it goes out even if the add fails.
     */
    suspend fun addSuggestedProductToOnlineBasket(storeId: Int, product: RecommendedProduct, quantity: BigDecimal) {
        val store = App.buyNGoDatabase.onlineCheckedInStoreDao().getCheckedInStore()
        AnalyticsHelper.sendQuickItemsToCartAnalyticsEvent(store, product.toOnlineBasketItem())
        addProductToOnlineBasket(storeId,product,quantity)
    }

    suspend fun cancelEditOrder(storeId: Int): Result<OnlineBasketModel.BasketResponse> = makeRequest {
        RestAPI.service.cancelEditOrder(storeId)
    }

    suspend fun changeDepositQuantity(storeId: Int, barcode: Long, quantity: BigDecimal) {
        withContext(dbScope.coroutineContext) {
            changeDepositQuantityWork(storeId, barcode, quantity)
        }
    }

    suspend fun changeOnlineBasketProductQuantity(barcode: Long, quantity: BigDecimal, storeId: Int) {
        withContext(dbScope.coroutineContext) {
            changeOnlineBasketProductQuantityWork(storeId, barcode, quantity)
        }
    }

    suspend fun checkIfAllBasketsHaveBeenUpdatedAndSyncIfNeeded() {
        withContext(dbScope.coroutineContext) {
            checkIfAllBasketsHaveBeenUpdatedAndSyncIfNeededWork()
        }
    }

    /**
     * Refetches and restores the basket only when the server copy is newer or its time can't be
     * read.
     */
    suspend fun checkIfBasketHasBeenUpdatedAndSyncIfNeeded(storeId: Int) {
        if (checkIfBasketHasBeenUpdated(storeId)) {
            restoreBasket(storeId)
        }
    }

    suspend fun deleteCart(storeId: Int) {
        withContext(dbScope.coroutineContext) {
            deleteCartWork(storeId)
        }
    }

    /**
     * dryRun is sent as skipItems. editOrderSuccess runs only on success, and the original result
     * is returned in every case.
     */
    suspend fun editOrder(order: OnlineShoppingOrderResponse, dryRun: Boolean, recursive: Boolean): Result<OnlineBasketModel.BasketResponse> =
        makeRequest {
            RestAPI.service.editOrder(order.id.toInt(), EditOrderRequest(skipItems = dryRun))
        }.also { result ->
            result.ifResultSuccessWithoutMain {
                editOrderSuccess(order, recursive)
            }
        }

    suspend fun getAllBasketStores(): List<Int> {
        return withContext(dbScope.coroutineContext) {
            getAllBasketStoresWork()
        }
    }

    suspend fun getItemsCountInOnlineBasket(storeId: Int): Int {
        return withContext(dbScope.coroutineContext) {
            getItemsCountInOnlineBasketWork(storeId)
        }
    }

    suspend fun getOnlineProductByBarcode(storeId: Int, barcode: Long): OnlineBasketModel.BasketProductEntity? {
        return withContext(dbScope.coroutineContext) {
            getOnlineProductByBarcodeWork(storeId, barcode)
        }
    }

    suspend fun getOnlineShoppingAllBasketItems(): List<OnlineBasketModel.BasketProductEntity> {
        return withContext(dbScope.coroutineContext) {
            getOnlineShoppingAllBasketItemsWork()
        }
    }

    /**
     * Returns the DAO's LiveData directly, without the dbScope switch used by the suspend reads.
     */
    fun getOnlineShoppingAllBasketItemsLiveData(): LiveData<List<OnlineBasketModel.BasketProductEntity>> =
        App.buyNGoDatabase.onlineBasketDao().getAllAllLocalProductsLiveData()

    suspend fun getOnlineShoppingBasketItems(storeId: Int): List<OnlineBasketModel.BasketProductEntity> {
        return withContext(dbScope.coroutineContext) {
            getOnlineShoppingBasketItemsWork(storeId)
        }
    }

    /**
     * Clears any local items for the store, then fetches relevant promotions.
     * localCheckIntoOnlineStoreAndFetchBasketSuccess runs only when that fetch succeeds.
     */
    suspend fun localCheckIntoOnlineStoreAndFetchBasket(store: OnlineShoppingStore) {
        val storeId = store.id
        if (!onlineBasketIsEmpty(storeId)) {
            App.buyNGoDatabase.onlineBasketDao().clearBasketForStore(storeId)
        }
        DataProvider
            .getOnlineShoppingPromotionsRelevant(storeId)
            .ifResultSuccessWithoutMain {
                localCheckIntoOnlineStoreAndFetchBasketSuccess(store)
            }
    }

    /**
     * Overwrites any earlier time for the store, so the latest call wins even if it carries an
     * older time.
     */
    fun onCartUpdated(storeId: Int, updatedAt: Date) {
        cartUpdatedAt[storeId] = updatedAt
    }

    suspend fun onlineBasketIsEmpty(storeId: Int): Boolean {
        return withContext(dbScope.coroutineContext) {
            onlineBasketIsEmptyWork(storeId)
        }
    }

    fun onlineShoppingBasketInstructions(storeId: Int) =
        App.buyNGoDatabase.onlineInstructionsDao().getAllInstructionsForStore(storeId)

    fun onlineShoppingBasketItems(storeId: Int) =
        App.buyNGoDatabase.onlineBasketDao().getAllProducts(storeId)

    fun onlineShoppingBasketItemsQuantity(storeId: Int) =
        App.buyNGoDatabase.onlineBasketDao().getBasketInfoLiveData(storeId)

    fun onlineShoppingCheckedInStore(): LiveData<OnlineStoreModel.CheckedInStore> =
        App.buyNGoDatabase.onlineCheckedInStoreDao().getCheckedInStoreLiveData()

    suspend fun placeEditOrder(storeId: Int, onlineOrder: OnlineOrderRequest): Result<OnlineShoppingOrderResponse> =
        makeRequest {
            RestAPI.service.placeEditedOrder(storeId, onlineOrder)
        }

    /**
     * Sends a bulk update holding only a removal for the barcode; the other two lists are empty.
     * The local row is deleted only on Success, so a failed call leaves the local basket as it
     * was. The Result is returned to the caller.
     */
    suspend fun removeItemFromBasket(storeId: Int, barcode: Long) =
        makeRequest {
            RestAPI.service.bulkBasketUpdate(
                storeId = storeId,
                bulkBasketUpdate = OnlineBasketModel.BulkUpdateRequest(
                    emptyList(),
                    emptyList(),
                    listOf(OnlineBasketModel.RemoveProductRequest(barcode))
                )
            )
        }.also {
            if (it is Result.Success) {
                App.buyNGoDatabase.onlineBasketDao().deleteProduct(storeId, barcode)
            }
        }

    fun removeOnCartUpdated(storeId: Int) {
        cartUpdatedAt.remove(storeId)
    }

    /**
     * The local basket is changed inside makeRequest, from the raw response. On a successful
     * response with a body, the old barcode's row is deleted, the returned product is written, and
     * the store's update time is set from the body. A failed response or an empty body leaves
     * local data untouched.
     */
    suspend fun replaceItemInOnlineShoppingBasket(
        storeId: Int,
        barcode: Long,
        replaceItemInOnlineBasketRequest: ReplaceItemInOnlineBasketRequest
    ): Result<ReplaceItemInOnlineBasketResponse> =
        makeRequest {
            RestAPI.service.replaceItemInOnlineShoppingBasket(
                storeId,
                barcode,
                replaceItemInOnlineBasketRequest
            ).also { response ->
                // The local basket is updated from the raw response before it is turned into a result
                if (response.isSuccessful) {
                    response.body()?.let { body ->
                        App.buyNGoDatabase.onlineBasketDao().deleteProduct(storeId, barcode)
                        val item = body.product
                        val product = item.toOnlineBasketItem(storeId)
                        restoreOnlineBasketProduct(storeId, product, item.quantity, item.available)
                        onCartUpdated(storeId, body.updatedAt)
                    }
                }
            }
        }

    /**
     * A failed basket fetch is ignored; only a Success reaches restoreBasketItems.
     */
    suspend fun restoreBasket(storeId: Int) {
        val basket = getOnlineBasket(storeId)
        if (basket is Result.Success) {
            restoreBasketItems(basket.data)
        }
    }

    suspend fun restoreCartsIfNeeded() {
        withContext(dbScope.coroutineContext) {
            restoreCartsIfNeededWork()
        }
    }

    /**
     * Always writes true, and runs on the caller's context rather than dbScope.
     */
    fun setAgeChecked(storeId: Int) {
        App.buyNGoDatabase.onlineCheckedInStoreDao().setAgeChecked(storeId,true)
    }

    /**
     * Unlike editOrder, passes recursive as EditOrderRequest's first argument and runs no
     * follow-up on success.
     */
    suspend fun startEditingOrder(
        order: OnlineShoppingOrderResponse,
        recursive: Boolean
    ): Result<OnlineBasketModel.BasketResponse> =
        makeRequest {
            RestAPI.service.editOrder(order.id.toInt(), EditOrderRequest(recursive))
        }
    suspend fun syncOnlineBasket(): Boolean {
        return withContext(dbScope.coroutineContext) {
            syncOnlineBasketWork()
        }
    }

    /**
     * Sends one quantity change carrying both the desired and the deposit quantity. On Success,
     * only the deposit quantity is written locally, through changeDepositQuantity, which switches
     * to dbScope.
     */
    suspend fun updateDepositQuantity(storeId: Int, barcode: Long, desiredQuantity: BigDecimal, depositQuantity :BigDecimal) =
        makeRequest {
            RestAPI.service.bulkBasketUpdate(
                storeId = storeId,
                bulkBasketUpdate = OnlineBasketModel.BulkUpdateRequest(
                    emptyList(),
                    listOf(
                        OnlineBasketModel.ChangeProductQuantityRequest(
                            barcode = barcode,
                            quantity = desiredQuantity,
                            depositQuantity = depositQuantity
                        )
                    ),
                    emptyList()
                )
            )
        }.also {
            if (it is Result.Success) {
                changeDepositQuantity(storeId,barcode,depositQuantity)
            }
        }

    /**
     * Saves a server order as its store's checkout entity, without clearing the basket or touching
     * cartUpdatedAt. The card lookup follows the same order as addOrderDetails. If the order has
     * no store, nothing is written.
     */
    fun upsertOrderInfo(order: OnlineShoppingOrderResponse) {
        val creditCard = order.creditCard
            ?: App.prefs.userInfo?.creditCards?.firstOrNull {
                it.recurrenceId != null && it.recurrenceId == order.transactionID
            }
            ?: App.prefs.userInfo?.creditCards?.firstOrNull {
                it.recurrenceId != null && it.recurrenceId == order.recurrenceId
            }
        val status = order.status
        // isPlacedToday is set only for placed orders whose delivery day is today or earlier.
        val isPlacedToday = if (status == OnlineOrderStatusEnum.placed) {
            // The scheduled delivery date is used first, with the instant date as fallback. 'Z' is
            // matched as literal text, so the time is read with no zone conversion and compared
            // with the device's local date.
            val deliveryDateString = order.scheduledDeliveryDate ?: order.instantDeliveryDate
            val deliveryDate = LocalDateTime
                .parse(
                    deliveryDateString,
                    DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                )
            // Full calendar dates are compared, years included: a delivery date on or before
            // today gives true, and a later one gives false.
            !deliveryDate.toLocalDate().isAfter(LocalDateTime.now().toLocalDate())
        } else false
        order
            .store
            ?.also { store ->
                val storeId = store.id
                val paymentMethod = order.paymentMethod
                val paymentType = PaymentType(paymentMethod, creditCard)
                val deliveryOption = order.instantDeliveryOption
                val deliveryComments = order.deliveryComments
                val orderId = order.id.toInt()
                val timeSlot = order.deliveryTimeSlot
                val deliveryAddress = order.deliveryAddress
                val addressComponents = order.deliveryAddressComponents
                val hasWallet = (order.walletRedemptionTotal ?: BigDecimal.ZERO) > BigDecimal.ZERO
                // The coupon is the name of the first applied promotion of coupon type, or null
                // when there is none or the lists are null.
                val couponCode = order
                    .promotions
                    ?.appliedItems
                    ?.firstOrNull {
                        it.promoType == PromoType.coupon
                    }
                    ?.promoName
                val entity = OnlineOrderCheckoutEntity(
                    storeId,
                    paymentType = paymentType,
                    instantDeliveryOption = deliveryOption,
                    deliveryTimeSlot = timeSlot,
                    deliveryComments = deliveryComments,
                    orderId = orderId,
                    deliveryAddressComponents = addressComponents,
                    deliveryAddress = deliveryAddress,
                    couponCode= couponCode,
                    isTodayOrder = isPlacedToday,
                    useWallet = hasWallet
                )
                App.buyNGoDatabase.onlineCheckoutDao().upsert(entity)
            }
    }
}
