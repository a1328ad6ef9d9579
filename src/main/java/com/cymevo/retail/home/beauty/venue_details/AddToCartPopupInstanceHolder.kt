/*
 * Holds one process-wide reference to the current RestaurantNumberPicker popup; setPopup replaces
 * it without dismissing, while clearPopup dismisses and forgets it.
 */
package com.cymevo.retail.home.beauty.venue_details

import com.cymevo.retail.views.RestaurantNumberPicker

object AddToCartPopupInstanceHolder {
    private var currentPopupWindow: RestaurantNumberPicker? = null

    fun clearPopup() {
        currentPopupWindow?.dismissPopUp()
        currentPopupWindow = null
    }

    fun setPopup(popup: RestaurantNumberPicker) {
        currentPopupWindow = popup
    }
}
