/*
 * Data-access type for ProductPrice rows, adding nothing beyond BaseDao.
 */
package com.cymevo.retail.database

import com.cymevo.retail.database.dao.BaseDao
import com.cymevo.retail.model.ProductPrice

abstract class ProductPriceDao : BaseDao<ProductPrice>()
