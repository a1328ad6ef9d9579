/*
 * Converts an InstructionRequest to JSON text for one Room column and back, passing null through
 * unchanged.
 */
package com.cymevo.retail.database.converters

import androidx.room.TypeConverter
import com.cymevo.retail.model.substitution.InstructionRequest
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class InstructionRequestTypeConverter {
    @TypeConverter
    fun fromInstruction(value: InstructionRequest?): String? {
        return if (value == null) null else {
            val gson = Gson()
            val type = object: TypeToken<InstructionRequest>(){}.type
            gson.toJson(value, type)
        }
    }

    @TypeConverter
    fun toInstruction(value: String?): InstructionRequest? {
        // The TypeToken names InstructionRequest as the target, because the stored text carries no
        // type information.
        return if (value == null) null else {
            val gson = Gson()
            val type = object: TypeToken<InstructionRequest>(){}.type
            gson.fromJson<InstructionRequest>(value, type)
        }
    }
}
