/*
 * Keeps up to three recent restaurant searches: addProduct reads the three rows getProducts
 * returns and skips a name already among them. When three are present, it deletes the first
 * returned row before inserting.
 */
package com.cymevo.retail.database.dao.restaurants

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.cymevo.retail.database.dao.BaseDao

@Dao
abstract class RestaurantSearched : BaseDao<RestaurantSearch>() {

    @Query("SELECT * FROM restaurant_search LIMIT 3")
    abstract fun getProducts(): List<RestaurantSearch>

    @Query("DELETE FROM restaurant_search WHERE id = :id")
    abstract fun deleteItemByPreviousId(id: Long)

    @Transaction
    open fun addProduct(searchItem: RestaurantSearch) {
        val previousList = getProducts()
        val existingSearch = previousList.find { it.productName == searchItem.productName }

        if (existingSearch == null) {
            // Example: with rows A, B, C, adding D deletes A and leaves B, C, D; adding B again
            // changes nothing.
            if (previousList.size >= 3) {
                deleteItemByPreviousId(previousList.first().id)
                searchItem.isFromDataBase = true
                insert(searchItem)
            } else {
                searchItem.isFromDataBase = true
                insert(searchItem)
            }
        }
    }
}
