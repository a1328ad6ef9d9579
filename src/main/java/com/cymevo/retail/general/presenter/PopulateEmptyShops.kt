/*
 * Shows no shops by giving the view an empty shop list.
 */
package com.cymevo.retail.general.presenter

import java.util.Collections

fun OffersFragmentPresenter.populateEmptyShops() {
    view?.populateShops(Collections.emptyList())
}
