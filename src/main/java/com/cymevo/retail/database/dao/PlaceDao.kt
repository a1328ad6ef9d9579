/*
 * Room access to the places table. The selected place is the row with isSelected set and the
 * newest timeStamp, read directly or as LiveData. Places can also be looked up by id or name, and
 * new ones are saved with a fresh timestamp. addPlaceFromServer replaces the current selected
 * place with a server copy already marked selected and synchronized.
 */
package com.cymevo.retail.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.cymevo.retail.model.Place

@Dao
abstract class PlaceDao : BaseDao<Place>() {

    /**
     * Passing false returns the newest unselected place instead; several selected rows are allowed
     * and only the latest one wins.
     */
    @Query("SELECT * FROM places WHERE isSelected=:selected ORDER BY timeStamp DESC LIMIT 1")
    abstract fun getSelectedPlace(selected: Boolean): Place?

    @Query("SELECT * FROM places WHERE isSelected=:selected ORDER BY timeStamp DESC LIMIT 1")
    abstract fun getObservablePlace(selected: Boolean): LiveData<Place?>

    @Query("SELECT * FROM places WHERE id=:id")
    abstract fun getPlace(id: String): Place?

    @Query("SELECT * FROM places WHERE name=:name")
    abstract fun getPlaceByName(name: String): Place?

    @Query("SELECT * FROM places WHERE name=:name")
    abstract fun getObservablePlaceByName(name: String): LiveData<Place?>

    @Query("SELECT * FROM places")
    abstract fun getAllPlaces(): List<Place>

    /**
     * Marks every selected row as not synchronized.
     */
    @Query("UPDATE places SET isSynchronized=0 WHERE isSelected=1")
    abstract fun clearServerSynchronization()

    /**
     * Returns the name itself when a row matches, or null.
     */
    @Query("SELECT name FROM places WHERE name=:name")
    abstract fun findPlace(name: String): String?

    fun addPlace(place: Place?) {
        // Refreshing the timestamp makes this place the one returned by getSelectedPlace if it is
        // selected. A null place throws at upsert.
        place?.timeStamp = System.currentTimeMillis()
        upsert(place!!)
    }

    /**
     * Only the newest selected row is deleted, so older selected rows stay. The new place then
     * gets the current time, which makes it the one getSelectedPlace(true) returns.
     */
    open fun addPlaceFromServer(newPlace: Place) {
        val place = getSelectedPlace(true)
        place?.let { delete(it) }
        newPlace.isSelected = true
        newPlace.isSynchronized = true
        newPlace.timeStamp = System.currentTimeMillis()
        upsert(newPlace)
    }
}
