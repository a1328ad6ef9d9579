/*
 * Exposes the string-to-payment-method conversion as a function value whose result may be null.
 */
package com.cymevo.retail.home.beauty.review_and_confirm.viewmodel

import com.cymevo.retail.home.beauty.model.BeautyPaymentMethods
import com.cymevo.retail.home.beauty.model.toBeautyPaymentMethods

val parsePaymentMethod: (String) -> BeautyPaymentMethods? = String::toBeautyPaymentMethods
