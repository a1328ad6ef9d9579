package com.cymevo.retail.network

import com.cymevo.retail.App
import com.cymevo.retail.model.substitution.Instruction

/**
 * Retrieves [Instruction] from the app database for the given [storeId] and [barcode].
 *
 * @param storeId The unique identifier of the store to fetch the instruction for.
 * @param barcode The barcode to fetch the instruction for.
 *
 * @return [Instruction] fetched from the Room database, or `null` if not found.
 */
suspend fun getOnlineInstruction(storeId: Int, barcode: Long): Instruction? {
    // The lookup is keyed on both store and barcode, so the same barcode in another store gives a
    // different result or null.
    return App.buyNGoDatabase.onlineInstructionsDao().getInstructionRequest(storeId, barcode)
}
