/*
 * Loads one restaurant's cart from the server, lets the user change quantities locally, and sends
 * the differences back. A successful load fills three sources: the server copy, the ordered list
 * of selected items, and a map from cart item id to item. selectedDishWithQuantity zips the list
 * and the map into display rows and saves a snapshot of them, and cartItemCountAndPrice totals
 * those rows. Quantity edits only replace the map, so rows are rebuilt through the zip.
 * syncCartItem diffs the snapshot against the server copy and fires goToCheckout or goBack, either
 * after the request succeeds or at once when nothing changed.
 */
package com.cymevo.retail.home.restaurant.cart

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.cymevo.retail.architecture.BaseViewModel2
import com.cymevo.retail.home.restaurant.model.AddToCartRequest
import com.cymevo.retail.home.restaurant.model.AddToCartRequestInfo
import com.cymevo.retail.home.restaurant.model.DishWithQuantity
import com.cymevo.retail.home.restaurant.model.RestaurantCartViewDto
import com.cymevo.retail.home.restaurant.model.SelectedDishTotalQtyAndPrice
import com.cymevo.retail.home.restaurant.model.getPrice
import com.cymevo.retail.home.restaurant.network.RestaurantDataProvider
import com.cymevo.retail.utils.SingleLiveEvent
import com.cymevo.retail.utils.checkResultSusp
import com.cymevo.retail.utils.localize
import com.cymevo.retail.utils.zipLiveData
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class RestaurantCartViewModel(val restaurantId: Long) : BaseViewModel2() {

    /**
     * Server baseline from the last load; syncCartItem compares against it and nothing else
     * updates it.
     */
    private val _cartNetworkItem = MutableLiveData<List<DishWithQuantity>>(listOf())
    /**
     * Keyed by cartItemId; dropping a key hides that row, because its quantity then reads as 0.
     */
    private val _cartItemQuantityMap = MutableLiveData<Map<String, DishWithQuantity>>(mapOf())
    /**
     * Decides which rows exist and in what order, and supplies each row's customization; only
     * loading and setAllItemsRemoved change it.
     */
    private val _selectedCartItem = MutableLiveData<List<DishWithQuantity>>(listOf())

    /**
     * Written only inside the selectedDishWithQuantity mapping; syncCartItem reads it and treats
     * null as an empty selection.
     */
    private var _selectedItemsToCart = MutableLiveData<List<DishWithQuantity>>()

    val selectedDishWithQuantity: LiveData<List<RestaurantCartViewDto>> =
        zipLiveData(_selectedCartItem, _cartItemQuantityMap) {
                selectedCartItem: List<DishWithQuantity>?,
                itemQuantityMap: Map<String, DishWithQuantity>? ->

            val newList = selectedCartItem?.mapNotNull {
                // An id missing from the map gives 0, so the item yields null and is left out of
                // the rows.
                val quantity = itemQuantityMap?.get(it.cartItemId)?.quantity ?: 0

                if (quantity > 0) {
                    val dish = it.dish
                    // For example, price 5.0, customization 1.5 and quantity 2 give a totalPrice
                    // of 13.0.
                    RestaurantCartViewDto(
                        dish = dish,
                        dishName = dish.localize("name"),
                        price = dish.price,
                        totalPrice = (dish.price + it.customization.getPrice()) * quantity,
                        imageUrl = dish.imageUrls?.firstOrNull(),
                        dishCategory = dish.dishCategory,
                        quantity = quantity,
                        cartItemId = it.cartItemId!!,
                        dishChoices = it.customization
                    )
                } else {
                    null
                }
            }.orEmpty()

            // Rows are turned back into DishWithQuantity with their customizations, so a sync
            // sends exactly what is shown.
            _selectedItemsToCart.value = newList.map { DishWithQuantity(dish = it.dish, quantity = it.quantity, cartItemId = it.cartItemId, customization = it.dishChoices) }
            return@zipLiveData newList.toList()
        }

    val cartItemCountAndPrice: LiveData<SelectedDishTotalQtyAndPrice> =
        Transformations.map(selectedDishWithQuantity) {
            // Starts at zero; rows whose dish is not available add nothing, so the totals can
            // cover fewer items than the list shows.
            val price = SelectedDishTotalQtyAndPrice(0.0, 0)

            it?.forEach { dishViewDto ->
                if (dishViewDto.dish.available) {
                    price.price += (dishViewDto.dish.price + dishViewDto.dishChoices.getPrice()) * dishViewDto.quantity
                    price.quantity += dishViewDto.quantity
                }
            }

            return@map price
        }

    init {
        // Loading starts as soon as the view model is built.
        getCartItems()
    }

    private fun getCartItems() {
        launch {
            checkResultSusp(RestaurantDataProvider.getCartItem(restaurantId),
                { cartList ->
                    run {
                        if (cartList.any { it.restaurantId == restaurantId }) {
                            // Only the first cart entry for this restaurant is used.
                            val cartData = cartList.first { it.restaurantId == restaurantId }

                            _cartNetworkItem.value = cartData.dishes.toList()
                            _selectedCartItem.value = cartData.dishes.toList()
                            // Each dish must carry a cartItemId; when two dishes share an id,
                            // toMap keeps the later one.
                            _cartItemQuantityMap.value = cartData.dishes.map { it.cartItemId!! to it }.toMap()
                        } else {
                            // _selectedCartItem is left as it was here and in the failure branch.
                            _cartNetworkItem.value = listOf()
                            _cartItemQuantityMap.value = mapOf()
                        }
                    }
                },
                {
                    _cartNetworkItem.value = listOf()
                    _cartItemQuantityMap.value = mapOf()
                }
            )
        }
    }

    val goToCheckout: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val goBack: SingleLiveEvent<Boolean> = SingleLiveEvent()

    fun setAllItemsRemoved() {
        // Clearing both sources makes the zip produce an empty list.
        _cartItemQuantityMap.value = mapOf()
        _selectedCartItem.value = listOf()
    }

    fun setItemCount(item: RestaurantCartViewDto, quantity: Int) {
        val map = _cartItemQuantityMap.value ?: mapOf()

        // The stored customization is empty, but rows take customization from _selectedCartItem,
        // so prices are unaffected; a quantity of zero or less removes the key instead.
        val newMap = if (quantity > 0) map + (item.cartItemId to DishWithQuantity(dish = item.dish, quantity = quantity, cartItemId = item.cartItemId, customization = listOf()))
        else map - item.cartItemId

        _cartItemQuantityMap.value = newMap
    }

    fun setItemRemoved(item: RestaurantCartViewDto, quantity: Int) {
        val map = _cartItemQuantityMap.value ?: mapOf()
        // Removes the key whatever quantity is passed, so the row disappears when the zip next
        // runs.
        val newMap = map - item.cartItemId

        _cartItemQuantityMap.value = newMap
    }

    fun syncCartItem(silentSync: Boolean = false) {
        // Both sides become id to quantity maps; when they are equal, no request is sent.
        val selectedMap = _selectedItemsToCart.value?.map { it.cartItemId!! to it.quantity }?.toMap() ?: mapOf()
        var networkMap = _cartNetworkItem.value?.map { it.cartItemId!! to it.quantity }?.toMap() ?: mapOf()

        if (selectedMap != networkMap) {
            val addItemList = listOf<AddToCartRequestInfo>()
            var updateItemList = mutableListOf<AddToCartRequestInfo>()
            var deleteItemList = mutableListOf<AddToCartRequestInfo>()

            (_selectedItemsToCart.value ?: listOf()).forEach {
                // Each selected item removes its id from networkMap, so afterwards networkMap
                // holds only ids that the user no longer has.
                val networkQuantity = networkMap[it.cartItemId]
                if (networkQuantity == null) {
                    deleteItemList.add(AddToCartRequestInfo(it.dish.dishId, it.quantity, it.cartItemId))
                    networkMap = networkMap - it.cartItemId!!
                } else {
                    if (it.quantity != networkQuantity) {
                        // Sends the new local quantity.
                        updateItemList.add(AddToCartRequestInfo(it.dish.dishId, it.quantity, it.cartItemId))
                        networkMap = networkMap - it.cartItemId!!
                    } else if (it.quantity == networkQuantity) {
                        networkMap = networkMap - it.cartItemId!!
                    }
                }
            }

            // items left only in the network cart are sent as removed
            networkMap.forEach {
                // The dishId is -1 and the quantity is the server's. For example, server {a:2,
                // b:1} and selected {a:3} give an update a=3 and a delete b with quantity 1.
                deleteItemList.add(AddToCartRequestInfo(-1, it.value, it.key))
            }

            // The request runs in GlobalScope rather than the view model's own scope, and the
            // results are delivered with postValue.
            GlobalScope.launch {

                checkResultSusp(RestaurantDataProvider.syncCartItem(
                    restaurantId,
                    AddToCartRequest(
                        addItemList,
                        updateItemList,
                        deleteItemList
                    )
                ),
                    { data ->
                        run {
                            // silentSync picks goBack instead of goToCheckout.
                            if (!silentSync) {
                                goToCheckout.postValue(true)
                            } else {
                                goBack.postValue(true)
                            }
                        }
                    },
                    {
                        // On failure the error is only printed and no event fires.
                        it.printStackTrace()
                    }
                )
            }
        } else {
            // No changes, so the same event fires without a request.
            if (!silentSync) {
                goToCheckout.postValue(true)
            } else {
                goBack.postValue(true)
            }
        }
    }
}
