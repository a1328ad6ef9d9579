/*
 * Defines the request and response shapes for the online basket API and the basket item entity
 * kept on the device, plus extension functions that convert between them. Server items,
 * recommended products and entities are mapped to each other field by field. Each conversion
 * stamps `added` and `updatedAt` with the current time. The promotion helpers write discount
 * fields into an existing entity in place, using its mutable properties.
 */
package com.cymevo.retail.model

import com.cymevo.retail.model.OnlineBasketModel.BasketItemResponse
import com.cymevo.retail.model.OnlineBasketModel.BasketProductEntity
import com.cymevo.retail.model.response.RecommendedProduct
import com.cymevo.retail.model.response.StoreListing
import com.cymevo.retail.model.substitution.InstructionRequest
import com.cymevo.retail.utils.Localizable
import com.cymevo.retail.utils.LocalizedField
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import java.util.Date

/**
 * Groups the basket types under one name, so other code refers to them as `OnlineBasketModel.X` or
 * imports them one by one, as this file does.
 */
object OnlineBasketModel {
    /**
     * Quantity defaults to one, so a caller that passes only a barcode asks for a single unit.
     */
    data class AddProductRequest(
        val barcode: Long,
        val quantity: BigDecimal? = BigDecimal.ONE,
        var instructions: InstructionRequest? = null,
        var depositQuantity: BigDecimal? = null,
    )

    /**
     * Unlike AddProductRequest, quantity defaults to null here, so a caller must set it or leave
     * the field empty.
     */
    data class ChangeProductQuantityRequest(
        val barcode: Long,
        val quantity: BigDecimal? = null,
        var instructions: InstructionRequest? = null,
        var depositQuantity: BigDecimal? = null,
    )

    /**
     * Removal needs only the barcode, so the barcode is what identifies a basket line in these
     * requests.
     */
    data class RemoveProductRequest(
        val barcode: Long,
    )

    /**
     * Each list defaults to empty, so a caller can send only adds, only updates or only removals
     * in one request.
     */
    data class BulkUpdateRequest(
        val add: List<AddProductRequest> = emptyList(),
        val update: List<ChangeProductQuantityRequest> = emptyList(),
        val remove: List<RemoveProductRequest> = emptyList(),
    )

    /**
     * Carries the barcode of the failing item, so each error in a bulk result can be matched back
     * to the request entry that caused it.
     */
    data class BulkErrorResponse(
        val code: Int,
        val message: String,
        val barcode: Long,
    )

    /**
     * Shared by the add and update halves of a bulk result; the successes are full item responses
     * rather than bare barcodes.
     */
    data class BulkAddOrUpdateResponse(
        val errors: List<BulkErrorResponse>,
        val successes: List<BasketItemResponse>,
    )

    /**
     * Removal successes are reported only as barcodes, since a removed line has no item left to
     * return.
     */
    data class BulkRemoveResponse(
        val errors: List<BulkErrorResponse>,
        val successes: List<Long>,
    )

    /**
     * Holds one result per operation kind, so a partial failure in one list doesn't hide the
     * outcome of the other two.
     */
    data class BasketBulkUpdateResponse(
        val addResult: BulkAddOrUpdateResponse,
        val updateResult: BulkAddOrUpdateResponse,
        val removeResult: BulkRemoveResponse,
        val updatedAt: Date,
    )

    /**
     * JSON key "_id" maps to `id` and "weighted" maps to `isWeighted`. Each field marked with
     * `LocalizedField` has a matching `LocalizedString` sibling ending in `Localized`. Every
     * parameter has a default, so Kotlin gives this class a no-argument constructor, and Gson can
     * leave these defaults in place for keys missing from the body. For example, quantity stays
     * zero and both sizes stay one.
     */
    data class BasketItemResponse(
        @SerializedName("_id") var id: String? = null,
        @LocalizedField(name = "name") var name: String? = null,
        var nameLocalized: LocalizedString? = null,
        var barcode: Long? = null,
        var brandId: Int? = null,
        @LocalizedField(name = "brandName") var brandName: String? = null,
        var brandNameLocalized: LocalizedString? = null,
        @LocalizedField(name = "sizeUnit") val sizeUnit: String? = null,
        val sizeUnitLocalized: LocalizedString? = null,
        var categoryId: Int? = null,
        @LocalizedField(name = "categoryName") var categoryName: String? = null,
        var categoryNameLocalized: LocalizedString? = null,
        val imageUrls: List<String>? = null,
        var price: Double? = null,
        @LocalizedField(name = "currency") var currency: String? = null,
        var currencyLocalized: LocalizedString? = null,
        var quantity: BigDecimal = BigDecimal.ZERO,
        val instructions: InstructionRequest? = null,
        @SerializedName("weighted") val isWeighted: Boolean = false,
        val sellingBy: String? = null,
        @LocalizedField(name = "dimensions") val dimensions: String? = null,
        val dimensionsLocalized: LocalizedString? = null,
        val retailerSize: BigDecimal = BigDecimal.ONE,
        val swanSize: BigDecimal = BigDecimal.ONE,
        var incrementalStep: BigDecimal? = null,
        val available: Boolean = false,
        val depositRequired: Boolean = false,
        val depositAmount: BigDecimal? = null,
        val depositQuantity: BigDecimal? = null,
    ) : Localizable

    /**
     * `editingOrderId` and `couponCode` are optional, while `products` and `updatedAt` must always
     * be present.
     */
    data class BasketResponse(
        val clientId: String,
        val storeId: Int,
        val editingOrderId: Int? = null,
        val couponCode: String? = null,
        val products: List<BasketItemResponse>,
        val updatedAt: Date,
    )

    /**
     * `_id` is a nullable Long that defaults to null, separate from the String `id` copied from
     * product sources. `confirmedQuantity` and `desiredQuantity` are tracked apart, so the two can
     * differ. `added` and `updatedAt` are epoch milliseconds, and `storeId` has no default, so
     * every converter must supply one.
     */
    data class BasketProductEntity(
        val _id: Long? = null,

        val id: String?,
        val added: Long,
        @LocalizedField(name = "name") var name: String?,
        var nameLocalized: LocalizedString?,
        var barcode: Long?,
        var categoryId: Int?,
        val brandId: Int? = null,
        val subCategoryId: Int? = null,
        var price: Double?,
        @LocalizedField(name = "currency") var currency: String? = null,
        var currencyLocalized: LocalizedString? = null,
        @LocalizedField(name = "sizeUnit") val sizeUnit: String?,
        val sizeUnitLocalized: LocalizedString?,
        var confirmedQuantity: BigDecimal,
        var desiredQuantity: BigDecimal,
        var deleted: Boolean,
        val imageUrl: String?,
        var discountType: DiscountType? = null,
        var discountAmount: Double? = null,
        var discountStartDate: String? = null,
        var discountEndDate: String? = null,
        val isWeighted: Boolean = false,
        val sellingBy: String? = null,
        @LocalizedField(name = "dimensions") val dimensions: String? = null,
        val dimensionsLocalized: LocalizedString? = null,
        val retailerSize: BigDecimal = BigDecimal.ONE,
        val swanSize: BigDecimal = BigDecimal.ONE,
        var storeId: Int,
        var incrementalStep: BigDecimal? = null,
        val available: Boolean,
        val depositRequired: Boolean,
        val depositAmount: BigDecimal? = null,
        val depositQuantity: BigDecimal? = null,
        val updatedAt: Long,
    ) : Localizable
}

// Copies the discount of the first product promotion whose barcode matches the product.
fun List<Promotion>.addProductPromotion(
    product: BasketProductEntity
) {


    // Narrows the list to product-type promotions first, so a promotion of another type with the
    // same barcode is never used.
    val productPromotions = mutableListOf<Promotion>()
    for (item in this) {
        if (item.type == PromoType.product){
            productPromotions.add(item)
        }
    }

    // `find` returns the first match in list order. For example, with product promotions B and C
    // both for barcode 5, a product with barcode 5 takes B's discount.
    val discount = productPromotions.find {
        it.conditions?.barcode == product.barcode
    }
    // When nothing matches, the product keeps whatever discount values it already had, because no
    // field is cleared.
    if (discount != null) {
        // Only the amount, end date and type are overwritten, and each can become null if the
        // promotion's conditions are missing.
        product.discountAmount = discount.conditions?.discountAmount
        product.discountEndDate = discount.endDate
        product.discountType = discount.conditions?.discountType
    }
}

// Same as addProductPromotion, for promotions of the online promo model.
fun List<OnlinePromoModel.Promotion>.addProductPromotion2(
    product: BasketProductEntity
) {


    // The filter and first-match rules are the same as in addProductPromotion; only the promotion
    // type differs.
    val productPromotions = mutableListOf<OnlinePromoModel.Promotion>()
    for (item in this) {
        if (item.type == PromoType.product){
            productPromotions.add(item)
        }
    }

    val discount = productPromotions.find {
        it.conditions?.barcode == product.barcode
    }
    // As above, a product with no matching promotion keeps its existing discount fields.
    if (discount != null) {
        product.discountAmount = discount.conditions?.discountAmount
        product.discountEndDate = discount.endDate
        product.discountType = discount.conditions?.discountType
    }
}
/**
 * `confirmedQuantity` defaults to zero, so a fresh item starts with nothing confirmed. For
 * example, calling this with storeId 12 and quantity 2 gives desired 2, confirmed 0 and store 12.
 * `imageUrl` keeps only the first URL and is null for a missing or empty list. Sizes fall back to
 * one, and the currency fields keep their null defaults. `added` and `updatedAt` come from two
 * separate clock reads, so they can differ slightly.
 */
fun RecommendedProduct.toOnlineBasketItem(storeId: Int, quantity: BigDecimal, confirmedQuantity : BigDecimal = BigDecimal.ZERO) = BasketProductEntity(
    id = id,
    added = System.currentTimeMillis(),
    name = name,
    nameLocalized = nameLocalized,
    barcode = barcode,
    categoryId = category,
    brandId = brand,
    subCategoryId = subCategory,
    price = price,
    sizeUnit = sizeUnit,
    sizeUnitLocalized = sizeUnitLocalized,
    confirmedQuantity = confirmedQuantity,
    desiredQuantity = quantity,
    deleted = false,
    imageUrl = imageUrls?.let { it.firstOrNull() },
    discountType = discountType,
    discountAmount = discountAmount,
    discountStartDate = discountStartDate,
    discountEndDate = discountEndDate,
    isWeighted = isWeighted,
    sellingBy = sellingBy,
    dimensions = dimensions,
    dimensionsLocalized = dimensionsLocalized,
    retailerSize = retailerSize ?: BigDecimal.ONE,
    swanSize = swanSize ?: BigDecimal.ONE,
    storeId = storeId,
    incrementalStep = incrementalStep,
    available = available,
    depositRequired = depositRequired,
    depositAmount = depositAmount,
    depositQuantity = depositQuantity,
    updatedAt = System.currentTimeMillis(),
)

/**
 * Fields with no counterpart, such as added, deleted, confirmedQuantity, currency and updatedAt,
 * are dropped. The store carries only its id, and quantity is the desired one.
 */
fun BasketProductEntity.toRecommendedProduct() = RecommendedProduct(
    id = id,
    name = name,
    nameLocalized = nameLocalized,
    barcode = barcode,
    category = categoryId,
    subCategory = subCategoryId,
    brand = brandId,
    price = price,
    sizeUnit = sizeUnit,
    sizeUnitLocalized = sizeUnitLocalized,
    dimensions = dimensions,
    dimensionsLocalized = dimensionsLocalized,
    incrementalStep = incrementalStep,
    quantity = desiredQuantity,
    imageUrls = listOfNotNull(imageUrl),
    store = StoreListing(id = storeId),
    discountType = discountType,
    discountAmount = discountAmount,
    discountStartDate = discountStartDate,
    discountEndDate = discountEndDate,
    isWeighted = isWeighted,
    retailerSize = retailerSize ?: BigDecimal.ONE,
    swanSize = swanSize ?: BigDecimal.ONE,
    sellingBy = sellingBy,
    available = available,
    depositRequired = depositRequired,
    depositAmount = depositAmount,
    depositQuantity = depositQuantity,
)
/**
 * Unlike the overload that takes a store id, this one takes the store from the product itself and
 * always sets confirmedQuantity to zero.
 */
fun RecommendedProduct.toOnlineBasketItem() = BasketProductEntity(
    id = id,
    added = System.currentTimeMillis(),
    name = name,
    nameLocalized = nameLocalized,
    barcode = barcode,
    categoryId = category,
    brandId = brand,
    subCategoryId = subCategory,
    price = price,
    sizeUnit = sizeUnit,
    sizeUnitLocalized = sizeUnitLocalized,
    confirmedQuantity = BigDecimal.ZERO,
    desiredQuantity = quantity,
    deleted = false,
    imageUrl = imageUrls?.let { it.firstOrNull() },
    discountType = discountType,
    discountAmount = discountAmount,
    discountStartDate = discountStartDate,
    discountEndDate = discountEndDate,
    isWeighted = isWeighted,
    sellingBy = sellingBy,
    dimensions = dimensions,
    dimensionsLocalized = dimensionsLocalized,
    retailerSize = retailerSize ?: BigDecimal.ONE,
    swanSize = swanSize ?: BigDecimal.ONE,
    // -1 when the product has no store
    storeId = store?.id?:-1,
    incrementalStep = incrementalStep,
    available = available,
    depositRequired = depositRequired,
    depositAmount = depositAmount,
    depositQuantity = depositQuantity,
    updatedAt = System.currentTimeMillis(),
)

/**
 * A server item is taken as already confirmed, so both quantities are set from the response
 * quantity. For example, 3 gives desired 3 and confirmed 3. `subCategoryId` is fixed at 0 because
 * the response has no such field. The discount fields start null, and addProductPromotion or
 * addProductPromotion2 can fill them later. Unlike the RecommendedProduct converters, this one
 * copies the currency fields.
 */
fun BasketItemResponse.toOnlineBasketItem(storeId : Int) = BasketProductEntity(
    id = id,
    added = System.currentTimeMillis(),
    name = name,
    nameLocalized = nameLocalized,
    barcode = barcode,
    categoryId = categoryId,
    brandId = brandId,
    subCategoryId = 0,
    price = price,
    currency = currency,
    currencyLocalized = currencyLocalized,
    sizeUnit = sizeUnit,
    sizeUnitLocalized = sizeUnitLocalized,
    confirmedQuantity = quantity,
    desiredQuantity = quantity,
    deleted = false,
    imageUrl = imageUrls?.let { it.firstOrNull() },
    discountType = null,
    discountAmount = null,
    discountStartDate = null,
    discountEndDate = null,
    isWeighted = isWeighted,
    sellingBy = sellingBy,
    dimensions = dimensions,
    dimensionsLocalized = dimensionsLocalized,
    retailerSize = retailerSize ?: BigDecimal.ONE,
    swanSize = swanSize ?: BigDecimal.ONE,
    storeId = storeId,
    incrementalStep = incrementalStep,
    available = available,
    depositRequired = depositRequired,
    depositAmount = depositAmount,
    depositQuantity = depositQuantity,
    updatedAt = System.currentTimeMillis()
)
