/*
 * Room DAO for LowInStockModel rows in low_in_stock, with single-row lookup and delete by id, a
 * full read and a full wipe.
 */
package com.cymevo.retail.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.cymevo.retail.model.substitution.LowInStockModel

@Dao
abstract class LowInStockDao : BaseDao<LowInStockModel>() {
    /**
     * LIMIT 1 returns at most one matching row.
     */
    @Query("SELECT * FROM low_in_stock WHERE id = :id LIMIT 1")
    abstract fun getLowInStock(id: Int): LowInStockModel

    @Query("DELETE FROM low_in_stock WHERE id = :id")
    abstract fun deleteLowInStock(id: Int)

    @Query("SELECT * FROM low_in_stock")
    abstract fun getAllLowInStock(): List<LowInStockModel>


    @Query("DELETE FROM low_in_stock")
    abstract fun clearTable()
}
