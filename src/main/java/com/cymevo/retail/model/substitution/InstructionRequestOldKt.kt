/*
 * Converts an InstructionRequestOld into an InstructionRequest, keeping type and comment and
 * mapping each item to an InstructionModel; a null item list stays null.
 */
package com.cymevo.retail.model.substitution

import java.math.BigDecimal

fun InstructionRequestOld.toInstructionRequest(storeId: String) =   InstructionRequest(
        type = type,
        comment = comment,
        items = items?.map {
            // A null quantity becomes BigDecimal.ONE, a null name becomes "", and storeId fills id
            // on every item.
            InstructionModel(
                quantity = it.quantity ?: BigDecimal.ONE,
                barcode = it.barcode,
                name = it.name ?: "",
                price = it.price,
                brandId = it.brandId,
                brandName = it.brandName,
                categoryId = it.categoryId,
                categoryName = it.categoryName,
                sizeUnit = it.sizeUnit,
                imageUrls = it.imageUrls,
                id = storeId,
                priceBeforeDiscount = it.priceBeforeDiscount
            )
        }
    )
