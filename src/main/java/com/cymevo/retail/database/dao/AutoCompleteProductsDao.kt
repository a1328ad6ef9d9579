/*
 * Room DAO for AutoCompleteProductResponse with only the inherited BaseDao operations.
 */
package com.cymevo.retail.database.dao

import androidx.room.Dao
import com.cymevo.retail.model.AutoCompleteProductResponse

@Dao
abstract class AutoCompleteProductsDao : BaseDao<AutoCompleteProductResponse>()
