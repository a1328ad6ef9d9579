/*
 * Keeps a short recent-search list in searched_products, adding products whose name is not stored
 * yet.
 */
package com.cymevo.retail.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.cymevo.retail.model.SearchableProduct

@Dao
abstract class SearchedProductDao : BaseDao<SearchableProduct>() {
    @Query("SELECT * FROM searched_products")
    abstract fun getProducts(): List<SearchableProduct>

    @Query("DELETE FROM searched_products WHERE id=:previousId")
    abstract fun deleteItemByPreviousId(previousId: Long)


    /**
     * Matching is by productName only. With two or more rows stored, the last row from getProducts
     * is deleted before inserting; the query has no ORDER BY, so that is whichever row SQLite
     * returns last. For example, stored A and B plus new C gives one of them plus C.
     */
    open fun addProduct(product: SearchableProduct) {
        val products = getProducts()
        var productFound = false
        products.forEach {
            if (it.productName == product.productName) {
                productFound = true
                return@forEach
            }
        }
        if (!productFound) {
            if (products.size >= 2) {
                deleteItemByPreviousId(products.last().id)
                product.isFromDataBase = true
                insert(product)
            } else {
                product.isFromDataBase = true
                insert(product)
            }
        }
    }
}
