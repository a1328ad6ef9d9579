/*
 * Declares a view model that adds no members to BaseViewModel2.
 */
package com.cymevo.retail.home.grocery.storelisting.lowinstock.viewmodel

import com.cymevo.retail.architecture.BaseViewModel2

class LowInStockViewModel : BaseViewModel2()
