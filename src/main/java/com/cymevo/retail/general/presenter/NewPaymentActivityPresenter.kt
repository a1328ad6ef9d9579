/*
 * Ties the new-payment contract's View to BasePresenter and adds nothing beyond what the base
 * class provides.
 */
package com.cymevo.retail.general.presenter

import com.cymevo.retail.architecture.BasePresenter
import com.cymevo.retail.general.contracts.NewPaymentActivityContract

class NewPaymentActivityPresenter : BasePresenter<NewPaymentActivityContract.View>(), NewPaymentActivityContract.Presenter
