/*
 * Handles a failed promo validation: it stops the spinner, reads an optional minimum basket value
 * and offending brand names from the error details, posts an error state, then reloads the
 * pre-order summary.
 */
package com.cymevo.retail.home.grocery.checkout.viewmodel

import android.util.Log

import com.cymevo.retail.model.product_discount.Promo
import com.cymevo.retail.model.response.BrandError
import com.cymevo.retail.utils.ApiError

import com.google.gson.Gson

import java.math.BigDecimal

internal suspend fun OnlineShoppingCheckoutViewModel.onPromoCodeInvalid(e: ApiError) {
    Log.d("COUPON", "INVALID")
    loadingProgressBar.postValue(false)
    val error = e.errorResponse.error
    // Both parses read the same details string; an exception or a missing field falls back to zero
    // or an empty list.
    val minBasketValue = runCatching {
        Gson().fromJson(error?.details, Promo::class.java)?.conditions?.minimumBasketValue?.toBigDecimal()
    }.getOrNull() ?: BigDecimal.ZERO
    val errorProductBrands = runCatching {
        Gson().fromJson(error?.details, BrandError::class.java)?.brandDetails?.map { it.name }
    }.getOrNull() ?: emptyList()
    _promoCodeState.postValue(
        OnlineShoppingCheckoutViewModel.PromoCodeState.Error(
            error?.message ?: e.errorResponse.message ?: "",
            minBasketValue,
            errorProductBrands
        )
    )
    loadPreOrderSummary()
}
