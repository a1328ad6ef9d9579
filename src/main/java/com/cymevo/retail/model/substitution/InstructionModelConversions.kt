/*
 * Converts between the substitution InstructionModel, the basket's BasketProductItem and the
 * InstructionModelRequest. Each direction fills nulls with its own fallbacks, so the conversions
 * are not exact inverses. For example, a basket item with no image becomes imageUrls of [""], and
 * converting that back gives an imageUrl of "" rather than null. The JvmName annotation sets the
 * class name Java callers use for these top-level functions.
 */
@file:JvmName("InstructionModelKt")

package com.cymevo.retail.model.substitution

import com.cymevo.retail.App
import com.cymevo.retail.model.response.BasketProductItem
import java.math.BigDecimal

/**
 * Fills gaps with fallbacks: quantity and both sizes default to one, prices to zero, the barcode
 * to -1 and the name to empty. Only the first image URL is kept. The result is always flagged as
 * having instructions.
 */
fun InstructionModel.getToBasketProductItem(): BasketProductItem
    {
        return BasketProductItem(
            id = this.id,
            quantity = this.quantity ?: BigDecimal.ONE,
            barcode = this.barcode ?: -1,
            name = this.name ?: "",
            nameLocalized = this.nameLocalized,
            priceWithDiscount = this.price ?: BigDecimal.ZERO,
            sizeUnit = this.sizeUnit,
            imageUrl = this.imageUrls?.firstOrNull(),
            hasInstructions = true,
            sizeUnitLocalized = this.sizeUnitLocalized,
            priceBeforeDiscount = this.priceBeforeDiscount ?: BigDecimal.ZERO,
            isWeighted = this.isWeighted,
            sellingBy = this.sellingBy,
            dimensions = this.dimensions,
            dimensionsLocalized = this.dimensionsLocalized,
            retailerSize = this.retailerSize ?: BigDecimal.ONE,
            swanSize = this.swanSize ?: BigDecimal.ONE,
            incrementalStep = this.incrementalStep,
            available = this.available,
            depositRequired = this.depositRequired,
            depositAmount = this.depositAmount
        )
    }

/**
 * Brand and category names are not copied but looked up by id through the shared
 * App.brandsAndCategoriesDataSource. A missing imageUrl becomes a one-item list holding an empty
 * string, so imageUrls is never null here. The deposit amount defaults to zero and both sizes
 * default to one.
 */
fun BasketProductItem.getToInstructionModel(): InstructionModel
    = InstructionModel(
        id = this.id,
        barcode = this.barcode,
        name = this.name,
        quantity = this.quantity,
        imageUrls = listOf(this.imageUrl ?: ""),
        brandId = this.brandId,
        brandName = App.brandsAndCategoriesDataSource.brandById(this.brandId),
        categoryId = this.categoryId,
        categoryName = App.brandsAndCategoriesDataSource.categoryById(this.categoryId),
        price = this.priceWithDiscount,
        priceBeforeDiscount = this.priceBeforeDiscount,
        sizeUnit = this.sizeUnit,
        nameLocalized = this.nameLocalized,
        sizeUnitLocalized = this.sizeUnitLocalized,
        isWeighted = this.isWeighted,
        sellingBy = this.sellingBy,
        dimensions = this.dimensions,
        dimensionsLocalized = this.dimensionsLocalized,
        retailerSize = this.retailerSize ?: BigDecimal.ONE,
        swanSize = this.swanSize ?: BigDecimal.ONE,
        incrementalStep = this.incrementalStep,
        available = this.available,
        depositRequired = this.depositRequired,
        depositAmount = this.depositAmount ?: BigDecimal.ZERO
    )

/**
 * Keeps only the fields the request type holds: localized text, sizes, deposit and availability
 * are dropped, and priceBeforeDiscount stays null. The name falls back to empty and the quantity
 * to one, while price and barcode may remain null.
 */
val InstructionModel.toRequest: InstructionModelRequest
    get() = InstructionModelRequest(
        id = this.id,
        barcode = this.barcode,
        name = this.name ?: "",
        price = this.price,
        quantity = this.quantity ?: BigDecimal.ONE,
        imageUrls = this.imageUrls,
        brandId = this.brandId,
        brandName = this.brandName,
        categoryId = this.categoryId,
        categoryName = this.categoryName,
        sizeUnit = this.sizeUnit
    )
