/*
 * Room access to the promotions table: read every promotion or clear the table.
 */
package com.cymevo.retail.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.cymevo.retail.model.Promotion

@Dao
abstract class PromotionsDao : BaseDao<Promotion>() {

    @Query("SELECT * FROM promotions")
    abstract fun getAllPromotions(): List<Promotion>


    @Query("DELETE FROM promotions")
    abstract fun clearTable()

}
