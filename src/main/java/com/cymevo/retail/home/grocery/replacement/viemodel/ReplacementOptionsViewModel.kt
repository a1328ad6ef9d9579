/*
 * Declares an empty view model that adds nothing to BaseViewModel2.
 */
package com.cymevo.retail.home.grocery.replacement.viemodel

import com.cymevo.retail.architecture.BaseViewModel2

class ReplacementOptionsViewModel : BaseViewModel2()
