/*
 * Calls getSwanExclusiveFromLocalDb, then overwrites _swanExclusiveFromLocalDb with the given
 * flag.
 */
package com.cymevo.retail.home.beauty.review_and_confirm.viewmodel

suspend private fun ReviewAndConfirmViewModel.setSwanExclusiveLocal(isSwanExclusive: Boolean) {
    getSwanExclusiveFromLocalDb()
    _swanExclusiveFromLocalDb.value = isSwanExclusive
}
