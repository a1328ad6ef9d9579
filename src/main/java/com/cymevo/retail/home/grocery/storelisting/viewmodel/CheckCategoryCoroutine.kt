/*
 * Loads the store's age-check flag into the caller's ref, then runs checkCategoryDetail on the
 * main thread.
 */
package com.cymevo.retail.home.grocery.storelisting.viewmodel

import com.cymevo.retail.App
import com.cymevo.retail.model.response.RecommendedProduct
import com.cymevo.retail.utils.AgeRestriction
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun StoreLandingGraphViewModel.checkCategoryCoroutine(
    ageChecked: Ref.BooleanRef,
    product: RecommendedProduct,
    code: (AgeRestriction) -> Unit
) {
    ageChecked.element = App.buyNGoDatabase.onlineCheckedInStoreDao()
        .getAgeChecked(storeId)
    // The database read runs on the caller's dispatcher, and only the detail check switches to
    // Main.
    withContext(Dispatchers.Main) {
        checkCategoryDetail(product, ageChecked, code)
    }
}
