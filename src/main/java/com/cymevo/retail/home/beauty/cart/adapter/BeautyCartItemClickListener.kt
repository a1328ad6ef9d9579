/*
 * Receives the cart row events raised by the quantity stepper in BeautyCartAdapter's holders.
 */
package com.cymevo.retail.home.beauty.cart.adapter

import com.cymevo.retail.home.beauty.model.BeautyCartViewDto

import java.math.BigDecimal

interface BeautyCartItemClickListener {
    fun onItemRemoved(item: BeautyCartViewDto, amount: BigDecimal)
    fun onItemClicked(item: BeautyCartViewDto)
    fun onNumberChanged(item: BeautyCartViewDto, quantity: BigDecimal)
}
