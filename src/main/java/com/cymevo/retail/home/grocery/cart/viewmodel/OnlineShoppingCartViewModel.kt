/*
 * Runs the cart screen for one online store. On creation a coroutine finds the store record, keeps
 * the promotions that apply to it and posts both to _storeInfo. onlineBasket joins that store data
 * with the cart items and delivery instructions. User actions run in launched coroutines that call
 * OnlineShoppingCartsManager, DataProvider or the local database, and report results through
 * one-shot CartNavigation events. Several methods read _storeInfo.value, so before init posts it
 * they return early or fall back to the constructor storeId.
 */
package com.cymevo.retail.home.grocery.cart.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.cymevo.retail.App
import com.cymevo.retail.architecture.BaseViewModel2
import com.cymevo.retail.model.OnlinePromoModel
import com.cymevo.retail.model.OnlineStoreModel
import com.cymevo.retail.model.PromoType
import com.cymevo.retail.model.QuickItemsRequest
import com.cymevo.retail.model.SuggestedItem
import com.cymevo.retail.model.toOnlineShoppingStore
import com.cymevo.retail.model.product_discount.Discount
import com.cymevo.retail.model.response.BasketProductItem
import com.cymevo.retail.model.response.StoreListing
import com.cymevo.retail.network.AnalyticsHelper
import com.cymevo.retail.network.DataProvider
import com.cymevo.retail.network.OnlineShoppingCartsManager
import com.cymevo.retail.utils.SingleLiveEvent
import com.cymevo.retail.utils.checkResultSusp
import com.cymevo.retail.utils.getSafeValue
import com.cymevo.retail.utils.toDBOnlineStore
import com.cymevo.retail.utils.getToStoreListing
import com.cymevo.retail.utils.isGreaterThan
import com.cymevo.retail.utils.makeBasketContent
import com.cymevo.retail.utils.zipLiveData
import java.math.BigDecimal
import kotlinx.coroutines.launch

/**
 * A negative storeId makes init use whatever store is currently checked in, instead of looking one
 * up by id.
 */
class OnlineShoppingCartViewModel(private val storeId: Int) : BaseViewModel2() {

    /**
     * One-shot event, so the replacement screen opens once per request and not again when an
     * observer resubscribes.
     */
    private val _openUnavailableItemCommand = SingleLiveEvent<OpenUnavailableItemReplacementScreen>()
    val openUnavailableItemCommand: LiveData<OpenUnavailableItemReplacementScreen>
        get() = _openUnavailableItemCommand

    /**
     * Set once by init, and the common source for storeInfo and onlineBasket.
     */
    private val _storeInfo = MutableLiveData<StoreWithPromos>()
    /**
     * Cart items for the constructor storeId; changeProductNumber reads its size to detect removal
     * of the last product.
     */
    private val _cart = OnlineShoppingCartsManager
            .onlineShoppingBasketItems(storeId)
    private val _instructions = OnlineShoppingCartsManager
            .onlineShoppingBasketInstructions(storeId)

    val cartNavigation = SingleLiveEvent<CartNavigation>()

    val storeInfo: LiveData<OnlineStoreModel.CheckedInStore> =
            Transformations.map(_storeInfo) { it.storeInfo }

    private val _quickItems = MutableLiveData<List<Discount>>()
    val quickItems: LiveData<List<Discount>> = _quickItems

    /**
     * Rebuilt by makeBasketContent from the store, its promos, the items and the instructions;
     * syncCartWithServer reads howMuchToAdd from here.
     */
    val onlineBasket = zipLiveData(_storeInfo, _cart,_instructions) { storeWithPromos, items, instructions ->
        makeBasketContent(items, storeWithPromos, instructions)
    }

    /**
     * Loaded in init from the checkout DAO; while true, setting the only product to zero asks for
     * confirmation instead of emptying the cart.
     */
    var isOrderEdit = false

    init {
        launch {
            // Lookup order: a negative id takes the checked-in store from the database, any other
            // id asks DataProvider for an available store. If either gives null, the store is read
            // from the database by id, and if that also fails the exception ends this coroutine
            // before anything is posted.
            val savedStore = //try to find checked in store as first option

                if (storeId < 0) {
                    App.buyNGoDatabase
                            .onlineCheckedInStoreDao().getCheckedInStore()
                }
                else {
                    DataProvider.getAvailableStore(storeId)?.toDBOnlineStore
                }

            ?: App.buyNGoDatabase
                    .onlineCheckedInStoreDao()
                    .getCheckedInStoreById(storeId)
                    ?: throw RuntimeException("Something went wrong. Store should be in the database.")

            val allPromotions = DataProvider.getAllPromotions()
            // Prefers the resolved store's id, so storeId -1 with a checked-in store whose id is
            // 42 filters promotions for 42.
            val promoStoreId = savedStore.id?.toInt() ?: storeId
            // Keeps store-listed promotions and every order-type promotion; a promotion with null
            // conditions or storeIds is kept only if it is order-type.
            val processedPromotions = allPromotions.filter {
                it.conditions?.storeIds?.contains(promoStoreId) ?: false || it.type == PromoType.order
            }

            _storeInfo.postValue(
                    StoreWithPromos(savedStore, processedPromotions)
            )

            isOrderEdit = App.buyNGoDatabase.onlineCheckoutDao().editOrderStatus(savedStore.id ?: storeId)

            // The basket sync runs only when the resolved store has an id.
            savedStore.id?.let {
                OnlineShoppingCartsManager.checkIfBasketHasBeenUpdatedAndSyncIfNeeded(it.toInt())
            }
            loadSuggestedItems()


        }
    }

    fun cancelEditOrder() {
        launch {
            // Uses the resolved store id when available, since the constructor id may be negative.
            val editStoreId = _storeInfo.value?.storeInfo?.id?.toInt() ?: storeId
            val editOrder = App.buyNGoDatabase.onlineCheckoutDao().getEditOrderDetails(editStoreId)
            // Without a saved edit order there is nothing to cancel.
            val orderId = editOrder?.orderId ?: return@launch
            val result = OnlineShoppingCartsManager.cancelEditOrder(orderId.toInt())
            // On success the local basket and checkout data are cleared before the user is sent
            // home.
            checkResultSusp(result, onSuccess = {
                //cart should be removed, and user should back on the home screen
                AnalyticsHelper.sendEditOrderCancelledEvent(orderId = orderId.toInt(), storeName = storeInfo.value?.name.orEmpty(), storeId = storeId)
                DataProvider.clearOnlineBasketAndCheckOut(editStoreId, true)
                cartNavigation.postValue(CartNavigation.GoToHomeScreen)
            }, onError = {

            })
        }
    }

    fun changeProductNumber(barcode: Long, quantity: BigDecimal) {
        launch {
            // Setting the last remaining product to zero during an order edit would empty the
            // edited order, so a confirmation dialog is shown instead.
            if (isOrderEdit && _cart.getSafeValue().size == 1 && quantity == BigDecimal.ZERO) {
                cartNavigation.postValue(CartNavigation.ShowCancelEditDialog)
            }
            else {
                // Outside edit mode, zeroing the last product empties the cart, which is also
                // reported as a cart removal.
                if (_cart.getSafeValue().size == 1 && quantity == BigDecimal.ZERO) {
                    OnlineShoppingCartsManager.changeOnlineBasketProductQuantity(
                            barcode,
                            quantity,
                            storeId
                    )
                    AnalyticsHelper.sendCartRemovedEvent(storeInfo.value?.name.orEmpty(), storeId)
                } else {
                    // find the product by barcode and check its deposit quantity
                    val currentItem =_cart.value?.firstOrNull { it.barcode == barcode }
                    // When the item's deposit quantity exceeds the new quantity, the deposit is
                    // lowered before the product quantity changes.
                    if(currentItem?.depositQuantity?.isGreaterThan(quantity) == true) {
                        //  send change of deposit quantity
                        OnlineShoppingCartsManager.changeDepositQuantity(storeId, barcode,quantity)
                    }

                    OnlineShoppingCartsManager.changeOnlineBasketProductQuantity(
                        barcode,
                        quantity,
                        storeId
                    )
                }
            }
        }
    }

    fun deleteCart() {
        launch {
            OnlineShoppingCartsManager.deleteCart(storeId)
            AnalyticsHelper.sendCartRemovedEvent(storeInfo.value?.name.orEmpty(), storeId)
        }
    }

    fun loadSuggestedItems() {
        launch {
            // Falls back to chain -1 when store info has not been set yet.
            val chainId = _storeInfo.value?.storeInfo?.chainId ?: -1
            val request = QuickItemsRequest(storeId, chainId)
            val result = DataProvider.getQuickItems(request)
            checkResultSusp(
                result,
                onSuccess = {
                    if(it.data.isNotEmpty()) {
                        _quickItems.value = it.data
                    } else {
                        _quickItems.value = emptyList()
                    }
                },
                onError = { it.printStackTrace();_quickItems.value = emptyList() })
        }

    }

    fun openUnavailableItemReplacementScreen(item: BasketProductItem) {
        // Does nothing until init has posted the store.
        val store = _storeInfo.value ?: return
        _openUnavailableItemCommand.value = OpenUnavailableItemReplacementScreen(
                store.storeInfo.toOnlineShoppingStore.getToStoreListing(), item )
    }

    fun syncCartWithServer(gotoCheckout: Boolean) {

        val checkedInStore = storeInfo.value
        // Shadows the constructor storeId with the resolved store id; the method exits if no store
        // is loaded.
        val storeId = checkedInStore?.id?.toInt() ?: return
        launch {
            // if remote sync fails, return
            if (!OnlineShoppingCartsManager.syncOnlineBasket()) return@launch
            if (!gotoCheckout) {
                return@launch
            }

            // navigate to min order screen if needed or send to checkout
            val isBelowRequiredMinimum =
                storeInfo.value?.cantOrderBelowMinimum == true && (onlineBasket.value?.howMuchToAdd ?: BigDecimal.ZERO) > BigDecimal.ZERO

            // Example: if the store forbids orders below its minimum and howMuchToAdd is 5, the
            // dialog asks for 5 more and checkout is skipped.
            if (isBelowRequiredMinimum) {
                cartNavigation.postValue(
                        CartNavigation.MinimumAmountDialog(onlineBasket.value?.howMuchToAdd
                                ?: BigDecimal.ZERO)
                )

                return@launch
            }

            // restore the basket, then go to checkout if any local product is available
            val checkUnavailables = launch {
                OnlineShoppingCartsManager.restoreBasket(storeId)
            }

            // Joining waits for the restore to finish, so the availability read below sees the
            // restored basket.
            checkUnavailables.join()

            val localAvailables = App.buyNGoDatabase
                    .onlineBasketDao()
                    .getAllLocalProducts(storeId)

            // If no local product is available, only the progress indicator is hidden and checkout
            // is not opened.
            if (localAvailables.none { it.available }) {
                cartNavigation.postValue(CartNavigation.HideProgress)
            } else
                cartNavigation.postValue(CartNavigation.Checkout(storeId))

        }

    }

    /**
     * Marks each suggestion as added when an available basket product has the same barcode;
     * isAdded stays null while the basket is not built yet.
     */
    fun updateSuggestedItems(): List<SuggestedItem> {
        val list = ArrayList<SuggestedItem>()
        val products = onlineBasket.value?.products?.filter { it.available }
        _quickItems.value?.forEach {
            val isInCart = products?.filter { prod -> prod.barcode == it.product?.barcode }
                    ?.isNotEmpty()

            list.add(
                SuggestedItem(
                    imageUrl = it.product?.imageUrls?.getOrNull(0),
                    isAdded = isInCart,
                    barcode = it.product?.barcode ?: -1,
                    quantity = it.product?.quantity?.toBigDecimal() ?: BigDecimal.ZERO,
                    recommendedProduct = it
                )
            )
        }

        return list
    }

    /**
     * One-shot navigation outcomes posted to cartNavigation by the cart actions.
     */
    sealed class CartNavigation {
        data class Checkout(val storeId: Int) : CartNavigation()
        object GoToHomeScreen : CartNavigation()
        object ShowCancelEditDialog : CartNavigation()
        data class MinimumAmountDialog(val requiredAmount: BigDecimal) : CartNavigation()
        object HideProgress : CartNavigation()
    }

    data class OpenUnavailableItemReplacementScreen(val store: StoreListing, val item: BasketProductItem)

    data class StoreWithPromos(val storeInfo: OnlineStoreModel.CheckedInStore, val promos: List<OnlinePromoModel.Promotion>)

    /**
     * discountSum is the only var, so it can be changed after the content is built.
     */
    data class BasketContent(
            val products: List<BasketProductItem>,
            val totalSumWithoutDiscounts: BigDecimal,
            val totalSumWithDiscounts: BigDecimal,
            var discountSum: BigDecimal,
            val itemsCount: BigDecimal,
            val howMuchToAdd: BigDecimal?,
            val minAmount: BigDecimal,
            val promos: PromoInfo
    )

    data class PromoInfo(
            val totalSum: BigDecimal,
            val appliedPromos: List<OnlinePromoModel.Promotion>,
            val potentialPromos: List<OnlinePromoModel.Promotion>,
            val basketDiscount: BigDecimal
    )
}
