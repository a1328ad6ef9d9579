/*
 * Empties the recommended section by giving the view an empty list.
 */
package com.cymevo.retail.general.presenter

import java.util.Collections

fun OffersFragmentPresenter.clearRecommended() {
    view?.populateRecommended(Collections.emptyList())
}
