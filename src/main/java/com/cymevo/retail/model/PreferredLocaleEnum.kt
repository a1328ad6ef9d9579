/*
 * Declares an enum whose only constants are en and ar.
 */
package com.cymevo.retail.model

enum class PreferredLocaleEnum {
    /**
     * Lowercase constant names mean name and valueOf use lowercase text.
     */
    en,
    ar
}
