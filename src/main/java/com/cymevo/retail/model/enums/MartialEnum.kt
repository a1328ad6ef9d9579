/*
 * Three answer constants with indices 0 to 2. getByName compares names case-insensitively, so "no"
 * gives No, while null or unmatched text such as "Prefer not to say" falls back to Prefernottosay.
 */
package com.cymevo.retail.model.enums

import java.util.Locale

enum class MartialEnum(val index: Int?) {
    Yes(index = 0),
    No(index = 1),
    Prefernottosay(index = 2);

    companion object {
        fun getByName(name: String?) : MartialEnum {
            MartialEnum.values().forEach {
                if(it.name.uppercase(Locale.getDefault()) == name?.uppercase(Locale.getDefault()))
                    return it
            }
            return Prefernottosay
        }
    }

}
