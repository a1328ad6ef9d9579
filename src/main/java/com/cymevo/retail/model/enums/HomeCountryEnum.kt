/*
 * Lists home countries, each with an index running 0 to 16 in declaration order, so every index
 * equals the constant's ordinal. The companion resolves a stored name back to a constant and falls
 * back to UAE when nothing matches.
 */
package com.cymevo.retail.model.enums

import java.util.Locale

/**
 * Home countries a user can have
 */
enum class HomeCountryEnum(val index: Int?) {
    UAE(index = 0),
    India(index = 1),
    Bangladesh(index = 2),
    Pakistan(index = 3),
    Philippines(index = 4),
    Egypt(index = 5),
    SriLanka(index = 6),
    Lebanon(index = 7),
    Palestine(index = 8),
    UnitedKingdom(index = 9),
    Russia(index = 10),
    Sweden(index = 11),
    Germany(index = 12),
    France(index = 13),
    Italy(index = 14),
    China(index = 15),
    Other(index = 16);

    companion object {
        /**
         * Both sides are uppercased in the default locale, so "unitedkingdom" matches
         * UnitedKingdom, while "United Kingdom" with a space, null or unknown text returns UAE.
         */
        fun getByName(name: String?) : HomeCountryEnum {
            HomeCountryEnum.values().forEach {
                if(it.name.uppercase(Locale.getDefault()) == name?.uppercase(Locale.getDefault()))
                    return it
            }
            return UAE
        }
    }

}
