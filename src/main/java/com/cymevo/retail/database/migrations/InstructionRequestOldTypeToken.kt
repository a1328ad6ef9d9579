/*
 * Gson TypeToken singleton carrying the InstructionRequestOld type for JSON conversion.
 */
package com.cymevo.retail.database.migrations

import com.cymevo.retail.model.substitution.InstructionRequestOld
import com.google.gson.reflect.TypeToken

object InstructionRequestOldTypeToken : TypeToken<InstructionRequestOld>()
