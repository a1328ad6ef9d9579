/*
 * Converts between Western and Arabic-Indic digits, resolves the user's language, and picks
 * localized text or lists for that language. getUserLanguage prefers the stored preference, then
 * the device language, then en, and several helpers branch on its result, while the digit helpers
 * check only the device locale. Localizable.localize finds the field whose LocalizedField name
 * matches and reads it through getters by reflection. It tries the requested language first, then
 * falls back to English and to the raw name.
 */
package com.cymevo.retail.utils

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.view.View
import com.cymevo.retail.App
import com.cymevo.retail.R
import com.cymevo.retail.model.LocalizedString
import com.cymevo.retail.model.PreferredLocaleEnum
import com.cymevo.retail.model.PreferredLocaleEnum.ar
import com.cymevo.retail.model.PreferredLocaleEnum.en
import com.cymevo.retail.model.arabic
import com.cymevo.retail.model.response.OnlineShoppingStore
import java.util.Locale

/**
 * Matches only when the entire string consists of Arabic-block characters, whitespace and numeric
 * characters.
 */
val arabicRegex = Regex("^[\\p{InArabic}\\s\\p{N}]+$")
/**
 * Matches any single character that is not an ASCII letter, digit or space, so passing it to
 * replaceCharacters strips those characters from a trimmed query.
 */
val englishRegex = Regex("[^A-Za-z0-9 ]")

fun String.convertToArabicNumbers(): String {
    // For example "12.5" becomes "١٢٫٥", and convertFromArabicNumbers reverses it.
    return this.replace('0', '٠')
        .replace('1', '١')
        .replace('2', '٢')
        .replace('3', '٣')
        .replace('4', '٤')
        .replace('5', '٥')
        .replace('6', '٦')
        .replace('7', '٧')
        .replace('8', '٨')
        .replace('9', '٩')
        .replace('.', '٫')
}

fun PreferredLocaleEnum.displayName(context: Context): String {
    return when (this) {
        ar -> context.getString(R.string.arabic)
        else -> context.getString(R.string.english)
    }
}

fun String.convertFromArabicNumbers(): String {
    return this.replace('٠', '0')
        .replace('١', '1')
        .replace('٢', '2')
        .replace('٣', '3')
        .replace('٤', '4')
        .replace('٥', '5')
        .replace('٦', '6')
        .replace('٧', '7')
        .replace('٨', '8')
        .replace('٩', '9')
        .replace('٫', '.')
}

fun getDeviceSelectedLanguage(): String {
    return Locale.getDefault().language
}

fun List<String>.convertToArabicNumbers(): List<String> {
    return this.map {
        it.convertToArabicNumbers()
    }
}

fun String.localizeArabicNumbers(): String {
    // Checks the device locale, not the stored preference used by getUserLanguage, so the two can
    // disagree.
    return if(Locale.getDefault().language == ar.name) this.convertToArabicNumbers()
    else this
}

fun String.extractLocalizedSearchQuery(): String {
    // For "x(ar=abc)" this gives "abc"; without "ar=" the whole string is kept up to its first
    // closing parenthesis.
    return this.substringAfter("ar=").substringBefore(")")
}

fun OnlineShoppingStore.getLocalizedAssortments(): List<String>? {
    return when(getUserLanguage()) {
        en -> storeAssortments
        // Falls back to storeAssortments when the Arabic list is null or empty.
        ar -> this.storeAssortmentsLocalized?.arabic?.ifEmpty {
            storeAssortments
        } ?: storeAssortments
        else -> storeAssortments
    }
}

fun String.localizeDecimalNumbers(): String {
    return if(Locale.getDefault().language == ar.name) this.convertFromArabicNumbers()
    else this
}

fun Regex.replaceCharacters(searchQuery: String): String {
    return this.replace(searchQuery.trim(), "")
}

fun <T> List<T>.reverseAccordingToLocale(): List<T> {
    // Only ar reverses; other languages get the same list instance back.
    return when (getUserLanguage().name) {
        ar.name -> {
            this.reversed()
        }
        else -> {
            this
        }
    }
}

fun Context.getLocalizedResources(locale: Locale): Resources {
    // Copies the configuration so the receiver's own configuration is not changed; the returned
    // resources come from a new context.
    val config = Configuration(resources.configuration)
    config.setLocale(locale)
    return createConfigurationContext(config).resources
}

fun getNullableUserLanguage(): PreferredLocaleEnum? {
    return App.prefs.getUserLanguage()
}

fun String.getTextLanguage(): PreferredLocaleEnum = if (this.isArabic) ar else en

/**
 * An extension on String and a plain function taking one String would share a JVM signature, so
 * this one is renamed for the JVM.
 */
@JvmName("textLanguageOf")
fun getTextLanguage(text: String): PreferredLocaleEnum = text.getTextLanguage()

/**
 * True if any Arabic-block character appears anywhere, so mixed text such as "Shop متجر" counts as
 * Arabic.
 */
val String.isArabic: Boolean
    get() = Regex("\\p{InArabic}+").find(this) != null

val Context.isRtl: Boolean
    get() = resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

fun getUserLanguage(): PreferredLocaleEnum {
    // The device language is accepted only when it equals an enum constant name, e.g. "ar"; a code
    // like "fr" makes valueOf throw, yields null and ends as en.
    var localeKey = getNullableUserLanguage()?: localeValue(Locale.getDefault().language)

    if(localeKey == null) {
        // either there is no device locale or the device locale is not valid
        localeKey = en
    }

    return localeKey
}

private fun localeValue(key: String): PreferredLocaleEnum? {
    return try {
        PreferredLocaleEnum.valueOf(key)
    } catch (e: Exception) {
        null
    }
}

private fun getThroughReflection(
    obj: Any,
    fieldName: String,
    locale: String,
    localizedDigits: Boolean
): String? {
    val capFieldName: String
    var result: String? = null

    // For fieldName "title", locale en calls getTitle(); any other locale calls
    // getTitleLocalized() and then, for "ar", LocalizedString.getAr().
    if (locale == en.name) {
        capFieldName = "get" + fieldName.capitalize()
    } else {
        capFieldName = "get" + fieldName.capitalize() + "Localized"
    }

    // Any failure, such as a missing getter or a failed cast, is swallowed, and whatever result
    // was assigned so far, usually null, is returned.
    try {
        if (capFieldName.contains("Localized")) {
            val localizedString = obj.javaClass.getMethod(capFieldName)
                .invoke(obj) as LocalizedString
            result = LocalizedString::class.java
                .getMethod("get${locale.capitalize()}")
                .invoke(localizedString) as? String

            result = result?.localizeArabicNumbers()

            // An empty localized value counts as missing so the caller can fall back to English.
            if(result == null || result.isEmpty()) {
                return null
            }
        } else if(localizedDigits) {
            result = (obj.javaClass
                .getMethod(capFieldName)
                .invoke(obj) as String).localizeArabicNumbers()
        } else {
            val objResult = obj.javaClass
                .getMethod(capFieldName)
                .invoke(obj)
            if(objResult !is String) {
                return null
            } else {
                result = objResult
            }
        }
    } catch (t: Throwable) {

    }

    return result
}

fun Localizable.localize(name: String,
                         localizedDigits: Boolean = true): String? {
    return localize(name, getUserLanguage().name, localizedDigits)
}

fun Localizable.localize(name: String,
                         language: String,
                         localizedDigits: Boolean): String? {
    // Only fields declared directly on the receiver's class are searched, matched by the
    // annotation's name rather than the field's own name.
    val annotatedField = javaClass.declaredFields.find {
        it.isAnnotationPresent(
            LocalizedField::class.java) && ((it
            .getAnnotation(LocalizedField::class.java) as LocalizedField).name == name) }

    fun getEnglishResult(): String? {
        return if(annotatedField != null) {
            getThroughReflection(
                this,
                annotatedField!!.name,
                en.name,
                localizedDigits
            )
        } else null
    }

    // attempt to get localized version
    val currentLocaleResult: String? =
        if(annotatedField != null) {
            getThroughReflection(
                this,
                annotatedField.name,
                language,
                localizedDigits)
        } else null

    return when {

        // we are in the en locale or no localized field was found
        currentLocaleResult == null -> {
            // Fallback order: the annotated field's English getter, then the raw name treated as a
            // field name in the requested language, then that raw name in English.
            getEnglishResult() ?: getThroughReflection(
                this,
                name,
                language,
                localizedDigits
            ) ?: getThroughReflection(
                this,
                name,
                en.name,
                localizedDigits
            )
        }
        else -> currentLocaleResult
    }
}
