/*
 * Stores a loaded list of public promos as the applicable promos, replacing any earlier list.
 */
package com.cymevo.retail.home.beauty.review_and_confirm.viewmodel

import com.cymevo.retail.home.beauty.model.BeautyPublicPromos

private suspend fun ReviewAndConfirmViewModel.loadPromoCodesSuccess(list: List<BeautyPublicPromos>) {
    _applicablePromos.value = list
}
