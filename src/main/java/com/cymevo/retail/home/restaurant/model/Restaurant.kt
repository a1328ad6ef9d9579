package com.cymevo.retail.home.restaurant.model

import android.os.Parcel
import android.os.Parcelable
import com.cymevo.retail.model.LocalizedString
import com.cymevo.retail.model.Schedule
import com.cymevo.retail.model.response.InstantDeliveryHour
import com.cymevo.retail.utils.Localizable
import com.cymevo.retail.utils.LocalizedField
import com.google.gson.annotations.JsonAdapter as DeserializeWith
import kotlinx.parcelize.parcelableCreator

@DeserializeWith(RestaurantDeserializer::class)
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

    // Parcel data is positional, so every field here must be written in exactly the order and type
    // that createFromParcel reads it back. Adding, removing or reordering one field shifts every
    // later read.
    override fun writeToParcel(writeParcel: Parcel, flags: Int) = with(writeParcel) {
        writeString(name)
        nameLocalized.writeToParcel(writeParcel, flags)
        writeLong(restaurantId)
        // The count comes first so the reader can rebuild the list with List(size) before reading
        // the elements.
        writeInt(cuisines.size)
        cuisines.forEach {
            it.writeToParcel(writeParcel, flags)
        }
        writeString(freeText)
        freeTextLocalized.writeToParcel(writeParcel, flags)
        // Booleans are stored as ints. The reader treats any nonzero value as true.
        writeInt(if (isNew) 1 else 0)
        writeString(address)
        addressLocalized.writeToParcel(writeParcel, flags)
        writeInt(amenities.size)
        amenities.forEach {
            it.writeToParcel(writeParcel, flags)
        }
        // Enums are stored by name, so renaming or removing a RestaurantStatus constant makes
        // valueOf throw when an older parcel is read.
        writeString(status.name)
        writeDouble(costForTwo)
        writeStringList(imageUrls)
        writeLong(expressDeliveryTime)
        writeDouble(restaurantMinOrderAmount)
        writeString(openDeliveryTime)
        writeString(closeDeliveryTime)
        writeFloat(averageRating)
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
        // A 0/1 flag marks a null schedule, because the reader must know whether a Schedule
        // follows before it reads one.
        if (schedule == null) {
            writeInt(0)
        } else {
            writeInt(1)
            schedule.writeToParcel(writeParcel, flags)
        }
        writeString(logoUrl)
        // The layout is a presence flag, then the list size, then for each map its entry count
        // followed by key and value pairs. For example, two maps with 1 and 2 entries give 1, 2,
        // 1, k, v, 2, k, v, k, v.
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

    // 0 means the parcel carries no file descriptors.
    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Restaurant> = object : Parcelable.Creator<Restaurant> {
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
                    // This count is read before the map is built, so it sets both the initial
                    // capacity and how many pairs are read.
                    val size: Int = source.readInt()
                    HashMap<String, String>(size).apply {
                        // In the indexed assignment the key argument is evaluated before the
                        // value, which matches the key-then-value write order.
                        repeat(size) { this[source.readString()!!] = source.readString()!! }
                    }
                })
            )

            override fun newArray(size: Int) = arrayOfNulls<Restaurant?>(size)
        }
    }
}
