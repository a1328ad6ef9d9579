/*
 * Passes a chosen place to the attached view, if any, as its location.
 */
package com.cymevo.retail.general.presenter

import com.cymevo.retail.model.Place

fun OffersFragmentPresenter.applyPlace(place: Place) {
    view?.updateLocation(place)
}
