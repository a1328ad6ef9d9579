/*
 * Upserts one substitution instruction into the local online-instructions table.
 */
package com.cymevo.retail.network

import com.cymevo.retail.App
import com.cymevo.retail.model.substitution.Instruction

internal suspend fun updateInstructions(instruction: Instruction): Unit =
    App.buyNGoDatabase.onlineInstructionsDao().upsert(instruction)
