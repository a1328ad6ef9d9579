/*
 * Room access that reads every row of the shoppingListProducts table.
 */
package com.cymevo.retail.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.cymevo.retail.model.AutoCompleteProductResponse

@Dao
abstract class ShoppingListAutoCompleteProductDao : BaseDao<AutoCompleteProductResponse>() {
    @Query("SELECT * FROM shoppingListProducts")
    abstract fun getShoppingListAutoCompleteProducts(): List<AutoCompleteProductResponse>
}
