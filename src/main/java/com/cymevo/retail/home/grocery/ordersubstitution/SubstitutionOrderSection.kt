/*
 * Models the entries of an order-substitution view as a closed set of variants: store details, a
 * product with its problem, a replacement product, a status label and a button. Every variant
 * carries its order id and a mutable selection flag, so one sequence can mix variants while
 * entries stay grouped and toggled per order.
 */
package com.cymevo.retail.home.grocery.ordersubstitution

import com.cymevo.retail.model.enums.OrderSubstitutionProductStatusEnum
import com.cymevo.retail.model.enums.Problem
import com.cymevo.retail.model.firebase_models.ReplacementOrderProduct
import com.cymevo.retail.model.firebase_models.ReplacementOrderStoreInfo
import com.cymevo.retail.utils.DayTimeSlot

sealed class SubstitutionOrderSection {
    abstract val orderId: Int
    /**
     * Each variant declares this in its data-class constructor, so it counts in equals and
     * hashCode; flipping it changes how an entry compares.
     */
    abstract var isSelected: Boolean

    data class StoreInfo(
        override val orderId: Int,
        val store: ReplacementOrderStoreInfo,
        val timeSlot: DayTimeSlot?,
        val deliveryDate: String?,
        override var isSelected: Boolean = false
    ): SubstitutionOrderSection()

    data class Product(
        override val orderId: Int,
        val product: ReplacementOrderProduct,
        val issue: Problem,
        override var isSelected: Boolean = false
    ): SubstitutionOrderSection()
    
    data class ReplaceProduct(
        override val orderId: Int,
        val originalProductId: String,
        val product: ReplacementOrderProduct,
        override var isSelected: Boolean = false
    ): SubstitutionOrderSection()
    
    data class Button(
        override val orderId: Int,
        override var isSelected: Boolean = false
    ): SubstitutionOrderSection()

    data class Label(
        override val orderId: Int,
        val originalProductId: String,
        val status: OrderSubstitutionProductStatusEnum,
        override var isSelected: Boolean = false
    ): SubstitutionOrderSection()
}
