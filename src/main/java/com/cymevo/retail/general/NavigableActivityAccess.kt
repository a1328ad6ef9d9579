package com.cymevo.retail.general

import com.cymevo.retail.architecture.BaseFragment
import com.cymevo.retail.architecture.NavigableActivity

/** The accessor form of BaseFragment.navigableActivity, for this package's screens. */
fun BaseFragment<*, *>.getNavigableActivity(): NavigableActivity? = navigableActivity
