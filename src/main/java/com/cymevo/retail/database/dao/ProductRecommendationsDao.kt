/*
 * Room access to the recommendedProducts table: read all recommendations or delete them all.
 */
package com.cymevo.retail.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.cymevo.retail.model.response.ProductRecommendation

@Dao
abstract class ProductRecommendationsDao : BaseDao<ProductRecommendation>() {

    @Query("SELECT * FROM recommendedProducts")
    abstract fun getAllRecommendations(): List<ProductRecommendation>


    @Query("DELETE FROM recommendedProducts")
    abstract fun clearTable()

}
