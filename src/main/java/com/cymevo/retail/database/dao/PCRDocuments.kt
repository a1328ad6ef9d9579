package com.cymevo.retail.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
abstract class PCRDocuments : BaseDao<PCRDocumentsDao>() {

    /**
     * Every saved document, one element per row. An empty table gives an empty list.
     */
    @Query("SELECT * FROM pcrdocuments")
    abstract fun getSavedDocs(): List<PCRDocumentsDao>?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun addNewDoc(vararg docs: PCRDocumentsDao)

    /**
     * Rows are matched by primary key. Documents whose id is not yet stored are not inserted.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    abstract fun updateDocs(docs: List<PCRDocumentsDao>)

    @Query("DELETE FROM pcrdocuments")
    abstract fun clearTable()

}
