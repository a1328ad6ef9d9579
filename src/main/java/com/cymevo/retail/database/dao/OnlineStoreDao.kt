/*
 * Keeps the onlineStore table, where at most one row is meant to carry checkedIn=1. Plain queries
 * and LiveData read that current row or all rows. checkIn moves the flag by clearing it
 * everywhere, saving the store and setting it on that id, in that order.
 */
package com.cymevo.retail.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.cymevo.retail.model.OnlineStoreModel.CheckedInStore

@Dao
abstract class OnlineStoreDao : BaseDao<CheckedInStore>() {
    @Query("SELECT * FROM onlineStore")
    abstract fun getAllCheckedInStores(): List<CheckedInStore>

    @Query("SELECT * FROM onlineStore WHERE checkedIn=1")
    abstract fun getCheckedInStore(): CheckedInStore?

    @Query("Select * FROM onlineStore WHERE id=:id")
    abstract fun getCheckedInStoreById(id: Int): CheckedInStore?

    @Query("UPDATE onlineStore SET isAgeChecked=:checked WHERE id =:id")
    abstract fun setAgeChecked(id: Int, checked: Boolean)

    @Query("SELECT isAgeChecked FROM onlineStore WHERE id=:id")
    abstract fun getAgeChecked(id: Int): Boolean


    @Query("DELETE FROM onlineStore WHERE id=:id")
    abstract fun deleteCheckedInStore(id: Int)

    @Query("Update onlineStore SET checkedIn=1 WHERE id=:id")
    abstract fun setStoreAsCurrent(id: Int)

    @Query("Update onlineStore SET checkedIn=0")
    abstract fun uncheckInAllStores()

    @Query("DELETE FROM onlineStore")
    abstract fun deleteAllCheckedInStores()

    @Query("SELECT * FROM onlineStore WHERE checkedIn=1")
    abstract fun getCheckedInStoreLiveData(): LiveData<CheckedInStore>

    @Query("SELECT * from onlineStore")
    abstract fun getAllCheckedInStoresLiveData(): LiveData<List<CheckedInStore>>

    @Query("Select * FROM onlineStore WHERE checkedIn=1")
    abstract fun getCheckedInStoredLiveData(): LiveData<CheckedInStore>

    /**
     * Does nothing when the given store's id already equals the current store's id, so the stored
     * data is then not refreshed. With no current store and a null store id, null equals null and
     * nothing is saved. With a new non-null id, the order matters: clearing first leaves this
     * store as the only checked-in row. With a null id, the store is saved through upsert but no
     * row is left checked in.
     */
    open fun checkIn(store: CheckedInStore) {
        val currentStore = getCheckedInStore()
        if (currentStore?.id != store.id) {
            uncheckInAllStores()
            upsert(store)
            store.id?.let { setStoreAsCurrent(it) }
        }
    }
}
