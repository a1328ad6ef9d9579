/*
 * Loads the restaurant home screen's data (order-again with tags, trending searches, recent
 * searches and cart items) and publishes each set through a private MutableLiveData exposed as
 * read-only LiveData. Each public method starts a coroutine with the inherited launch, calls
 * RestaurantDataProvider and publishes the outcome; failures are only printed, so the last value
 * stays visible. The methods share no state beyond these fields and need no call order.
 */
package com.cymevo.retail.home.restaurant.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cymevo.retail.architecture.BaseViewModel2
import com.cymevo.retail.database.dao.restaurants.RestaurantSearch
import com.cymevo.retail.home.restaurant.model.RestaurantHome
import com.cymevo.retail.home.restaurant.model.RestaurantTopTrending
import com.cymevo.retail.home.restaurant.model.RestaurantWithCart
import com.cymevo.retail.home.restaurant.model.toRestaurantSortFilters
import com.cymevo.retail.home.restaurant.network.RestaurantDataProvider
import com.cymevo.retail.model.Place
import com.cymevo.retail.network.DataProvider
import com.cymevo.retail.utils.checkResultSusp
import kotlinx.coroutines.launch

class RestaurantHomeViewModel : BaseViewModel2() {
    private val _orderAgainFiltersAndTags = MutableLiveData<RestaurantHome>()
    val orderAgainFiltersAndTags: LiveData<RestaurantHome> = _orderAgainFiltersAndTags
    private val _trendingSearch = MutableLiveData<List<RestaurantTopTrending>>()
    val trendingSearch: LiveData<List<RestaurantTopTrending>> = _trendingSearch

    private val _recentSearchesLiveData = MutableLiveData<List<RestaurantSearch>>()
    val recentSearchesLiveData: LiveData<List<RestaurantSearch>> = _recentSearchesLiveData
    private val _cartItems = MutableLiveData<List<RestaurantWithCart>>()
    val cartItems: LiveData<List<RestaurantWithCart>> = _cartItems

    fun getRecentSearchedProducts() {
        launch {
            val recentSearchProducts = RestaurantDataProvider.getRestaurantRecentSearchedProducts()
            _recentSearchesLiveData.postValue(recentSearchProducts)
        }
    }

    fun loadOrderAgain() {
        launch {
            // With no selected place the coroutine ends here and orderAgainFiltersAndTags keeps
            // its previous value.
            val place: Place = DataProvider.getSelectedPlace() ?: return@launch
            RestaurantDataProvider.getRestaurantOrderAgainAndTags(
                place.lat!!,
                place.lon!!
            ).checkResultSusp({
                // The raw response is mapped by toRestaurantSortFilters before observers see it.
                _orderAgainFiltersAndTags.postValue(it.toRestaurantSortFilters())
            }, {
                it.printStackTrace()
            }
            )
        }
    }

    fun loadTrendingSearch() {
        launch {
            RestaurantDataProvider.getTrendingSearch().checkResultSusp({
                _trendingSearch.value = it
            }, {
                it.printStackTrace()
            })
        }
    }

    /**
     * Only persists the search; recentSearchesLiveData is not refreshed until
     * getRecentSearchedProducts runs again.
     */
    fun saveSearchedProduct(product: RestaurantSearch) {
        launch {
            RestaurantDataProvider.saveRestaurantSearchedProduct(product)
        }
    }

    fun getCartItems(restaurantIds: IntArray) {
        // Ids are widened before the coroutine starts, e.g. [3, 7] becomes [3L, 7L].
        val ids = convertToLong(restaurantIds)

        launch {
            RestaurantDataProvider.getCartItemForHome(ids).checkResultSusp({
                // An empty result still publishes an empty list, so observers drop cart entries
                // shown earlier.
                if (it.isNotEmpty()) {
                    _cartItems.value = it
                }else{
                    _cartItems.value = listOf()
                }
            }, {
                it.printStackTrace()
            })
        }
    }

    /**
     * Keeps input order and duplicates; an empty array yields an empty list.
     */
    private fun convertToLong(ids: IntArray): MutableList<Long> {
        val listOfLong = mutableListOf<Long>()
        ids.forEach {
            listOfLong.add(it.toLong())
        }
        return listOfLong
    }
}
