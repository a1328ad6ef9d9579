package com.cymevo.retail.home.rating_review

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cymevo.retail.architecture.BaseViewModel2
import com.cymevo.retail.home.beauty.network.BeautyRestAPI
import com.cymevo.retail.home.restaurant.model.ReviewRatingRequest
import com.cymevo.retail.home.restaurant.network.RestaurantDataProvider
import com.cymevo.retail.network.Result
import kotlinx.coroutines.launch

/**
 * Holds the rating the user builds on the rating screen (stars, chips, review text) and posts it
 * for a restaurant order or, in the beauty flow, for a booking.
 */
class RatingViewModel : BaseViewModel2() {
    private val _ratingComment = MutableLiveData<String>()
    val ratingComment: LiveData<String> = _ratingComment

    /**
     * Set once the rating was posted or skipped; the screen then closes.
     */
    private val _canGoBack = MutableLiveData<Boolean?>()
    val canGoBack: LiveData<Boolean?> = _canGoBack

    private var rating: Int? = null
    private var review: String? = null
    private val selectedChips = mutableListOf<String>()

    fun setRating(rating: Int) {
        this.rating = rating
    }

    fun setRatingComment(comment: String) {
        _ratingComment.value = comment
    }

    /**
     * The review text the user typed.
     */
    fun setUserName(text: String) {
        review = text
    }

    fun setSelectedChips(selected: Boolean, chip: String) {
        if (selected) {
            if (!selectedChips.contains(chip)) selectedChips.add(chip)
        } else {
            selectedChips.remove(chip)
        }
    }

    /**
     * skipRating sends no rating, chips or review. A skipped rating closes the screen whatever the
     * answer; a submitted one closes it once the server accepted it.
     */
    fun postRating(id: Long, skipRating: Boolean, isBeautyFlow: Boolean) {
        val request = if (skipRating) {
            ReviewRatingRequest(skipRating = true, rating = null, ratingChips = null, review = null)
        } else {
            ReviewRatingRequest(
                skipRating = false,
                rating = rating,
                ratingChips = selectedChips.toList(),
                review = review?.takeIf { it.isNotBlank() }
            )
        }
        launch {
            val posted = if (isBeautyFlow) {
                try {
                    BeautyRestAPI.serviceClient.postRating(request, id).isSuccessful
                } catch (e: Throwable) {
                    false
                }
            } else {
                RestaurantDataProvider.postRating(request, id) !is Result.Error
            }
            if (posted || skipRating) {
                _canGoBack.postValue(true)
            }
        }
    }
}
