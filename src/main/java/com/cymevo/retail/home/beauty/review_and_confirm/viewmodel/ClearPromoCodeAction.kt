/*
 * Resets the view model's promo-code view state to the state with no promo code.
 */
package com.cymevo.retail.home.beauty.review_and_confirm.viewmodel

import kotlinx.coroutines.CoroutineScope

private suspend fun ReviewAndConfirmViewModel.clearPromoCodeAction(
    scope: CoroutineScope
) {
    _promoCode.value = ReviewAndConfirmViewModel.BeautyPromoCodeViewState.NoPromoCode
}
