/*
 * Wraps one callback, onOkClick, which receives a value of type T.
 */
package com.cymevo.retail.views

data class DialogClickCallback<T>(
    val onOkClick: (T) -> Unit
)
