/*
 * Room DAO for RecommendedProduct rows in recommended_products, adding lookup and delete by
 * product id and a full wipe to the BaseDao operations.
 */
package com.cymevo.retail.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.cymevo.retail.model.response.RecommendedProduct

@Dao
abstract class AddedProductsDAO : BaseDao<RecommendedProduct>() {
    /**
     * The barcode argument is matched against the productId column.
     */
    @Query("SELECT * FROM recommended_products WHERE productId = :barcode")
    abstract fun getProductByBarCode(barcode: Long): RecommendedProduct

    @Query("DELETE FROM recommended_products WHERE productId = :barcode")
    abstract fun deleteProductByBarcode(barcode: Long)

    @Query("DELETE FROM recommended_products")
    abstract fun clearTable()
}
