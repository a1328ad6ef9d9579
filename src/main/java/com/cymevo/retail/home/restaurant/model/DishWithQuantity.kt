/*
 * Pairs a dish with an order quantity, its chosen customizations and an optional cart item id.
 * Gson builds it through DishWithQuantityDeserializer, and Android passes it around as a Parcel.
 */
package com.cymevo.retail.home.restaurant.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter

/**
 * represents a manual object to pass the dish with its quantity
 */
@JsonAdapter(DishWithQuantityDeserializer::class)
data class DishWithQuantity(
        val quantity: Int,
        val dish: Dish,
        val customization: List<Choice>,
        val cartItemId: String?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(quantity)
        dish.writeToParcel(parcel, flags)
        // The count tells createFromParcel how many Choice entries to read; with two choices the
        // parcel holds 2 followed by two Choice blocks.
        parcel.writeInt(customization.size)
        customization.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeString(cartItemId)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DishWithQuantity> {
        override fun createFromParcel(parcel: Parcel): DishWithQuantity {
            // Reads in the same order writeToParcel wrote, sizing the list from the stored count
            // before reading that many choices.
            val quantity = parcel.readInt()
            val dish = Dish.CREATOR.createFromParcel(parcel)
            val customizationSize = parcel.readInt()
            val customization = ArrayList<Choice>(customizationSize).apply {
                for (index in 0 until customizationSize) {
                    add(Choice.CREATOR.createFromParcel(parcel))
                }
            }
            val cartItemId = parcel.readString()
            return DishWithQuantity(quantity, dish, customization, cartItemId)
        }

        override fun newArray(size: Int): Array<DishWithQuantity?> = arrayOfNulls(size)
    }
}
