/*
 * Room entity for one restaurant's saved checkout choices in restaurant_checkout_table, keyed by a
 * caller-supplied restaurantId that is never generated; each other field is optional and defaults
 * to null.
 */
package com.cymevo.retail.database.dao.restaurants

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.cymevo.retail.model.DeliveryAddressComponents
import com.cymevo.retail.model.PaymentType

@Entity(tableName = "restaurant_checkout_table")
data class RestaurantCheckoutEntity(
    @PrimaryKey(autoGenerate = false)
    val restaurantId: Long,
    var deliveryAddressComponents: DeliveryAddressComponents? = null,
    var paymentType: PaymentType? = null,
    var deliveryComments: String? = null

)
