package com.cymevo.retail.home.restaurant.model

import android.content.Context
import com.cymevo.retail.R
import com.cymevo.retail.utils.DayTimeSlot
import com.cymevo.retail.utils.getConvert24To12
import com.cymevo.retail.utils.getMsToMinutesConvertedString
import com.cymevo.retail.utils.getNextDeliveryTimeSlot
import com.cymevo.retail.utils.getSafeLocalDate
import com.cymevo.retail.utils.isDateBetween
import com.cymevo.retail.utils.localize
import java.math.BigDecimal
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter

fun getMergedCusines(cuisines: List<RestaurantCuisines>): String {
    var updatedCusines = ""
    cuisines.forEachIndexed { index, restaurantCuisine ->
        updatedCusines += restaurantCuisine.localize(
            "name"
        )
        // The separator is skipped after the last entry, and an empty list gives "".
        if (index != cuisines.size - 1) updatedCusines += ", "
    }
   return updatedCusines
}

fun Restaurant.isRestaurantOpen():Boolean{
    return isDateBetween()
}
/**
 * A null amount counts as zero, so it always falls in the below-minimum branch. Example: constant
 * 2 plus express 3 gives 5 when the amount reaches the minimum.
 */
fun Restaurant.calculateServiceFee(amount:BigDecimal?, orderTypeisExpress:Boolean, scheduledDeliveryTime:Double? = null):Double=
    if(orderTypeisExpress) {
        // minOrderAmount goes through its string form so that BigDecimal compares the value as
        // written rather than the binary double.
        if((amount ?: BigDecimal.ZERO) < minOrderAmount.toString().toBigDecimal()){
            constantDeliveryFee + belowInstantDeliveryFee
        }else{
            constantDeliveryFee + expressDeliveryFee
        }
    }else{
        if((amount ?: BigDecimal.ZERO) < minOrderAmount.toString().toBigDecimal()){
            constantDeliveryFee + belowMinimumDeliveryFee
        }else{
            // A non-null scheduledDeliveryTime replaces scheduledDeliveryFee entirely rather than
            // adding to it.
            constantDeliveryFee + (scheduledDeliveryTime?:scheduledDeliveryFee)
        }
    }

/**
 * The result is negative once the basket exceeds restaurantMinOrderAmount. This uses
 * restaurantMinOrderAmount, not minOrderAmount, which drives the fees.
 */
fun Restaurant.calculateAddMoreAmount(totalBasketAmount:Double) =
    restaurantMinOrderAmount - totalBasketAmount

fun Restaurant.getSublistOfCusines() =
    if (cuisines.size > 3) {
        getMergedCusines(cuisines.subList(0, 3))
    } else {
        getMergedCusines(cuisines)
    }

fun Restaurant.isDateBetween(): Boolean {
    // Both bounds are strict, so exactly the open or close minute counts as closed. A close time
    // earlier than the open time, such as an overnight window, always yields false. A string not
    // matching "H:mm" makes parse throw.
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

fun Restaurant.getNextDeliveryDateForTheRestaurant(context: Context): String {
    // A BUSY status forces the scheduled slot even while an instant window is open.
    if(!isExpressDeliveryDate() || status == RestaurantStatus.BUSY){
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
            val date = getSafeLocalDate(this)?.dayOfYear
            val today = LocalDateTime.now().dayOfYear
            val tomorrow = LocalDateTime.now().plusDays(1).dayOfYear
            // A slot dated neither today nor tomorrow shows its weekday name, such as Friday.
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
       return expressDeliveryTime.toString().getMsToMinutesConvertedString(context)
    }
}

fun Restaurant.getNextDeliveryTimeSlot(): DayTimeSlot? {
    val nextDeliveryTimeSlot = com.cymevo.retail.utils.getNextDeliveryTimeSlot(
        timeslot = timeSlots,
        skipTime = skipTime,
        skipSlot = skipSlot,
        fromCheckout = skipDay,
        skipDayCount = skipDayCount,
        cutOffEnabled = cutOffEnabled,
        restaurantStatus = status.name
    )
    return nextDeliveryTimeSlot
}
fun Restaurant.getNextDeliveryDateForTheRestaurantInCheckout(): DayTimeSlot? {
    // This gives null whenever express delivery applies, matching the express branch of the
    // display text.
    if(!isExpressDeliveryDate() || status == RestaurantStatus.BUSY){
        val nextDeliveryTimeSlot = com.cymevo.retail.utils.getNextDeliveryTimeSlot(
            timeslot = timeSlots,
            skipTime = skipTime,
            skipSlot = skipSlot,
            fromCheckout = skipDay,
            skipDayCount = skipDayCount,
            cutOffEnabled = cutOffEnabled,
            restaurantStatus = status.name
        )
        return nextDeliveryTimeSlot
    }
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
