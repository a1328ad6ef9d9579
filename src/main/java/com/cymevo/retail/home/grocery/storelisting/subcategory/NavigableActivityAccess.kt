package com.cymevo.retail.home.grocery.storelisting.subcategory

import com.cymevo.retail.architecture.BaseFragment2
import com.cymevo.retail.architecture.NavigableActivity

/** The accessor form of BaseFragment2.navigableActivity, for this package's screens. */
fun BaseFragment2.getNavigableActivity(): NavigableActivity? = navigableActivity
