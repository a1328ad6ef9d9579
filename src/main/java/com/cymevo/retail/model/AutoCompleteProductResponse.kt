package com.cymevo.retail.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.cymevo.retail.model.response.Brands

/**
 * An autocomplete suggestion: a product name, optionally with its subcategory or brand. Saved
 * suggestions (isFromDatabase) live in the shoppingListProducts table; an id of 0 lets Room
 * generate the key on insert.
 */
@Entity(tableName = "shoppingListProducts")
data class AutoCompleteProductResponse(
    var productName: String = "",
    var isFromDatabase: Boolean = false,
    var isChecked: Boolean = false,
    var brand: Brands? = null,
    var subCategory: Category? = null
) {
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
}
