/*
 * Age-restriction callback that ignores its argument, for callers needing no reaction.
 */
package com.cymevo.retail.home.grocery.storelisting.viewmodel

import com.cymevo.retail.utils.AgeRestriction

object CheckCategoryNoOp : (AgeRestriction) -> Unit {
  override fun invoke(@Suppress("unused") p1: AgeRestriction) {
    // NO-OP
  }

}
