/*
 * Returns the locally saved substitution instructions for one store id, read from the database.
 */
package com.cymevo.retail.network

import com.cymevo.retail.App
import com.cymevo.retail.model.substitution.Instruction

internal suspend fun getAllInstructions(storeId: Int): List<Instruction> {
    return App.buyNGoDatabase.onlineInstructionsDao().getAllLocalInstructions(storeId)
}
