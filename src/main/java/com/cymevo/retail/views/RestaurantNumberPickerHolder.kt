/*
 * Holds a weak reference to the picker whose popup is open, so any caller can dismiss it.
 */
package com.cymevo.retail.views

import java.lang.ref.WeakReference

object RestaurantNumberPickerHolder {
    private var instance = WeakReference<RestaurantNumberPicker>(null)

    fun setPicker(picker: RestaurantNumberPicker?) {
        instance = WeakReference(picker)
    }

    fun dismiss() {
        instance.get()?.dismissPopUp()
    }
}
