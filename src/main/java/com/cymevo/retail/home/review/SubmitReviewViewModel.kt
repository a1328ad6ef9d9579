/*
 * Holds the state of a five-part rating form for one booking and sends it as a review. Each rating
 * callback stores its value, updates a count of nonzero ratings and recomputes whether submit is
 * enabled. Submitting or cancelling shows loading, posts a payload through BeautyDataProvider in a
 * coroutine, then hides loading and reports the outcome through LiveData.
 */
package com.cymevo.retail.home.review

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.cymevo.retail.architecture.BaseViewModel2
import com.cymevo.retail.home.beauty.network.BeautyDataProvider
import com.cymevo.retail.model.venues.BookingRatingInfo
import com.cymevo.retail.model.venues.ReviewRatedStatus
import com.cymevo.retail.model.venues.ReviewRatingRequestPayload
import com.cymevo.retail.network.Result
import kotlinx.coroutines.launch

class SubmitReviewViewModel(
    val bookingId: Long,
    val venueId: Long,
    val appointments: List<String>
): BaseViewModel2() {

    private var cleanRating = 0F
    private var experienceRating = 0F
    private var moneyRating = 0F
    private var safetyRating = 0F
    private var staffRating = 0F

    /**
     * Number of the five ratings currently above zero. Moving a field from 0 to a positive value
     * adds one, and setting it back to 0 removes one. Re-rating a field, for example 3 then 4,
     * leaves the count unchanged.
     */
    private var fieldRated = 0
    private val _isRatingEnabled = MutableLiveData(false)
    val isRatingEnabled: LiveData<Boolean> = _isRatingEnabled

    /**
     * Must match the number of rating fields, or submit can never become enabled.
     */
    private val totalNumQuestion = 5

    private val _showLoading = MutableLiveData<Boolean>()
    val showLoading: LiveData<Boolean> = _showLoading

    private val _onReviewSuccess = MutableLiveData<BookingRatingInfo>()
    val onReviewSuccess: LiveData<BookingRatingInfo> = _onReviewSuccess

    private val _onReviewCancelled = MutableLiveData<Boolean>()
    val onReviewCancel: LiveData<Boolean> = _onReviewCancelled

    fun onCleanRated(rating: Float) {
        // The same counting step appears in each rating callback, so a field counts once however
        // often it is changed.
        if (cleanRating == 0f && rating > 0) fieldRated++
        if (cleanRating > 0f && rating == 0f) fieldRated--
        cleanRating = rating
        enableSubmit()
    }

    fun onExperienceRated(rating: Float) {
        if (experienceRating == 0f && rating > 0) fieldRated++
        if (experienceRating > 0f && rating == 0f) fieldRated--
        experienceRating = rating
        enableSubmit()
    }

    fun onMoneyRated(rating: Float) {
        if (moneyRating == 0f && rating > 0) fieldRated++
        if (moneyRating > 0f && rating == 0f) fieldRated--
        moneyRating = rating
        enableSubmit()
    }

    fun onReviewCancelled() {
        // This is set with value before the coroutine starts, so the loader shows at once; the
        // later updates use postValue.
        _showLoading.value = true
        // Sent as not rated, so the booking is not asked for again.
        launch {
            BeautyDataProvider.postReview(ReviewRatingRequestPayload(
                null, null, null, null, null, bookingId, appointments, null, ReviewRatedStatus.NOT_RATED
            ))
            _showLoading.postValue(false)
            // The cancel event is posted whatever postReview returned.
            _onReviewCancelled.postValue(true)
        }
    }

    fun onReviewSubmitted(review: String) {
        _showLoading.value = true
        launch {
            // The arguments are positional, so their order must match the payload constructor. A
            // blank review such as "  " is sent as null.
            val result = BeautyDataProvider.postReview(ReviewRatingRequestPayload(
                safetyRating, cleanRating, staffRating, experienceRating, moneyRating, bookingId, appointments, review.ifBlank { null }
            ))
            _showLoading.postValue(false)
            // On failure, only the loader is hidden and no event is posted.
            if (result is Result.Success) _onReviewSuccess.postValue(result.data)
        }
    }

    fun onSafetyRated(rating: Float) {
        if (safetyRating == 0f && rating > 0) fieldRated++
        if (safetyRating > 0f && rating == 0f) fieldRated--
        safetyRating = rating
        enableSubmit()
    }

    fun onStaffRated(rating: Float) {
        if (staffRating == 0f && rating > 0) fieldRated++
        if (staffRating > 0f && rating == 0f) fieldRated--
        staffRating = rating
        enableSubmit()
    }

    private fun enableSubmit() {
        // True only when all five fields are rated; four rated fields and one at zero gives false.
        _isRatingEnabled.value = fieldRated == totalNumQuestion
    }
}
