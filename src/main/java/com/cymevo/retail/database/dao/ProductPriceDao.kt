/*
 * Room access to ProductPrice rows, using only the inherited base operations.
 */
package com.cymevo.retail.database.dao

import androidx.room.Dao
import com.cymevo.retail.model.ProductPrice

@Dao
abstract class ProductPriceDao : BaseDao<ProductPrice>()
