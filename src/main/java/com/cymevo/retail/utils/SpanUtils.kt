package com.cymevo.retail.utils

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Paint
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.TextAppearanceSpan
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.core.widget.TextViewCompat

import com.cymevo.retail.R

/* Text styling of the schedule rows, prices, search suggestions, receipts and section headers. */

/**
 * Sets the span over start until end; an empty range or one outside the text (e.g. a part that
 * was not found) leaves the text plain, since an exclusive span cannot be empty.
 */
private fun CharSequence.withSpan(span: Any, start: Int = 0, end: Int = length): SpannableString =
    SpannableString(this).apply {
        if (start in 0 until end && end <= length) {
            setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

/**
 * Bolds the first occurrence of part, ignoring case, e.g. "Milk" in "Fresh milk 1L" bolds "milk".
 * A blank or missing part leaves the text plain.
 */
private fun String.boldPart(part: String?): SpannableString {
    val start = if (part.isNullOrBlank()) -1 else indexOf(part, ignoreCase = true)
    return withSpan(StyleSpan(Typeface.BOLD), start, if (start < 0) -1 else start + (part?.length ?: 0))
}

/** The whole text in bold, e.g. today's opening hours. */
fun String.bold(): SpannableString = withSpan(StyleSpan(Typeface.BOLD))

fun String.toSpannable(): SpannableString = bold()

fun String.highlighted(): SpannableString = bold()

/** The label of today's row in bold, keeping its typeface. */
fun TextView.makeBold() {
    setTypeface(typeface, Typeface.BOLD)
}

fun TextView.applyLabelStyle() = makeBold()

fun TextView.highlight() = makeBold()

fun String.colorizeText(@ColorInt color: Int): SpannableString = withSpan(ForegroundColorSpan(color))

fun String.applyColor(@ColorInt color: Int): SpannableString = colorizeText(color)

/** Strikes the text through, keeping the other paint flags. */
fun TextView.applyStrikeThrough() {
    paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
}

fun TextView.strikeThrough() = applyStrikeThrough()

/** The whole text struck through, e.g. the name of an unavailable dish. */
fun SpannableString.applyStyle() {
    if (isNotEmpty()) {
        setSpan(StrikethroughSpan(), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

fun TextView.applyTextColor(@ColorInt color: Int) {
    setTextColor(color)
}

/**
 * Tints the compound drawables; the tint also covers drawables set afterwards.
 */
fun TextView.setDrawableTint(@ColorInt color: Int) {
    TextViewCompat.setCompoundDrawableTintList(this, ColorStateList.valueOf(color))
}

fun TextView.applyTint(@ColorInt color: Int) = setDrawableTint(color)

/** A section header in the Subtitle1 text appearance. */
fun formatText(context: Context, text: String): SpannableString =
    text.withSpan(TextAppearanceSpan(context, R.style.Subtitle1))

/** The label with its highlight text in bold. */
fun formatHighlight(label: String, highlightText: String): SpannableString = label.boldPart(highlightText)

/** The rating title with the rating label in bold. */
fun String.formatLabel(label: String): SpannableString = boldPart(label)

/** The product name with the searched word in bold. */
fun String.highlightMatch(searchWord: String): SpannableString = boldPart(searchWord)

fun String.highlightSearchWord(searchWord: String): SpannableString = boldPart(searchWord)

/** The delivery day ("Today", "Tomorrow", "Mon") in bold above its plain time range. */
fun String.styleSubstring(part: String): SpannableString = boldPart(part)
