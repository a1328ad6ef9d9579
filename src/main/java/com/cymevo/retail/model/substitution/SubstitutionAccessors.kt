package com.cymevo.retail.model.substitution

import com.cymevo.retail.model.response.BasketProductItem

/* The other accessor form of extensions declared in this package, for the callers using it. */

fun InstructionModel.getToBasketProductItem(): BasketProductItem = toBasketProductItem

fun BasketProductItem.getToInstructionModel(): InstructionModel = toInstructionModel
