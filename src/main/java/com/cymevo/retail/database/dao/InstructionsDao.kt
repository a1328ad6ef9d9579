/*
 * Room DAO for Instruction rows, mostly scoped by storeId: LiveData queries feed observers, and
 * isUpdatedOnline separates rows with 0, which the unsync queries return, from rows with 1.
 */
package com.cymevo.retail.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import com.cymevo.retail.model.substitution.Instruction

@Dao
abstract class InstructionsDao : BaseDao<Instruction>() {


    /**
     * Rows with isDeleted = 1 are hidden; the list is oldest timestamp first and re-emits whenever
     * the Instructions table changes.
     */
    @Transaction
    @Query("SELECT * FROM Instructions  WHERE isDeleted != 1 AND storeId = :storeId ORDER BY timestamp  ASC")
    abstract fun getAllInstructionsForStore(storeId: Int): LiveData<List<Instruction>>


    @Transaction
    @Query("SELECT * FROM Instructions ORDER BY timestamp  ASC")
    abstract fun getAllInstructions(): LiveData<List<Instruction>>


    /**
     * Runs the same query as getInstruction; returns null when the id is not in that store.
     */
    @Query("SELECT * FROM Instructions WHERE uid = :instructionId AND storeId = :storeId LIMIT 1")
    abstract fun getInstructionRequest(storeId: Int,instructionId: Long): Instruction?

    @Query("SELECT * FROM Instructions WHERE uid = :instructionId AND  storeId = :storeId LIMIT 1")
    abstract fun getInstruction(storeId: Int, instructionId: Long): Instruction?

    @Query("DELETE FROM Instructions WHERE uid = :instructionId AND storeId = :storeId")
    abstract fun deleteInstruction(storeId: Int, instructionId: Long)

    /**
     * Removes all rows of the store, as deleteInstructions does.
     */
    @Query("DELETE FROM Instructions WHERE storeId = :storeId")
    abstract fun clearTable(storeId: Int)

    /**
     * Covers every store, unlike the store-scoped queries below.
     */
    @Query("SELECT * FROM Instructions WHERE isUpdatedOnline = 0")
    abstract fun getAllUnsyncInstructions(): MutableList<Instruction>

    /**
     * LIMIT 1 means this list holds at most one row.
     */
    @Query("SELECT * FROM Instructions WHERE storeId = :storeId AND (isUpdatedOnline = 0) LIMIT 1")
    abstract fun getAllUnsyncedLocalInstructions(storeId: Int): MutableList<Instruction>

    @Query("SELECT * FROM Instructions WHERE storeId = :storeId AND isUpdatedOnline = 1")
    abstract fun getAllLocalInstructions(storeId: Int): MutableList<Instruction>

    @Query("DELETE FROM Instructions WHERE storeId = :storeId")
    abstract fun deleteInstructions(storeId: Int)

    /**
     * Empties the table for every store.
     */
    @Query("DELETE FROM Instructions")
    abstract fun clearAll()


    //Insert all instruction
    @Insert
    abstract fun addInstructions(vararg items: Instruction)


}
