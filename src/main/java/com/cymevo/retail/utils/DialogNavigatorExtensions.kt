@file:JvmName("DialogNavigatorKt")

package com.cymevo.retail.utils

import androidx.navigation.NavigatorProvider
import androidx.navigation.fragment.DialogFragmentNavigator

/**
 * Shows "dialog" destinations of a nav graph: navigation-fragment's own navigator, which keeps a
 * shown dialog on the back stack (navigateUp from a dialog closes the dialog, not the screen under
 * it) and pops it when the dialog dismisses itself.
 */
typealias DialogNavigator = DialogFragmentNavigator

/**
 * Lets a DialogNavigator be added with the `provider += navigator` form.
 */
operator fun NavigatorProvider.plusAssign(navigator : DialogNavigator) {
    addNavigator(navigator)
}
