package com.cymevo.retail.home.grocery.storelisting.category.presenter

import com.cymevo.retail.architecture.BasePresenter
import kotlinx.coroutines.CoroutineScope

/** The accessor form of BasePresenter.uiScope, for this package's presenters. */
fun BasePresenter<*>.getUiScope(): CoroutineScope = uiScope
