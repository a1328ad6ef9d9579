/*
 * Pages dish and restaurant search results from RestaurantDataProvider into LiveData that the
 * screen observes. Both searches share one page counter, one end-of-list flag and one load job, so
 * only one search pages at a time. The FromStart methods reset that state and cancel any running
 * load before fetching page zero. The plain load methods fetch the next page and do nothing once
 * the end is reached or a load is running. Each later page is appended to the list already
 * published, and errors are only logged.
 */
package com.cymevo.retail.home.restaurant.search

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cymevo.retail.architecture.BaseViewModel2
import com.cymevo.retail.home.restaurant.model.DishSearch
import com.cymevo.retail.home.restaurant.model.DishesSearchRequest
import com.cymevo.retail.home.restaurant.model.Restaurant
import com.cymevo.retail.home.restaurant.model.RestaurantSearchRequest
import com.cymevo.retail.home.restaurant.model.toDishSearch
import com.cymevo.retail.home.restaurant.network.RestaurantDataProvider
import com.cymevo.retail.model.PreferredLocaleEnum
import com.cymevo.retail.utils.checkResultSusp
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SearchResultsViewModel : BaseViewModel2() {
    private val _dishes = MutableLiveData<List<DishSearch>>()
    val dishes : LiveData<List<DishSearch>> = _dishes


    private val _restaurants = MutableLiveData<List<Restaurant>>()
    val restaurants: LiveData<List<Restaurant>> = _restaurants
    private val _totalCount = MutableLiveData<Int>()
    val totalCount: LiveData<Int> = _totalCount

    /**
     * Index of the next page to request; it advances only after a page that still leaves items to
     * fetch.
     */
    private var currentPage = 0
    private var isReachedEndOfList = false
    /**
     * The running load, used both to block overlapping loads and to discard results from a
     * superseded coroutine.
     */
    private var loadJob: Job? = null
    fun loadDishFromStart(availableRestaurantDeliveryAreaIds: IntArray,query: String,searchType:String,ple:PreferredLocaleEnum?) {
        currentPage = 0
        isReachedEndOfList = false
        // Cancelling first matters: otherwise the isActive guard in loadDishSearchResults would
        // return early and the new query would never start.
        loadJob?.cancel()
        loadDishSearchResults(availableRestaurantDeliveryAreaIds, query,searchType,ple)
    }

    fun loadDishSearchResults(availableRestaurantIds: IntArray, query: String, searchType: String, ple: PreferredLocaleEnum?) {
        if (isReachedEndOfList || loadJob?.isActive == true) {
            return
        }
        loadJob = launch {
            RestaurantDataProvider.getDishesSearchResults(currentPage, DishesSearchRequest(searchType, query, availableRestaurantIds.toList(), ple.toString()))
                .checkResultSusp({
                    // Drops a result whose coroutine is no longer the current loadJob, such as a
                    // response arriving after a FromStart call replaced the job.
                    if (loadJob != coroutineContext[Job]) return@checkResultSusp
                    val page = it
                    val items = page.items
                    val mappedItems = (items).map { dao -> dao.toDishSearch() }
                    var resultItems = mappedItems
                    // Page zero replaces the list. Later pages append to it, so 20 existing plus
                    // 20 new gives 40.
                    if (currentPage != 0) {
                        _dishes.value?.let { existingItems ->
                            resultItems = existingItems + mappedItems
                        }
                    }

                    // With a totalCount of 45 and pages of 20, currentPage goes from 0 to 1 to 2,
                    // and the third page brings the size to 45 and sets the flag.
                    if (resultItems.size >= it.totalCount) {
                        isReachedEndOfList = true
                    } else {
                        currentPage++
                    }
                    // Published last: an empty list makes the screen start the restaurant search,
                    // which resets the paging state set above.
                    _dishes.value = resultItems
                }, { error ->
                    Log.e("message", error.toString())
                })
        }
    }


    fun loadRestaurantFromStart(availableRestaurantDeliveryAreaIds: IntArray,query: String,searchType:String,ple:PreferredLocaleEnum?) {
        currentPage = 0
        isReachedEndOfList = false
        // Same reset and cancel as loadDishFromStart, so a running dish or restaurant load cannot
        // block the new search.
        loadJob?.cancel()
        loadRestaurantSearchResults(availableRestaurantDeliveryAreaIds, query, searchType,ple)
    }

    fun loadRestaurantSearchResults(availableRestaurantDeliveryAreaIds: IntArray, query: String, searchType: String,ple: PreferredLocaleEnum?) {
        if (isReachedEndOfList || loadJob?.isActive == true) {
            return
        }
        loadJob = launch {

            RestaurantDataProvider.getRestaurantSearchResults(currentPage,
                RestaurantSearchRequest(searchType, query, availableRestaurantDeliveryAreaIds.toList(),ple.toString())
            ).checkResultSusp({
                if (loadJob != coroutineContext[Job]) return@checkResultSusp
                val page = it
                val items = page.items
                 var resultItems = (items)
                if (currentPage != 0) {
                    _restaurants.value?.let { existingItems ->
                        resultItems = existingItems + resultItems
                    }
                }

                // Unlike the dish path, the list and total are published before the paging state
                // changes.
                _restaurants.value = resultItems
                // Only the restaurant search publishes totalCount.
                _totalCount.value = (it).totalCount
                // Uses the same end-of-list rule as the dish search, applied to the combined
                // restaurant list.
                if (resultItems.size >= it.totalCount) {
                    isReachedEndOfList = true
                } else {
                    currentPage++
                }
            },{
                error->
                Log.e("message", error.toString())
            })
        }
    }

}
