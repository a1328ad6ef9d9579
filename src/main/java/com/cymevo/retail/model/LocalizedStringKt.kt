/*
 * Exposes LocalizedStringList's ar after convertToArabicNumbers; null when ar is null.
 */
@file:JvmName("LocalizedStringKt")

package com.cymevo.retail.model

import com.cymevo.retail.utils.convertToArabicNumbers

val LocalizedStringList.arabic: List<String>?
    get() = ar?.convertToArabicNumbers()
