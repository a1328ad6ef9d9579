/*
 * Stores a DiscountType by its constant name.
 */
package com.cymevo.retail.database.converters

import androidx.room.TypeConverter
import com.cymevo.retail.model.DiscountType

class DiscountTypeConverter {
    @TypeConverter
    fun fromDiscountType(type: DiscountType?): String? {
        return type?.name
    }

    @TypeConverter
    fun toDiscountType(value: String?): DiscountType? {
        // valueOf throws for an unknown name, so renaming a constant breaks rows stored under the
        // old name.
        return value?.let { DiscountType.valueOf(value) }
    }
}
