@file:JvmName("DialogNavigatorKt")

package com.cymevo.retail.utils

import androidx.navigation.NavigatorProvider
import androidx.navigation.fragment.DialogFragmentNavigator

/** Shows a graph's "dialog" destinations and keeps each shown dialog on the back stack. */
typealias DialogNavigator = DialogFragmentNavigator

/**
 * Lets a DialogNavigator be added with the `provider += navigator` form.
 */
operator fun NavigatorProvider.plusAssign(navigator : DialogNavigator) {
    addNavigator(navigator)
}
