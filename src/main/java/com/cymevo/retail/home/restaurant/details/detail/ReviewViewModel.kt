package com.cymevo.retail.home.restaurant.details.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cymevo.retail.architecture.BaseViewModel2
import com.cymevo.retail.home.restaurant.model.Review
import com.cymevo.retail.home.restaurant.network.RestaurantDataProvider
import com.cymevo.retail.network.Result
import kotlinx.coroutines.launch

/**
 * Loads a restaurant's reviews page by page. Each call asks for the next page and reviews holds
 * every page loaded so far.
 */
class ReviewViewModel : BaseViewModel2() {
    private val _reviews = MutableLiveData<List<Review>>()
    val reviews: LiveData<List<Review>> = _reviews

    private var currentPage = 0
    private var isReachedEndOfList = false
    private var locked = false

    fun loadReviews(restaurantId: Long) {
        // After an empty page, or while a page is loading, further calls do nothing.
        if (isReachedEndOfList || locked) return
        locked = true
        launch {
            val result = RestaurantDataProvider.getRestaurantReviws(currentPage, restaurantId)
            launchOnUI {
                locked = false
                when (result) {
                    is Result.Success -> {
                        if (result.data.isEmpty()) {
                            isReachedEndOfList = true
                        } else {
                            currentPage += 1
                        }
                        _reviews.value = (_reviews.value ?: emptyList()) + result.data
                    }
                    // No body: the restaurant has no more reviews.
                    is Result.Complete -> {
                        isReachedEndOfList = true
                        _reviews.value = _reviews.value ?: emptyList()
                    }
                    is Result.Error -> {
                        _reviews.value = _reviews.value ?: emptyList()
                    }
                }
            }
        }
    }
}
