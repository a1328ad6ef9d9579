/*
 * Joins the promo details contract to the base presenter and adds no behaviour of its own.
 */
package com.cymevo.retail.home.grocery.presenter

import com.cymevo.retail.architecture.BasePresenter
import com.cymevo.retail.home.grocery.PromoDetailsContract

class PromoDetailsPresenter : BasePresenter<PromoDetailsContract.View>(),
    PromoDetailsContract.Presenter {
}
