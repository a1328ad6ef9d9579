/*
 * Holds the state of one restaurant's menu screen. On creation it loads the menu categories and
 * promo codes, and on each ON_START of a lifecycle it is registered with it loads the saved cart
 * into a local, editable cart list. addItemCount and setItemCount change that list. The menu and
 * local cart are zipped into flat rows that carry each dish's cart quantity, then paired with the
 * search and dish-type filter to give menuFiltered, with section headers marked. syncCartData
 * compares the local list with the last server snapshot, sends one add/update/remove request and
 * reports the outcome through goToCartScreen.
 */
package com.cymevo.retail.home.restaurant.details.menu.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.Transformations
import com.cymevo.retail.R
import com.cymevo.retail.architecture.BaseViewModel2
import com.cymevo.retail.home.restaurant.model.AddToCartRequest
import com.cymevo.retail.home.restaurant.model.AddToCartRequestInfo
import com.cymevo.retail.home.restaurant.model.ApplicablePromoCodes
import com.cymevo.retail.home.restaurant.model.ApplicablePromoCodesNetworkDao
import com.cymevo.retail.home.restaurant.model.Categories
import com.cymevo.retail.home.restaurant.model.Choice
import com.cymevo.retail.home.restaurant.model.Dish
import com.cymevo.retail.home.restaurant.model.DishCategories
import com.cymevo.retail.home.restaurant.model.DishCategoriesNetworkDao
import com.cymevo.retail.home.restaurant.model.DishSearch
import com.cymevo.retail.home.restaurant.model.DishTypeEnum
import com.cymevo.retail.home.restaurant.model.DishWithQuantity
import com.cymevo.retail.home.restaurant.model.MenuRequest
import com.cymevo.retail.home.restaurant.model.MenuSelectedFilter
import com.cymevo.retail.home.restaurant.model.RestaurantMenuItems
import com.cymevo.retail.home.restaurant.model.SelectedDishTotalQtyAndPrice
import com.cymevo.retail.home.restaurant.model.getPrice
import com.cymevo.retail.home.restaurant.model.toApplicablePromoCodes
import com.cymevo.retail.home.restaurant.model.toChoiceRequest
import com.cymevo.retail.home.restaurant.model.toDishCategories
import com.cymevo.retail.home.restaurant.network.RestaurantDataProvider
import com.cymevo.retail.network.AnalyticsHelper
import com.cymevo.retail.utils.SingleLiveEvent
import com.cymevo.retail.utils.checkResultSusp
import com.cymevo.retail.utils.mapAsync
import com.cymevo.retail.utils.zipLiveData
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * restaurantId is read by every request, so changing it through setRestaurantIdIfNull redirects
 * later menu, promo, cart and sync calls.
 */
class RestaurantMenuViewModel(var restaurantId: Long) : BaseViewModel2(),
    LifecycleObserver {
    private val _applicablePromos = MutableLiveData<List<ApplicablePromoCodes>>()
    val applicablePromos: LiveData<List<ApplicablePromoCodes>> = _applicablePromos
    private val _dishCategories = MutableLiveData<List<DishCategories>>()
    val dishCategories: LiveData<List<DishCategories>> = _dishCategories

    private val _selectedMenuCategory = MutableLiveData<Categories>()
    val selectedMenuCategory: LiveData<Categories> = _selectedMenuCategory

    private val _selectedDish = MutableLiveData<DishSearch>()
    val selectedDish: LiveData<DishSearch> = _selectedDish

    private val _selectedHeader = MutableLiveData<Int>()
    var selectedHeader: LiveData<Int> = _selectedHeader

    //Search query and dish type filter
    private val _selectedMenuFilter = MutableLiveData(MenuSelectedFilter())

    /**
     * Server snapshot of the cart that syncCartData compares against to decide adds, updates and
     * removals; local edits never touch it, so it stays as last loaded in getCartItems.
     */
    private val _cartNetworkItem =
        MutableLiveData<List<DishWithQuantity>>()//Dish quantity from network response
    /**
     * addItemCount and setItemCount edit this list in place and then reassign it, so every
     * LiveData mapped or zipped from it recomputes.
     */
    private val _cartItemQuantityList =
        MutableLiveData<MutableList<DishWithQuantity>>()//Dish quantity total (new cart-data)

    val enableViewCart = Transformations.map(_cartItemQuantityList) {
        it.isNotEmpty()
    }

    /**
     * Only available dishes count, and each entry's unit price includes its customization. For
     * example, price 100 plus customization 20 at quantity 2 adds 240 to price and 2 to quantity.
     */
    val cartItemCountAndPrice: LiveData<SelectedDishTotalQtyAndPrice> = Transformations.map(_cartItemQuantityList) {
        val cartSummary = SelectedDishTotalQtyAndPrice(0.0, 0)
        it?.forEach {
            if (it.dish.available) {
                cartSummary.price += ((it.dish.price + it.customization.getPrice())) * it.quantity
                cartSummary.quantity += it.quantity
            }
        }
        cartSummary
    }

    /**
     * Flattens every category into one row per dish, filling in the total cart quantity and cart
     * item ids for that dish.
     */
    private val restaurantMenuItems =
        zipLiveData(dishCategories, _cartItemQuantityList) { menu, cartItemMap ->
            val items = ArrayList<RestaurantMenuItems>()
            menu?.forEach { menuCategory ->
                var initialDishFlag = true
                menuCategory.dishes.forEach { dish ->
                    val quantitiesForDish = cartItemMap.filter { it.dish.dishId == dish.dishId }
                    if (quantitiesForDish.isEmpty()) {
                        items.add(
                            RestaurantMenuItems(
                                dish,
                                menuCategory.name,
                                menuCategory.nameLocalized,
                                menuCategory.categoryId,
                                initialDishFlag,
                                0,
                                null
                            )
                        )
                    } else {
                        val totalQtyForDish = quantitiesForDish.sumBy { it.quantity }
                        items.add(
                            RestaurantMenuItems(
                                dish,
                                menuCategory.name,
                                menuCategory.nameLocalized,
                                menuCategory.categoryId,
                                initialDishFlag,
                                totalQtyForDish,
                                quantitiesForDish.map { it.cartItemId }
                            )
                        )
                    }
                    // initialDishFlag is true only for the first dish of each category, since it
                    // is cleared after the first row is added.
                    initialDishFlag = false
                }
            }
            return@zipLiveData items.toList()
        }

    private val searchFilteredList =
        zipLiveData(restaurantMenuItems, _selectedMenuFilter) { menu, filter ->
            menu to filter
        }

    /**
     * A row is kept only if its dish type is in the filter's list and its name contains the query,
     * ignoring case. An empty query matches every name.
     */
    val menuFiltered = mapAsync(searchFilteredList) { (menu, filter) ->
        val filteredMenu = menu.filter {
            (filter.dishTypes.contains(it.dish.dishType) && it.dish.name.contains(filter.searchQuery, true))
        }
        if (filteredMenu.isNotEmpty()) {
            // Each row needs a header only when its category name differs from the previous row's.
            // For example, headers A, A, B give false, false, true.
            for (i in 0 until filteredMenu.size - 1) {
                filteredMenu[i + 1].headerRequired = filteredMenu[i].headerName != filteredMenu[i + 1].headerName
            }
            // The first row never gets a header flag, even though it starts a category.
            filteredMenu[0].headerRequired = false
        }
        filteredMenu
    }

    private val _goToCartScreen = SingleLiveEvent<Boolean>()
    val goToCartScreen: LiveData<Boolean> = _goToCartScreen

    //Load the network response menu items
    init {
        // Runs after the property initializers above, so the LiveData it writes to already exist.
        loadMenu()
        loadPromoCodes()
    }

    /**
     * Returns false until the cart is loaded. A mapped LiveData only computes while observed, so
     * this is current only while enableViewCart has an active observer.
     */
    val cartEnable: Boolean
        get() = enableViewCart.value ?: false

    /**
     * Runs on every ON_START, so returning to the screen replaces both cart lists with the
     * server's state and drops local edits that were not synced.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun getCartItems() {
        launch {
            checkResultSusp(
                RestaurantDataProvider.getCartItem(restaurantId),
                {
                    if (it.isNotEmpty()) {
                        // The response can hold carts from several restaurants, and only the
                        // dishes of this restaurant's cart are used.
                        it.first { cartRes -> cartRes.restaurantId == restaurantId }.dishes.apply {
                            //store the network items for reverse lookup
                            _cartNetworkItem.value = this
                            //convert all items in list to mutables form to modify later
                            _cartItemQuantityList.value = this.toMutableList()
                        }
                    } else {
                        // An empty response or a failed request both reset the cart to empty
                        // lists, so the view-cart flag and totals drop to empty and zero.
                        _cartNetworkItem.value = emptyList()
                        _cartItemQuantityList.value = ArrayList()
                    }
                },
                {
                    _cartNetworkItem.value = emptyList()
                    _cartItemQuantityList.value = ArrayList()
                }
            )
        }
    }

    /**
     * Failures are only printed, so dishCategories keeps its previous value, or none at all, and
     * the menu rows stay as they were.
     */
    private fun loadMenu() {
        launch {
            val menu = RestaurantDataProvider.getMenu(MenuRequest(restaurantId))
            checkResultSusp(
                menu,
                { response ->
                    _dishCategories.value =
                        response.map(DishCategoriesNetworkDao::toDishCategories)

                },
                {
                    it.printStackTrace()
                }
            )
        }
    }

    /**
     * Like loadMenu, a failure only prints the error and leaves applicablePromos unchanged.
     */
    private fun loadPromoCodes() {
        launch {
            val promoCodes = RestaurantDataProvider.getAvailablePromoCodes(
                MenuRequest(
                    restaurantId
                )
            )
            checkResultSusp(
                promoCodes,
                {
                    _applicablePromos.value =
                        it.map(ApplicablePromoCodesNetworkDao::toApplicablePromoCodes)
                },
                {
                    it.printStackTrace()
                }
            )
        }
    }

    // Actions
    fun addItemCount(dish: Dish, quantityToAdd: Int, customizations: List<Choice> = emptyList()) {
        // An entry matches only if both the dish and the full customization list are equal, so the
        // same dish with different choices is a separate entry.
        val existingDishes =
            _cartItemQuantityList.value
                ?: ArrayList()
        val matchedDishIndex = existingDishes.indexOfFirst { it.dish == dish && it.customization == customizations }

        when {
            // Here quantityToAdd is an amount to add to the current quantity. For example, an entry
            // at 2 with quantityToAdd = 3 becomes 5. If there is no match and quantityToAdd <= 0,
            // nothing changes.
            matchedDishIndex == -1 -> {
                if (quantityToAdd > 0)
                    existingDishes.add(DishWithQuantity(quantityToAdd, dish, customizations, null))
            }
            quantityToAdd > 0 -> {
                val modifiedDish = existingDishes[matchedDishIndex]
                existingDishes[matchedDishIndex] = modifiedDish.copy(quantity = quantityToAdd + modifiedDish.quantity)
            }
            else -> {
                // A matched entry with quantityToAdd of zero or less is removed outright, whatever
                // its current quantity. For example, an entry at 5 with quantityToAdd = -1 is
                // dropped, not lowered to 4.
                existingDishes.removeAt(matchedDishIndex)
            }
        }
        _cartItemQuantityList.value = existingDishes
    }

    fun getLastDishWithQuantity(dishId: Long): DishWithQuantity? {
        // Returns the first entry in list order for the dish id, or null when the cart has not
        // been loaded yet.
        return _cartItemQuantityList.value?.first { it.dish.dishId == dishId }
    }

    /**
     * Returns every cart entry for the dish across all customizations, or null before the cart is
     * loaded.
     */
    fun getRemovableDishes(dishId: Long): List<DishWithQuantity>? {
        return _cartItemQuantityList.value?.filter { it.dish.dishId == dishId }
    }

    /**
     * Each call builds a new LiveData that refilters the whole cart on every change, so callers
     * should keep and reuse the result.
     */
    fun getRemovableDishesLiveData(dishId: Long): LiveData<List<DishWithQuantity>> {
        return Transformations.map(_cartItemQuantityList) {
            it.filter { dish -> dish.dish.dishId == dishId }
        }
    }

    /**
     * Unlike addItemCount, quantity here is the new total, not an amount to add. A new entry with
     * a positive quantity sends an added event.
     */
    fun setItemCount(dish: Dish, quantity: Int, customizations: List<Choice> = emptyList(), context: Context, restaurantName: String) {

        val existingDishes =
            _cartItemQuantityList.value ?: ArrayList()
        val matchedDishIndex = existingDishes.indexOfFirst { it.dish == dish && it.customization == customizations }

        when {
            matchedDishIndex == -1 -> {
                if (quantity > 0) {
                    AnalyticsHelper.sendDishAddedEvent(
                        dish.name,
                        dish.dishId,
                        quantity,
                        restaurantName,
                        restaurantId,
                        dish.price,
                        context.getString(R.string.dishAdded)
                    )
                    existingDishes.add(DishWithQuantity(quantity, dish, customizations, null))
                } else
                    Unit
            }
            quantity > 0 -> {
                val modifiedDish = existingDishes[matchedDishIndex]
                existingDishes[matchedDishIndex] = modifiedDish.copy(quantity = quantity)
                // The event carries the new total, not the change. Going from 3 to 5 sends added
                // with 5, while going from 3 to 1, or staying at 3, sends removed with that
                // quantity.
                if (modifiedDish.quantity < quantity) {
                    AnalyticsHelper.sendDishAddedEvent(
                        dish.name,
                        dish.dishId,
                        quantity,
                        restaurantName,
                        restaurantId,
                        dish.price,
                        context.getString(R.string.dishAdded)
                    )
                } else {
                    AnalyticsHelper.sendDishRemovedEvent(
                        dish.name,
                        dish.dishId,
                        quantity,
                        restaurantName,
                        restaurantId,
                        dish.price,
                        context.getString(R.string.dishRemoved)
                    )
                }
            }
            else -> {
                // Dropping an entry by passing zero or less sends no analytics event.
                existingDishes.removeAt(matchedDishIndex)
            }
        }
        _cartItemQuantityList.value = existingDishes
    }

    /**
     * Sets the id whether or not one was set before, then reloads menu and promos. The cart itself
     * is reloaded only at the next ON_START.
     */
    fun setRestaurantIdIfNull(restaurantId: Long) {
        this.restaurantId = restaurantId
        //Refresh list
        loadMenu()
        loadPromoCodes()
    }

    fun setSearchQuery(input: String) {
        val currentFilter = _selectedMenuFilter.value ?: return
        // Queries of one or two characters are treated as no query, so every dish still shows. For
        // example, "pi" becomes "" and "piz" is kept.
        val newFilter = if (input.length > 2) currentFilter.copy(
            searchQuery = input
        ) else currentFilter.copy(searchQuery = "")
        // postValue applies the filter later on the main thread, so menuFiltered does not change
        // before this call returns.
        _selectedMenuFilter.postValue(newFilter)
    }

    fun setSelectedDish(dishSearch: DishSearch) {
        _selectedDish.postValue(dishSearch)
    }

    fun setSelectedMenuCategory(dishCategory: Categories) {
        _selectedMenuCategory.value = dishCategory
        // Clearing right after setting means active observers get the category once, and an
        // observer that attaches later receives null instead of acting on the same category again.
        _selectedMenuCategory.value = null
    }

    fun syncCartData(goToCartScreen: Boolean = true) {
        // Before the cart has been loaded there is nothing to compare, so no request is sent and
        // goToCartScreen gets no event.
        val currentCart = _cartItemQuantityList.value ?: return

        val networkCartMap = _cartNetworkItem.value?.associate { it.cartItemId to it }
        // Mutable copy of the server cart keyed by cart item id. It becomes null when the server
        // cart is empty or missing, and that sends the whole local cart as additions.
        val newOrUpdatedCartMap = networkCartMap?.takeUnless { it.isEmpty() }?.run {
            _cartNetworkItem.value?.associate { it.cartItemId to it }?.toMutableMap()
        }

        val itemsToAdd = ArrayList<AddToCartRequestInfo>()
        val itemsToUpdate = ArrayList<AddToCartRequestInfo>()
        val itemsToRemove = ArrayList<AddToCartRequestInfo>()
        when {
            newOrUpdatedCartMap.isNullOrEmpty() -> {
                itemsToAdd.addAll(
                    currentCart.map {
                        AddToCartRequestInfo(
                            it.dish.dishId,
                            it.quantity,
                            null,
                            it.customization.toChoiceRequest()
                        )
                    }
                )
            }

            else -> {
                currentCart.forEach {
                    // Entries created locally have no cart item id, so they find no server item
                    // and are sent as additions.
                    val matchedNetworkItem = newOrUpdatedCartMap[it.cartItemId]

                    when {
                        matchedNetworkItem == null -> {
                            itemsToAdd.add(
                                AddToCartRequestInfo(
                                    it.dish.dishId,
                                    it.quantity,
                                    null,
                                    it.customization.toChoiceRequest()
                                )
                            )
                        }
                        matchedNetworkItem.quantity != it.quantity -> {
                            //have to update
                            itemsToUpdate.add(
                                AddToCartRequestInfo(
                                    it.dish.dishId,
                                    it.quantity,
                                    it.cartItemId,
                                    it.customization.toChoiceRequest()
                                )
                            )
                            // Matched ids are taken out of the map, so whatever is left afterwards
                            // is on the server but no longer in the local cart.
                            newOrUpdatedCartMap.remove(it.cartItemId)
                        }
                        matchedNetworkItem.quantity == it.quantity -> {
                            newOrUpdatedCartMap.remove(it.cartItemId)
                        }
                    }
                }

                // For example, with server items 7 (qty 2) and 9 (qty 1) and a local cart of 7
                // (qty 3) plus a new dish, 7 is updated, the new dish is added and 9 is removed.
                newOrUpdatedCartMap.forEach {
                    itemsToRemove.add(
                        AddToCartRequestInfo(it.value.dish.dishId, null, it.value.cartItemId)
                    )
                }
            }
        }

        // Runs in GlobalScope, so the request continues even if this ViewModel is cleared. Results
        // are posted because this may not run on the main thread.
        GlobalScope.launch {
            checkResultSusp(
                RestaurantDataProvider.syncCartItem(
                    restaurantId,
                    AddToCartRequest(
                        itemsToAdd,
                        itemsToUpdate,
                        itemsToRemove
                    )
                ),
                {
                    // With goToCartScreen false, success and failure both go unreported, and the
                    // caller only pushes the cart to the server.
                    if (goToCartScreen)
                        _goToCartScreen.postValue(true)
                },
                {
                    if (goToCartScreen)
                        _goToCartScreen.postValue(false)
                }
            )
        }
    }

    fun setSelectedHeader(position: Int) {
        // Setting a value requires the main thread, so this must not be called from a background
        // thread.
        _selectedHeader.value = position
    }

    fun filter(includeNonVeg: Boolean) {
        val currentFilter = _selectedMenuFilter.value ?: return
        // Goes by the code, not the parameter name. With includeNonVeg false the list holds EGG,
        // NON_VEG, VEG and NONE, and with true it holds only VEG and NONE.
        val filterList = ArrayList<DishTypeEnum>().apply {
            if (!includeNonVeg) {
                add(DishTypeEnum.EGG)
                add(DishTypeEnum.NON_VEG)
            }
            add(DishTypeEnum.VEG)
            add(DishTypeEnum.NONE)
        }
        val newFilter = currentFilter.copy(dishTypes = filterList)
        // Replaces only the dish types and keeps the current search query, so both filters apply
        // together in menuFiltered.
        _selectedMenuFilter.value = newFilter
    }

}
