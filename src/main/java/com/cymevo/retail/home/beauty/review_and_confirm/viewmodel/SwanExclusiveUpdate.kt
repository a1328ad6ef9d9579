/*
 * Stores the exclusive flag taken from the local database, keeping a null flag as null.
 */
package com.cymevo.retail.home.beauty.review_and_confirm.viewmodel

import kotlinx.coroutines.CoroutineScope

private suspend fun ReviewAndConfirmViewModel.swanExclusiveUpdate(
    scope: CoroutineScope,
    exclusiveVlaue: Boolean?
) {
    _swanExclusiveFromLocalDb.value = exclusiveVlaue
}
