/*
 * Room DAO for Product rows in the products table, keyed by barcode for lookup and delete.
 */
package com.cymevo.retail.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.cymevo.retail.model.Product

@Dao
abstract class CartDao : BaseDao<Product>() {

    /**
     * A null productId matches no row, because barcode = NULL is never true in SQL, so null is
     * returned.
     */
    @Query("SELECT * FROM products WHERE barcode = :productId")
    abstract fun getProduct(productId: Long?): Product?

    @Query("DELETE FROM products WHERE barcode = :productId")
    abstract fun deleteProduct(productId: Long)

    @Query("DELETE FROM products")
    abstract fun clearTable()

    @Query("SELECT * FROM products")
    abstract fun getAllProducts(): MutableList<Product>
}
