/*
 * Generic base for Room DAOs: each subclass fixes T to an entity, Room generates the insert,
 * update and delete methods, and the upsert helpers combine them inside one transaction.
 */
package com.cymevo.retail.database.dao

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Transaction
import androidx.room.Update

abstract class BaseDao<in T> {

    @Insert
    abstract fun insert(obj: T):Long

    @Insert
    abstract fun insert(vararg obj: T)

    @Insert
    abstract fun insert(obj: List<T>?): List<Long>

    @Update
    abstract fun update(obj: T)

    @Update
    abstract fun update(obj: List<T>)

    @Delete
    abstract fun delete(obj: T)

    @Delete
    abstract fun delete(obj: List<T>)

    @Transaction
    open fun upsert(obj: T) {
        // Insert is tried first; update runs only when insert reports -1 as the row id.
        if (insert(obj) == -1L)
            update(obj)
    }

    @Transaction
    open fun upsert(objList: List<T>?) {
        val insertResult = insert(objList)
        val updateList = ArrayList<T>()
        // Room returns the ids in input order, so index i of insertResult pairs with objList[i].
        for (i in insertResult.indices) {
            if (insertResult[i] == -1L) {
                updateList.add(objList!![i])
            }
        }
        if (updateList.isNotEmpty()) { update(updateList) }
    }

}
