/*
 * Looks up a gender constant by its numeric index or by its name, and both lookups return
 * NOT_SPECIFY when nothing matches.
 */
package com.cymevo.retail.model

import java.util.Locale

enum class GenderEnum (val genderIndex:Int?){
    MALE(0),
    FEMALE(1),
    NOT_SPECIFY(2);

    companion object {
        fun getById(id: Int): GenderEnum {
            for (e in values()) {
                if (e.genderIndex ==id) return e
            }
            return NOT_SPECIFY
        }

        fun getByName(gender: String?): GenderEnum {
            for (e in values()) {
                // Case is ignored on both sides, so "female" matches FEMALE; a null gender never
                // matches and falls through to NOT_SPECIFY.
                if (e.name.uppercase(Locale.getDefault()) == gender?.uppercase(Locale.getDefault())) return e
            }
            return NOT_SPECIFY
        }
    }
}
