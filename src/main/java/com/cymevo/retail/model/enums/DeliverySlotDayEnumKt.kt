/*
 * Gives a delivery slot day its localized label, taken from the string array at the constant's
 * ordinal, so today reads index 0 and tomorrow index 1; an empty string comes back when
 * getStringArray yields null.
 */
package com.cymevo.retail.model.enums

import android.content.Context
import com.cymevo.retail.R
import com.cymevo.retail.utils.getStringArray

fun DeliverySlotDayEnum.getLocalizedName(context: Context) : String {
    val array = getStringArray(context, R.array.delivery_slot_enum_array)
    return array?.get(this.ordinal) ?: ""
}
