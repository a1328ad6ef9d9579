/*
 * Saves one instruction to the app's local database through the online instructions DAO.
 */
package com.cymevo.retail.network

import com.cymevo.retail.App
import com.cymevo.retail.model.substitution.Instruction

internal suspend fun DataProvider.addInstructions(instruction: Instruction) {
    App.buyNGoDatabase.onlineInstructionsDao().addInstructions(instruction)
}
