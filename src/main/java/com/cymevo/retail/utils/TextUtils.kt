/*
 * Builds a consent line as one SpannableStringBuilder: a prefix, a clickable terms text, then a
 * clickable privacy policy text, with each click passed to a caller's lambda. Every span range is
 * worked out from the builder's current length, so each span has to be set right after the text it
 * covers is appended. The other helpers set compound drawables, text appearance and colours on a
 * TextView, and turn a code point into a String.
 */
package com.cymevo.retail.utils

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.view.View
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat

import com.cymevo.retail.R

/**
 * Both lambdas default to no-ops, so a caller may pass only the one it needs.
 */
fun createTermsAndConditionsLoginUrl(
    context: Context?,
    termsAndConditionsListener: () -> Unit = {},
    privacyPolicyListener: () -> Unit = {},
):
    SpannableStringBuilder {
    val spanClick: ClickableSpan?
    val spannableString = SpannableStringBuilder(context?.getString(R.string.terms_amp_conditions_login_title))
    spannableString.append(context?.getString(R.string.terms_amp_conditions))
    spanClick = object :
        ClickableSpan() {
        override fun onClick(widget: View) {
            termsAndConditionsListener()
        }
    }

    // The range covers exactly the terms text just appended: a 30-char builder with an 8-char
    // terms string gives 22..30.
    spannableString.setSpan(
        spanClick,
        spannableString.length - (context?.getString(R.string.terms_amp_conditions)?.length ?: 0),
        spannableString.length,
        0
    )
    // The start offset comes from the length of by_pressing_continue_you_agree_to_our, not from
    // the title resource appended first, so the highlight runs from that length to the current
    // end.
    spannableString.setSpan(
        TextAppearanceSpan(context, R.style.CaptionHighlight),
        context?.getString(R.string.by_pressing_continue_you_agree_to_our)?.length ?: 0,
        spannableString.length,
        0
    )
    // The !! throws on a null context; after it, context is smart-cast to non-null, so the calls
    // below drop the safe calls.
    val color: Int = ContextCompat.getColor(context!!, R.color.N400)
    spannableString.setSpan(
        ForegroundColorSpan(color),
        context.getString(R.string.by_pressing_continue_you_agree_to_our).length,
        spannableString.length,
        0
    )
    spannableString.append(" ")
    spannableString.append(context.getString(R.string._and))
    spannableString.append(" ")
    spannableString.append(context.getString(R.string._privacy_policy))
    // These spans are set after the append, so length minus the privacy text length lands on its
    // first char: a 50-char builder with a 14-char privacy string gives 36..50. Clicks reach this
    // span and the terms span only if the TextView uses a movement method such as
    // LinkMovementMethod.
    spannableString.setSpan(
        object : ClickableSpan() {
            override fun onClick(widget: View) {
                privacyPolicyListener()
            }
        },
        spannableString.length - context.getString(R.string._privacy_policy).length,
        spannableString.length,
        0
    )

    spannableString.setSpan(
        TextAppearanceSpan(context, R.style.CaptionHighlight),
        spannableString.length - context.getString(R.string._privacy_policy).length,
        spannableString.length,
        0
    )
    spannableString.setSpan(
        ForegroundColorSpan(ContextCompat.getColor(context, R.color.N400)),
        spannableString.length - context.getString(R.string._privacy_policy).length,
        spannableString.length,
        0
    )

    return spannableString
}

/**
 * Same steps as createTermsAndConditionsLoginUrl, but terms_amp_conditions_title is the prefix and
 * by_continuing_you_agree_to_our sets where the highlight starts.
 */
fun createTermsAndConditionsUrl(
    context: Context?,
    termsAndConditionsListener: () -> Unit = {},
    privacyPolicyListener: () -> Unit = {},
):
        SpannableStringBuilder {
    val spanClick: ClickableSpan?
    val spannableString = SpannableStringBuilder(context?.getString(R.string.terms_amp_conditions_title))
    spannableString.append(context?.getString(R.string.terms_amp_conditions))
    spanClick = object :
        ClickableSpan() {
        override fun onClick(widget: View) {
            termsAndConditionsListener()
        }
    }

    spannableString.setSpan(
        spanClick,
        spannableString.length - (context?.getString(R.string.terms_amp_conditions)?.length ?: 0),
        spannableString.length,
        0
    )
    spannableString.setSpan(
        TextAppearanceSpan(context, R.style.CaptionHighlight),
        context?.getString(R.string.by_continuing_you_agree_to_our)?.length ?: 0,
        spannableString.length,
        0
    )
    val color: Int = ContextCompat.getColor(context!!, R.color.N400)
    spannableString.setSpan(
        ForegroundColorSpan(color),
        context.getString(R.string.by_continuing_you_agree_to_our).length,
        spannableString.length,
        0
    )
    spannableString.append(" ")
    spannableString.append(context.getString(R.string._and))
    spannableString.append(" ")
    spannableString.append(context.getString(R.string._privacy_policy))
    spannableString.setSpan(
        object : ClickableSpan() {
            override fun onClick(widget: View) {
                privacyPolicyListener()
            }
        },
        spannableString.length - context.getString(R.string._privacy_policy).length,
        spannableString.length,
        0
    )

    spannableString.setSpan(
        TextAppearanceSpan(context, R.style.CaptionHighlight),
        spannableString.length - context.getString(R.string._privacy_policy).length,
        spannableString.length,
        0
    )
    spannableString.setSpan(
        ForegroundColorSpan(ContextCompat.getColor(context, R.color.N400)),
        spannableString.length - context.getString(R.string._privacy_policy).length,
        spannableString.length,
        0
    )

    return spannableString
}

/**
 * Character.toChars gives one char for code points up to 0xFFFF and a surrogate pair above that,
 * so 0x10000 yields a 2-char string. An invalid code point throws IllegalArgumentException.
 */
fun getEmojiByUnicode(unicode: Int): String {
    return String(Character.toChars(unicode))
}

fun TextView.setPaymentTitleAndImage(
    @DrawableRes imgResPath: Int,
    title: String,
    @DrawableRes end: Int = 0,
) {
    // Relative start and end follow the layout direction. 0 means no drawable, so top and bottom
    // are always cleared, and end is too unless it is given.
    setCompoundDrawablesRelativeWithIntrinsicBounds(imgResPath, 0, end, 0)
    text = title
}

fun TextView.setTextAppearanceCompat(@StyleRes resId: Int) {
    // The platform TextView only offers setTextAppearance by resource id from API 23 (M); below
    // that the compat helper applies it.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
        TextViewCompat.setTextAppearance(this, resId)
    } else {
        this.setTextAppearance(resId)
    }
}

fun TextView.setTextColorByResource(@ColorRes resId: Int) {
    setTextColor(ContextCompat.getColor(context, resId))
}

fun TextView.setTextViewDrawableColor(@ColorRes resId: Int) {
    // The relative array holds start, top, end and bottom. Null slots are skipped, and SRC_IN
    // repaints each drawable's visible pixels in the resolved colour.
    this.compoundDrawablesRelative.forEach { drawable ->
        if (drawable != null) {
            drawable.colorFilter = PorterDuffColorFilter(
                ContextCompat.getColor(context, resId),
                PorterDuff.Mode.SRC_IN
            )
        }
    }
}
