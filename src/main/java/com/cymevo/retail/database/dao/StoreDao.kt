/*
 * Room access to the store table: list all stores, read or delete the row whose checkedIn equals
 * the given flag, or clear the table.
 */
package com.cymevo.retail.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.cymevo.retail.model.Store

@Dao
abstract class StoreDao : BaseDao<Store>() {

    @Query("SELECT * FROM store")
    abstract fun getAllStores(): List<Store>


    /**
     * With several matches, LIMIT 1 returns just one of them, in no defined order.
     */
    @Query("SELECT * FROM store WHERE checkedIn=:currentStore LIMIT 1")
    abstract fun getCurrentStore(currentStore: Boolean): Store

    @Query("DELETE FROM store WHERE checkedIn=:currentStore")
    abstract fun deleteCurrentStore(currentStore: Boolean)

    @Query("DELETE FROM store")
    abstract fun clearTable()

}
