package com.cymevo.retail.reorder.details

import androidx.navigation.NavDirections
import com.cymevo.retail.TabReorderDirections

class ReorderDetailsFragmentDirections private constructor() {
    companion object {
        /**
         * This delegates to the TabReorder graph action. isBeautyFlow is false when callers omit it.
         */
        fun openRatingScreen(id: Long, title: String, isBeautyFlow: Boolean = false): NavDirections =
            TabReorderDirections.openRatingScreen(id, title, isBeautyFlow)
    }
}
