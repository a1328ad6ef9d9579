/*
 * Gson model of one client review (name, rating, optional text, optional date) with two display
 * strings that are recomputed on every access.
 */
package com.cymevo.retail.model.venues

import com.cymevo.retail.utils.simpleUIFormat
import com.google.gson.annotations.SerializedName
import java.util.Date

data class BeautyCommentInfo(
    @SerializedName("clientName")
    val name: String,
    @SerializedName("rating")
    val rating: Float,
    @SerializedName("review")
    val comment: String?,
    @SerializedName("createdAt")
    val date: Date?
) {
    /**
     * An absent date gives an empty string; otherwise the date is formatted through simpleUIFormat
     * as abbreviated month, two-digit day, four-digit year.
     */
    val displayDate get() = date?.simpleUIFormat("MMM dd, yyyy") ?: ""

    // Shortens the last word of the name to its initial, e.g. "John Doe" -> "John D."
    val displayName: String
        get() {
            // A blank name is returned untrimmed. Splitting on single spaces keeps the empty
            // tokens left by repeated spaces, so "John  Doe" becomes "John  D.".
            return if (name.trim().isNotEmpty()) {
                val list = name.trim().split(" ").toMutableList()
                if (list.size > 1) {
                    list[list.size - 1] = "${list.last().first()}."
                    list.joinToString(" ")
                } else {
                    name.trim()
                }
            } else {
                name
            }
        }
}
