/*
 * Room DAO for per-restaurant order checkout state in restaurant_order_checkout_table, keyed by
 * the restaurant_id column that callers pass as serviceProviderId. saveCheckoutInfo writes a whole
 * row with REPLACE, after which the promo, delivery and payment methods update single columns of
 * that row and do nothing if it is absent. Reads return null or an empty list when nothing
 * matches, and the observable variant emits again whenever the table changes. Both isSameOrder
 * overloads read the separate restaurant_order_checkout table.
 */
package com.cymevo.retail.database.dao.restaurants

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.cymevo.retail.database.dao.BaseDao
import com.cymevo.retail.home.restaurant.model.RestaurantOrderCheckoutEntity
import com.cymevo.retail.model.enums.PaymentMethods

@Dao
abstract class RestaurantOrderCheckoutDao : BaseDao<RestaurantOrderCheckoutEntity>() {

    /**
     * Returns every restaurant's checkout row, or an empty list when the table is empty.
     */
    @Query("SELECT * FROM restaurant_order_checkout_table ")
    abstract fun getAllCheckoutInfo(): List<RestaurantOrderCheckoutEntity>

    /**
     * Returns null when no row exists for this restaurant.
     */
    @Query("SELECT * FROM restaurant_order_checkout_table WHERE restaurant_id = :serviceProviderId ")
    abstract fun getCheckoutInfo(serviceProviderId: Long): RestaurantOrderCheckoutEntity?

    @Query("SELECT payment_type FROM restaurant_order_checkout_table WHERE restaurant_id = :serviceProviderId")
    abstract fun getSavedPaymentType(serviceProviderId: Long): PaymentMethods?

    @Query("SELECT * FROM restaurant_order_checkout_table WHERE restaurant_id = :serviceProviderId")
    abstract fun getObservableCheckoutInfo(serviceProviderId: Long): LiveData<RestaurantOrderCheckoutEntity?>

    /**
     * Returns only the stored coupon text, or null when there is no row or the column is empty.
     */
    @Query("SELECT saved_coupon_code FROM restaurant_order_checkout_table WHERE restaurant_id = :serviceProviderId ")
    abstract fun getSavedCouponCode(serviceProviderId : Long) : String?

    @Query("SELECT EXISTS(SELECT * FROM restaurant_order_checkout WHERE restaurantId = :serviceProviderId AND orderId = :orderId)")
    abstract fun isSameOrder(serviceProviderId: Long, orderId: Int): Boolean

    @Query("SELECT is_order_available  FROM restaurant_order_checkout_table WHERE restaurant_id = :serviceProviderId ")
    abstract fun editOrderStatus(serviceProviderId: Long) : Boolean

    /**
     * Matches orderId under any restaurant, unlike the two-argument overload that also requires
     * the restaurant id.
     */
    @Query("SELECT EXISTS(SELECT * FROM restaurant_order_checkout WHERE orderId = :orderId)")
    abstract fun isSameOrder(orderId: Int): Boolean

    @Transaction
    @Query("SELECT *  from restaurant_order_checkout_table WHERE restaurant_id = :serviceProviderId LIMIT 1 ")
    abstract fun getEditOrderDetails(serviceProviderId: Long): RestaurantOrderCheckoutEntity?

    @Query("UPDATE restaurant_order_checkout_table SET promo_code = :promoCode WHERE restaurant_id = :serviceProviderId")
    abstract fun savePromoCode(serviceProviderId: Long, promoCode: String)

    /**
     * Clears the promo code by writing NULL into the column.
     */
    @Query("UPDATE restaurant_order_checkout_table SET promo_code = null WHERE restaurant_id = :serviceProviderId")
    abstract fun deletePromoCode(serviceProviderId: Long)

    /**
     * Unlike the beauty DAO, the delivery flag here can be set either true or false.
     */
    @Query("UPDATE restaurant_order_checkout_table SET use_delivery = :useDelivery WHERE restaurant_id = :serviceProviderId")
    abstract fun saveDeliveryInfo(serviceProviderId: Long, useDelivery: Boolean)

    @Query("UPDATE restaurant_order_checkout_table SET payment_type = :paymentMethod WHERE restaurant_id = :serviceProviderId")
    abstract fun savePaymentMethod(serviceProviderId: Long, paymentMethod: PaymentMethods)

    /**
     * REPLACE swaps out any existing row with the same key, discarding earlier column-level
     * updates the new entity lacks.
     */
    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun saveCheckoutInfo(restaurantEntity: RestaurantOrderCheckoutEntity)

    /**
     * Deletes the checkout rows of all restaurants.
     */
    @Transaction
    @Query("DELETE FROM restaurant_order_checkout_table")
    abstract fun deleteAllCheckoutInfo()

    @Transaction
    @Query("DELETE FROM restaurant_order_checkout_table WHERE restaurant_id = :id")
    abstract fun deleteCheckoutInfo(id: Long)

    /**
     * Takes no id and deletes every row, the same statement as deleteAllCheckoutInfo.
     */
    @Query("DELETE FROM restaurant_order_checkout_table")
    abstract fun clearTable()
}
