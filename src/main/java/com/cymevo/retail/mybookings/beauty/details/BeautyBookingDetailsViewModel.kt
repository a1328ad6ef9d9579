/*
 * Holds the state of one beauty booking's detail screen and exposes it as LiveData for the view to
 * observe. The constructor seeds the booking and an empty file-path list, and refreshDetails or
 * updateBooking clear that list before a new booking arrives. Network actions (detail reload,
 * rebook, cancel, cancellation reasons) run in coroutines, and checkResultSusp routes each result
 * to a success or error LiveData. Call-button rules and the reschedule and cancel time windows are
 * read from RemoteConfigManager. downloadS3Image fetches documents into temp files and appends
 * each finished file's path to bitmaps.
 */
package com.cymevo.retail.mybookings.beauty.details

import android.content.Context
import android.net.Uri
import android.util.Log
import android.webkit.MimeTypeMap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cymevo.retail.architecture.BaseViewModel2
import com.cymevo.retail.home.beauty.model.BeautyAvailableLocations
import com.cymevo.retail.home.beauty.model.toBeautyAvailableLocations
import com.cymevo.retail.home.beauty.model.request.BeautyReOrderRequest
import com.cymevo.retail.home.beauty.network.BeautyDataProvider
import com.cymevo.retail.model.CancellationReasons
import com.cymevo.retail.model.request.CancelOrderRequest
import com.cymevo.retail.mybookings.beauty.models.AppointmentWithQuantity
import com.cymevo.retail.mybookings.beauty.models.Appointments
import com.cymevo.retail.mybookings.beauty.models.BeautyBooking
import com.cymevo.retail.mybookings.beauty.models.TimeSlot
import com.cymevo.retail.mybookings.beauty.models.toBeautyBooking
import com.cymevo.retail.network.AnalyticsHelper
import com.cymevo.retail.network.DataProvider
import com.cymevo.retail.network.RemoteConfigManager
import com.cymevo.retail.utils.SingleLiveEvent
import com.cymevo.retail.utils.checkResultSusp
import com.cymevo.retail.utils.getSafeErrorMessage
import com.cymevo.retail.utils.localize
import com.cymevo.retail.utils.localizeArabicNumbers
import com.amazonaws.auth.BasicAWSCredentials
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.regions.Region
import com.amazonaws.regions.Regions
import com.amazonaws.services.s3.AmazonS3Client
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

class BeautyBookingDetailsViewModel(booking: BeautyBooking) : BaseViewModel2() {

    /**
     * Seeded by init, replaced by updateBooking and by a successful reload; cancelBooking and the
     * call-status checks read its current value.
     */
    private val _booking = MutableLiveData<BeautyBooking>()
    val booking: LiveData<BeautyBooking> = _booking

    private val _bookingCancelRequest = MutableLiveData<CancelBookingState>()
    val bookingCancelRequest: LiveData<CancelBookingState> = _bookingCancelRequest
    /**
     * Holds absolute paths of downloaded files, not decoded images; the same list is mutated and
     * then reassigned so observers fire.
     */
    private val _bitmaps = MutableLiveData<MutableList<String>>()
    val bitmaps: LiveData<MutableList<String>> = _bitmaps

    /**
     * Pairs the rebook result with the status passed to rebook; it is set to null right after each
     * result.
     */
    private val _beautyAvailableLocation = MutableLiveData<Pair<BeautyAvailableLocations, String>?>()
    val beautyAvailableLocation: LiveData<Pair<BeautyAvailableLocations, String>?> = _beautyAvailableLocation


    /**
     * A SingleLiveEvent, so each error is delivered once rather than replayed to new observers.
     */
    val _errorMessage = SingleLiveEvent<String>()
    val errorMessage: LiveData<String> = _errorMessage

    private val _cancellationReasons = MutableLiveData<List<CancellationReasons>>()
    val cancellationReasons: LiveData<List<CancellationReasons>> = _cancellationReasons

    /**
     * Written by setCancelRequest.
     */
    private var cancelOrderRequested: CancelOrderRequest? = null

    init {
        // Publishes the given booking synchronously, so observers have a value before any reload
        // finishes.
        updateBooking(booking)
    }

    /**
     * Clears downloaded paths first so files from the previous load are not shown with the
     * reloaded booking.
     */
    fun refreshDetails(orderId: Long) {
        _bitmaps.value = mutableListOf<String>()
        loadBookingDetails(orderId)
    }

    /**
     * Uses postValue on success but assigns value on error; the message prefers the top-level
     * error message, falls back to the nested error's message, and sets nothing if both are null.
     */
    fun loadBookingDetails(orderId: Long) {
        launch {
            val res = BeautyDataProvider.getBookingDetails(orderId)
            checkResultSusp(res, { order ->
                _booking.postValue(order.toBeautyBooking())
            }, { error ->
                if (error.errorResponse.message == null) {
                    error.errorResponse.error?.message?.let {
                        _errorMessage.value = it
                    }
                } else {
                    _errorMessage.value = error.errorResponse.message
                }
                error.printStackTrace()
            })
        }
    }

    /**
     * The reorderStatus argument is sent as the polygon id; status is only echoed back alongside
     * the result.
     */
    fun rebook(orderId: Long, status: String, reorderStatus: String?) {
        val request = BeautyReOrderRequest(
            bookingId = orderId,
            polygonId = reorderStatus,
        )
        launch {
            val res = BeautyDataProvider.rebook(request)
            checkResultSusp(res, { beautyAvailableLocations ->
                _beautyAvailableLocation.value = Pair(
                    beautyAvailableLocations.toBeautyAvailableLocations(),
                    status
                )
                // reset so observers handle the result only once
                _beautyAvailableLocation.value = null
            }, { error ->
                _beautyAvailableLocation.value = null

                if (error.errorResponse.message == null) {
                    error.errorResponse.error?.message?.let {
                        _errorMessage.value = it
                    }
                } else {
                    _errorMessage.value = error.errorResponse.message
                }
                error.printStackTrace()
            })
        }
    }

    /**
     * Groups by item id, so appointments with a null item share one group. Each group becomes one
     * entry labelled with its localized count, for example three appointments of the same item
     * give "3 X name". The price is the first item's price, not multiplied by the count, or 0.0
     * without an item.
     */
    fun mapAppointmentsWithQuantity(appointments: List<Appointments>):List<AppointmentWithQuantity> {
        return appointments.groupBy { it.item?.id }
            .map { (itemId, itemApp) ->
                val appItem = itemApp.first().item
                val itemName = appItem?.localize("name")
                AppointmentWithQuantity(
                  ("${itemApp.size}").localizeArabicNumbers() + " X " + itemName , appItem?.price ?: 0.0)
            }
    }

    /**
     * Service types 1, 3, 4 and 5 each check the current booking status against their own
     * remote-config list; any other type shows the button.
     */
    fun checkFirebaseStatusForCallButtonVisibility(serviceTypeId: Long): Boolean {
        if (serviceTypeId == 1L) {
            return RemoteConfigManager.beautyCallOptionInSalonStatus.contains(booking.value?.status)

        } else if (serviceTypeId == 3L) {
            return RemoteConfigManager.beautyCallOptionAtHomeStatus.contains(booking.value?.status)

        } else if (serviceTypeId == 4L) {
            return RemoteConfigManager.beautyCallOptionPCRStatus.contains(booking.value?.status)

        } else if (serviceTypeId == 5L) {
            return RemoteConfigManager.beautyCallOptionCleaningServicesStatus.contains(booking.value?.status)

        }

        return true
    }

    /**
     * Same service-type mapping as the visibility check, but returns a single remote-config flag;
     * unknown types allow the action.
     */
    fun enableCallButtonAction(serviceTypeId: Long): Boolean {
        if (serviceTypeId == 1L) {
            return RemoteConfigManager.beautyCallOptionForInSalon
        } else if (serviceTypeId == 4L) {
            return RemoteConfigManager.beautyCallOptionForPCR
        } else if (serviceTypeId == 3L) {

            return RemoteConfigManager.beautyCallOptionForAtHome
        } else if (serviceTypeId == 5L) {

            return RemoteConfigManager.callOptionForCleaningService
        }
        return true
    }


    fun isRescheduleRestrictionValid(bookingTime: TimeSlot): Boolean {
        return isRestrictionValid(
            RemoteConfigManager.beautyRescheduleRestrictionInHrs,
            bookingTime
        )
    }

    fun isCancelRestrictionValid(bookingTime: TimeSlot): Boolean {
        return isRestrictionValid(
            RemoteConfigManager.beautyCancelRestrictionInHrs,
            bookingTime
        )
    }

    /**
     * Joins date and slot and parses them with the yyyy-MM-dd HH:mm pattern, so an input in
     * another format throws. The check passes only when the booking starts strictly after now plus
     * the restriction. With a 24-hour restriction, a booking 30 hours away passes, one 20 hours
     * away fails, and one exactly 24 hours away also fails because isBefore is strict.
     */
    private fun isRestrictionValid(restrictionInHrs: Long, bookingTime: TimeSlot): Boolean {
        val date = "${bookingTime.date} ${bookingTime.slot}"
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")
        val paseDateTime = LocalDateTime.parse(date, formatter)
        val afterRestrictionDate = LocalDateTime.now().plusHours(restrictionInHrs)
        return afterRestrictionDate.isBefore(paseDateTime)

    }

    /**
     * Resets downloaded paths as well, because they belong to the booking being replaced.
     */
    fun updateBooking(booking: BeautyBooking) {
        _bitmaps.value = mutableListOf<String>()
        _booking.value = booking
    }

    sealed class CancelBookingState {
        /**
         * Carries the booking returned by the cancel call, converted from the response.
         */
        data class Success(val order: BeautyBooking) : CancelBookingState()
        data class Error(val message: String) : CancelBookingState()
    }

    fun setCancelRequest(cancelOrderRequest: CancelOrderRequest) {
        this.cancelOrderRequested = cancelOrderRequest
    }

    fun SendAnalyticsForCancelBooking(booking : BeautyBooking){
        AnalyticsHelper.sendCancelBookingevent(booking)
    }
    /**
     * Falls back to id -1 when no booking is set. Both outcomes land in bookingCancelRequest
     * rather than errorMessage.
     */
    fun cancelBooking(reason: CancelOrderRequest) {
        launch {
            val res = BeautyDataProvider.cancelBooking(_booking.value?.id ?: -1, reason)
            checkResultSusp(res, {
                _bookingCancelRequest.value = CancelBookingState.Success(it.toBeautyBooking())
            }, {
                Log.d("errorCancel", it.errorResponse.message.toString())
                _bookingCancelRequest.value = CancelBookingState.Error(it.getSafeErrorMessage())
            })
        }
    }

    /**
     * On success replaces the whole reasons list; errors go to the shared one-shot error event.
     */
    fun getCancellationReasons(type: Int) {
        launch {
            val res = DataProvider.getCancellationReasons(type)
            checkResultSusp(res, {
                _cancellationReasons.value = it
            }, {
                _errorMessage.value = it.getSafeErrorMessage()
            })
        }
    }

    fun downloadS3Image(context : Context,uri: Uri ,substring: String) {
        // Created on the calling thread before the coroutine starts. The suffix gets a leading dot
        // only when the URI yields a non-empty extension.
        val localFile =
            File.createTempFile(
                "images",
                getFileExtension(uri).let { if (it.isEmpty()) it else ".$it" }
            )
        launch(Dispatchers.IO) {

            // This inner launch runs in the outer coroutine's scope and inherits its IO
            // dispatcher.
            launch {
                // Builds a new client and transfer utility on each call, using keys from remote
                // config and the EU_WEST_1 region.
                val s3Client = AmazonS3Client(
                    BasicAWSCredentials(
                        RemoteConfigManager.s3AccessKey,
                        RemoteConfigManager.s3SecretKey
                    ),
                    Region.getRegion(Regions.EU_WEST_1)
                )
                val transferUtility = TransferUtility.builder().context(context)
                    .s3Client(s3Client).build()
                // The substring argument is used as the object key, and the download writes into
                // the temp file created above.
                transferUtility.download(
                    "health-services-docs",
                    substring,
                    localFile
                ).setTransferListener(
                    object : TransferListener {
                        override fun onProgressChanged(
                            id: Int,
                            bytesCurrent: Long,
                            bytesTotal: Long
                        ) {
                            Log.d("AWS_PROGRESS", "progress")
                        }

                        override fun onStateChanged(id: Int, state: TransferState?) {
                            // Only COMPLETED is handled; other states are ignored. The path is
                            // appended to the existing list, and nothing is added if the list is
                            // null.
                            if (state == TransferState.COMPLETED) {
                                Log.d("AWS_PROGRESS", "COMPLETED")
                                _bitmaps.value = _bitmaps.value?.also {
                                    it.add(localFile.absolutePath)
                                }
                            }
                        }

                        // Deletes the partial temp file and reports the localized message, or the
                        // exception's string form when there is none.
                        override fun onError(id: Int, ex: Exception?) {
                            Log.d("AWS_PROGRESS", ex.toString())
                            localFile.delete()
                            _errorMessage.value = ex?.localizedMessage ?: ex.toString()
                        }
                    }
                )
            }

        }


    }

    /**
     * Reads the extension from the URI's string form through MimeTypeMap.
     */
    private fun getFileExtension(uri: Uri): String {
        return MimeTypeMap.getFileExtensionFromUrl(uri.toString())
    }

}
