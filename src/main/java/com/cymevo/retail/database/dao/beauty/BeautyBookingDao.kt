/*
 * Room DAO for per-provider beauty booking checkout state in beautybooking_checkout_table, whose
 * id column callers pass as serviceProviderId. Whole rows are written by add or saveCheckoutInfo
 * with REPLACE, and the column-level save and update methods then change single fields of that
 * row. A SQL UPDATE that matches no row writes nothing, so a row for the id must be saved before
 * those methods have any effect. Single-row reads return null when no row matches, and the two
 * isSameOrder overloads read a different table, beauty_booking_entity.
 */
package com.cymevo.retail.database.dao.beauty

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.cymevo.retail.database.dao.BaseDao
import com.cymevo.retail.home.beauty.model.BeautyBookingEntity
import com.cymevo.retail.home.beauty.model.request.TimeSlot

@Dao
abstract class BeautyBookingDao : BaseDao<BeautyBookingEntity>() {

    /**
     * REPLACE deletes any row with the same primary key and inserts the new one, so re-adding a
     * provider overwrites every column; the vararg lets several entities be written in one call.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun add(vararg products: BeautyBookingEntity)

    /**
     * Returns every provider's saved checkout, or an empty list when the table has no rows.
     */
    @Query("SELECT * FROM beautybooking_checkout_table ")
    abstract fun getAllCheckoutInfo(): List<BeautyBookingEntity>

    /**
     * Returns null when no checkout row exists for this id.
     */
    @Query("SELECT * FROM beautybooking_checkout_table WHERE id = :serviceProviderId ")
    abstract fun getCheckoutInfo(serviceProviderId: Long): BeautyBookingEntity?

    @Query("SELECT * FROM beautybooking_checkout_table WHERE id = :serviceProviderId")
    abstract fun getObservableCheckoutInfo(serviceProviderId: Long): LiveData<BeautyBookingEntity>?

    @Transaction
    @Query("SELECT *  from beautybooking_checkout_table WHERE id = :serviceProviderId LIMIT 1 ")
    abstract fun getEditOrderDetails(serviceProviderId: Long): BeautyBookingEntity?

    @Query("SELECT saved_coupon_code FROM beautybooking_checkout_table WHERE id = :serviceProviderId ")
    abstract fun getSavedCouponCode(serviceProviderId : Long) : String?

    @Query("SELECT is_order_available  FROM beautybooking_checkout_table WHERE id = :serviceProviderId ")
    abstract fun editOrderStatus(serviceProviderId: Long) : Boolean

    /**
     * EXISTS yields 0 or 1, which Room maps to false or true; this checks the
     * beauty_booking_entity table by locationId, not the checkout table.
     */
    @Query("SELECT EXISTS(SELECT * FROM beauty_booking_entity WHERE locationId = :serviceProviderId AND orderId = :orderId)")
    abstract fun isSameOrder(serviceProviderId: Long, orderId: Int): Boolean

    /**
     * Same check by orderId alone, so a match under any location returns true.
     */
    @Query("SELECT EXISTS(SELECT * FROM beauty_booking_entity WHERE orderId = :orderId)")
    abstract fun isSameOrder(orderId: Int): Boolean

    /**
     * Returns the stored column text, not a TimeSlot object like the one saveTimeSlot takes.
     */
    @Query("SELECT timeslot  FROM beautybooking_checkout_table WHERE id = :serviceProviderId ")
    abstract fun getSavedTimeSlot(serviceProviderId: Long): String?

    @Query("SELECT saved_staff FROM beautybooking_checkout_table WHERE id = :serviceProviderId")
    abstract fun getSavedStaff( serviceProviderId : Long) : String?

    @Query("SELECT is_swan_exclusive_checked FROM beautybooking_checkout_table WHERE id = :serviceProviderId")
    abstract fun getSwanExclusive( serviceProviderId : Long) : Boolean?

    @Query("UPDATE beautybooking_checkout_table SET is_swan_exclusive_checked =:swanExclusive WHERE id = :serviceProviderId")
    abstract fun updateSwanExclusive(serviceProviderId: Long, swanExclusive: Boolean)

    /**
     * This and the following UPDATE methods change only an existing row; for an id with no row
     * they do nothing.
     */
    @Query("UPDATE beautybooking_checkout_table SET payment_method = :paymentMethod WHERE id = :serviceProviderId")
    abstract fun savePaymentMethod(serviceProviderId: Long, paymentMethod: String)

    @Query("UPDATE beautybooking_checkout_table SET promo_code = :promoCode WHERE id = :serviceProviderId")
    abstract fun savePromoCode(serviceProviderId: Long, promoCode: String)

    /**
     * Clears the promo code by storing NULL, so later reads of the column see null.
     */
    @Query("UPDATE beautybooking_checkout_table SET promo_code = null WHERE id = :serviceProviderId")
    abstract fun deletePromoCode(serviceProviderId: Long)

    @Query("UPDATE beautybooking_checkout_table SET user_name = :userName WHERE id = :serviceProviderId")
    abstract fun saveUserName(serviceProviderId: Long, userName: String)

    /**
     * Passing null clears the saved staff.
     */
    @Query("UPDATE beautybooking_checkout_table SET saved_staff = :staff WHERE id = :serviceProviderId")
    abstract fun saveSelectedstaff(serviceProviderId: Long, staff: String?)

    /**
     * Passing null clears the saved time slot.
     */
    @Query("UPDATE beautybooking_checkout_table SET timeslot = :timeSlot WHERE id = :serviceProviderId")
    abstract fun saveTimeSlot(serviceProviderId: Long, timeSlot: TimeSlot?)

    @Query("UPDATE beautybooking_checkout_table SET use_wallet = :useWallet WHERE id = :serviceProviderId")
    abstract fun saveUseWllet(serviceProviderId: Long, useWallet: Boolean)

    /**
     * Overwrites the stored points rather than adding to them.
     */
    @Query("UPDATE beautybooking_checkout_table SET wallet_points_to_redeem = :points WHERE id = :serviceProviderId")
    abstract fun saveWalletPointsToRedeem(serviceProviderId: Long, points: Double)

    /**
     * Overwrites the whole row, so fields set earlier through the column-level updates are lost
     * unless this entity carries them.
     */
    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun saveCheckoutInfo(bookingEntity: BeautyBookingEntity)

    /**
     * Removes the checkout rows of every provider, not just one.
     */
    @Transaction
    @Query("DELETE FROM beautybooking_checkout_table")
    abstract fun deleteAllCheckoutInfo()

    /**
     * Deletes only the row whose id matches; other providers are untouched.
     */
    @Transaction
    @Query("DELETE FROM beautybooking_checkout_table WHERE id = :id")
    abstract fun deleteCheckoutInfo(id: Long)

    /**
     * Also deletes only the row for this id, the same statement as deleteCheckoutInfo.
     */
    @Query("delete from beautybooking_checkout_table WHERE id = :id")
    abstract fun clearTable(id: Long)

    /**
     * Sets is_delivery to 1 (true); no method in this DAO sets it back to 0.
     */
    @Query("UPDATE beautybooking_checkout_table SET is_delivery = 1 WHERE id = :serviceProviderId")
    abstract fun saveDeliveryInfo(serviceProviderId: Long)

}
