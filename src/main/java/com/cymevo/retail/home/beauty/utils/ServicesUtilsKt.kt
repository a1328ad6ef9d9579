/*
 * Builds the price, distance and address text that the beauty screens display, plus a few number
 * helpers (lowest price, wallet points, VAT share, search matching). Most public builders fill a
 * SpannableStringBuilder and return it as an immutable SpannedString. The colour, bold and strike
 * styling comes from the private append helpers, which each style only the text they add. Every
 * price goes through formatTwoDigits and then localizeArabicNumbers before it is inserted into a
 * currency string resource. The functions share no state and can be called in any order.
 */
package com.cymevo.retail.home.beauty.utils

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat
import com.cymevo.retail.R
import com.cymevo.retail.home.beauty.model.Address
import com.cymevo.retail.utils.getFormat
import com.cymevo.retail.utils.formatNumber
import com.cymevo.retail.utils.localize
import com.cymevo.retail.utils.localizeArabicNumbers
import java.math.BigDecimal
import kotlin.math.roundToInt

/**
 * For example, [3.0, null, 1.5] gives 1.5.
 */
fun lowestPrice(priceArray: List<Double?>): Double? {
    // Null for an empty list; prices that are missing are skipped.
    return priceArray.filterNotNull().minOrNull()
}

/**
 * Puts the currency-formatted price first and the caller's text after it, with no styling; a price
 * of 40.0 is inserted as "40".
 */
fun displayCostOfTwo(text: String, context: Context, price: Double): SpannedString {
    val builder = SpannableStringBuilder()
    builder.append(context.getString(R.string.aed_placeholder, price.formatTwoDigits().localizeArabicNumbers()))
    builder.append(" ")
    builder.append(text)
    return SpannedString(builder)
}

/**
 * Joins the localized area and city names with ", ", giving an empty string when both are null.
 */
fun Address.addressString(): String {
    val sb = StringBuilder()
    area?.let {
        sb.append(it.localize("name"))
        sb.append(", ")
    }
    city?.let {
        sb.append(it.localize("name"))
    }

    // When city is null the area is still followed by ", ", so the suffix is dropped here.
    return sb.toString().removeSuffix(", ")
}

/**
 * Same unstyled pieces as displayCostOfTwo but in reverse order: the text first, then the price.
 */
fun displayPriceWithoutStrike(text: String, context: Context, price: Double): SpannedString {
    val builder = SpannableStringBuilder()

    builder.append(text)

    builder.append(" ")

    builder.append(context.getString(R.string.aed_placeholder, price.formatTwoDigits().localizeArabicNumbers()))

    return SpannedString(builder)
}

/**
 * isOfferFree only picks the colour (P300 when true, N400 when false), and isShowPerHr picks the
 * per-hour resource instead of the plain one. A null price reaches the format string as a null
 * argument.
 */
fun displayCustomPriceString(context: Context, price: Double?, isOfferFree: Boolean, isShowPerHr: Boolean = false): SpannedString {
    val builder = SpannableStringBuilder()

    val priceColor = ContextCompat.getColor(context, R.color.P300)
    val normalColor = ContextCompat.getColor(context, R.color.N400)

    if (!isOfferFree) {
        val normalColorSpan = ForegroundColorSpan(normalColor)
        val normalColorSpanStart = builder.length
        if(isShowPerHr){
            builder.append(context.getString(R.string.money_aed_perHr, price?.formatTwoDigits()?.localizeArabicNumbers()))
        }else{
            builder.append(context.getString(R.string.aed_placeholder, price?.formatTwoDigits()?.localizeArabicNumbers()))
        }
        // The span ends where the price ends, and its end is exclusive, so the "  " and onwards
        // text appended next stay uncoloured.
        builder.setSpan(normalColorSpan, normalColorSpanStart, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    } else {
        val priceColorSpan = ForegroundColorSpan(priceColor)
        val priceColorSpanStart = builder.length
        if(isShowPerHr) {
            builder.append(context.getString(R.string.money_aed_perHr, price?.formatTwoDigits()?.localizeArabicNumbers()))
        }else{
            builder.append(context.getString(R.string.aed_placeholder, price?.formatTwoDigits()?.localizeArabicNumbers()))
        }
        builder.setSpan(priceColorSpan, priceColorSpanStart, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    }

    builder.append("  ")
    builder.append(context.getString(R.string.onwards))

    return SpannedString(builder)
}

/**
 * Expects at least two entries: text[0] is the part before the currency label and text[1] is the
 * part after it. Entries past the second are not shown.
 */
fun displayCustomPromoPrice(context: Context, text: Array<String>, isOfferFree: Boolean): SpannedString {
    val builder = SpannableStringBuilder()

    val offerColor = ContextCompat.getColor(context, R.color.H300)
    val priceColor = ContextCompat.getColor(context, R.color.P300)
    val normalColor = ContextCompat.getColor(context, R.color.N600)

    if (isOfferFree) {
        // appendTextNotBold with true adds the currency string back after text[0], because
        // splitLabel removed it when splitting.
        builder.appendTextNotBold(priceColor, context, text[0], true)
    } else {
        builder.appendTextNotBold(offerColor, context, text[0], true)
    }

    builder.appendTextNotBold(normalColor, context, text[1], false)
    return SpannedString(builder)
}

fun splitLabel(context: Context, labels: String, isOfferFree: Boolean, isShowPromo: Boolean = true): SpannedString {
    // Splitting on the currency string leaves two pieces when the label contains it once, e.g.
    // "A<aed>B" becomes ["A", "B"]. A label without it gives a single piece.
    val splitText = labels.split(context.getString(R.string.aed)).toTypedArray()

    // Only a label that contains the currency string, with promo display on, gets coloured. Any
    // other label is returned as plain text.
    return if (splitText.size > 1 && isShowPromo) {
        displayCustomPromoPrice(context, splitText, isOfferFree)
    } else {
        val builder = SpannableStringBuilder().apply {
            append(labels)
        }
        SpannedString(builder)
    }
}

/**
 * With no offer price, only the normal price is shown, in N600, with the per-hour option.
 * Otherwise a bold H300 offer price and a struck-out N600 normal price are placed two spaces
 * apart, in the order isOfferFirst sets. In that branch isShowPerHr is not used.
 */
private fun displayPrice(context: Context, offerPrice: Double?, normalPrice: Double?, isOfferFirst: Boolean = true, isShowPerHr: Boolean = false): SpannedString {
    val builder = SpannableStringBuilder()
    val offerColor = ContextCompat.getColor(context, R.color.H300)
    val normalColor = ContextCompat.getColor(context, R.color.N600)

    if (offerPrice == null) {
        val normalColorSpan = ForegroundColorSpan(normalColor)
        val normalColorSpanStart = builder.length
        if(isShowPerHr) {
            builder.append(context.getString(R.string.money_aed_perHr, normalPrice?.formatTwoDigits()?.localizeArabicNumbers()))
        }else{
            builder.append(context.getString(R.string.aed_placeholder, normalPrice?.formatTwoDigits()?.localizeArabicNumbers()))
        }
        builder.setSpan(normalColorSpan, normalColorSpanStart, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    } else {
        if (isOfferFirst) {
            builder.appendPromoPrice(offerColor, context, offerPrice)
            builder.append("  ")
            builder.appendRegularPrice(normalColor, context, normalPrice)
        } else {
            builder.appendRegularPrice(normalColor, context, normalPrice)
            builder.append("  ")
            builder.appendPromoPrice(offerColor, context, offerPrice)
        }
    }

    return SpannedString(builder)
}

/**
 * Same layout as displayPrice, but with P300 for the offer and N400 for the normal price, and
 * without the per-hour option.
 */
fun displayPriceExclusive(context: Context, offerPrice: Double?, normalPrice: Double?, isOfferFirst: Boolean = true): SpannedString {
    val builder = SpannableStringBuilder()
    val offerColor = ContextCompat.getColor(context, R.color.P300)
    val normalColor = ContextCompat.getColor(context, R.color.N400)

    if (offerPrice == null) {
        val normalColorSpan = ForegroundColorSpan(normalColor)
        val normalColorSpanStart = builder.length
        builder.append(context.getString(R.string.aed_placeholder, normalPrice?.formatTwoDigits()?.localizeArabicNumbers()))
        builder.setSpan(normalColorSpan, normalColorSpanStart, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    } else {
        if (isOfferFirst) {
            builder.appendPromoPrice(offerColor, context, offerPrice)
            builder.append("  ")
            builder.appendRegularPrice(normalColor, context, normalPrice)
        } else {
            builder.appendRegularPrice(normalColor, context, normalPrice)
            builder.append("  ")
            builder.appendPromoPrice(offerColor, context, offerPrice)
        }
    }

    return SpannedString(builder)
}

/**
 * Same layout again, with H300 for the offer and N400 for the normal price.
 */
private fun displayPriceVenue(context: Context, offerPrice: Double?, normalPrice: Double?, isOfferFirst: Boolean = true): SpannedString {
    val builder = SpannableStringBuilder()
    val offerColor = ContextCompat.getColor(context, R.color.H300)
    val normalColor = ContextCompat.getColor(context, R.color.N400)

    if (offerPrice == null) {
        val normalColorSpan = ForegroundColorSpan(normalColor)
        val normalColorSpanStart = builder.length
        builder.append(context.getString(R.string.aed_placeholder, normalPrice?.formatTwoDigits()?.localizeArabicNumbers()))
        builder.setSpan(normalColorSpan, normalColorSpanStart, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    } else {
        if (isOfferFirst) {
            builder.appendPromoPrice(offerColor, context, offerPrice)
            builder.append("  ")
            builder.appendRegularPrice(normalColor, context, normalPrice)
        } else {
            builder.appendRegularPrice(normalColor, context, normalPrice)
            builder.append("  ")
            builder.appendPromoPrice(offerColor, context, offerPrice)
        }
    }

    return SpannedString(builder)
}

fun displayPriceVenueOffer(context: Context, discountedPrice: Double?, price: Double?, isOfferFree: Boolean = false): SpannedString {
    // With a discount, the struck normal price comes first and the bold offer price second,
    // because false is passed as isOfferFirst.
    return if (discountedPrice != null){
        displayPriceVenue(context, discountedPrice, price, false)
    }else{
        // discountedPrice is null here. isOfferFree is forwarded as the per-hour flag, so true
        // selects the per-hour string.
        displayPrice(context, discountedPrice, price, false, isOfferFree)
    }
}




/** isContainSearchQuery for the callers that call it on the text. */
@JvmName("isContainSearchQueryOf")
fun String?.isContainSearchQuery(searchQuery: String): Boolean = isContainSearchQuery(this, searchQuery)

/**
 * Splits the query on single spaces and drops blank pieces. It returns true as soon as any word is
 * found in the text, ignoring case. For example, "hair cut" matches "Haircut salon" through
 * "hair". A null text or an all-blank query gives false.
 */
fun isContainSearchQuery(text: String?, searchQuery: String): Boolean {
    val searchQueryArray: List<String> = searchQuery.split(" ").filter { it.isNotBlank() }
    for(word in searchQueryArray){
        text?.let {
            if (it.contains(word, ignoreCase = true)) return true
        }
    }
    return false
}

/**
 * Both spans start at the same index, taken before the append, so the colour and the bold cover
 * exactly the inserted price string.
 */
private fun SpannableStringBuilder.appendPromoPrice(priceColor: Int, context: Context, price: Double) {
    val boldSpanStart = length
    val boldSpan = StyleSpan(Typeface.BOLD)

    val freeColorSpanStart = length
    val freeColorSpan = ForegroundColorSpan(priceColor)

    append(context.getString(R.string.aed_placeholder, price.formatTwoDigits().localizeArabicNumbers()))

    setSpan(freeColorSpan, freeColorSpanStart, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    setSpan(boldSpan, boldSpanStart, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
}

/**
 * When needThousands is true, the text and then the currency string are appended together under
 * one colour span. Otherwise only the text is coloured. Neither branch adds bold.
 */
private fun SpannableStringBuilder.appendTextNotBold(priceColor: Int, context: Context, text: String, needThousands: Boolean) {
    if (needThousands) {
        val normalColorSpanStart = length
        val normalColorSpan = ForegroundColorSpan(priceColor)
        append(text, context.getString(R.string.aed))
        setSpan(normalColorSpan, normalColorSpanStart, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    } else {
        val normalColorSpan = ForegroundColorSpan(priceColor)
        val normalColorSpanStart = length
        append(text)
        setSpan(normalColorSpan, normalColorSpanStart, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    }

}

/**
 * Strikes through and colours the whole currency string, placeholder included. A null price is
 * passed through as a null format argument.
 */
private fun SpannableStringBuilder.appendRegularPrice(priceColor: Int, context: Context, price: Double?) {
    val normalColor = ForegroundColorSpan(priceColor)
    val normalColorSpanStart = length
    val normalStrikeSpan = StrikethroughSpan()
    val strikeColorSpanStart = length

    val text = price?.formatTwoDigits()?.localizeArabicNumbers()

    append(context.getString(R.string.aed_placeholder, text))
    setSpan(normalStrikeSpan, strikeColorSpanStart, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    setSpan(normalColor, normalColorSpanStart, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
}

//KM
fun displayDistanceInKm(context: Context, distance: BigDecimal): SpannedString {
    val builder = SpannableStringBuilder()

    // The BigDecimal is converted to a Double first, so 2.0 shows as "2" and 2.5 as "2.50".
    builder.append(context.getString(R.string.kilometers_, distance.toDouble().formatTwoDigits().localizeArabicNumbers()))

    return SpannedString(builder)
}

fun formatDistanceText(context: Context, distance: Double): String {
    // The distance is treated as metres: 1500.0 becomes 1.5 via formatNumber with the kilometres
    // string. Exactly 1000.0 stays in the metres branch, and 999.6 is rounded to 1000 metres.
    return if (distance > 1000) {
        val distanceKm = (distance) / 1000
        context.getString(R.string.kilometers_, distanceKm.formatNumber())
    } else {
        context.getString(R.string.meters_, distance.roundToInt().getFormat())
    }
}

fun Double.formatTwoDigits(): String {
    // Whole values drop the fraction, so 12.0 gives "12". Others keep two decimals, so 12.5 gives
    // "12.50". String.format uses the default locale here.
    return if (this == Math.floor(this)) {
        this.toInt().toString()
    } else {
        String.format("%.2f", this)
    }
}

fun aedToWalletPoints(price: Double?): Double? {
    // Scales by 100, so 12.5 gives 1250.0; null stays null.
    return price?.let { it * 100 }
}

fun calculateVAT(price: Double): Double {
    // Returns the part of price above price / 1.05. For example, 105.0 gives 105 − 100 = 5.0.
    return price - (price / 1.05)
}

/**
 * Bold counterpart of appendTextNotBold: the same branches, with a bold span added over the same
 * range as the colour.
 */
private fun SpannableStringBuilder.appendText(priceColor: Int, context: Context, text: String, needThousands: Boolean) {
    if (needThousands) {
        val boldSpanStart = length
        val boldSpan = StyleSpan(Typeface.BOLD)

        val normalColorSpanStart = length
        val normalColorSpan = ForegroundColorSpan(priceColor)
        append(text, context.getString(R.string.aed))
        setSpan(normalColorSpan, normalColorSpanStart, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        setSpan(boldSpan, boldSpanStart, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    } else {
        val boldSpanStart = length
        val boldSpan = StyleSpan(Typeface.BOLD)

        val normalColorSpanStart = length
        val normalColorSpan = ForegroundColorSpan(priceColor)
        append(text)
        setSpan(normalColorSpan, normalColorSpanStart, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        setSpan(boldSpan, boldSpanStart, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    }

}

/**
 * The caption comes first and is unstyled; the string follows in bold N600 without the currency
 * label.
 */
fun displaySubString(context: Context, caption: String?, string: String): SpannedString {
    val builder = SpannableStringBuilder()

    val normalColor = ContextCompat.getColor(context, R.color.N600)

    caption?.let {
        builder.append(it)
    }
    // The space is added even when caption is null, so the result then starts with a space.
    builder.append(" ")
    builder.appendText(normalColor, context, string, false)
    return SpannedString(builder)
}
