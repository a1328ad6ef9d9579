/*
 * Room queries over the online_store table: look up stores by id or id list, list them unordered
 * or as ordered LiveData, clear the table, and read or write each store's addToOrderSelected flag.
 */
package com.cymevo.retail.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.cymevo.retail.model.response.OnlineShoppingStore

@Dao
abstract class OnlineShoppingStoresDao : BaseDao<OnlineShoppingStore>() {

    @Query("SELECT * FROM online_store WHERE id=:storeId")
    abstract fun getStoreById(storeId: Int): OnlineShoppingStore?

    @Query("SELECT * FROM online_store")
    abstract fun getAllStores(): List<OnlineShoppingStore>

    /**
     * Sorted ascending by orderOfStore and re-emitted whenever the table changes.
     */
    @Query("SELECT * FROM online_store ORDER BY orderOfStore ASC")
    abstract fun getObservableAllStores(): LiveData<List<OnlineShoppingStore>>

    /**
     * Ids with no matching row are skipped, so the result can be shorter than ids.
     */
    @Query("SELECT * FROM online_store WHERE id IN (:ids)")
    abstract fun getStoresByIds(ids: List<Int>): List<OnlineShoppingStore>

    @Query("DELETE FROM online_store")
    abstract fun clearTable()

    @Query("UPDATE online_store SET addToOrderSelected=:checked WHERE id=:storeId")
    abstract fun setAddToOrderChecked(storeId: Int, checked: Boolean)

    @Query("SELECT addToOrderSelected FROM online_store WHERE id=:storeId")
    abstract fun getAddToOrderChecked(storeId: Int): Boolean

}
