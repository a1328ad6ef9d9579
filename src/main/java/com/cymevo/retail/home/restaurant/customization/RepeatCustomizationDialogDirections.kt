/*
 * Builds the navigation action that leads from the repeat dialog to the customization screen,
 * carrying a single Dish. The outer constructor and the action class are both private, so
 * openCustomizationsFromRepeat is the only way to obtain one. The arguments getter stores the dish
 * under "dish", trying Parcelable before Serializable, and throws UnsupportedOperationException if
 * Dish is neither.
 */
package com.cymevo.retail.home.restaurant.customization

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cymevo.retail.R
import com.cymevo.retail.home.restaurant.model.Dish
import java.io.Serializable

class RepeatCustomizationDialogDirections private constructor() {
    private data class OpenCustomizationsFromRepeat(
        val dish: Dish
    ) : NavDirections {
        /**
         * This id must match an action declared in the navigation graph, or navigate fails at
         * runtime.
         */
        override val actionId: Int = R.id.open_customizations_from_repeat

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(Dish::class.java)) {
                    result.putParcelable("dish", this.dish as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Dish::class.java)) {
                    result.putSerializable("dish", this.dish as Serializable)
                } else {
                    throw UnsupportedOperationException(Dish::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object {
        fun openCustomizationsFromRepeat(dish: Dish): NavDirections =
            OpenCustomizationsFromRepeat(dish)
    }
}
