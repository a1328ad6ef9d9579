/*
 * Room DAO that keeps a short history of beauty search queries: both reads return the three newest
 * rows by timestamp, and add decides whether to insert and what to drop first.
 */
package com.cymevo.retail.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.cymevo.retail.model.beauty.BeautySearchQueryEntity

@Dao
abstract class BeautyRecentSearchesDao : BaseDao<BeautySearchQueryEntity>() {

    @Query("SELECT * FROM BeautySearchQuery ORDER BY timestamp DESC  LIMIT 3  OFFSET 0")
    abstract fun getRecentSearches(): MutableList<BeautySearchQueryEntity>


    @Query("DELETE FROM BeautySearchQuery WHERE id = :id")
    abstract fun delete(id: Long)


    @Query("SELECT * FROM BeautySearchQuery ORDER BY timestamp DESC  LIMIT 3  OFFSET 0")
    abstract fun observeRecentSearches(): LiveData<MutableList<BeautySearchQueryEntity>>


    @Transaction
    open fun add(query: BeautySearchQueryEntity) {
        val existingSearches = getRecentSearches()

        // A name already among the three newest rows is not saved again.
        if(existingSearches.any { it.name == query.name }) {
            return
        }

        // With three rows already returned, the oldest of them (last in descending order) is
        // deleted so that after the insert there are still three.
        if(existingSearches.size > 2) {
            delete(existingSearches.last().id)
        }

        insert(query)

    }

}
