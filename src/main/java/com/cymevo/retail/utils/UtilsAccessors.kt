/*
 * Gives property-style and top-level forms of getters in this package, so callers can write
 * 5.format instead of 5.getFormat(). Each one delegates straight to its counterpart and has no
 * logic of its own.
 */
package com.cymevo.retail.utils

import com.cymevo.retail.model.OnlineBasketModel
import com.cymevo.retail.model.OnlineStore
import com.cymevo.retail.model.PreferredLocaleEnum
import com.cymevo.retail.model.Promotion
import com.cymevo.retail.model.Store
import com.cymevo.retail.model.response.BasketProductItem
import com.cymevo.retail.model.response.OnlineShoppingStore
import com.cymevo.retail.model.response.RecommendedProduct
import androidx.lifecycle.LiveData
import java.math.BigDecimal
import org.threeten.bp.LocalDateTime

/* The other accessor form of declarations in this package, for the callers using it. */

fun DayTimeSlot?.getSafeLocalDate(): LocalDateTime? = this?.safeLocalDate

/**
 * Without this JVM name, this function and the receiver form above would both compile to the Java
 * signature getSafeLocalDate(DayTimeSlot) and clash.
 */
@JvmName("safeLocalDateOf")
fun getSafeLocalDate(slot: DayTimeSlot?): LocalDateTime? = slot?.safeLocalDate

val Int.format: String get() = getFormat()

val Double.format: String get() = getFormat()

val BigDecimal.format: String get() = getFormat()

val String.format: String get() = getFormat()

val RecommendedProduct.safeIncrementalStep get() = getSafeIncrementalStep()

val <T> LiveData<List<T>>.safeValue: List<T> get() = getSafeValue()

val Store?.toStoreListing get() = getToStoreListing()

val OnlineStore?.toStoreListing get() = getToStoreListing()

val android.location.Address.toAddress get() = getToAddress()

/**
 * These have no receiver and declare only a getter, so their value is fetched again on each
 * access.
 */
val deviceSelectedLanguage: String get() = getDeviceSelectedLanguage()

val userLanguage: PreferredLocaleEnum get() = getUserLanguage()
