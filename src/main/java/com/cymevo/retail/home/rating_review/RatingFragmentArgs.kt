/*
 * Carries the rating screen's id, title and beauty-flow flag through a Bundle under the keys "id",
 * "title" and "isBeautyFlow". toBundle writes all three and fromBundle reads them back, so both
 * must use the same keys. fromBundle rejects a bundle without id or title, or with a null title; a
 * missing isBeautyFlow becomes false.
 */
package com.cymevo.retail.home.rating_review

import android.os.Bundle
import androidx.navigation.NavArgs

/** Navigation arguments of the rating screen, as the open_rating_screen actions write them. */
data class RatingFragmentArgs(
    val id: Long,
    val title: String,
    val isBeautyFlow: Boolean = false
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("id", this.id)
        result.putString("title", this.title)
        result.putBoolean("isBeautyFlow", this.isBeautyFlow)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RatingFragmentArgs {
            // The class loader is set before any read, so values unparcel with the app's classes.
            bundle.classLoader = RatingFragmentArgs::class.java.classLoader
            // getLong returns 0 for an absent key, so without this check a missing id would
            // quietly become 0.
            if (!bundle.containsKey("id")) {
                throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
            }
            val __id = bundle.getLong("id")
            if (!bundle.containsKey("title")) {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            val __title = bundle.getString("title")
                ?: throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
            val __isBeautyFlow = if (bundle.containsKey("isBeautyFlow")) bundle.getBoolean("isBeautyFlow") else false
            return RatingFragmentArgs(__id, __title, __isBeautyFlow)
        }
    }
}
