/*
 * Holds the picker whose popup is open through a weak reference, so dismiss() can close it without
 * keeping it alive.
 */
package com.cymevo.retail.views

import java.lang.ref.WeakReference

object OnlineShoppingNumberPickerHolder {
    private var instance : WeakReference<OnlineShoppingNumberPicker?> = WeakReference(null)
    fun setPicker(numberPicker: OnlineShoppingNumberPicker?) {
        instance = WeakReference(numberPicker)
    }
    fun dismiss() {
        instance.get()?.dismissPopUp()
    }
}
