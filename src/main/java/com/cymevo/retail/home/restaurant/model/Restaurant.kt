/*
 * Defines the restaurant model and the rules the app derives from it: whether the restaurant is
 * open, the delivery fee for an order, and the next delivery time to show. Gson builds a
 * Restaurant through its own deserializer, and toRestaurant builds one from the network model,
 * filling missing optional values with defaults. A Restaurant crosses Android components as a
 * Parcel, written and read by hand, field by field. The extension functions read its fields and
 * the device's current time, and hand the slot fields to the utils getNextDeliveryTimeSlot
 * function.
 */
package com.cymevo.retail.home.restaurant.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.cymevo.retail.R
import com.cymevo.retail.model.LocalizedString
import com.cymevo.retail.model.Schedule
import com.cymevo.retail.model.response.InstantDeliveryHour
import com.cymevo.retail.utils.DayTimeSlot
import com.cymevo.retail.utils.Localizable
import com.cymevo.retail.utils.LocalizedField
import com.cymevo.retail.utils.getConvert24To12
import com.cymevo.retail.utils.getMsToMinutesConvertedString
import com.cymevo.retail.utils.getNextDeliveryTimeSlot
import com.cymevo.retail.utils.getSafeLocalDate
import com.cymevo.retail.utils.isDateBetween
import com.cymevo.retail.utils.localize
import com.google.gson.annotations.JsonAdapter
import java.math.BigDecimal
import kotlinx.parcelize.parcelableCreator
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * Gson builds instances through RestaurantDeserializer, not from the constructor. writeToParcel
 * and CREATOR must keep the same field order, so a new field has to go in at the same position in
 * both.
 */
@JsonAdapter(RestaurantDeserializer::class)
data class Restaurant(
    @field:LocalizedField(name = "name")
    val name: String,
    val nameLocalized: LocalizedString,
    val restaurantId: Long,
    val cuisines: List<RestaurantCuisines>,
    @field:LocalizedField(name = "freeText")
    val freeText: String,
    val freeTextLocalized: LocalizedString,
    val isNew: Boolean,
    val address: String,
    val addressLocalized: LocalizedString,
    val amenities: List<RestaurantAmenities>,
    val status: RestaurantStatus,
    val costForTwo: Double,
    val imageUrls: List<String>,
    val expressDeliveryTime: Long,
    val restaurantMinOrderAmount: Double,
    val openDeliveryTime: String,
    val closeDeliveryTime: String,
    val averageRating: Float,
    val location: List<Double>,
    val deliveryAreaId: Int,
    val paymentMethod: List<String> = emptyList(),
    val dishType: List<DishTypeEnum>,
    val scheduledDeliveryFee: Double,
    val belowInstantDeliveryFee: Double,
    val belowMinimumDeliveryFee: Double,
    val constantDeliveryFee: Double,
    val galleryImageUrls: List<String>,
    val skipTime: Int,
    val skipSlot: Int,
    val skipDay: Boolean,
    val skipDayCount: Int,
    val cutOffEnabled: Boolean,
    val minOrderAmount: Double,
    val expressDeliveryFee: Int,
    val workingInstantDeliveryHours: List<InstantDeliveryHour>,
    val expressDeliveryOption: Boolean,
    val schedule: Schedule?,
    val logoUrl: String,
    val timeSlots: List<HashMap<String, String>>? = null
) : Parcelable, Localizable {

    // Writes every property in constructor order. A list is written as its size and then its
    // elements, so the reader can rebuild it with List(size) { ... }.
    override fun writeToParcel(writeParcel: Parcel, flags: Int) = with(writeParcel) {
        writeString(name)
        nameLocalized.writeToParcel(writeParcel, flags)
        writeLong(restaurantId)
        // The count comes first so createFromParcel knows how many RestaurantCuisines to read
        // back.
        writeInt(cuisines.size)
        cuisines.forEach {
            it.writeToParcel(writeParcel, flags)
        }
        writeString(freeText)
        freeTextLocalized.writeToParcel(writeParcel, flags)
        // A Parcel holds Booleans here as 1 or 0, and the reader treats any non-zero value as
        // true.
        writeInt(if (isNew) 1 else 0)
        writeString(address)
        addressLocalized.writeToParcel(writeParcel, flags)
        writeInt(amenities.size)
        amenities.forEach {
            it.writeToParcel(writeParcel, flags)
        }
        // The enum is stored by name and read back with valueOf, so the written name must match an
        // existing RestaurantStatus constant.
        writeString(status.name)
        writeDouble(costForTwo)
        // The reader uses createStringArrayList for this value and asserts it is non-null.
        writeStringList(imageUrls)
        writeLong(expressDeliveryTime)
        writeDouble(restaurantMinOrderAmount)
        writeString(openDeliveryTime)
        writeString(closeDeliveryTime)
        writeFloat(averageRating)
        // The number of coordinates is written first, then each one as a double.
        writeInt(location.size)
        location.forEach {
            writeDouble(it)
        }
        writeInt(deliveryAreaId)
        writeStringList(paymentMethod)
        writeInt(dishType.size)
        dishType.forEach {
            writeString(it.name)
        }
        writeDouble(scheduledDeliveryFee)
        writeDouble(belowInstantDeliveryFee)
        writeDouble(belowMinimumDeliveryFee)
        writeDouble(constantDeliveryFee)
        writeStringList(galleryImageUrls)
        writeInt(skipTime)
        writeInt(skipSlot)
        writeInt(if (skipDay) 1 else 0)
        writeInt(skipDayCount)
        writeInt(if (cutOffEnabled) 1 else 0)
        writeDouble(minOrderAmount)
        writeInt(expressDeliveryFee)
        writeInt(workingInstantDeliveryHours.size)
        workingInstantDeliveryHours.forEach {
            it.writeToParcel(writeParcel, flags)
        }
        writeInt(if (expressDeliveryOption) 1 else 0)
        // A 0 or 1 flag marks whether a Schedule follows, so a null schedule survives the round
        // trip.
        if (schedule == null) {
            writeInt(0)
        } else {
            writeInt(1)
            schedule.writeToParcel(writeParcel, flags)
        }
        writeString(logoUrl)
        // Layout: a null flag, the number of maps, then for each map its size followed by key and
        // value strings. For example, [{"from":"9:00"}] writes 1, 1, 1, "from", "9:00".
        if (timeSlots == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(timeSlots.size)
            timeSlots.forEach {
                writeInt(it.size)
                it.forEach { writeString(it.key); writeString(it.value) }
            }
        }
    }

    // No file descriptors are stored, so the contents flag is 0.
    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Restaurant> = object : Parcelable.Creator<Restaurant> {
            // Reads values in exactly the order writeToParcel wrote them. The !! on strings holds
            // because only non-null properties are written with writeString. parcelableCreator
            // obtains the creator that kotlinx.parcelize generates for RestaurantCuisines.
            override fun createFromParcel(source: Parcel) = Restaurant(
                source.readString()!!,
                LocalizedString.CREATOR.createFromParcel(source),
                source.readLong(),
                List(source.readInt()) { parcelableCreator<RestaurantCuisines>().createFromParcel(source) },
                source.readString()!!,
                LocalizedString.CREATOR.createFromParcel(source),
                source.readInt() != 0,
                source.readString()!!,
                LocalizedString.CREATOR.createFromParcel(source),
                List(source.readInt()) { RestaurantAmenities.CREATOR.createFromParcel(source) },
                RestaurantStatus.valueOf(source.readString()!!),
                source.readDouble(),
                source.createStringArrayList()!!,
                source.readLong(),
                source.readDouble(),
                source.readString()!!,
                source.readString()!!,
                source.readFloat(),
                MutableList(source.readInt()) { source.readDouble() },
                source.readInt(),
                source.createStringArrayList()!!,
                MutableList(source.readInt()) { DishTypeEnum.valueOf(source.readString()!!) },
                source.readDouble(),
                source.readDouble(),
                source.readDouble(),
                source.readDouble(),
                source.createStringArrayList()!!,
                source.readInt(),
                source.readInt(),
                source.readInt() != 0,
                source.readInt(),
                source.readInt() != 0,
                source.readDouble(),
                source.readInt(),
                MutableList(source.readInt()) { InstantDeliveryHour.CREATOR.createFromParcel(source) },
                source.readInt() != 0,
                if (source.readInt() == 0) null else Schedule.CREATOR.createFromParcel(source),
                source.readString()!!,
                if (source.readInt() == 0) null else ArrayList((0 until source.readInt()).map {
                    // Each map starts with its entry count, which is then used to pre-size the
                    // HashMap and to read that many key/value pairs.
                    val size: Int = source.readInt()
                    HashMap<String, String>(size).apply {
                        repeat(size) { this[source.readString()!!] = source.readString()!! }
                    }
                })
            )

            // Returns an array filled with nulls, as Parcelable.Creator requires.
            override fun newArray(size: Int) = arrayOfNulls<Restaurant?>(size)
        }
    }
}

/**
 * Joins the localized "name" of each cuisine with ", ". For example, three cuisines A, B and C
 * give "A, B, C", and an empty list gives "".
 */
fun getMergedCusines(cuisines: List<RestaurantCuisines>): String {
    var updatedCusines = ""
    cuisines.forEachIndexed { index, restaurantCuisine ->
        updatedCusines += restaurantCuisine.localize(
            "name"
        )
        // Leaves out the separator after the last element, so the result never ends with a comma.
        if (index != cuisines.size - 1) updatedCusines += ", "
    }
   return updatedCusines
}

/**
 * Open status depends only on the current time of day against openDeliveryTime and
 * closeDeliveryTime. The date, status and schedule play no part.
 */
fun Restaurant.isRestaurantOpen():Boolean{
    return isDateBetween()
}
/**
 * constantDeliveryFee is always included, and a null amount counts as zero, which is below any
 * positive minimum. Example: express, amount 40, minOrderAmount 50, constant 2, belowInstant 5
 * gives 7.0; amount 60 with expressDeliveryFee 3 gives 5.0.
 */
fun Restaurant.calculateServiceFee(amount:BigDecimal?, orderTypeisExpress:Boolean, scheduledDeliveryTime:Double? = null):Double=
    if(orderTypeisExpress) {
        // minOrderAmount goes through its decimal string, so 0.1 becomes exactly 0.1 rather than
        // its binary expansion before it is compared with amount.
        if((amount ?: BigDecimal.ZERO) < minOrderAmount.toString().toBigDecimal()){
            constantDeliveryFee + belowInstantDeliveryFee
        }else{
            // expressDeliveryFee is an Int and is widened to Double in this sum.
            constantDeliveryFee + expressDeliveryFee
        }
    }else{
        if((amount ?: BigDecimal.ZERO) < minOrderAmount.toString().toBigDecimal()){
            constantDeliveryFee + belowMinimumDeliveryFee
        }else{
            // When the scheduledDeliveryTime argument is non-null, it replaces
            // scheduledDeliveryFee as the fee added to the constant.
            constantDeliveryFee + (scheduledDeliveryTime?:scheduledDeliveryFee)
        }
    }

/**
 * Uses restaurantMinOrderAmount, a separate field from the minOrderAmount used for fees. The
 * result is negative once the basket passes that amount; for example, 30 minus 22.5 gives 7.5.
 */
fun Restaurant.calculateAddMoreAmount(totalBasketAmount:Double) =
    restaurantMinOrderAmount - totalBasketAmount

/**
 * Shows at most the first three cuisines, joined by getMergedCusines.
 */
fun Restaurant.getSublistOfCusines() =
    if (cuisines.size > 3) {
        getMergedCusines(cuisines.subList(0, 3))
    } else {
        getMergedCusines(cuisines)
    }

/**
 * Both times are parsed with "H:mm", which accepts "9:30" and "21:00". The comparisons are strict,
 * so the exact opening or closing minute counts as closed. A string that does not match the
 * pattern makes parse throw DateTimeParseException.
 */
fun Restaurant.isDateBetween(): Boolean {
    return LocalTime.now().isAfter(
        LocalTime.parse(
            openDeliveryTime,
            DateTimeFormatter.ofPattern("H:mm")
        )
    ) && LocalTime.now().isBefore(
        LocalTime.parse(
            closeDeliveryTime,
            DateTimeFormatter.ofPattern("H:mm")
        )
    )
}

// Express delivery needs the option enabled and at least one instant delivery window open right now
fun Restaurant.isExpressDeliveryDate():Boolean{
    // The loop stops at the first instant delivery window whose isDateBetween reports true.
    var hasValidWorkingInstantHours = false
    if(workingInstantDeliveryHours.isNotEmpty()){
        for(element in workingInstantDeliveryHours){
            if(element.isDateBetween()){
                hasValidWorkingInstantHours = true
                break
            }
        }
    }
    return expressDeliveryOption && workingInstantDeliveryHours.isNotEmpty() && hasValidWorkingInstantHours

}

/**
 * If express delivery is unavailable now or the restaurant is BUSY, this formats the next
 * scheduled slot as "today", "tomorrow" or a weekday name, plus a 12-hour time range. Otherwise it
 * returns the express delivery time as text.
 */
fun Restaurant.getNextDeliveryDateForTheRestaurant(context: Context): String {
    if(!isExpressDeliveryDate() || status == RestaurantStatus.BUSY){
        // The qualified name sends the call to the utils function rather than to the Restaurant
        // extension of the same name declared below.
        val nextDeliveryTimeSlot = com.cymevo.retail.utils.getNextDeliveryTimeSlot(
            timeslot = timeSlots,
            skipTime = skipTime,
            skipSlot = skipSlot,
            fromCheckout = skipDay,
            skipDayCount = skipDayCount,
            cutOffEnabled = cutOffEnabled,
            restaurantStatus = status.name
        )
        nextDeliveryTimeSlot?.run {
            // Days are compared by dayOfYear only. When getSafeLocalDate returns null, the date
            // matches neither today nor tomorrow and falls to the weekday branch.
            val date = getSafeLocalDate(this)?.dayOfYear
            val today = LocalDateTime.now().dayOfYear
            val tomorrow = LocalDateTime.now().plusDays(1).dayOfYear
            return if (date == today) {
                context.getString(
                    R.string.next_delivery_text,
                    context.getString(R.string.today),
                    "${timeFrom?.let {
                        getConvert24To12(it)
                    }}-${timeTo?.let { getConvert24To12(it) }}"
                )
            } else if (date == tomorrow) {
                context.getString(
                    R.string.next_delivery_text,
                    context.getString(R.string.tomorrow),
                    "${timeFrom?.let {
                        getConvert24To12(it)
                    }}-${timeTo?.let { getConvert24To12(it) }}"
                )
            } else {
                context.getString(
                    R.string.next_delivery_text,
                    getSafeLocalDate(this)?.format(DateTimeFormatter.ofPattern("EEEE")),
                    "${timeFrom?.let {
                        getConvert24To12(it)
                    }}-${timeTo?.let { getConvert24To12(it) }}"
                )
            }
        } ?: return context.getString(R.string.no_availbale_delivery_date)
    }
    else {
       // The express branch passes expressDeliveryTime as a string to
       // getMsToMinutesConvertedString, which produces the text shown.
       return expressDeliveryTime.toString().getMsToMinutesConvertedString(context)
    }
}

/**
 * Unlike the two functions around it, this always looks up a slot, whether or not express delivery
 * is available.
 */
fun Restaurant.getNextDeliveryTimeSlot(): DayTimeSlot? {
    return com.cymevo.retail.utils.getNextDeliveryTimeSlot(
        timeslot = timeSlots,
        skipTime = skipTime,
        skipSlot = skipSlot,
        fromCheckout = skipDay,
        skipDayCount = skipDayCount,
        cutOffEnabled = cutOffEnabled,
        restaurantStatus = status.name
    )
}
/**
 * Returns a scheduled slot only when express delivery is unavailable now or the restaurant is
 * BUSY.
 */
fun Restaurant.getNextDeliveryDateForTheRestaurantInCheckout(): DayTimeSlot? {
    if(!isExpressDeliveryDate() || status == RestaurantStatus.BUSY){
        return com.cymevo.retail.utils.getNextDeliveryTimeSlot(
            timeslot = timeSlots,
            skipTime = skipTime,
            skipSlot = skipSlot,
            fromCheckout = skipDay,
            skipDayCount = skipDayCount,
            cutOffEnabled = cutOffEnabled,
            restaurantStatus = status.name
        )
    }
    // A null result means express delivery applies right now, so checkout has no scheduled slot to
    // offer.
    return null
}

// Maps the network model to a Restaurant, replacing missing optional values with defaults
fun RestaurantNetworkDao.toRestaurant(extras: List<HashMap<String, String>>? = null): Restaurant =
    Restaurant(
        name,
        nameLocalized,
        restaurantId,
        cuisines,
        freeText,
        freeTextLocalized,
        isNew,
        address,
        addressLocalized,
        amenities,
        status,
        costForTwo,
        imageUrls,
        expressDeliveryTime,
        restaurantMinOrderAmount,
        openDeliveryTime,
        closeDeliveryTime,
        averageRating,
        location,
        deliveryAreaId,
        paymentMethod,
        dishType,
        scheduledDeliveryFee,
        belowInstantDeliveryFee,
        belowMinimumDeliveryFee,
        constantDeliveryFee,
        galleryImageUrls ?: emptyList(),
        skipTime ?: 0,
        skipSlot ?: 0,
        skipDay ?: false,
        skipDayCount ?: 0,
        cutOffEnabled ?: false,
        minOrderAmount ?: 0.0,
        expressDeliveryFee ?: 0,
        workingInstantDeliveryHours ?: emptyList(),
        expressDeliveryOption ?: false,
        schedule,
        logoUrl,
        extras
    )
