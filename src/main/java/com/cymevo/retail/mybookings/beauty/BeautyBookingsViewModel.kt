/*
 * Pages through the beauty booking history from BeautyDataProvider and publishes it as LiveData.
 * Each page becomes a flat list of booking rows, with a month header row placed wherever two
 * neighbouring bookings fall in different months. loadBeautyOrdersFromStart resets the paging
 * state and then calls loadOrdersForBeauty, which fetches one page per call. The first page goes
 * through transformBookings and later pages through addTransformedBookings, so a header appears at
 * a page boundary only when the month changes there. getHeader reads the published list to label
 * any position, and rebook emits the locations for repeating a booking.
 */
package com.cymevo.retail.mybookings.beauty

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.cymevo.retail.architecture.BaseViewModel2
import com.cymevo.retail.home.beauty.model.BeautyAvailableLocations
import com.cymevo.retail.home.beauty.model.request.BeautyReOrderRequest
import com.cymevo.retail.home.beauty.model.toBeautyAvailableLocations
import com.cymevo.retail.home.beauty.network.BeautyDataProvider
import com.cymevo.retail.mybookings.beauty.models.BeautyBooking
import com.cymevo.retail.mybookings.beauty.models.RepeatBeautyBooking
import com.cymevo.retail.mybookings.beauty.models.toBeautyBooking
import com.cymevo.retail.utils.SingleLiveEvent
import com.cymevo.retail.utils.checkResultSusp
import com.cymevo.retail.utils.getMonthYearDate
import com.cymevo.retail.utils.isNewMonth

import java.math.BigDecimal

import kotlinx.coroutines.launch

import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

class BeautyBookingsViewModel : BaseViewModel2() {
    /**
     * Zero-based page index sent to getBeautyOrdersHistory; it only advances after a successful
     * page that still leaves bookings unloaded.
     */
    private var currentPage = 0
    /**
     * Once true, loadOrdersForBeauty returns immediately until loadBeautyOrdersFromStart clears
     * it.
     */
    private var isReachedEndOfList = false

    /**
     * first holds the header and booking rows; second is false right after a reset and true once
     * any fetch has finished, whether it succeeded or failed.
     */
    private val _beautyOrders = MutableLiveData<Pair<List<RepeatBeautyBooking>, Boolean>>()
    val beautyOrders: LiveData<Pair<List<RepeatBeautyBooking>, Boolean>> = _beautyOrders

    private val _isLoadingIndicator = MutableLiveData<Pair<Boolean, Boolean>>(Pair(false, false))
    val isLoadingIndicator: LiveData<Pair<Boolean, Boolean>> = _isLoadingIndicator

    private val _appointmentBooked = SingleLiveEvent<Boolean>()
    val appointmentBooked: LiveData<Boolean> = _appointmentBooked

    // to start reBook
    private val _beautyAvailableLocation = MutableLiveData<BeautyAvailableLocations>()
    val beautyAvailableLocation: LiveData<BeautyAvailableLocations> = _beautyAvailableLocation

    val _refreshPageEvent = SingleLiveEvent<Boolean>()
    val refreshPageEvent: LiveData<Boolean> = _refreshPageEvent

    val _errorMessage = SingleLiveEvent<String>()
    val errorMessage: LiveData<String> = _errorMessage

    /**
     * Parses timeSlot.date strings in year-month-day form for getLocalDateTime.
     */
    val formatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")

    private val _totalCount = MutableLiveData<Int>()
    val totalCount: LiveData<Int> = _totalCount

    /**
     * Used for pages after the first. It compares the last published row with the first new
     * booking and adds a leading header only on a month change. For example, if the old list ends
     * in one month and the new page starts in the next, a header goes in at index 0 and firstItem
     * becomes 1, so insertHeaders starts at the first new booking rather than at that header.
     */
    private fun addTransformedBookings(paginatedOrder: List<BeautyBooking>): List<RepeatBeautyBooking> {
        val repeatBeautyBooking = paginatedOrder.map { RepeatBeautyBooking(it) }.toMutableList()
        val lastBooking = _beautyOrders.value?.first?.lastOrNull()
        var firstItem = 0

        lastBooking?.let {
            val bookingDate = it.beautyBooking?.timeSlot?.date
            val nextBooking = repeatBeautyBooking.get(0).beautyBooking?.timeSlot?.date
            // order date and last booking date
            if (isNewMonth(bookingDate, nextBooking)) {
                repeatBeautyBooking.get(0).beautyBooking?.let {
                    firstItem = 1
                    repeatBeautyBooking.add(
                        firstItem - 1,
                        RepeatBeautyBooking(
                            beautyBooking = null, date = getLocalDateTime(it), isHeader = true
                        )
                    )
                }
            }
        }
        insertHeaders(firstItem, repeatBeautyBooking)
        return repeatBeautyBooking
    }

    /**
     * Requires a non-null timeSlot; the month-year text from getMonthYearDate becomes the header
     * label.
     */
    private fun getLocalDateTime(booking: BeautyBooking): String {
        val formattedDate = LocalDate.parse(booking.timeSlot!!.date, formatter)
        return getMonthYearDate(formattedDate)
    }

    // Function to insert headers in the list
    private fun insertHeaders(
        startFrom: Int, paginatedOrder: MutableList<RepeatBeautyBooking>
    ) {
        // Loop through the sublist to check for month change and insert headers
        var i = startFrom
        // The bound is re-read on every pass because inserting headers grows the list while the
        // loop walks it.
        while (i < paginatedOrder.size - 1) {
            // add headers
            val booking1 = paginatedOrder[i].beautyBooking?.timeSlot?.date
            val booking2 = paginatedOrder[i + 1].beautyBooking?.timeSlot?.date
            // When rows i and i+1 differ in month, the header goes between them. Trace [A, B]
            // becomes [A, H, B]: the inner i++ moves onto H, then the outer one moves onto B, so B
            // is next compared with its successor.
            if (isNewMonth(booking1, booking2)) {
                // if booking2 is not null then add header
                paginatedOrder[i + 1].beautyBooking?.let {
                    paginatedOrder.add(
                        i + 1, RepeatBeautyBooking(
                            beautyBooking = null, date = getLocalDateTime(it), isHeader = true
                        )
                    )
                    // skip the inserted header
                    i++
                }
            }
            i++
        }
    }

    /**
     * Used for the first page. A non-empty page always starts with a header for its first booking.
     * Scanning starts at index 1, which is that first booking; an empty page gets no rows and the
     * loop does not run.
     */
    private fun transformBookings(paginatedOrder: List<BeautyBooking>): List<RepeatBeautyBooking> {
        val repeatBeautyBooking = paginatedOrder.map { RepeatBeautyBooking(it) }.toMutableList()
        if (repeatBeautyBooking.isNotEmpty()) {
            repeatBeautyBooking.add(
                0,
                RepeatBeautyBooking(beautyBooking = null, date = getLocalDateTime(paginatedOrder[0]), isHeader = true)
            )
        }
        insertHeaders(1, repeatBeautyBooking)
        return repeatBeautyBooking
    }

    /**
     * Returns the header's own label, or the month of the booking at that position, or "" when
     * there is no row to read from.
     */
    fun getHeader(position: Int): String {
        val repeatBeautyBooking = _beautyOrders.value?.first?.get(position)
        return when {
            repeatBeautyBooking?.isHeader == true -> repeatBeautyBooking.date
            else -> repeatBeautyBooking?.beautyBooking?.let { booking ->
                getLocalDateTime(booking)
            } ?: ""
        }
    }

    // get Beauty orders list
    fun loadBeautyOrdersFromStart(
        long: BigDecimal, lat: BigDecimal, vertical: Int
    ) {
        // Clearing the page and end flag first is what lets the following load run from page 0.
        currentPage = 0
        isReachedEndOfList = false
        _beautyOrders.setValue(Pair(listOf(), false))
        loadOrdersForBeauty(long, lat, vertical)
    }

    fun loadOrdersForBeauty(long: BigDecimal, lat: BigDecimal, vertical: Int) {
        if (isReachedEndOfList) return

        // The refresh event is raised only for a first-page load and cleared when that fetch ends
        // either way.
        if (currentPage == 0) _refreshPageEvent.value = true
        launch {
            BeautyDataProvider.getBeautyOrdersHistory(
                currentPage, long, lat, vertical
            ).checkResultSusp({ totalPagedOrders ->
                val beautyBookings =
                    totalPagedOrders.items.map { it.toBeautyBooking() }
                val updatedBookings = if (currentPage == 0) {
                    transformBookings(beautyBookings)
                } else {
                    // If nothing has been published yet, the page is treated like a first page so
                    // it still gets its leading header.
                    val previousBookings = _beautyOrders.value?.first
                    previousBookings?.let { previousBookings ->
                        previousBookings + addTransformedBookings(beautyBookings)
                    } ?: transformBookings(beautyBookings)
                }
                _beautyOrders.setValue(
                    Pair(updatedBookings, true)
                )
                _totalCount.setValue(totalPagedOrders.totalCount)

                // The list counts as complete once its booking rows reach totalCount; otherwise the
                // next call fetches the following page.
                if (totalPagedOrders.totalCount <= updatedBookings.count { !it.isHeader }) {
                    isReachedEndOfList = true
                } else {
                    // For example, with totalCount 25 and a first page of 10 bookings plus 2
                    // headers, only 10 booking rows count, so currentPage becomes 1.
                    currentPage++
                }
                _refreshPageEvent.postValue(false)
            }, { error ->
                _beautyOrders.setValue(
                    Pair(if (currentPage == 0) listOf() else _beautyOrders.value?.first ?: listOf(), true)
                )
                _refreshPageEvent.postValue(false)
                // The top-level message wins; otherwise the nested error message is used; if both
                // are null, no message is emitted.
                when {
                    error.errorResponse.message == null -> {
                        when {
                            error.errorResponse.error?.message != null -> {
                                _errorMessage.setValue(error.errorResponse.error?.message!!)
                            }
                        }
                    }
                    else -> {
                        _errorMessage.setValue(error.errorResponse.message!!)
                    }
                }
                error.printStackTrace()
            })
        }
    }

    fun rebook(bookingId: Long, reference: String) {
        val beautyReOrderRequest = BeautyReOrderRequest(bookingId, reference)
        launch {
            // Setting the locations and then null notifies active observers once with the data, so
            // an observer that attaches later sees null instead of the stale locations.
            BeautyDataProvider.rebook(beautyReOrderRequest).checkResultSusp({
                _beautyAvailableLocation.setValue(it.toBeautyAvailableLocations())
                _beautyAvailableLocation.setValue(null)
            }, {
                // A failure also clears the locations before the same message selection as the
                // history load runs.
                _beautyAvailableLocation.setValue(null)
                when {
                    it.errorResponse.message == null -> {
                        when {
                            it.errorResponse.error?.message != null -> {
                                _errorMessage.setValue(it.errorResponse.error?.message!!)
                            }
                        }

                    }
                    else -> {
                        _errorMessage.setValue(it.errorResponse.message!!)
                    }
                }
                it.printStackTrace()
            })
        }
    }
}
