/*
 * Room DAO for RestaurantCheckoutEntity, adding nothing beyond members inherited from BaseDao.
 */
package com.cymevo.retail.database.dao.restaurants

import androidx.room.Dao
import com.cymevo.retail.database.dao.BaseDao

@Dao
abstract class RestaurantCheckoutDao : BaseDao<RestaurantCheckoutEntity>()
