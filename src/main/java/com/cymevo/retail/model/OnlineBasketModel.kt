package com.cymevo.retail.model

import com.cymevo.retail.model.substitution.InstructionRequest
import com.cymevo.retail.utils.Localizable
import com.cymevo.retail.utils.LocalizedField
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import java.util.Date

object OnlineBasketModel {
    /**
     * Leaving quantity out when constructing adds one unit. Passing null explicitly skips that
     * default.
     */
    data class AddProductRequest(
        val barcode: Long,
        val quantity: BigDecimal? = BigDecimal.ONE,
        var instructions: InstructionRequest? = null,
        var depositQuantity: BigDecimal? = null,
    )

    /**
     * Unlike AddProductRequest, quantity defaults to null, so an update built without it carries
     * no quantity.
     */
    data class ChangeProductQuantityRequest(
        val barcode: Long,
        val quantity: BigDecimal? = null,
        var instructions: InstructionRequest? = null,
        var depositQuantity: BigDecimal? = null,
    )

    data class RemoveProductRequest(
        val barcode: Long,
    )

    /**
     * Each list defaults to empty, so a request may carry only the groups it needs.
     */
    data class BulkUpdateRequest(
        val add: List<AddProductRequest> = emptyList(),
        val update: List<ChangeProductQuantityRequest> = emptyList(),
        val remove: List<RemoveProductRequest> = emptyList(),
    )

    /**
     * barcode ties each failure to the request item it came from.
     */
    data class BulkErrorResponse(
        val code: Int,
        val message: String,
        val barcode: Long,
    )

    data class BulkAddOrUpdateResponse(
        val errors: List<BulkErrorResponse>,
        val successes: List<BasketItemResponse>,
    )

    /**
     * Successful removals come back as bare barcodes rather than items.
     */
    data class BulkRemoveResponse(
        val errors: List<BulkErrorResponse>,
        val successes: List<Long>,
    )

    /**
     * Holds one result per group, each with its own errors and successes, plus a single updatedAt.
     */
    data class BasketBulkUpdateResponse(
        val addResult: BulkAddOrUpdateResponse,
        val updateResult: BulkAddOrUpdateResponse,
        val removeResult: BulkRemoveResponse,
        val updatedAt: Date,
    )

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

    data class BasketResponse(
        val clientId: String,
        val storeId: Int,
        val editingOrderId: Int? = null,
        val couponCode: String? = null,
        val products: List<BasketItemResponse>,
        val updatedAt: Date,
    )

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
