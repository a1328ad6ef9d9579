/*
 * Exposes openRatingScreen as this screen's navigation action, delegating to TabReorderDirections
 * with show defaulting to false.
 */
package com.cymevo.retail.home.grocery.ordersubstitution

import androidx.navigation.NavDirections

import com.cymevo.retail.TabReorderDirections

class OrderSubstitutionFragmentDirections private constructor() {
  companion object {
    fun openRatingScreen(rating: Long, title: String, show: Boolean = false):
        NavDirections = TabReorderDirections.openRatingScreen(rating, title, show)
  }
}
