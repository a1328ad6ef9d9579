/*
 * Room access to the order_ table: clear it or read a single order.
 */
package com.cymevo.retail.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.cymevo.retail.model.Order

@Dao
abstract class OrderDao : BaseDao<Order>() {

    @Query("DELETE FROM order_")
    abstract fun clearTable()

    /**
     * Returns null when the table is empty.
     */
    @Query("SELECT * FROM order_ LIMIT 1")
    abstract fun getOrder(): Order?
}
