/*
 * Reads the same online_store table as OnlineShoppingStoresDao but maps its rows to StoreListing.
 * It looks stores up by id or id list, lists them unordered or as LiveData ordered by
 * orderOfStore, and clears the table.
 */
package com.cymevo.retail.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.cymevo.retail.model.response.StoreListing

@Dao
abstract class StoreListingDao : BaseDao<StoreListing>() {

    @Query("SELECT * FROM online_store WHERE id=:storeId")
    abstract fun getStoreById(storeId: Int): StoreListing?

    @Query("SELECT * FROM online_store")
    abstract fun getAllStores(): List<StoreListing>

    @Query("SELECT * FROM online_store ORDER BY orderOfStore ASC")
    abstract fun getObservableAllStores(): LiveData<List<StoreListing>>


    /**
     * Ids with no matching row are left out of the result.
     */
    @Query("SELECT * FROM online_store WHERE id IN (:ids)")
    abstract fun getStoresByIds(ids: List<Int>): List<StoreListing>


    /**
     * Empties online_store, so the rows OnlineShoppingStoresDao reads are removed too.
     */
    @Query("DELETE FROM online_store")
    abstract fun clearTable()


}
