// Stands in for the Places SDK's AutocompletePrediction (com.google.android.libraries.places:places,
// whose served version lacks this API). The texts mark where they match the query with the style given.
package com.google.android.libraries.places.api.model

import android.text.SpannableString
import android.text.Spanned
import android.text.style.CharacterStyle

class AutocompletePrediction internal constructor(
    val placeId: String,
    private val primaryText: String,
    private val secondaryText: String,
    val placeTypes: List<Place.Type>,
    private val query: String
) {

    fun getPrimaryText(matchStyle: CharacterStyle?): SpannableString = styled(primaryText, matchStyle)

    fun getSecondaryText(matchStyle: CharacterStyle?): SpannableString = styled(secondaryText, matchStyle)

    private fun styled(text: String, matchStyle: CharacterStyle?): SpannableString {
        val spannable = SpannableString(text)
        val match = query.trim()
        if (matchStyle == null || match.isEmpty()) return spannable
        var start = text.indexOf(match, ignoreCase = true)
        while (start >= 0) {
            spannable.setSpan(CharacterStyle.wrap(matchStyle), start, start + match.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            start = text.indexOf(match, start + match.length, ignoreCase = true)
        }
        return spannable
    }
}
