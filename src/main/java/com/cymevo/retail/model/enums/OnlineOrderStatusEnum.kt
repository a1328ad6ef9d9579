/*
 * Ten lowercase snake_case constants; lookups by name need this exact spelling.
 */
package com.cymevo.retail.model.enums

enum class OnlineOrderStatusEnum {
    placed,
    accepted,
    picking,
    picked,
    to_deliver,
    en_routed,
    delivered,
    cancelled,
    undelivered,
    in_the_kitchen
}
