/*
 * Drives a beauty-service appointment screen. It keeps a 60-day calendar, the chosen date, staff
 * member and time slot, and asks BeautyDataProvider for pre-booking summaries, time slots and
 * reschedules. Salon data passed to setSelectedSalonData decides which calendar days are disabled
 * and may pick the first allowed day; selectDate then requests a fresh summary. Fetched slots are
 * grouped into morning, afternoon and evening sections, and a slot saved in the local booking
 * table is restored. selectTimeSlot then marks the choice, enables confirmation and derives
 * payableAmount. The location id keys every local database read and write, and setCarts must run
 * before any method that reads updatedCartItems.
 */
package com.cymevo.retail.home.beauty.appointment.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.cymevo.retail.App
import com.cymevo.retail.architecture.BaseViewModel2
import com.cymevo.retail.home.beauty.model.AppointmentDate
import com.cymevo.retail.home.beauty.model.BeautyAvailableLocations
import com.cymevo.retail.home.beauty.model.BeautyBookingEntity
import com.cymevo.retail.home.beauty.model.BeautyCartViewDto
import com.cymevo.retail.home.beauty.model.BeautyStaff
import com.cymevo.retail.home.beauty.model.BeautyTimeSlot
import com.cymevo.retail.home.beauty.model.BeautyTimeSlotsSection
import com.cymevo.retail.home.beauty.model.PreBookingSummary
import com.cymevo.retail.home.beauty.model.Selectable
import com.cymevo.retail.home.beauty.model.SelectedAppointmentMode
import com.cymevo.retail.home.beauty.model.ServicesFromCart
import com.cymevo.retail.home.beauty.model.getNonWorkingDays
import com.cymevo.retail.home.beauty.model.grandTotalWithoutTransportationFees
import com.cymevo.retail.home.beauty.model.request.PreBookingSummaryRequest
import com.cymevo.retail.home.beauty.model.request.TimeSlot
import com.cymevo.retail.home.beauty.model.request.TimeSlotRequest
import com.cymevo.retail.home.beauty.network.BeautyDataProvider
import com.cymevo.retail.model.response.ChannelInfo
import com.cymevo.retail.mybookings.beauty.models.BeautyBooking
import com.cymevo.retail.mybookings.beauty.models.toBeautyBooking
import com.cymevo.retail.network.AnalyticsHelper
import com.cymevo.retail.utils.SingleLiveEvent
import com.cymevo.retail.utils.checkResultSusp
import com.cymevo.retail.utils.localizeArabicNumbers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter
import java.util.Locale

class AppointmentViewModel : BaseViewModel2() {

    /**
     * Read by selectTimeSlot when it derives payableAmount; a null value there makes the payable
     * amount null too.
     */
    internal val _preBookingSummary = MutableLiveData<PreBookingSummary>()
    val preBookingSummary: LiveData<PreBookingSummary> = _preBookingSummary

    /**
     * Starts as an empty list and never as null, so the let blocks in clearSlots and
     * selectTimeSlot run. Selection flags inside the sections are changed in place, and the same
     * list is assigned again so observers are notified.
     */
    internal val _timeSlots = MutableLiveData<List<BeautyTimeSlotsSection>>(emptyList())
    val timeSlots: LiveData<List<BeautyTimeSlotsSection>> = _timeSlots
    /**
     * Flat list from the last successful getTimeSlots call; selectSlot searches it to restore a
     * saved slot, so it must be filled before fetchSavedTimeSlot runs.
     */
    internal var slots: List<BeautyTimeSlot> = emptyList()

    /**
     * One entry per calendar day, built once in init; updateDatesList changes availability and
     * isSelected inside these entries rather than replacing them.
     */
    private val _dates = MutableLiveData<List<Selectable<AppointmentDate>>>(emptyList())
    val dates: LiveData<List<Selectable<AppointmentDate>>> = _dates

    private val _staffs = MutableLiveData<List<Selectable<BeautyStaff>>>(emptyList())
    val staffs: LiveData<List<Selectable<BeautyStaff>>> = _staffs

    private val _payableAmount = MutableLiveData<Double>()
    /**
     * Set only in selectTimeSlot; null whenever no pre-booking summary has arrived.
     */
    val payableAmount : MutableLiveData<Double> = _payableAmount

    /**
     * Null until a date is chosen and again after resetDependencies; its toString() is the date
     * text sent to the backend.
     */
    internal val _selectedDate = MutableLiveData<LocalDate>()


    /**
     * Turns the selected date into a month-and-year title using pattern "MMMM y" in the default
     * locale, then applies localizeArabicNumbers; a null date maps to null.
     */
    val selectedDate = _selectedDate.map {
        it?.format(titleDateFormatter)?.localizeArabicNumbers()
    }

    /**
     * Recomputed by updateConfirmButton as "a time slot is selected".
     */
    private val _canConfirm = MutableLiveData(false)
    val canConfirm: LiveData<Boolean> = _canConfirm

    /**
     * Pulsed true then false in reschedule, so an observer sees true once and later observers
     * start from false.
     */
    internal val _gotToBooking = MutableLiveData(false)
    val gotToBooking: LiveData<Boolean> = _gotToBooking

    /**
     * Pair of (current service number, cart size), posted by loadNextServiceSlot.
     */
    private val _currentProgress = MutableLiveData<Pair<Int, Int>>()
    val currentProgress: LiveData<Pair<Int, Int>> = _currentProgress
    /**
     * 1-based service counter: setCarts seeds it with the number of items that already have
     * documents plus one, and updateService advances it. For example, 3 items with 1 documented
     * gives 2.
     */
    private var currentService: Int = 1

    /**
     * Carries the message of a failed reschedule to a one-time observer.
     */
    internal val _preBookingError = SingleLiveEvent<String>()
    val preBookingError: SingleLiveEvent<String> = _preBookingError

    internal val _beautyOrders = MutableLiveData<BeautyBooking>()
    val beautyOrders: LiveData<BeautyBooking> = _beautyOrders

    /**
     * Days of the week the salon schedule marks as non-working; isDateDisabled always rejects
     * these.
     */
    private var nonWorkingDays: List<DayOfWeek> = ArrayList()


    /**
     * Filled from getDisabledDays but used as an allow-list: when non-empty, isDateDisabled
     * rejects every day of the week not in it. When empty, it adds no restriction.
     */
    private var enabledDays: List<DayOfWeek> = ArrayList()

    /**
     * -1 until setChainId; sent as-is in the pre-booking summary request.
     */
    private var chainId: Int = -1



    /**
     * -1 means no location yet, which setLocationId checks so that the first call does not reset
     * selections; otherwise it is the key for every local booking row.
     */
    private var locationId: Long = -1L

    private var selectedMode: SelectedAppointmentMode = SelectedAppointmentMode.DEFAULT

    /**
     * Set by setCarts; reading it earlier throws UninitializedPropertyAccessException, for example
     * in getServiceWithoutDocs, updateCart or loadNextServiceSlot.
     */
    lateinit var updatedCartItems: List<BeautyCartViewDto>

    var selectedTimeSlot: BeautyTimeSlot? = null

    /**
     * Uses the default locale as it is when the view model is created.
     */
    private val titleDateFormatter = DateTimeFormatter.ofPattern("MMMM y", Locale.getDefault())


    /**
     * An item id of "" stands for no particular staff member and is sent as null by
     * createCurrentParams.
     */
    private var staffSelected: Selectable<BeautyStaff>? = null

    /**
     * Local booking row for the current location; null after selectDate, which keeps selectSlot
     * from matching any saved slot.
     */
    private var beautyLocalData: BeautyBookingEntity? = null

    var scrollToSelectedDateEnabled = false
        private set

    /**
     * ISO date text used as a cut-off by isDateDisabled: days before it are disabled. While null,
     * isDateDisabled disables nothing.
     */
    internal var firstDateReturnedByBackend : String? = null

    /**
     * Sent with the pre-booking summary request; computed by getSwanExclusive.
     */
    var swanExclusiveEnabled:Boolean? = null

    var swanExclusiveFromLocalDb:Boolean? = null

    /**
     * Stays false unless setSaloonApplicableForSWanExclusive receives a non-null value; when
     * false, getSwanExclusive forces swanExclusiveEnabled to false.
     */
    private var swanExclusiveForSaloon:Boolean = false

    private var selectedSaloon: BeautyAvailableLocations? = null

    /**
     * The calendar exists before any salon data, so every day starts available and unselected.
     */
    init {
        initCalendar()
    }




    /**
     * Drops the chosen slot in memory, in the confirm state, in the local row (asynchronously) and
     * in the section flags, in that order.
     */
    private fun clearSelectedTime() {
        selectedTimeSlot = null
        updateConfirmButton()
        clearTimeSlotLocally()
        clearSlots()
    }

    private fun clearSlots() {
        _timeSlots.value?.let { value ->
            value.forEach {
                it.timeslots.forEach { bts ->
                    bts.isSelected = false
                }
            }
            _timeSlots.value = value

        }
    }


    /**
     * Fire-and-forget write; locationId is read when the coroutine runs, not when this method is
     * called.
     */
    private fun clearTimeSlotLocally() {
        launch {
            App.buyNGoDatabase.beautyBookingDao().saveTimeSlot(locationId, null)
        }
    }

    /**
     * Both branches send the same location, chain, date, polygon and exclusive flag; only the
     * staff id differs. With a null staffSelected the comparison with "" is false, so the second
     * branch runs and still sends a null staff id.
     */
    private fun createCurrentParams() = if (staffSelected?.item?.id.equals("")) PreBookingSummaryRequest(
        locationId, chainId, null,
        _selectedDate.value?.toString(), swanExclusiveEnabled,polygonId = selectedSaloon?.polygonId
    ) else PreBookingSummaryRequest(
        locationId, chainId,
        staffSelected?.item?.id,
        _selectedDate.value?.toString(),polygonId = selectedSaloon?.polygonId,swanExclusive = swanExclusiveEnabled
    )

    private fun createParamsForGetTimeSlot(bookingId: Long, date: String, polygonId: String?) = TimeSlotRequest(bookingId, date,polygonId = polygonId)

    /**
     * A missing row, or one for another location, is replaced by an empty entity, so selectSlot
     * finds no match. The switch to Main is needed because selectSlot sets LiveData values, which
     * LiveData requires on the main thread.
     */
    internal fun fetchSavedTimeSlot() {
        launch {
            val timeSlotInDatabase =
                App.buyNGoDatabase.beautyBookingDao().getCheckoutInfo(locationId)
            beautyLocalData = if (timeSlotInDatabase == null || timeSlotInDatabase.locationId != locationId) {
                BeautyBookingEntity(locationId)
            } else {
                timeSlotInDatabase
            }
            withContext(Dispatchers.Main) {
                selectSlot()
            }
        }
    }



    /**
     * Maps 0..6 to Sunday..Saturday and ignores any other number; null gives an empty list. For
     * example, [0, 5] gives [SUNDAY, FRIDAY].
     */
    private fun getDisabledDays(it: List<Int>?):List<DayOfWeek> {
        val selectedDays = ArrayList<DayOfWeek>()
        it?.forEach {
            when (it) {
                0->selectedDays.add(DayOfWeek.SUNDAY)
                1->selectedDays.add(DayOfWeek.MONDAY)
                2->selectedDays.add(DayOfWeek.TUESDAY)
                3->selectedDays.add(DayOfWeek.WEDNESDAY)
                4->selectedDays.add(DayOfWeek.THURSDAY)
                5->selectedDays.add(DayOfWeek.FRIDAY)
                6->selectedDays.add(DayOfWeek.SATURDAY)
            }
        }
        return selectedDays
    }

    /**
     * Builds AVAILABLE_DAYS_COUNT consecutive days starting with today, so the last entry is today
     * plus 59 days.
     */
    private fun initCalendar() {
        var date = LocalDate.now()
        val daysList: ArrayList<Selectable<AppointmentDate>> = ArrayList()
        for (i in 1..AVAILABLE_DAYS_COUNT) {
            daysList.add(Selectable(false, AppointmentDate(date, true)))
            date = date.plusDays(1)
        }
        _dates.value = daysList
    }

    /**
     * Leaves selectedTimeSlot itself untouched, so updateConfirmButton keeps whatever confirm
     * state that field implies.
     */
    private fun resetSelectedDateAnTimeSlot() {
        resetDependencies()
        clearSlots()
        staffSelected = null
        updateConfirmButton()
    }

    /**
     * A slot matches only if both its time text and its date equal the saved ones. On a match, the
     * date is set first and then selectTimeSlot marks the slot and recomputes payableAmount; with
     * no match nothing changes.
     */
    internal fun selectSlot() {
        slots.firstOrNull {
            it.slot.toString() == beautyLocalData?.timeSlot?.slot.toString() && it.date == beautyLocalData?.timeSlot?.date
        }?.let {
            _selectedDate.value = LocalDate.parse(it.date)
            selectTimeSlot(Selectable(true, it))
        }
    }

    /**
     * The current time is cut to whole minutes by formatting and re-parsing it as HH:mm. The date
     * of the first slot decides whether "today" rules apply to the whole list. Sections that end
     * up empty are left out, and the result is also posted to _timeSlots.
     */
    internal fun transformTimeslots(timeSlots: List<BeautyTimeSlot>):List<BeautyTimeSlotsSection>{
        val morning = ArrayList<Selectable<BeautyTimeSlot>>()
        val afternoon = ArrayList<Selectable<BeautyTimeSlot>>()
        val night = ArrayList<Selectable<BeautyTimeSlot>>()
        val currentTimeStamp = LocalTime.parse(LocalDateTime.now().format(DateTimeFormatter.ofPattern("HH:mm")))
        if(timeSlots.isNotEmpty()){
            val dateForSlots = timeSlots.first().date
            val currentDate = LocalDate.now()
            val currentSelectedDate = LocalDate.parse(dateForSlots)

            timeSlots.forEach {
                /*
                    This is done because we need to show the timeslots according to the current time if
                    the current date is selected in the calendar
                 */
                if(currentDate.isEqual(currentSelectedDate)){
                    // For today, morning and afternoon slots are kept as a whole section until
                    // that section's end has passed, while evening slots are filtered one by one.
                    // At 13:10, a 10:00 slot is dropped, but 12:30 and 17:00 are kept.
                    if(it.slot<AFTERNOON_START && currentTimeStamp <= AFTERNOON_START) morning.add(Selectable(false, it))
                    else if(it.slot>=AFTERNOON_START && it.slot<=AFTERNOON_END && currentTimeStamp <= AFTERNOON_END) afternoon.add(Selectable(false,it))
                    else if(it.slot >AFTERNOON_END && currentTimeStamp <= it.slot) night.add(Selectable(false,it))
                }
                else{
                    // For any other date, every slot lands in exactly one section by its time
                    // alone.
                    if(it.slot<AFTERNOON_START) morning.add(Selectable(false, it))
                    else if(it.slot>=AFTERNOON_START && it.slot<=AFTERNOON_END) afternoon.add(Selectable(false,it))
                    else if(it.slot>AFTERNOON_END) night.add(Selectable(false,it))
                }
            }
        }
        val slots = ArrayList<BeautyTimeSlotsSection>()
        if(morning.isNotEmpty()) slots.add(BeautyTimeSlotsSection.Morning(morning))
        if(afternoon.isNotEmpty()) slots.add(BeautyTimeSlotsSection.Afternoon(afternoon))
        if(night.isNotEmpty()) slots.add(BeautyTimeSlotsSection.Evening(night))
        _timeSlots.value = slots
        return slots
    }

    private fun updateConfirmButton() {
        _canConfirm.value = selectedTimeSlot != null
    }

    /**
     * Recomputes availability for all days and selects the day whose ISO text equals the given
     * date. A date outside the 60-day window leaves every day unselected.
     */
    internal fun updateDatesList(date: LocalDate) {
        _dates.value?.let {
            it.forEach { day ->
                day.item.availability = !isDateDisabled(day.item.date)
                day.isSelected = (day.item.date.toString() == date.toString())
            }
            _dates.value = it
        }
    }

    /**
     * Null until a local row has been loaded or created.
     */
    fun fetchSavedStaff() = beautyLocalData?.selectedStaffId

    /**
     * id is an index into the calendar list and must be within 0..59, otherwise the list access
     * throws.
     */
    fun getDateById(id: Int): String? {
        return _dates.value?.let {
            it[id].item.date.format(titleDateFormatter)?.localizeArabicNumbers()
        }
    }

    /**
     * Uses the isSelected flags set by updateDatesList; -1 when no day is flagged.
     */
    fun getScrollToPosition(): Int {
        return _dates.value?.indexOfFirst {
            it.isSelected
        } ?: -1
    }

    /**
     * Compares against _selectedDate rather than the flags, so it returns -1 after
     * selectDateForReschedule, which flags a day without setting _selectedDate.
     */
    fun getSelectedDatePosition(): Int {
        return _dates.value?.indexOfFirst { it.item.date == _selectedDate.value } ?: -1
    }

    /**
     * Returns the first cart item whose service requires documents but has none attached; null
     * once every such item has them.
     */
    fun getServiceWithoutDocs(): BeautyCartViewDto? =
        updatedCartItems.firstOrNull { it.service?.docsRequired == true && it.service?.requiredDocs.isNullOrEmpty() }

    /**
     * The salon flag gates the stored value: salon false gives false; salon true with stored false
     * gives false; salon true with nothing stored gives true. Only an initial call goes on to
     * request a summary.
     */
    fun getSwanExclusive(initial:Boolean = false){
        launch {
            val timeSlotInDatabase =
                App.buyNGoDatabase.beautyBookingDao().getCheckoutInfo(locationId)
            swanExclusiveFromLocalDb = timeSlotInDatabase?.swanExclusive
            swanExclusiveEnabled = if(swanExclusiveForSaloon.not()) false else swanExclusiveFromLocalDb ?: swanExclusiveForSaloon
            if(initial.not()) return@launch
            getPreBookingSummary()
        }
    }

    /**
     * The cut-off is moved to today even when date is null, in which case no request is made.
     */
    fun getTimeSlots(bookingId: String,date:String?,polygonId: String?){
        // Dates before today are treated as disabled; an unparsable date falls back to today
        firstDateReturnedByBackend = LocalDate.now().toString()
        if(date!=null){
            try{
                val selectedDate = LocalDate.parse(date)
                getTimeSlots(bookingId,selectedDate,polygonId)
            }
            catch (ex:Exception){
                getTimeSlots(bookingId,LocalDate.now(),polygonId)
            }
        }
    }

    /**
     * bookingId must be numeric text, since toLong() throws inside the coroutine otherwise. On
     * failure the sections are emptied, but slots keeps its previous list.
     */
    private fun getTimeSlots(bookingId: String, date: LocalDate,polygonId: String?) {
        launch {
            val paramsToGetTimeSlots = createParamsForGetTimeSlot(bookingId.toLong(), date.toString(),polygonId)
            checkResultSusp(
                BeautyDataProvider.getTimeSlots(paramsToGetTimeSlots),
                { timeSlots ->
                    slots = timeSlots
                    applyTimeSlots(timeSlots)
                    // Runs after slots has been replaced, so the saved-slot lookup searches the
                    // new list.
                    fetchSavedTimeSlot()
                },
                { _timeSlots.value = emptyList() })
        }
    }

    /**
     * Example with cut-off X, nonWorkingDays [SUNDAY] and enabledDays [FRIDAY]: a Friday after X
     * is enabled, while a Saturday, any Sunday and any day before X are disabled.
     */
    fun isDateDisabled(date: LocalDate): Boolean {
        firstDateReturnedByBackend?.let {
            val cutOffDateBooleanDisabled = date.isBefore(LocalDate.parse(it)) || date.dayOfWeek in nonWorkingDays
            return if(enabledDays.isEmpty()) {
                cutOffDateBooleanDisabled
            }else{
                cutOffDateBooleanDisabled || date.dayOfWeek !in enabledDays
            }
        }
        return false
    }

    /**
     * For example, with currentService 2 and three cart items, observers receive (2, 3).
     */
    fun loadNextServiceSlot() {
        _currentProgress.value =
            Pair(currentService, updatedCartItems.size)
    }



    /**
     * Sends the selected date and the slot time text, or null when no slot is chosen.
     */
    fun reschedule(bookingId: Long, polygonId: String?, serviceId:Long?,initial:Boolean) {
        // Only reschedule if date in calendar is not null
        _selectedDate.value?.let {
            launch {
                checkResultSusp(
                    BeautyDataProvider.reschedule(
                        bookingId,
                        serviceId,
                        _selectedDate.value.toString(),
                        selectedTimeSlot?.slot?.toString(),
                        polygonId,
                        initial
                    ),
                    { booking ->
                        // Each is reset once handled, so the shared view model hands neither to
                        // the next appointment screen.
                        _beautyOrders.value = booking.toBeautyBooking()
                        _beautyOrders.value = null
                        _gotToBooking.value = true
                        _gotToBooking.value = false
                    },
                    { error -> _preBookingError.value = error.message })
            }
        }
    }

    /**
     * Clearing the cut-off makes isDateDisabled report every day as enabled until a new one is
     * set.
     */
    fun resetDependencies() {
        _selectedDate.value = null
        scrollToSelectedDateEnabled = false
        firstDateReturnedByBackend = null
    }

    /**
     * Drops the chosen slot and the loaded local row, so a later selectSlot cannot restore a slot
     * saved for an earlier date, then requests a new summary.
     */
    fun selectDate(date: LocalDate) {
        setScrollEnabled(false)
        _selectedDate.value = date
        updateDatesList(date)
        selectedTimeSlot = null
        beautyLocalData = null
        getPreBookingSummary()
        updateConfirmButton()
    }

    /**
     * Call this function when rescheduling for setting the date in the calendar and the
     * timeslots related
     */
    fun selectDateForReschedule(date: LocalDate,bookingId: String,polygonId: String?){
        // Unlike selectDate, this leaves _selectedDate alone and fetches time slots instead of a
        // summary; _selectedDate is set only if a saved slot is restored.
        selectedTimeSlot = null
        setScrollEnabled(false)
        updateDatesList(date)
        updateConfirmButton()
        getTimeSlots(bookingId,date,polygonId)
    }

    /**
     * Slots are matched by time only, which is enough because each time falls into exactly one
     * section.
     */
    fun selectTimeSlot(timeSlot: Selectable<BeautyTimeSlot>) {
        selectedTimeSlot = timeSlot.item
        _timeSlots.value?.let {
            it.forEach { section->
                section.timeslots.forEach { slot->
                    slot.isSelected = slot.item.slot == timeSlot.item.slot
                }
            }
            _timeSlots.value = it
            updateConfirmButton()

            //*** If channel is 5 ignore the discounts
            payableAmount.value = if(selectedSaloon?.channel==ChannelInfo.CLEANING_SERVICE){
                _preBookingSummary.value?.run { grandTotalWithoutTransportationFees() }
            }else{
                // Only the slot's own savedOnDiscounts is subtracted. For example, with a total of
                // 200, savedOnDiscounts 30 gives 170, while savedOnDiscounts 0 and
                // exclusiveDiscount 20 still gives 200.
                if(timeSlot.item.savedOnDiscounts + (_preBookingSummary.value?.exclusiveDiscount ?: 0.0) > 0.0)
                    //SWAN EXCLUSIVE TIME SLOT
                    _preBookingSummary.value?.run { grandTotalWithoutTransportationFees() - timeSlot.item.savedOnDiscounts }
                else _preBookingSummary.value?.run { grandTotalWithoutTransportationFees() }
            }


        }
    }

    fun sendAnalytics(locationId: Long, selectedSaloonName: String?, selectable: Selectable<BeautyStaff>) {
        // Uses "Anyone" when the salon name is null and "Anytime" when no slot is chosen.
        AnalyticsHelper.sendStaffSelectedEvent(
            selectedSaloonName ?: "Anyone",
            locationId,
            selectable.item.name,
            selectable.item.id,
            selectedTimeSlot?.slot?.toString() ?: "Anytime"
        )
    }

    /**
     * Selections are compared as (service id, quantity) pairs sorted by id, so reordering alone
     * keeps the slot, while a changed quantity, such as (7, 1) becoming (7, 2), clears it. The
     * first call only stores the cart.
     */
    fun setCarts(cartItems: List<BeautyCartViewDto>) {
        if (::updatedCartItems.isInitialized) {
            val firstSelection =
                updatedCartItems.map { (it.service?.id to it.service?.quantity) }.sortedBy { it.first }
            val currentSelection =
                cartItems.map { (it.service?.id to it.service?.quantity) }.sortedBy { it.first }
            if (updatedCartItems.size != cartItems.size || firstSelection != currentSelection) {
                clearSelectedTime()
            }
        }
        updatedCartItems = cartItems
        currentService = cartItems.count { it.service?.requiredDocs.isNullOrEmpty().not() } + 1
    }

    fun setChainId(chainId: Int) {
        this.chainId = chainId
    }

    fun setLocationId(locationId: Long, mode: SelectedAppointmentMode) {
        // Resets when moving from a set location to a different one, when the mode changes, or
        // whenever the previous mode is RESCHEDULE, because the check runs before the mode is
        // stored.
        if ((this.locationId != -1L && this.locationId != locationId) || selectedMode != mode || selectedMode == SelectedAppointmentMode.RESCHEDULE
        ) {
            resetSelectedDateAnTimeSlot()
        }
        this.locationId = locationId
        this.selectedMode = mode
    }

    fun setSaloonApplicableForSWanExclusive(applicable: Boolean?) {
        if(applicable!=null) this.swanExclusiveForSaloon = applicable
    }

    fun setScrollEnabled(scrollToSelectedDateEnabled: Boolean) {
        this.scrollToSelectedDateEnabled = scrollToSelectedDateEnabled
    }

    /**
     * The cut-off is set before selectDate runs, so the availability recomputed inside it already
     * disables earlier days. With enabled days [FRIDAY], the first Friday in the calendar becomes
     * both the cut-off and the selected date.
     */
    fun setSelectedSalonData(body: BeautyAvailableLocations?) {
        this.selectedSaloon = body
        nonWorkingDays = body?.schedule?.getNonWorkingDays() ?: ArrayList()
        enabledDays = getDisabledDays(body?.selectedDays)
        if (enabledDays.isNotEmpty()) {
            _dates.value?.firstOrNull { it.item.date.dayOfWeek in enabledDays }?.let {
                firstDateReturnedByBackend = it.item.date.toString()
                selectDate(it.item.date)
            }
        }
    }

    /**
     * staffSelected is stored even when the list is null and the method returns early; otherwise
     * the list is copied with only the matching id flagged, a summary is requested, the slot is
     * cleared and the staff id is persisted.
     */
    fun setSelectedStaff(staff: Selectable<BeautyStaff>) {
        staffSelected = staff
        val staffList = _staffs.value ?: return
        _staffs.value = staffList.map { it.copy(isSelected = it.item.id == staff.item.id) }
        getPreBookingSummary()
        clearSelectedTime()
        updateSelectedStaff(staff.item.id)
    }

    fun setStaffList(list: List<Selectable<BeautyStaff>>) {
        _staffs.value = list
    }

    /**
     * With nothing chosen, the slot and date become the text "null", since toString() is called on
     * the null values.
     */
    fun updateCart() {
        updatedCartItems.forEach {
            it.staffId = staffSelected?.item?.id
            it.slot = selectedTimeSlot?.slot.toString()
            it.date = _selectedDate.value.toString()
        }
    }

    /**
     * Inserts a new row carrying the staff id when none exists; otherwise only the staff column of
     * the existing row is updated.
     */
    fun updateSelectedStaff(id: String) {

        launch {
            val timeSlotInDatabase =
                App.buyNGoDatabase.beautyBookingDao().getCheckoutInfo(locationId)

            beautyLocalData = if(timeSlotInDatabase != null && timeSlotInDatabase.locationId==locationId)
              timeSlotInDatabase
            else
                BeautyBookingEntity(locationId,selectedStaffId = id)

            if (timeSlotInDatabase == null){
                beautyLocalData?.let {
                    App.buyNGoDatabase.beautyBookingDao().add(it)
                }
            }
            else
                App.buyNGoDatabase.beautyBookingDao().saveSelectedstaff(locationId, id)
        }
    }
    /**
     * Copies the documents onto the matching cart item, if any. Only a non-empty document list
     * advances the counter, capped at the cart size, and posts progress.
     */
    fun updateService(service: ServicesFromCart) {
        val currentService =
            updatedCartItems.firstOrNull { it.service?.id == service.id }?.apply {
                this.service?.requiredDocs = service.requiredDocs
            }
        when {
            service.requiredDocs?.isNotEmpty() == true -> {
                if (this.currentService < updatedCartItems.size) {
                    this.currentService++
                }
                loadNextServiceSlot()
            }
        }
    }

    /**
     * Same insert-or-update pattern as updateSelectedStaff, but for the current date and slot time
     * text.
     */
    fun updateTimeSlotLocally() {
        launch {
            val timeSlotInDatabase =
                App.buyNGoDatabase.beautyBookingDao().getCheckoutInfo(locationId)

            beautyLocalData = if(timeSlotInDatabase != null && timeSlotInDatabase.locationId==locationId)
                timeSlotInDatabase
            else
                BeautyBookingEntity(locationId,timeSlot = TimeSlot(_selectedDate.value.toString(), selectedTimeSlot?.slot.toString()))

            if (timeSlotInDatabase == null){
                beautyLocalData?.let {
                    App.buyNGoDatabase.beautyBookingDao().add(it)
                }
            }
            else
            App.buyNGoDatabase.beautyBookingDao().saveTimeSlot(
                locationId,
                TimeSlot(_selectedDate.value.toString(), selectedTimeSlot?.slot.toString())
            )
        }
    }

    /**
     * Parameters are built inside the coroutine, so they reflect the selections at the time it
     * runs.
     */
    fun getPreBookingSummary(
        fromConfirmAction: Boolean = false
    ) {
        launch {
            val params = createCurrentParams()
            checkResultSusp(
                BeautyDataProvider.getPreBookingSummary(params, fromConfirmAction),
                { summary -> applyPreBookingSummary(summary, fromConfirmAction) },
                { error -> handlePreBookingSummaryError(error) })
        }
    }

    companion object {
        /**
         * Length of the calendar, counting today.
         */
        const val AVAILABLE_DAYS_COUNT = 60
        const val WEEK_COUNT = 6
        /**
         * Both bounds belong to the afternoon: 12:00 through 15:45 is afternoon, and anything
         * later is evening.
         */
        private val AFTERNOON_START = LocalTime.parse("12:00")
        private val AFTERNOON_END = LocalTime.parse("15:45")
    }
}
