/*
 * Ratings 1 to 3 map to BAD through GREAT, and DEFAULT carries a null rate.
 */
package com.cymevo.retail.model.enums

enum class Feedback(val rate: Int?) {
    BAD(rate = 1),
    OKAY(rate = 2),
    GREAT(rate = 3),
    DEFAULT(rate = null)
}
