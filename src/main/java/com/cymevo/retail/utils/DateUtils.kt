/*
 * Formats and parses dates and times for the app's screens, and works out two kinds of
 * availability from store data: delivery time slots and whether a store is open now. Slot lookup
 * starts in getDeliveryDateSlots, which lays out seven days from a given moment and fills each one
 * from raw per-weekday slot maps through addSlotToDayOfWeek and hasSlot. It then drops slots
 * already past or inside a skip window, and getNextDeliveryDate and its wrappers pick the first
 * usable slot and label it Today, Tomorrow or with a day name. Open-hours checks turn 'HH:mm'
 * strings into minutes since midnight with parseHours, compare them with the device clock, and
 * carry a previous day's after-midnight closing into the next day. No function keeps state between
 * calls, and several read the device clock, time zone or default locale when they run.
 */
package com.cymevo.retail.utils

import android.content.Context
import android.text.SpannableString
import android.text.TextUtils
import android.text.format.DateUtils
import com.cymevo.retail.R
import com.cymevo.retail.home.beauty.model.BeautySchedule
import com.cymevo.retail.home.grocery.checkout.viewmodel.OnlineShoppingCheckoutViewModel
import com.cymevo.retail.home.restaurant.model.RestaurantStatus
import com.cymevo.retail.model.OnlineStoreModel
import com.cymevo.retail.model.PreferredLocaleEnum
import com.cymevo.retail.model.Promotion
import com.cymevo.retail.model.Schedule
import com.cymevo.retail.model.StoreStatus
import com.cymevo.retail.model.response.InstantDeliveryHour
import com.cymevo.retail.model.response.OnlineShoppingStore
import com.cymevo.retail.model.response.RecommendedProduct
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.math.BigDecimal
import java.text.DateFormatSymbols
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.TextStyle
import com.cymevo.retail.utils.styleSubstring

const val VALID_UNTIL_DATE = "MMM dd, yyyy"

const val SMALL_DATE_TIME_FORMAT = "MMM dd, yyyy HH:mm"

const val FULL_DATE_FORMAT = "EEEE, MMMM dd"

const val SHORT_DATE_FORMAT = "EEEE, MMM dd"

const val SHORT_DATE_FORMAT_AR = "EEEE, dd MMM"

const val DAY_FORMAT = "EEEE"

/**
 * 'w' prints the week-of-year number under the formatter's locale rules.
 */
const val WEEK_FORMAT = "w"

const val DATE_FORMAT = "dd/MM/yyyy"

const val SHORT_DAY = "EEE"

/**
 * hh pads the hour to two digits, so 14:05 prints as '02:05 PM', while TIME_FORMAT_12 below uses h
 * and prints '2:05 PM'.
 */
const val TIME_FORMAT = "hh:mm a"

const val TIME_FORMAT_12 = "h:mm a"

const val ORDER_DATE = "dd.MM.yyyy, hh:mm aa"

const val SMALL_MONTH_FORMAT = "MMM dd"

const val SHORT_MONTH_FORMAT = "MMM d"

const val SHORT_MONTH_FORMAT_AR = "d MMM"

const val FULL_MONTH_FORMAT = "MMMM dd"

const val VENUE_SERVICE_DATE_FORMAT = "MMM d, h:mm a"

const val BEAUTY_SERVICE_DATE_FORMAT = "h:mm a, dd MMM yyyy"

const val BIRTH_DATE_FORMAT = "MMM dd, yyyy"

const val BIRTH_DATE_FORMAT_AR = "dd MMM, yyyy"

const val BOOKING_DATE_FORMAT = "dd MMM, yyyy"

const val YEAR_MONTH_FORMAT = "MMMM yyyy"

/**
 * The quoted 'Z' is matched as literal text, so the pattern carries no zone of its own;
 * simpleParse sets GMT on the formatter so these timestamps are read as UTC.
 */
const val ISO_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"

const val TIME_SLOT_FORMAT = "yyyy-MM-dd HH:mm"

const val SHORT_TIME_SLOT_DATE = "yyyy-MM-dd"

/**
 * getDeliveryDateSlots writes this into each TempDayTimeSlots.date; the yyyy-MM-dd output is the
 * ISO form that LocalDate.parse reads by default in safeLocalDate and
 * DayTimeSlot.getNextDeliveryDate.
 */
val SHORT_TIME_SLOT_FORMAT = DateTimeFormatter.ofPattern(SHORT_TIME_SLOT_DATE)

/**
 * Picks the day-first Arabic pattern when the locale's language equals the name of
 * PreferredLocaleEnum.ar, and the month-first pattern for every other language.
 */
fun Locale.getBirthDayFormat(): String {
    return if (language == PreferredLocaleEnum.ar.name) BIRTH_DATE_FORMAT_AR else BIRTH_DATE_FORMAT
}

/**
 * Same language test as getBirthDayFormat, choosing between the weekday-first short patterns;
 * deliveryDay depends on it.
 */
fun getShortDateFormat(locale: Locale): String {
    return if (locale.language == PreferredLocaleEnum.ar.name) SHORT_DATE_FORMAT_AR else SHORT_DATE_FORMAT
}

/** getShortDateFormat for the callers that ask the locale. */
@JvmName("shortDateFormatOf")
fun Locale.getShortDateFormat(): String = getShortDateFormat(this)

/**
 * Day-before-month for Arabic, so day 5 of a month prints as '5 MMM' there and as 'MMM 5'
 * elsewhere.
 */
fun getShortMonthFormat(locale: Locale): String {
    return if (locale.language == PreferredLocaleEnum.ar.name) SHORT_MONTH_FORMAT_AR else SHORT_MONTH_FORMAT
}

/**
 * Parses the receiver as a GMT timestamp with the given pattern. An empty string yields the
 * current time instead of failing, while any other text that does not fit the pattern makes
 * SimpleDateFormat.parse throw ParseException. A new formatter is built on each call.
 */
fun String.simpleParse(
    dateFormat: String,
    locale: Locale = Locale.US
): Date {
    if (isEmpty()) {
        return Calendar.getInstance().time
    }
    val df = SimpleDateFormat(dateFormat, locale)
    df.timeZone = TimeZone.getTimeZone("GMT")
    return df.parse(this)
}

/**
 * Works like simpleParse but leaves the formatter on the device's default time zone, so the same
 * text maps to a different instant whenever that zone is not GMT. convert24To12 uses it for bare
 * HH:mm times, where only the round trip back to text matters.
 */
fun String.simpleParseUniversal(
    dateFormat: String,
    locale: Locale = Locale.US
): Date {
    if (isEmpty()) {
        return Calendar.getInstance().time
    }
    val df = SimpleDateFormat(dateFormat, locale)
    return df.parse(this)
}

/**
 * Formats in GMT with English month and day names whatever the device locale is; getGMTDate
 * applies it to the current moment.
 */
fun Date.simpleFormatGMT(
    dateFormat: String
): String {
    val sdf = SimpleDateFormat(dateFormat, Locale.ENGLISH)
    sdf.timeZone = TimeZone.getTimeZone("GMT")
    return sdf.format(this)
}


/**
 * Uses the device time zone with US names by default, unlike simpleUIFormat, which defaults to the
 * device locale.
 */
fun Date.simpleFormat(format: String, locale: Locale = Locale.US): String {
    val sdf = SimpleDateFormat(format, locale)
    return sdf.format(this)
}

/**
 * Turns an 'H:mm' duration into compact text and drops zero parts: '02:30' gives '2h 30m', '02:00'
 * gives '2h', and '00:45' gives ' 45m' with a leading space because the hour part is empty. Text
 * without a colon makes split[1] throw, and non-numeric parts make toInt throw.
 */
fun String.convertToHour(): String {
    val split = this.split(":")
    val hour = split[0].toInt()

    var timeString = if (hour > 0) "${split[0].toInt()}h" else ""

    if (split[1].toInt() > 0) {
        timeString += " ${split[1].toInt()}m"
    }

    return timeString
}

/**
 * Reads a 24-hour 'HH:mm' string and writes it back as 12-hour 'hh:mm a' in the device locale,
 * upper-cased, so '14:05' in an English locale gives '02:05 PM'. Parsing and formatting both use
 * the default zone, so the wall-clock time is kept. Text that does not parse throws
 * ParseException, which the status-building isStoreOpen catches.
 */
val String.convert24To12: String
    get() {
        val dt = simpleParseUniversal("HH:mm")
        return dt.simpleUIFormat(
            "hh:mm a",
            Locale.getDefault()
        ).uppercase(Locale.getDefault())
    }

/** convert24To12 for the callers that ask for it as a function, on the time or with it. */
@JvmName("convert24To12Of")
fun String.getConvert24To12() = convert24To12

@JvmName("convert24To12From")
fun getConvert24To12(time: String) = time.convert24To12


fun Date.simpleUIFormat(format: String, locale: Locale = Locale.getDefault()): String {
    val sdf = SimpleDateFormat(format, locale)
    return sdf.format(this)
}

/**
 * Returns a new Calendar in the default locale and zone, set to the given instant.
 */
fun toCalendar(date: Date?): Calendar {
    val cal = Calendar.getInstance(Locale.getDefault())
    cal.time = date
    return cal
}

/**
 * Returns midnight of the same calendar day in the device's default time zone; a new Calendar is
 * built, so the receiver is not changed.
 */
fun Date.startOfTheDay(): Date {
    return Calendar.getInstance().apply {
        time = this@startOfTheDay
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.time
}

fun Date.isToday(): Boolean {
    return DateUtils.isToday(time)
}

/**
 * Shifts the instant back one day and asks whether that lands on today, so a date counts as
 * tomorrow exactly when the day before it is the current day.
 */
fun Date.isTomorrow(): Boolean {
    return DateUtils.isToday(time - DateUtils.DAY_IN_MILLIS)
}

/**
 * Formats the date with the locale's short weekday pattern from getShortDateFormat. Any exception
 * during formatting is logged and replaced by the invalid_date string.
 */
fun Date.deliveryDay(context: Context): String {
    val shortDateFormat = getShortDateFormat(Locale.getDefault())
    val dateFormat = SimpleDateFormat(shortDateFormat, Locale.getDefault())
    return try {
        dateFormat.applyPattern(shortDateFormat)
        val format = String.format(Locale.getDefault(), dateFormat.format(this))
        format
    } catch (e: Exception) {
        e.printStackTrace()
        context.getString(R.string.invalid_date)
    }
}

/**
 * Uses the same formatting as the one-argument deliveryDay, then places the date and the given
 * time-slot text into the delivery_day resource string.
 */
fun Date.deliveryDay(context: Context, timeSlot: String): String {
    val shortDateFormat = getShortDateFormat(Locale.getDefault())
    val dateFormat = SimpleDateFormat(shortDateFormat, Locale.getDefault())
    return try {
        dateFormat.applyPattern(shortDateFormat)
        val format = String.format(Locale.getDefault(), dateFormat.format(this))
        context.getString(R.string.delivery_day, format, timeSlot)
    } catch (e: Exception) {
        e.printStackTrace()
        context.getString(R.string.invalid_date)
    }
}

/**
 * A null calendar yields null without any lookup; the name comes from the device locale.
 */
fun getYearName(calendar: Calendar?): String? {
    return calendar?.getDisplayName(
        Calendar.YEAR,
        Calendar.LONG,
        Locale.getDefault()
    )
}

fun getMonthName(calendar: Calendar?): String? {
    return calendar?.getDisplayName(
        Calendar.MONTH,
        Calendar.LONG,
        Locale.getDefault()
    )
}

fun getShortMonthName(
    month: Int
): String {
    // month is 1-based and expected in 1..12, so month 1 reads index 0 of the locale's month
    // names. Only the first three letters are kept, with the first upper-cased, so 3 in an English
    // locale gives 'Mar'.
    val monthName = DateFormatSymbols(Locale.getDefault()).months[month - 1]
    return monthName.substring(0, 1).uppercase(Locale.getDefault()) + monthName.substring(
        1,
        3
    )
        .lowercase(
            Locale.getDefault()
        )
}

fun getFullMonthName(
    month: Int
): String {
    // Returns the whole month name with only its first letter upper-cased and the rest
    // lower-cased, so 3 in an English locale gives 'March'.
    val monthName = DateFormatSymbols(Locale.getDefault()).months[month - 1]
    return monthName.substring(0, 1).uppercase(Locale.getDefault()) + monthName.substring(1)
        .lowercase(
            Locale.getDefault()
        )
}

fun getDayName(calendar: Calendar?): String? {
    return calendar?.getDisplayName(
        Calendar.DAY_OF_WEEK,
        Calendar.LONG,
        Locale.getDefault()
    )
}

/**
 * Compares the first seven characters of each string, which for yyyy-MM-dd text are the year and
 * the month. Two nulls compare equal and give false, while a null against a value gives true.
 */
fun isNewMonth(first: String?, second: String?): Boolean {
    return first?.take(7) != second?.take(7)
}

/**
 * Joins the full month name in the device locale to the numeric year with a single space.
 */
fun getMonthYearDate(date: LocalDate): String {
    return date.month.getDisplayName(
        TextStyle.FULL, Locale.getDefault()
    ).toString() + " " + date.year.toString()
}


fun getGMTDate(dateFormat: String): String {
    val myDate = Date()
    return myDate.simpleFormatGMT(dateFormat)
}

/**
 * Splits a millisecond count into zero-padded hours and leftover minutes: 5,400,000 ms is 1 hour
 * and 90 − 60 = 30 minutes, giving '01:30'. Hours are not wrapped at 24, so 90,000,000 ms gives
 * '25:00'.
 */
fun convertMSToTimeZone(ms: Long): String {
    return String.format(
        Locale.US, "%02d:%02d",
        TimeUnit.MILLISECONDS.toHours(ms),
        TimeUnit.MILLISECONDS.toMinutes(ms) - TimeUnit.HOURS.toMinutes(
            TimeUnit.MILLISECONDS.toHours(ms)
        ),
    )
}

/**
 * The receiver is a millisecond count held as text, and the result uses one of three resources.
 * Hours and minutes are shown when both are non-zero, hours alone when the leftover minutes are
 * zero, and minutes alone below one hour. For example '5400000' gives hour_minute with 1 and 30,
 * '3600000' gives hour with 1, and '1800000' gives minute with 30. Non-numeric text makes toLong
 * throw.
 */
fun String.convertMsToHour(context: Context): String {
    val formatted: String = if (TimeUnit.MILLISECONDS.toHours(toLong()) > 0) {
        if (TimeUnit.MILLISECONDS.toMinutes(toLong()) % TimeUnit.HOURS.toMinutes(
                1
            ) > 0
        ) {
            context.getString(
                R.string.time_format_hour_minute,
                TimeUnit.MILLISECONDS.toHours(toLong()),
                TimeUnit.MILLISECONDS.toMinutes(toLong()) % TimeUnit.HOURS.toMinutes(1)
            )
        } else {
            context.getString(
                R.string.time_format_hour,
                TimeUnit.MILLISECONDS.toHours(toLong())
            )
        }
    } else {
        context.getString(
            R.string.time_format_minute,
            TimeUnit.MILLISECONDS.toMinutes(toLong()) % TimeUnit.HOURS.toMinutes(1)
        )
    }
    return formatted
}

/**
 * Keeps whole minutes only, truncated, so '90000' (1.5 minutes) gives 1.
 */
fun String.convertMsToMinutes(): Long {
    return TimeUnit.MILLISECONDS.toMinutes(toLong())
}

/**
 * Keeps whole seconds only, truncated, so '1500' gives 1.
 */
fun String.convertMsToSeconds(): Long {
    return TimeUnit.MILLISECONDS.toSeconds(toLong())
}

/**
 * Chooses rest_delivery_in_text when the count is more than one minute and delivery_in for one
 * minute or less. In both cases the minute count goes through localizeArabicNumbers, so '120000'
 * gives 2 with the first resource.
 */
fun String.getMsToMinutesConvertedString(context: Context): String {
    val formatted: String = if (TimeUnit.MILLISECONDS.toMinutes(toLong()) > 1) {
        context.getString(
            R.string.rest_delivery_in_text,
            TimeUnit.MILLISECONDS.toMinutes(toLong()).toString().localizeArabicNumbers()
        )
    } else {
        context.getString(
            R.string.delivery_in,
            TimeUnit.MILLISECONDS.toMinutes(toLong()).toString().localizeArabicNumbers()
        )
    }
    return formatted
}

/**
 * True only while the current local time is strictly after timeFrom and strictly before timeTo,
 * both read with the 'H:mm' pattern, so the boundary minutes do not count. A window whose end is
 * earlier than its start never matches, because no time of day is both after the start and before
 * the end. Text that does not fit 'H:mm' makes parse throw.
 */
fun InstantDeliveryHour.isDateBetween(): Boolean {
    return LocalTime.now().isAfter(
        LocalTime.parse(
            timeFrom,
            DateTimeFormatter.ofPattern("H:mm")
        )
    ) && LocalTime.now().isBefore(
        LocalTime.parse(
            timeTo,
            DateTimeFormatter.ofPattern("H:mm")
        )
    )
}

/**
 * True only when the store offers instant delivery and at least one of its instant-delivery
 * windows contains the current time. A null or empty window list returns false before
 * instantDeliveryOption is read.
 */
fun OnlineShoppingStore.isExpressDeliveryDate(): Boolean {
    val deliverySchedule = workingInstantDeliveryHours
    if (deliverySchedule.isNullOrEmpty()) {
        return false
    }
    val isDeliveryNow = deliverySchedule.any {
        it.isDateBetween()
    }
    return isDeliveryNow && instantDeliveryOption
}

/**
 * Applies the same rule as the OnlineShoppingStore version, to a checked-in store.
 */
fun OnlineStoreModel.CheckedInStore.isExpressDeliveryDate(): Boolean {
    val deliverySchedule = workingInstantDeliveryHours
    if (deliverySchedule.isNullOrEmpty()) {
        return false
    }
    val isDeliveryNow = deliverySchedule.any {
        it.isDateBetween()
    }
    return isDeliveryNow && instantDeliveryOption
}

/**
 * Builds seven TempDayTimeSlots starting on currentDateTime's day, with index 0 as that day. Each
 * map in timeslot holds timeFrom, timeTo, _id and one entry per weekday name describing
 * availability. Day 0 then keeps only slots that start after the current time, and more slots are
 * taken off the front to honour skipTime and skipSlot. The result is null only when skipSlot asks
 * to skip more slots than the whole week holds.
 */
fun getDeliveryDateSlots(
    timeslot: List<HashMap<String, String>>?,
    currentDateTime: LocalDateTime,
    skipTime: Long = 0,
    skipSlot: Int = 0,
    fromCheckout: Boolean = false,
    skipDayCount: Int = 0,
    cutOffEnabled: Boolean = false
): List<TempDayTimeSlots>? {
    val slots = ArrayList<TempDayTimeSlots>()
    // Calculate 7 days starting from currentDateTime
    for (i in 0L until 7L) {
        slots.add(
            TempDayTimeSlots(
                currentDateTime.plusDays(i).dayOfWeek.value,
                localDate = currentDateTime.plusDays(i),
                date = currentDateTime.plusDays(i).format(SHORT_TIME_SLOT_FORMAT)
            )
        )
    }
    // Decides which of the first two days receive slots. Outside checkout nothing is skipped (0).
    // In checkout without cut-off the first day is skipped (1). In checkout with cut-off the
    // caller's skipDayCount is used, and a count of 0 falls back to 0. For example fromCheckout
    // true, cutOffEnabled true and skipDayCount 2 give 2.
    val skipFirstDay = if (fromCheckout && !cutOffEnabled) {
        1
    } else if (fromCheckout && cutOffEnabled && skipDayCount > 0) {
        skipDayCount
    } else {
        0
    }
    // The when handles only 0 and 1: 0 fills days 0 and 1, 1 fills day 1 alone, and any other
    // value fills neither, leaving both empty. Days 2 to 6 are filled in every case.
    timeslot?.forEach {
        when (skipFirstDay) {
            0 -> {
                slots.addSlotToDayOfWeek(0, it)
                slots.addSlotToDayOfWeek(1, it)
            }
            1 -> {
                slots.addSlotToDayOfWeek(skipFirstDay, it)
            }
        }
        slots.addSlotToDayOfWeek(2, it)
        slots.addSlotToDayOfWeek(3, it)
        slots.addSlotToDayOfWeek(4, it)
        slots.addSlotToDayOfWeek(5, it)
        slots.addSlotToDayOfWeek(6, it)
    }
    // Collects the slots on day 0 that start strictly after the current time of day.
    val tempFirst: MutableList<TempSlot> = ArrayList()
    slots[0].slots.forEach {
        if (currentDateTime.toLocalTime()
                .isBefore(it.timeFrom?.getLocalTime())
        ) {
            tempFirst.add(it)
        }
    }
    // Counts day-0 slots that start after now but no later than now plus skipTime minutes. With
    // now at 10:00 and skipTime 60, slots at 10:30 and 11:00 are counted and one at 11:15 is not.
    val countFirst = ArrayList<TempSlot>()
    slots[0].slots.forEach {
        if (currentDateTime.toLocalTime()
                .isBefore(it.timeFrom?.getLocalTime())
                .and(currentDateTime.toLocalTime().plusMinutes(skipTime)
                    .isBefore(it.timeFrom?.getLocalTime()).not())
        ) {
            countFirst.add(it)
        }
    }
    val countRemovedFirst = countFirst.size
    // Day 0 now holds only future slots, but the ones counted in the skip window are still in it;
    // removeTimeSlots below takes them out.
    slots[0].slots = tempFirst
    // When skipSlot is set, the week's total slot count is checked first, and asking to skip more
    // slots than exist returns null. Otherwise the larger of countRemovedFirst and skipSlot is
    // removed, so 2 slots in the skip window with skipSlot 3 remove 3. Without skipSlot, only the
    // skip-window count is removed.
    if (skipSlot != 0) {
        val availableSlots = ArrayList<TempSlot>()
        slots.forEach {
            availableSlots.addAll(it.slots)
        }
        if (skipSlot > availableSlots.size) {
            return null
        } else {
            if (countRemovedFirst > skipSlot) {
                removeTimeSlots(countRemovedFirst, slots)
            } else {
                removeTimeSlots(skipSlot, slots)
            }
        }
    } else {
        removeTimeSlots(countRemovedFirst, slots)
    }
    return slots
}

/**
 * Removes count slots one at a time, each from the front of the first day that still has slots, so
 * removal carries into later days once earlier ones are empty. A count of 0 gives an empty range
 * and removes nothing, and iterations left after every day is empty do nothing.
 */
private fun removeTimeSlots(
    count: Int,
    slots: List<TempDayTimeSlots>
) {
    IntRange(1, count).forEach {
        for (item in slots) {
            if (item.slots.isNotEmpty()) {
                item.slots.removeAt(0)
                break
            }
        }
    }
}

/**
 * Turns the day's ISO weekday number into a capitalised English weekday name, so 1 becomes
 * 'Monday', and looks that key up through hasSlot. A TempSlot with the map's timeFrom, timeTo and
 * _id, plus any service fee, is appended only when hasSlot reports the slot as open.
 */
fun List<TempDayTimeSlots>.addSlotToDayOfWeek(
    day: Int,
    slot: HashMap<String, String>
) {
    val dayTime = DayOfWeek.of(this[day].day).name.lowercase(Locale.getDefault())
        .replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
    val slotInfo = slot.hasSlot(dayTime)
    if (slotInfo.first) {
        this[day].slots.add(
            TempSlot(
                slot["timeFrom"],
                slot["timeTo"],
                slotInfo.second,
                slot["_id"]
            )
        )
    }
}

/**
 * Reads the map entry for the weekday name. No entry means available with no fee. An entry
 * containing 'capacity' is JSON read into TimeSlotFee, available when capacity is above zero or
 * absent, and it carries its serviceFee. Any other entry is read as an integer and is available
 * when above zero, so '0' gives (false, null) and '3' gives (true, null). A non-integer value
 * there makes toInt throw NumberFormatException.
 */
fun HashMap<String, String>.hasSlot(day: String): Pair<Boolean, BigDecimal?> {
    if (this[day] == null) {
        return Pair(true, null)
    }
    else if (this[day]?.contains("capacity") == true) {
        val timeSlotFeeType = object : TypeToken<TimeSlotFee>() {}.type
        val timeSlot = Gson().fromJson<TimeSlotFee>(
            this[day],
            timeSlotFeeType
        )
        return Pair(timeSlot.capacity?.let { it > 0 } ?: true, timeSlot.serviceFee)
    } else {
        return Pair((this[day]?.toInt() ?: 0) > 0, null)
    }
}

/**
 * Runs getDeliveryDateSlots with the same arguments and reports whether the first day's remaining
 * slots include one with exactly this timeFrom and timeTo. A null result from the skip check gives
 * false.
 */
fun hasSlots(
    timeSlot: List<HashMap<String, String>>?,
    currentDateTime: LocalDateTime,
    skipTime: Long = 0,
    skipSlot: Int = 0,
    fromCheckout: Boolean = false,
    skipDayCount: Int = 0,
    cutOffEnabled: Boolean = false,
    timeFrom: String?,
    timeTo: String?,
): Boolean {
    val slots = getDeliveryDateSlots(
        timeSlot,
        currentDateTime,
        skipTime,
        skipSlot,
        fromCheckout,
        skipDayCount,
        cutOffEnabled
    ) ?: return false

    return slots[0].slots.any {
        it.timeTo == timeTo && it.timeFrom == timeFrom
    }
}


/**
 * Reads 'H:mm' or 'HH:mm' into a LocalTime. Empty text gives null, while text without a colon or
 * with out-of-range numbers throws.
 */
fun String.getLocalTime(): LocalTime? {
    return if (TextUtils.isEmpty(this).not()) {
        val splitted = this.split(":")
        LocalTime.of(splitted[0].toInt(), splitted[1].toInt())
    } else {
        null
    }
}

/**
 * Prefers the stored localDate. Otherwise it parses date as an ISO yyyy-MM-dd string and returns
 * midnight of that date as a local date-time.
 */
val DayTimeSlot.safeLocalDate: LocalDateTime?
    get() = localDate ?: LocalDate.parse(date).atStartOfDay(
        ZoneId.systemDefault()
    ).toLocalDateTime()

/** safeLocalDate for the callers that ask for it as a function, on the slot or with it. */
@JvmName("safeLocalDateOf")
fun DayTimeSlot.getSafeLocalDate() = safeLocalDate

@JvmName("safeLocalDateFrom")
fun getSafeLocalDate(slot: DayTimeSlot) = slot.safeLocalDate

/**
 * Picks the first day with any slot left after getDeliveryDateSlots' filtering and returns its
 * first slot as a DayTimeSlot, copying serviceFee and timeSlotId. The result is null when the skip
 * check fails or every day is empty. The clock is read once into currentDateTime for building the
 * slots.
 */
fun getNextDeliveryDate(
    timeslot: List<HashMap<String, String>>?,
    skipTime: Long = 0,
    skipSlot: Int = 0,
    fromCheckout: Boolean = false,
    skipDayCount: Int,
    cutOffEnabled: Boolean
): DayTimeSlot? {
    val currentDateTime = LocalDateTime.now()
    val deliveryDates = getDeliveryDateSlots(
        timeslot = timeslot,
        currentDateTime = currentDateTime,
        skipTime, skipSlot, fromCheckout, skipDayCount, cutOffEnabled
    ) ?: return null
    val nextDeliveryDate = deliveryDates.firstOrNull {
        it.slots.isNotEmpty()
    } ?: return null
    // When that day is today, judged only by day-of-year, the slot is chosen again as the first
    // one starting after currentDateTime. If none does, the result still comes back, with null
    // timeFrom and timeTo and today's date.
    if (nextDeliveryDate.localDate?.dayOfYear == LocalDateTime.now().dayOfYear) {
        return nextDeliveryDate.let { item ->
            val firstTime = item.slots.find { timeSlot ->
                val slotTime = timeSlot.timeFrom?.getLocalTime() ?: LocalTime.now()
                currentDateTime.toLocalTime().isBefore(slotTime)
            }
            DayTimeSlot(
                firstTime?.timeFrom,
                firstTime?.timeTo,
                localDate = deliveryDates[0].localDate,
                date = deliveryDates[0].date
            ).apply {
                serviceFee = firstTime?.serviceFee
                timeSlotId = firstTime?.timeSlotId
            }
        }
    } else {
        // A later day gets no time-of-day filter, so its first remaining slot is used.
        return nextDeliveryDate.let { item ->
            val firstTime = item.slots.firstOrNull()
            DayTimeSlot(
                firstTime?.timeFrom,
                firstTime?.timeTo,
                localDate = item.localDate,
                date = item.date
            ).apply {
                serviceFee = firstTime?.serviceFee
                timeSlotId = firstTime?.timeSlotId
            }
        }
    }
}

/**
 * Works like getNextDeliveryDate but always builds slots as if from checkout and ignores its own
 * fromCheckout. Without cut-off this leaves today empty, so the answer falls on tomorrow or later.
 * There is no today re-check: the first slot of the first non-empty day is returned.
 */
fun getNextDayDeliveryDate(
    timeslot: List<HashMap<String, String>>?,
    skipTime: Long = 0,
    skipSlot: Int = 0,
    fromCheckout: Boolean = false,
    skipDayCount: Int,
    cutOffEnabled: Boolean
): DayTimeSlot? {
    val currentDateTime = LocalDateTime.now()
    val deliveryDates = getDeliveryDateSlots(
        timeslot = timeslot,
        currentDateTime = currentDateTime,
        skipTime, skipSlot, fromCheckout = true, skipDayCount, cutOffEnabled
    ) ?: return null
    return deliveryDates.firstOrNull { day -> day.slots.isNotEmpty() }?.let { deliveryTime ->
        val firstTime = deliveryTime.slots.firstOrNull()
        DayTimeSlot(
            firstTime?.timeFrom,
            firstTime?.timeTo,
            localDate = deliveryTime.localDate,
            date = deliveryTime.date
        ).apply {
            serviceFee = firstTime?.serviceFee
            timeSlotId = firstTime?.timeSlotId
        }
    }
}

/**
 * Builds a one-line label from getNextDeliveryDate. The label is the today or tomorrow string when
 * the slot's day-of-year is today's or tomorrow's, and the full weekday name otherwise, followed
 * by the start time in 12-hour form. No slot gives no_availbale_delivery_date.
 */
fun getNextDeliveryDateText(
    timeslot: List<HashMap<String, String>>?,
    context: Context,
    skipTime: Int = 0,
    skipSlot: Int = 0,
    fromCheckout: Boolean = false,
    skipDayCount: Int,
    cutOffEnabled: Boolean
): String {
    return getNextDeliveryDate(
        timeslot,
        skipTime.toLong(),
        skipSlot,
        fromCheckout,
        skipDayCount,
        cutOffEnabled
    )?.let { deliveryTime ->
        val deliveryDay = deliveryTime.safeLocalDate?.dayOfYear
        val today = LocalDateTime.now().dayOfYear
        when (deliveryDay) {
            today -> {
                context.getString(
                    R.string.next_delivery_text,
                    context.getString(R.string.today),
                    deliveryTime.timeFrom?.convert24To12
                )
            }
            LocalDateTime.now().plusDays(1).dayOfYear -> {
                context.getString(
                    R.string.next_delivery_text,
                    context.getString(R.string.tomorrow),
                    deliveryTime.timeFrom?.convert24To12
                )
            }
            else -> {
                context.getString(
                    R.string.next_delivery_text,
                    deliveryTime.safeLocalDate?.format(DateTimeFormatter.ofPattern(DAY_FORMAT)),
                    deliveryTime.timeFrom?.convert24To12
                )
            }
        }
    } ?: context.getString(R.string.no_availbale_delivery_date)
}

/**
 * Builds a two-line variant: the label, a newline, then 'start-end' in 12-hour form, with
 * styleSubstring applied to the label part. Later days use the short weekday name, and a missing
 * date styles an empty substring. No slot gives the no-date string as a SpannableString.
 */
fun getNextDeliveryDateTextForHome(
    timeslot: List<HashMap<String, String>>?,
    context: Context,
    skipTime: Int = 0,
    skipSlot: Int = 0,
    fromCheckout: Boolean,
    skipDayCount: Int,
    cutOffEnabled: Boolean
): SpannableString {
    return getNextDeliveryDate(
        timeslot,
        skipTime.toLong(),
        skipSlot,
        fromCheckout,
        skipDayCount,
        cutOffEnabled
    )?.let { deliveryTime ->
        val deliveryDay = deliveryTime.safeLocalDate?.dayOfYear
        val today = LocalDateTime.now().dayOfYear
        when (deliveryDay) {
            today -> {
                "${context.getString(R.string.today)}\n${deliveryTime.timeFrom?.convert24To12}-${deliveryTime.timeTo?.convert24To12}".styleSubstring(
                    context.getString(R.string.today)
                )
            }
            LocalDateTime.now().plusDays(1).dayOfYear -> {
                "${context.getString(R.string.tomorrow)}\n${deliveryTime.timeFrom?.convert24To12}-${deliveryTime.timeTo?.convert24To12}".styleSubstring(
                    context.getString(R.string.tomorrow)
                )
            }
            else -> {
                "${deliveryTime.safeLocalDate?.format(DateTimeFormatter.ofPattern("EEE"))}\n${deliveryTime.timeFrom?.convert24To12}-${deliveryTime.timeTo?.convert24To12}".styleSubstring(
                    deliveryTime.safeLocalDate?.format(DateTimeFormatter.ofPattern("EEE"))
                        ?: ""
                )
            }
        }
    } ?: context.getString(R.string.no_availbale_delivery_date).toSpannableString()
}

/**
 * Chooses the label the same way as getNextDeliveryDateText but passes the whole 'start-end' range
 * to next_delivery_text. The returns inside the when leave the function at once.
 */
fun getNextDeliveryDateTextForStore(
    timeslot: List<HashMap<String, String>>?,
    context: Context,
    skipTime: Int = 0,
    skipSlot: Int = 0,
    fromCheckout: Boolean,
    skipDayCount: Int = 0,
    cutOffEnabled: Boolean = false
): String {
    return getNextDeliveryDate(
        timeslot,
        skipTime.toLong(),
        skipSlot,
        fromCheckout,
        skipDayCount,
        cutOffEnabled
    )?.let { deliveryTime ->
        val deliveryDay = deliveryTime.safeLocalDate?.dayOfYear
        val today = LocalDateTime.now().dayOfYear
        when (deliveryDay) {
            today -> {
                return context.getString(
                    R.string.next_delivery_text,
                    context.getString(R.string.today),
                    "${deliveryTime.timeFrom?.convert24To12}-${deliveryTime.timeTo?.convert24To12}"
                )
            }
            LocalDateTime.now().plusDays(1).dayOfYear -> {
                return context.getString(
                    R.string.next_delivery_text,
                    context.getString(R.string.tomorrow),
                    "${deliveryTime.timeFrom?.convert24To12}-${deliveryTime.timeTo?.convert24To12}"
                )
            }
            else -> {
                return context.getString(
                    R.string.next_delivery_text,
                    deliveryTime.safeLocalDate?.format(DateTimeFormatter.ofPattern(DAY_FORMAT)),
                    "${deliveryTime.timeFrom?.convert24To12}-${deliveryTime.timeTo?.convert24To12}"
                )
            }
        }
    } ?: return context.getString(R.string.no_availbale_delivery_date)
}

/**
 * Builds a plain-text variant with no resource template: 'label, start - end', using today,
 * tomorrow or the full weekday name.
 */
fun getNextDeliveryDateTextForStoreDetails(
    timeslot: List<HashMap<String, String>>?,
    context: Context,
    skipTime: Int = 0,
    skipSlot: Int = 0,
    fromCheckout: Boolean,
    skipDayCount: Int,
    cutOffEnabled: Boolean
): String {
    return getNextDeliveryDate(
        timeslot,
        skipTime.toLong(),
        skipSlot,
        fromCheckout,
        skipDayCount,
        cutOffEnabled
    )?.let { deliveryTime ->
        val deliveryDay = deliveryTime.safeLocalDate?.dayOfYear
        val today = LocalDateTime.now().dayOfYear
        when (deliveryDay) {
            today -> {
                return "${context.getString(R.string.today)}, ${deliveryTime.timeFrom?.convert24To12} - ${deliveryTime.timeTo?.convert24To12}"
            }
            LocalDateTime.now().plusDays(1).dayOfYear -> {
                return "${context.getString(R.string.tomorrow)}, ${deliveryTime.timeFrom?.convert24To12} - ${deliveryTime.timeTo?.convert24To12}"
            }
            else -> {
                return "${deliveryTime.safeLocalDate?.format(DateTimeFormatter.ofPattern("EEEE"))}, ${deliveryTime.timeFrom?.convert24To12} - ${deliveryTime.timeTo?.convert24To12}"
            }
        }
    } ?: return context.getString(R.string.no_availbale_delivery_date)
}

/**
 * Has no tomorrow branch: any day other than today is labelled with its short weekday name,
 * followed by the 'start - end' range.
 */
fun getNextDeliveryDateTextForReorder(
    timeslot: List<HashMap<String, String>>?,
    context: Context,
    skipTime: Int = 0,
    skipSlot: Int = 0,
    fromCheckout: Boolean,
    skipDayCount: Int,
    cutOffEnabled: Boolean
): String {
    return getNextDeliveryDate(
        timeslot,
        skipTime.toLong(),
        skipSlot,
        fromCheckout,
        skipDayCount,
        cutOffEnabled
    )?.let { deliveryTime ->
        val deliveryDay = deliveryTime.safeLocalDate?.dayOfYear
        val today = LocalDateTime.now().dayOfYear
        when (deliveryDay) {
            today -> {
                return context.getString(
                    R.string.next_delivery_text,
                    context.getString(R.string.today),
                    "${deliveryTime.timeFrom?.convert24To12} - ${deliveryTime.timeTo?.convert24To12}"
                )
            }
            else -> {
                return context.getString(
                    R.string.next_delivery_text,
                    deliveryTime.safeLocalDate?.format(DateTimeFormatter.ofPattern("EEE")),
                    "${deliveryTime.timeFrom?.convert24To12} - ${deliveryTime.timeTo?.convert24To12}"
                )
            }
        }
    } ?: return context.getString(R.string.no_availbale_delivery_date)
}

/**
 * A restaurant reported as BUSY gets its slot from getNextDayDeliveryDate, which builds as if from
 * checkout. Any other status uses getNextDeliveryDate with the given fromCheckout.
 */
fun getNextDeliveryTimeSlot(
    timeslot: List<HashMap<String, String>>?,
    skipTime: Int = 0,
    skipSlot: Int = 0,
    fromCheckout: Boolean,
    skipDayCount: Int = 0,
    cutOffEnabled: Boolean = false,
    restaurantStatus: String
): DayTimeSlot? {
    return if (restaurantStatus == RestaurantStatus.BUSY.name) {
        getNextDayDeliveryDate(
            timeslot,
            skipTime.toLong(),
            skipSlot,
            fromCheckout,
            skipDayCount,
            cutOffEnabled
        )
    } else {
        getNextDeliveryDate(
            timeslot,
            skipTime.toLong(),
            skipSlot,
            fromCheckout,
            skipDayCount,
            cutOffEnabled
        )
    }
}

/**
 * Feeds in the store's own settings, with each nullable number defaulting to 0 and skipDay used as
 * fromCheckout.
 */
fun OnlineShoppingStore.getNextDeliveryDate(): DayTimeSlot? {
    return getNextDeliveryDate(
        timeslot = timeslot,
        skipTime = skipTime?.toLong() ?: 0,
        skipSlot = skipSlot?.toInt() ?: 0,
        fromCheckout = skipDay,
        skipDayCount = skipDayCount?.toInt() ?: 0,
        cutOffEnabled = cutOffEnabled
    )
}

/**
 * Labels this slot by its date string, read as ISO yyyy-MM-dd, against today's and tomorrow's
 * day-of-year. It then fills delivery_day with the label and the 12-hour 'start - end' range.
 */
fun DayTimeSlot.getNextDeliveryDate(context: Context): String {
    val deliveryDay = LocalDate.parse(date)?.dayOfYear
    val today = LocalDateTime.now().dayOfYear
    val nextDeliveryDate: String = when (deliveryDay) {
        today -> {
            context.getString(
                R.string.delivery_day,
                context.getString(R.string.today),
                "${timeFrom?.convert24To12} - ${timeTo?.convert24To12}"
            )
        }
        LocalDateTime.now().plusDays(1).dayOfYear -> {
            context.getString(
                R.string.delivery_day,
                context.getString(R.string.tomorrow),
                "${timeFrom?.convert24To12} - ${timeTo?.convert24To12}"
            )
        }
        else -> {
            context.getString(
                R.string.delivery_day,
                LocalDate.parse(date)?.format(DateTimeFormatter.ofPattern(DAY_FORMAT)),
                "${timeFrom?.convert24To12} - ${timeTo?.convert24To12}"
            )
        }
    }
    return nextDeliveryDate
}

/**
 * For express delivery, as isExpressDeliveryDate decides, it shows the instant-delivery duration
 * from instantDeliveryTime. Otherwise the scheduled-slot label is built from the store's settings,
 * with nulls turned into 0.
 */
fun OnlineShoppingStore.getNextDeliveryDate(context: Context): String {
    return if(isExpressDeliveryDate()) {
        context.getString(R.string.delivery_in_text, instantDeliveryTime?.convertMsToHour(context))
    } else {
        getNextDeliveryDateText(
            timeslot = timeslot,
            context,
            skipTime = skipTime?.toInt() ?: 0,
            skipSlot = skipSlot?.toInt() ?: 0,
            fromCheckout = skipDay,
            skipDayCount = skipDayCount?.toInt() ?: 0,
            cutOffEnabled = cutOffEnabled
        )
    }
}

/**
 * Follows the same express test, then falls back to the reorder label, which has no tomorrow
 * wording.
 */
fun OnlineShoppingStore.getNextDeliveryDateForReorder(context: Context): String {
    return if(isExpressDeliveryDate()) {
        context.getString(R.string.delivery_in_text, instantDeliveryTime?.convertMsToHour(context))
    } else {
        getNextDeliveryDateTextForReorder(
            timeslot = timeslot,
            context,
            skipTime = skipTime?.toInt() ?: 0,
            skipSlot = skipSlot?.toInt() ?: 0,
            fromCheckout = skipDay,
            skipDayCount = skipDayCount?.toInt() ?: 0,
            cutOffEnabled = cutOffEnabled
        )
    }
}

/**
 * Applies the same express-or-slot choice to a checked-in store, using the 'start-end' range
 * label.
 */
fun OnlineStoreModel.CheckedInStore.getNextDeliveryDateForStore(context: Context): String {
    return if(isExpressDeliveryDate()) {
        context.getString(R.string.delivery_in_text, instantDeliveryTime?.convertMsToHour(context))
    } else {
        getNextDeliveryDateTextForStore(
            timeslot = timeslot,
            context,
            skipTime = skipTime?.toInt() ?: 0,
            skipSlot = skipSlot?.toInt() ?: 0,
            fromCheckout = skipDay,
            skipDayCount = skipDayCount?.toInt() ?: 0,
            cutOffEnabled = cutOffEnabled
        )
    }
}

/**
 * Follows the same express test, then falls back to the plain 'label, start - end' text.
 */
fun OnlineShoppingStore.getNextDeliveryDateForStoreDetails(context: Context): String {
    return if(isExpressDeliveryDate()) {
        context.getString(R.string.delivery_in_text, instantDeliveryTime?.convertMsToHour(context))
    } else {
        getNextDeliveryDateTextForStoreDetails(
            timeslot = timeslot,
            context,
            skipTime = skipTime?.toInt() ?: 0,
            skipSlot = skipSlot?.toInt() ?: 0,
            fromCheckout = skipDay,
            skipDayCount = skipDayCount?.toInt() ?: 0,
            cutOffEnabled = cutOffEnabled
        )
    }
}

/**
 * Always shows the instant-delivery duration of the attached store, with no window check; a
 * missing store or time passes null into the resource.
 */
fun OnlineShoppingCheckoutViewModel.TimeSlotInfo.getNextDeliveryDateForStoreDetails(context: Context): String {
    return context.getString(R.string.delivery_in_text, store?.instantDeliveryTime?.convertMsToHour(context))
}

/**
 * True only when endDate is present and, read as an ISO timestamp in GMT, lies after the current
 * moment; a null endDate counts as ended. An empty endDate parses to the current time, which is
 * not after the clock reading taken next.
 */
val Promotion.checkIfNotEnded: Boolean
    get() {
        var getCheckIfNotEnded = false
        getCheckIfNotEnded = if (endDate != null) {
            endDate.orEmpty().simpleParse(
                ISO_DATE_FORMAT
            ).after(Calendar.getInstance().time)
        } else {
            false
        }
        return getCheckIfNotEnded
    }

/**
 * Uses the opposite default to Promotion: a missing discountEndDate counts as not ended (true).
 */
val RecommendedProduct.checkIfDiscountNotEnded: Boolean
    get() {
        var getCheckIfNotEnded = true
        getCheckIfNotEnded = if (discountEndDate != null) {
            discountEndDate.orEmpty().simpleParse(
                ISO_DATE_FORMAT
            ).after(Calendar.getInstance().time)
        } else {
            true
        }
        return getCheckIfNotEnded
    }

/**
 * True only once discountStartDate, read in GMT, is before now; a missing start counts as not
 * started.
 */
val RecommendedProduct.checkIfDiscountStarted: Boolean
    get() {
        var getCheckIfNotEnded = false
        getCheckIfNotEnded = if (discountStartDate != null) {
            discountStartDate.orEmpty().simpleParse(
                ISO_DATE_FORMAT
            ).before(Calendar.getInstance().time)
        } else {
            false
        }
        return getCheckIfNotEnded
    }

/**
 * Builds 'MMM dd, start - end' with 12-hour times. Any missing part prints as the word null inside
 * the string template.
 */
fun getFormatAnalyticsDate(slot: DayTimeSlot?): String {
    return "${slot?.safeLocalDate?.format(DateTimeFormatter.ofPattern(SMALL_MONTH_FORMAT))}, ${
        slot?.timeFrom?.convert24To12
    } - ${
        slot?.timeTo?.convert24To12
    }"
}

/**
 * Converts 'HH:mm' to minutes since midnight, so '09:30' gives 570 and '01:00' gives 60. Empty
 * text gives -1, which the open-hours checks treat as no schedule.
 */
fun String.parseHours(): Int {
    if (TextUtils.isEmpty(this).not()) {
        val splitted = this.split(":")
        return ((splitted[0].toInt() * 60) + splitted[1].toInt())
    }
    return -1
}

/**
 * Returns the closing time only when that day's shift crosses midnight, otherwise null.
 */
private fun overnightEnd(from: String?, to: String?): String? =
    if ((to ?: "00:00").parseHours() < (from ?: "00:00").parseHours()) to else null

/**
 * Picks today's shift, the previous day's closing time only if that shift ran past midnight, and
 * the next day's opening time. It then lets the Context overload of isStoreOpen build the status
 * text. time is minutes since midnight on the device clock, so 22:15 is 1335.
 */
fun getStoreStatus(schedule: Schedule?, context: Context): StoreStatus {
    val now = Calendar.getInstance()
    val time = now[Calendar.HOUR_OF_DAY] * 60 + now[Calendar.MINUTE]
    // Calendar.DAY_OF_WEEK yields only SUNDAY to SATURDAY, so the else branch is a fallback.
    return when (now[Calendar.DAY_OF_WEEK]) {
        // Sunday looks back to Saturday for an overnight closing and ahead to Monday for the next
        // opening; each other day follows the same pattern with its own neighbours.
        Calendar.SUNDAY -> {
            isStoreOpen(
                time,
                schedule?.sunday?.workTime?.from,
                schedule?.sunday?.workTime?.to,
                overnightEnd(schedule?.saturday?.workTime?.from, schedule?.saturday?.workTime?.to),
                schedule?.monday?.workTime?.from, context
            )
        }
        Calendar.MONDAY -> {
            isStoreOpen(
                time,
                schedule?.monday?.workTime?.from,
                schedule?.monday?.workTime?.to,
                overnightEnd(schedule?.sunday?.workTime?.from, schedule?.sunday?.workTime?.to),
                schedule?.tuesday?.workTime?.from, context
            )
        }
        Calendar.TUESDAY -> {
            isStoreOpen(
                time,
                schedule?.tuesday?.workTime?.from,
                schedule?.tuesday?.workTime?.to,
                overnightEnd(schedule?.monday?.workTime?.from, schedule?.monday?.workTime?.to),
                schedule?.wednesday?.workTime?.from, context
            )
        }
        Calendar.WEDNESDAY -> {
            isStoreOpen(
                time,
                schedule?.wednesday?.workTime?.from,
                schedule?.wednesday?.workTime?.to,
                overnightEnd(schedule?.tuesday?.workTime?.from, schedule?.tuesday?.workTime?.to),
                schedule?.thursday?.workTime?.from, context
            )
        }
        Calendar.THURSDAY -> {
            isStoreOpen(
                time,
                schedule?.thursday?.workTime?.from,
                schedule?.thursday?.workTime?.to,
                overnightEnd(schedule?.wednesday?.workTime?.from, schedule?.wednesday?.workTime?.to),
                schedule?.friday?.workTime?.from, context
            )
        }
        Calendar.FRIDAY -> {
            isStoreOpen(
                time,
                schedule?.friday?.workTime?.from,
                schedule?.friday?.workTime?.to,
                overnightEnd(schedule?.thursday?.workTime?.from, schedule?.thursday?.workTime?.to),
                schedule?.saturday?.workTime?.from, context
            )
        }
        Calendar.SATURDAY -> {
            isStoreOpen(
                time,
                schedule?.saturday?.workTime?.from,
                schedule?.saturday?.workTime?.to,
                overnightEnd(schedule?.friday?.workTime?.from, schedule?.friday?.workTime?.to),
                schedule?.sunday?.workTime?.from, context
            )
        }
        else -> {
            StoreStatus(false, "")
        }
    }
}

/**
 * Wires the days the same way as the Schedule overload, reading startTime and endTime from a
 * BeautySchedule.
 */
fun getStoreStatus(schedule: BeautySchedule?, context: Context): StoreStatus {
    val now = Calendar.getInstance()
    val time = now[Calendar.HOUR_OF_DAY] * 60 + now[Calendar.MINUTE]
    return when (now[Calendar.DAY_OF_WEEK]) {
        Calendar.SUNDAY -> {
            isStoreOpen(
                time,
                schedule?.sunday?.startTime,
                schedule?.sunday?.endTime,
                overnightEnd(schedule?.saturday?.startTime, schedule?.saturday?.endTime),
                schedule?.monday?.startTime, context
            )
        }
        Calendar.MONDAY -> {
            isStoreOpen(
                time,
                schedule?.monday?.startTime,
                schedule?.monday?.endTime,
                overnightEnd(schedule?.sunday?.startTime, schedule?.sunday?.endTime),
                schedule?.tuesday?.startTime, context
            )
        }
        Calendar.TUESDAY -> {
            isStoreOpen(
                time,
                schedule?.tuesday?.startTime,
                schedule?.tuesday?.endTime,
                overnightEnd(schedule?.monday?.startTime, schedule?.monday?.endTime),
                schedule?.wednesday?.startTime, context
            )
        }
        Calendar.WEDNESDAY -> {
            isStoreOpen(
                time,
                schedule?.wednesday?.startTime,
                schedule?.wednesday?.endTime,
                overnightEnd(schedule?.tuesday?.startTime, schedule?.tuesday?.endTime),
                schedule?.thursday?.startTime, context
            )
        }
        Calendar.THURSDAY -> {
            isStoreOpen(
                time,
                schedule?.thursday?.startTime,
                schedule?.thursday?.endTime,
                overnightEnd(schedule?.wednesday?.startTime, schedule?.wednesday?.endTime),
                schedule?.friday?.startTime, context
            )
        }
        Calendar.FRIDAY -> {
            isStoreOpen(
                time,
                schedule?.friday?.startTime,
                schedule?.friday?.endTime,
                overnightEnd(schedule?.thursday?.startTime, schedule?.thursday?.endTime),
                schedule?.saturday?.startTime, context
            )
        }
        Calendar.SATURDAY -> {
            isStoreOpen(
                time,
                schedule?.saturday?.startTime,
                schedule?.saturday?.endTime,
                overnightEnd(schedule?.friday?.startTime, schedule?.friday?.endTime),
                schedule?.sunday?.startTime, context
            )
        }
        else -> {
            StoreStatus(false, "")
        }
    }
}

/**
 * Decides open or closed and builds a 'closes X' or 'opens Y' label by comparing time with today's
 * start and end in minutes. Worked example: opening at 18:00 (1080) and closing at 02:00 (120,
 * raised to 1560) means that at 23:00 (1380) the store is open and closes at 02:00 AM.
 */
private fun isStoreOpen(
    time: Int,
    startTime: String?,
    endTime: String?,
    prevEndTime: String?,
    nextStartTime: String?,
    context: Context
): StoreStatus {
    // Null times count as 00:00, which is 0 minutes, while empty strings give -1.
    var storeStartMins = (startTime ?: "00:00").parseHours()
    var storeEndMins = (endTime ?: "00:00").parseHours()
    var prevStoreEndMins = (prevEndTime ?: "00:00").parseHours()
    var status: String
    // A closing time before the opening time means the store closes after midnight
    if (storeEndMins < storeStartMins) storeEndMins += 24 * 60
    try {
        // An empty start string reads as -1 and sends the call to the 'opens' label with the next
        // day's start.
        status = if (storeStartMins != -1 && storeEndMins != -1) {
            if (storeStartMins <= time && time < storeEndMins) {
                return StoreStatus(
                    true,
                    "${context.getString(R.string.closes)} ${
                        endTime?.convert24To12
                    }"
                )
            } else if (time < prevStoreEndMins) {
                // This branch is reached before today's opening while yesterday's overnight shift
                // is still running. With yesterday closing at 02:00 (120), 01:30 (90) counts as
                // open and shows yesterday's closing time. prevEndTime is null when yesterday did
                // not cross midnight, which gives 0, so this branch never fires then.
                return StoreStatus(
                    true,
                    "${context.getString(R.string.closes)} ${
                        prevEndTime?.convert24To12
                    }"
                )
            } else if (time < storeStartMins) {
                // Before today's opening and past any overnight carry-over, the store is closed
                // and opens later today.
                return StoreStatus(
                    false,
                    "${context.getString(R.string.opens)} ${
                        startTime?.convert24To12
                    }"
                )
            } else if (time > storeEndMins) {
                // After today's closing, the store is closed and the next day's opening is shown.
                // A time equal to storeEndMins matches none of these unless yesterday's closing is
                // later, and then falls to the empty status below: closed, with no label.
                return StoreStatus(
                    false,
                    "${context.getString(R.string.opens)} ${
                        nextStartTime?.convert24To12
                    }"
                )
            } else {
                ""
            }
        } else {
            return StoreStatus(
                false,
                "${context.getString(R.string.opens)} ${
                    nextStartTime?.convert24To12
                }"
            )
        }
    } catch (ex: ParseException) {
        // convert24To12 throws ParseException on a malformed time string, and that case ends as
        // closed with an empty label.
        ex.printStackTrace()
        status = ""
    }
    return StoreStatus(false, status)
}

/**
 * Boolean-only counterpart of getStoreStatus for a Schedule. It uses the same overnight carry-over
 * from the previous day but needs no next-day opening.
 */
fun isStoreOpen(schedule: Schedule?): Boolean {
    val now = Calendar.getInstance()
    val time = now[Calendar.HOUR_OF_DAY] * 60 + now[Calendar.MINUTE]

    return when (now[Calendar.DAY_OF_WEEK]) {
        Calendar.SUNDAY -> {
            isStoreOpen(
                time,
                schedule?.sunday?.workTime?.from,
                schedule?.sunday?.workTime?.to,
                overnightEnd(schedule?.saturday?.workTime?.from, schedule?.saturday?.workTime?.to)
            )
        }
        Calendar.MONDAY -> {
            isStoreOpen(
                time,
                schedule?.monday?.workTime?.from,
                schedule?.monday?.workTime?.to,
                overnightEnd(schedule?.sunday?.workTime?.from, schedule?.sunday?.workTime?.to)
            )
        }
        Calendar.TUESDAY -> {
            isStoreOpen(
                time,
                schedule?.tuesday?.workTime?.from,
                schedule?.tuesday?.workTime?.to,
                overnightEnd(schedule?.monday?.workTime?.from, schedule?.monday?.workTime?.to)
            )
        }
        Calendar.WEDNESDAY -> {
            isStoreOpen(
                time,
                schedule?.wednesday?.workTime?.from,
                schedule?.wednesday?.workTime?.to,
                overnightEnd(schedule?.tuesday?.workTime?.from, schedule?.tuesday?.workTime?.to)
            )
        }
        Calendar.THURSDAY -> {
            isStoreOpen(
                time,
                schedule?.thursday?.workTime?.from,
                schedule?.thursday?.workTime?.to,
                overnightEnd(schedule?.wednesday?.workTime?.from, schedule?.wednesday?.workTime?.to)
            )
        }
        Calendar.FRIDAY -> {
            isStoreOpen(
                time,
                schedule?.friday?.workTime?.from,
                schedule?.friday?.workTime?.to,
                overnightEnd(schedule?.thursday?.workTime?.from, schedule?.thursday?.workTime?.to)
            )
        }
        Calendar.SATURDAY -> {
            isStoreOpen(
                time,
                schedule?.saturday?.workTime?.from,
                schedule?.saturday?.workTime?.to,
                overnightEnd(schedule?.friday?.workTime?.from, schedule?.friday?.workTime?.to)
            )
        }
        else -> {
            false
        }
    }
}

/**
 * Runs the same comparisons as the status-building overload, without labels. The store is open
 * inside today's shift or before yesterday's overnight closing, and closed otherwise, including
 * when the start string is empty.
 */
private fun isStoreOpen(
    time: Int,
    startTime: String?,
    endTime: String?,
    prevEndTime: String?
): Boolean {
    var storeStartMins = (startTime ?: "00:00").parseHours()
    var storeEndMins = (endTime ?: "00:00").parseHours()
    var prevStoreEndMins = (prevEndTime ?: "00:00").parseHours()
    // A closing time before the opening time means the store closes after midnight
    if (storeEndMins < storeStartMins) storeEndMins += 24 * 60

    if (storeStartMins != -1 && storeEndMins != -1) {
        if (storeStartMins <= time && time < storeEndMins) {
            return true
        } else if (time < prevStoreEndMins) {
            return true
        } else if (time < storeStartMins) {
            return false
        } else if (time > storeEndMins) {
            return false
        }
    } else {
        return false
    }
    return false
}
