@file:JvmName("DialogNavigatorKt")

package com.cymevo.retail.utils

import androidx.navigation.NavigatorProvider

/**
 * Lets a DialogNavigator be added with the `provider += navigator` form.
 */
operator fun NavigatorProvider.plusAssign(navigator : DialogNavigator) {
    addNavigator(navigator)
}
