/*
 * Room DAO for checkout state in online_checkout_info. Most reads and deletes take a storeId
 * argument but match it against the orderId column. saveCheckoutInfo overwrites by key, and
 * clearDeliveryInfo resets the delivery and payment choices.
 */
package com.cymevo.retail.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.cymevo.retail.model.request.OnlineOrderCheckoutEntity

@Dao
abstract class OnlineCheckoutDao : BaseDao<OnlineOrderCheckoutEntity>() {


    /**
     * The storeId argument is compared with orderId; returns null when nothing matches.
     */
    @Query("SELECT * FROM online_checkout_info WHERE orderId = :storeId LIMIT 1")
    abstract fun getCheckoutInfo(storeId: Int): OnlineOrderCheckoutEntity?

    @Query("SELECT * FROM online_checkout_info")
    abstract fun getAllCheckoutInfo(): List<OnlineOrderCheckoutEntity>


    @Query("DELETE FROM  online_checkout_info WHERE orderId = :storeId")
    abstract fun deleteCheckoutInfo(storeId: Int)

    @Query("DELETE FROM  online_checkout_info ")
    abstract fun deleteAllCheckoutInfo()

    /**
     * Targets the separate online_order_checkout table, filtered by its storeId column.
     */
    @Query("DELETE FROM online_order_checkout WHERE storeId = :storeId")
    abstract fun deleteDataForStore(storeId: Int)

    @Query("SELECT * FROM online_checkout_info WHERE orderId = :storeId LIMIT 1")
    abstract fun getObservableCheckoutInfo(storeId: Int): LiveData<OnlineOrderCheckoutEntity?>

    @Transaction
    @Query("SELECT * FROM online_checkout_info WHERE orderId = :storeId LIMIT 1")
    abstract fun getEditOrderDetails(storeId: Int): OnlineOrderCheckoutEntity?

    @Transaction
    @Query("SELECT editingInProgress FROM online_checkout_info WHERE orderId = :storeId LIMIT 1")
    abstract fun isSameOrder(storeId: Int): Boolean

    /**
     * The argument named unused is bound to the storeId column, which narrows the match to one
     * store.
     */
    @Transaction
    @Query("SELECT editingInProgress FROM online_checkout_info WHERE orderId = :storeId AND storeId = :unused LIMIT 1")
    abstract fun isSameOrder(storeId: Int, unused:Int): Boolean



    @Transaction
    @Query("SELECT editingInProgress FROM online_checkout_info WHERE orderId = :orderId LIMIT 1")
    abstract fun editOrderStatus(orderId: Int): Boolean


    /**
     * REPLACE deletes any row that conflicts on the same key before inserting, so saving twice
     * keeps one row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun saveCheckoutInfo(info: OnlineOrderCheckoutEntity)

    /**
     * Only a row whose pickup flag equals isPickup is reset; with a different flag nothing
     * changes. Room binds the Boolean as 1 or 0.
     */
    @Transaction
    @Query("UPDATE online_checkout_info SET dropOffRequired= 0, changeStore =0,comment ='',selectedLocation  = null,pickupLocation =null, paymentMethod = null,splitPaymentValue = null, paymentMethod2 = null WHERE pickup = :isPickup AND orderId = :storeId")
    abstract fun clearDeliveryInfo(storeId: Int, isPickup: Boolean)
}
