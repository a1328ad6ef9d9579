/*
 * Keeps BigDecimal values in a Double column.
 */
package com.cymevo.retail.database.converters

import androidx.room.TypeConverter
import java.math.BigDecimal

class BigDecimalConverter {
    @TypeConverter
    fun fromBigDecimal(decimal: BigDecimal?): Double? {
        return decimal?.toDouble()
    }

    /**
     * A null column reads back as BigDecimal.ZERO rather than null, so an unset amount returns as
     * 0.
     */
    @TypeConverter
    fun toBigDecimal(double: Double?): BigDecimal = if (double == null) BigDecimal.ZERO else BigDecimal.valueOf(double)
}
