/*
 * A generic wrapper that pairs any item with a mutable selection flag.
 */
package com.cymevo.retail.home.beauty.model

data class Selectable<T>(
    var isSelected: Boolean,
    val item: T
)
